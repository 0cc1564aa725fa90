// Stand-in for the host's union dialog core: a host that has one shows the room's dialogs through it.
package com.yy.mobile.ui.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;

public interface IUnionDialogCore {
    void showOkDialog(FragmentManager fragmentManager, String title, String message, OkDialogListener listener);

    void showOkCancelDialog(FragmentManager fragmentManager, String title, String message, String okText,
                            String cancelText, boolean cancelable, boolean canceledOnTouchOutside,
                            OkCancelDialogListener listener);
}
