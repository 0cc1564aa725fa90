// Stand-in for the host's dialog framework: a message with an OK button.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class OkDialog implements BaseDialog {
    private final String mMessage;
    private final boolean mCancelable;
    private final OkDialogListener mListener;

    public OkDialog(String message, boolean cancelable, OkDialogListener listener) {
        mMessage = message;
        mCancelable = cancelable;
        mListener = listener;
    }

    @Override
    public Dialog create(Context context) {
        return new AlertDialog.Builder(context).setMessage(mMessage).setCancelable(mCancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> mListener.onOk()).create();
    }
}
