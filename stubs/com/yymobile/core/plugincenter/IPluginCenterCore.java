// Stand-in for the host's core IPluginCenterCore: whether the host shows its plugin center over the room.
package com.yymobile.core.plugincenter;

public class IPluginCenterCore {
    public boolean pluginContainerShow;

    public boolean isPluginContainerShow() {
        return pluginContainerShow;
    }
}
