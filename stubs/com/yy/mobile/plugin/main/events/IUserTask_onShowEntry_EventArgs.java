// Stand-in for the host's event: the user-task entry is shown (true) or hidden.
package com.yy.mobile.plugin.main.events;

public class IUserTask_onShowEntry_EventArgs {
    private final boolean mShow;

    public IUserTask_onShowEntry_EventArgs(boolean show) {
        mShow = show;
    }

    public boolean getShow() {
        return mShow;
    }
}
