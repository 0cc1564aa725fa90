// Stand-in for the host's lite chat input popup: a plain dialog fragment holding the text it opens with.
package com.yy.mobile.ui.chatemotion;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class LiteChatPopupComponent extends DialogFragment {
    public static LiteChatPopupComponent newInstance(String inputText) {
        LiteChatPopupComponent component = new LiteChatPopupComponent();
        Bundle args = new Bundle();
        args.putString("inputText", inputText);
        component.setArguments(args);
        return component;
    }
}
