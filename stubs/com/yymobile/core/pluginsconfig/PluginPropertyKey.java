// Stand-in for the host's plugin property keys.
package com.yymobile.core.pluginsconfig;

public enum PluginPropertyKey {
    CodeRateLayout;

    public String getKey() {
        return name();
    }
}
