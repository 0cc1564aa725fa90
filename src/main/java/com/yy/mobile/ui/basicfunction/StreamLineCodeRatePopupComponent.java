/*
 * DialogFragment for choosing the video line and bit rate; its dialog is a plain Dialog on the
 * host activity, and isShowing stays false until that dialog exists.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 视频线路、码率的选择弹窗
 */
public class StreamLineCodeRatePopupComponent extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
