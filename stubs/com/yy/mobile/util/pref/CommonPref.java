// Stand-in for the host's app-wide preferences, kept in memory.
package com.yy.mobile.util.pref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonPref {
    private static final CommonPref INSTANCE = new CommonPref();
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public static CommonPref instance() {
        return INSTANCE;
    }

    public int getInt(String key, int def) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
