// Stand-in for the host's dialog framework: a dialog that the DialogLinkManager builds and shows.
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.Context;

public interface BaseDialog {
    Dialog create(Context context);
}
