// Stand-in for the host's list of plugins.
package com.yy.mobile.plugin;

public enum Plugins {
    FaceLiminate;

    public String pluginId() {
        return name();
    }
}
