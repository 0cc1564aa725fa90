// Stand-in for the host's slide-panel entry view: the view of an entry and its update.
package com.yy.mobile.ui.basicfunction.data;

import android.view.View;

public abstract class ActionCallBack {
    public abstract View onSetView();

    public void onUpdateView(View view) {
    }
}
