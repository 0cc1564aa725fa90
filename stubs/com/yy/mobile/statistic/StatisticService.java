// Stand-in for the host's statistics: one sampler of each kind, made on first use.
package com.yy.mobile.statistic;

import java.util.HashMap;
import java.util.Map;

public class StatisticService {
    private static final StatisticService INSTANCE = new StatisticService();
    private final Map<Class<?>, Object> mSamplers = new HashMap<>();

    public static StatisticService instance() {
        return INSTANCE;
    }

    public synchronized <T> T get(Class<T> clz) {
        try {
            if (!mSamplers.containsKey(clz)) {
                mSamplers.put(clz, clz.getDeclaredConstructor().newInstance());
            }
            return clz.cast(mSamplers.get(clz));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
