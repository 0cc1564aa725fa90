// Stand-in for the host's event: a noble badge view for the anchor panel.
package com.duowan.mobile.entlive.events;

import android.view.View;

public class IProgramInfoClient_onAddNobleGradeView_EventArgs {
    public final View mView;

    public IProgramInfoClient_onAddNobleGradeView_EventArgs(View mView) {
        this.mView = mView;
    }
}
