// Stand-in for the host's plugin properties: whether the defaults were set up.
package com.yy.mobile.ui.plugincenter;

public class PluginPropertyFactory {
    private static final PluginPropertyFactory INSTANCE = new PluginPropertyFactory();
    public boolean defaults;

    public static PluginPropertyFactory getInstance() {
        return INSTANCE;
    }

    public void initDefault() {
        defaults = true;
    }
}
