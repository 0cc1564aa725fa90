// Stand-in for the host's event IWindowClient_onWindowFocusChangedCall_EventArgs.
package com.yy.mobile.plugin.main.events;

public class IWindowClient_onWindowFocusChangedCall_EventArgs {
    private final boolean mHasFocus;

    public IWindowClient_onWindowFocusChangedCall_EventArgs(boolean hasFocus) {
        mHasFocus = hasFocus;
    }

    public boolean isHasFocus() {
        return mHasFocus;
    }
}
