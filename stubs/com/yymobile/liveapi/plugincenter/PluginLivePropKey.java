// Stand-in for the host's plugin config keys.
package com.yymobile.liveapi.plugincenter;

public enum PluginLivePropKey {
    RevenueMarqueWidth, SmallChatListLayoutHeightMatch, SlideFunctionLightControl;

    public String getKey() {
        return name();
    }
}
