// Stand-in for the host's dialog framework: a message with OK and cancel buttons.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class OkCancelDialog implements BaseDialog {
    private final String mMessage;
    private final String mOkText;
    private final String mCancelText;
    private final boolean mCancelable;
    private final OkCancelDialogListener mListener;

    public OkCancelDialog(String message, boolean cancelable, OkCancelDialogListener listener) {
        this(message, null, null, cancelable, listener);
    }

    public OkCancelDialog(String message, String okText, int okTextColor, String cancelText, int cancelTextColor,
                          boolean cancelable, boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        this(message, okText, cancelText, cancelable, listener);
    }

    public OkCancelDialog(String message, String okText, String cancelText, boolean cancelable,
                          OkCancelDialogListener listener) {
        mMessage = message;
        mOkText = okText;
        mCancelText = cancelText;
        mCancelable = cancelable;
        mListener = listener;
    }

    @Override
    public Dialog create(Context context) {
        return new AlertDialog.Builder(context).setMessage(mMessage).setCancelable(mCancelable)
                .setPositiveButton(mOkText != null ? mOkText : context.getString(android.R.string.ok), (d, which) -> mListener.onOk())
                .setNegativeButton(mCancelText != null ? mCancelText : context.getString(android.R.string.cancel),
                        (d, which) -> mListener.onCancel()).create();
    }
}
