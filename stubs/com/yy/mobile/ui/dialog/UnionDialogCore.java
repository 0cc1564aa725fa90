// Stand-in for the host's union dialog core implementation, which the host registers: shows the dialogs on the room.
package com.yy.mobile.ui.dialog;

import android.app.AlertDialog;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.util.activity.YYActivityManager;

public class UnionDialogCore implements IUnionDialogCore {
    private DialogLinkManager manager() {
        return new DialogLinkManager(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    @Override
    public void showOkDialog(FragmentManager fragmentManager, String title, String message, OkDialogListener listener) {
        manager().showDialog(context -> new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk()).create());
    }

    @Override
    public void showOkCancelDialog(FragmentManager fragmentManager, String title, String message, String okText,
                                   String cancelText, boolean cancelable, boolean canceledOnTouchOutside,
                                   OkCancelDialogListener listener) {
        manager().showDialog(context -> new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(okText, (d, which) -> listener.onOk())
                .setNegativeButton(cancelText, (d, which) -> listener.onCancel()).create());
    }
}
