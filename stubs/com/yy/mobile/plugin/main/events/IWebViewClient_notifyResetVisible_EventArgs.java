// Stand-in for the host's event: whether an activity is visible after a change.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_notifyResetVisible_EventArgs {
    private final boolean mHasVisible;

    public IWebViewClient_notifyResetVisible_EventArgs(boolean hasVisible) {
        mHasVisible = hasVisible;
    }

    public boolean getHasVisible() {
        return mHasVisible;
    }
}
