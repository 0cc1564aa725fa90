// Stand-in for the host's plugin config: the plugin (template) the host configured for a channel template.
package com.yymobile.core.pluginsconfig;

import java.util.HashMap;
import java.util.Map;

public class PluginConfigManager {
    private static final PluginConfigManager INSTANCE = new PluginConfigManager();
    public final Map<String, PluginConfig> configs = new HashMap<>();

    public static PluginConfigManager getInstance() {
        return INSTANCE;
    }

    public PluginConfig getPlugin(String templateId, long topSid, long subSid) {
        return configs.get(templateId);
    }

    public static class PluginConfig {
        public String plugin;
    }
}
