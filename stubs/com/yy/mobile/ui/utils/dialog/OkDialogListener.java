// Stand-in for the host's dialog framework: the OK of an OK dialog.
package com.yy.mobile.ui.utils.dialog;

public interface OkDialogListener {
    void onOk();
}
