package com.yy.mobile.ui.richtop.ui;

import android.support.v4.app.DialogFragment;

/** The contribution list, opened from the rich-top bar. */
public class RichTopFragment extends DialogFragment {
    public static RichTopFragment newInstance() {
        return new RichTopFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        RichTopComponent.shown(this);
    }
}
