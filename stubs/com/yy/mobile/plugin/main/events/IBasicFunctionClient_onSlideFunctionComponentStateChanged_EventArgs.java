// Stand-in for the host's event: the slide panel was shown or hidden.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs {
    public final boolean isShowing;

    public IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs(boolean isShowing) {
        this.isShowing = isShowing;
    }
}
