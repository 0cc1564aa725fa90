// Stand-in for the host's per-account preferences, kept in memory.
package com.yy.mobile.util.pref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountPref {
    private static final Map<Long, AccountPref> ACCOUNTS = new ConcurrentHashMap<>();
    public final Map<String, Boolean> values = new ConcurrentHashMap<>();

    public static AccountPref instance(long uid) {
        return ACCOUNTS.computeIfAbsent(uid, k -> new AccountPref());
    }

    public boolean getBoolean(String key, boolean def) {
        Boolean v = values.get(key);
        return v == null ? def : v;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
