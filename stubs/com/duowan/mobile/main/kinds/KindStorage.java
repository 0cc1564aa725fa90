// Stand-in for the host's kinds framework: where the host keeps the value each experiment was given.
package com.duowan.mobile.main.kinds;

public interface KindStorage {
    /** The stored value of the experiment, or null when none was given. */
    String getString(String key);
}
