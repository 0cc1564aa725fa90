// Stand-in for the host's bus event IGiftUIListener.onGiftUICreated.
package com.yy.mobile.plugin.main.events;

import android.view.View;

public class IGiftUIListener_onGiftUICreated_EventArgs {
    private final View root;

    public IGiftUIListener_onGiftUICreated_EventArgs(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
