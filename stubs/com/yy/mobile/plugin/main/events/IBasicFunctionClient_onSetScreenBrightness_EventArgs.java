// Stand-in for the host's event: the host sets the room's brightness.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onSetScreenBrightness_EventArgs {
    public final int progress;

    public IBasicFunctionClient_onSetScreenBrightness_EventArgs(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
