// Stand-in for the host's event: the plugin center covers the room (true) or not.
package com.yy.mobile.plugin.main.events;

public class IPluginCenterClient_pluginCenterViewShow_EventArgs {
    private final boolean mIsShow;

    public IPluginCenterClient_pluginCenterViewShow_EventArgs(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
