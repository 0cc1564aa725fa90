// Stand-in for the host's event: the user's rights in the channel changed.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_onOwRightChange_EventArgs {
    public final Object owRights;

    public IPluginCenterClient_onOwRightChange_EventArgs(Object owRights) {
        this.owRights = owRights;
    }

    public Object getOwRights() {
        return owRights;
    }
}
