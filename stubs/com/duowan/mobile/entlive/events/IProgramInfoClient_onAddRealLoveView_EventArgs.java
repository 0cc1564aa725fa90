// Stand-in for the host's event: a true-love view for the anchor panel.
package com.duowan.mobile.entlive.events;

import android.view.View;

public class IProgramInfoClient_onAddRealLoveView_EventArgs {
    public final View mView;

    public IProgramInfoClient_onAddRealLoveView_EventArgs(View mView) {
        this.mView = mView;
    }
}
