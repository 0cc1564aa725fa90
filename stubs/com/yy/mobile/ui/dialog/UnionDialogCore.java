// Stand-in for the host's union dialog core implementation, which a host that has one registers: shows the dialogs on the room.
package com.yy.mobile.ui.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.util.activity.YYActivityManager;

public class UnionDialogCore implements IUnionDialogCore {
    private DialogLinkManager manager() {
        return new DialogLinkManager(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    @Override
    public void showOkDialog(FragmentManager fragmentManager, String title, String message, OkDialogListener listener) {
        manager().showDialog(new OkDialog(message, false, listener));
    }

    @Override
    public void showOkCancelDialog(FragmentManager fragmentManager, String title, String message, String okText,
                                   String cancelText, boolean cancelable, boolean canceledOnTouchOutside,
                                   OkCancelDialogListener listener) {
        manager().showDialog(new OkCancelDialog(message, okText, cancelText, cancelable, listener));
    }
}
