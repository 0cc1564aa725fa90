// Stand-in for the host's dialog manager of one activity: shows one dialog at a time.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

public class DialogLinkManager {
    private final Context mContext;
    private Dialog mDialog;

    public DialogLinkManager(Context context) {
        mContext = context;
    }

    public void showDialog(BaseDialog dialog) {
        dismissDialog();
        mDialog = dialog.create(mContext);
        mDialog.show();
    }

    public void showTitleMessageOkCancelDialog(String title, String message, String okText, String cancelText,
                                               boolean cancelable, boolean canceledOnTouchOutside,
                                               OkCancelDialogListener listener) {
        showDialog(context -> new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> listener.onOk())
                .setNegativeButton(cancelText, (d, which) -> listener.onCancel()).create());
    }

    /** A text input; the dialog stays open while confirm refuses the text. */
    public void showInputDialog(String message, boolean cancelable, boolean canceledOnTouchOutside,
                                boolean password, InputDialogListener listener) {
        showDialog(context -> {
            EditText input = new EditText(context);
            AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).setView(input)
                    .setCancelable(cancelable).setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, (d, which) -> listener.cancel()).create();
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener.confirm(input.getText().toString())) {
                    dialog.dismiss();
                }
            }));
            return dialog;
        });
    }

    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public void dismissDialogHideIME() {
        dismissDialog();
    }

    /** A number input; OK hands the text to {@code confirm}, which closes the dialog itself when it takes it. */
    public void showSimpleNumberInputDialog(String msg, boolean cancelable, boolean outsideCancel, int maxLength,
                                            final InputDialogListener listener) {
        final EditText input = new EditText(mContext);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        show(new AlertDialog.Builder(mContext).setMessage(msg).setView(input).setCancelable(cancelable)
                .setOnCancelListener(d -> listener.cancel()).setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.cancel()).create(), outsideCancel);
        ((AlertDialog) mDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> listener.confirm(input.getText().toString()));
    }

    public void showTitleAndMessageOkDialog(String title, String msg, String okLabel, boolean cancelable,
                                            boolean outsideCancel, final OkDialogListener listener) {
        show(new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(okLabel, (d, w) -> listener.onOk()).create(), outsideCancel);
    }

    private void show(Dialog dialog, boolean outsideCancel) {
        dismissDialog();
        mDialog = dialog;
        mDialog.setCanceledOnTouchOutside(outsideCancel);
        mDialog.show();
    }

    public interface InputDialogListener {
        void cancel();

        boolean confirm(String input);
    }

    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }

    public interface OkDialogListener {
        void onOk();
    }
}
