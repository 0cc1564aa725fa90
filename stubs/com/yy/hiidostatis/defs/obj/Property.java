// Stand-in for the statistics SDK's event property.
package com.yy.hiidostatis.defs.obj;

import java.util.HashMap;
import java.util.Map;

public class Property {
    public final Map<String, String> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
