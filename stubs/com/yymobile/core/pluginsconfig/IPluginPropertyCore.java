// Stand-in for the host's core IPluginPropertyCore: the customer config the host gives the plugin, by key.
package com.yymobile.core.pluginsconfig;

import java.util.HashMap;
import java.util.Map;

public class IPluginPropertyCore {
    public final Map<String, Object> customerConfig = new HashMap<>();

    public Object getCustomerConfig(String key, Object def) {
        Object value = customerConfig.get(key);
        return value == null ? def : value;
    }
}
