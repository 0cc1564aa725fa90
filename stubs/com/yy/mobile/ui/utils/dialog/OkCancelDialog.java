// Stand-in for the host's dialog framework: a message with ok and cancel.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class OkCancelDialog implements BaseDialog {
    private final String mMessage;
    private final boolean mCancelable;
    private final OkCancelDialogListener mListener;

    public OkCancelDialog(String message, boolean cancelable, OkCancelDialogListener listener) {
        mMessage = message;
        mCancelable = cancelable;
        mListener = listener;
    }

    @Override
    public Dialog create(Context context) {
        return new AlertDialog.Builder(context).setMessage(mMessage).setCancelable(mCancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> mListener.onOk())
                .setNegativeButton(android.R.string.cancel, (d, w) -> mListener.onCancel()).create();
    }
}
