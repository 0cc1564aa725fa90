// Stand-in for the host's event: the plugin list arrived.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.plugincenter.PluginInfo;

public class IPluginCenterClient_onGetPlugs_EventArgs {
    public final PluginInfo mPluginInfo;

    public IPluginCenterClient_onGetPlugs_EventArgs(PluginInfo mPluginInfo) {
        this.mPluginInfo = mPluginInfo;
    }
}
