// Stand-in for the host's dialog manager of one activity: shows one dialog at a time.
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.Context;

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

    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
