// Stand-in for the host's Darts service locator: the registry the modules' factories are added to.
package com.yy.android.sniper.api.darts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartsApi {
    private static final Map<Class, Darts> DARTS = new ConcurrentHashMap<>();

    private DartsApi() {
    }

    public static void addFactory(DartsFactory factory) {
        DARTS.putAll(factory.getDartsMap());
    }

    public static <T> T getDartsNullable(Class<T> clz) {
        Darts darts = DARTS.get(clz);
        return darts == null ? null : clz.cast(darts.getDartsInstance());
    }
}
