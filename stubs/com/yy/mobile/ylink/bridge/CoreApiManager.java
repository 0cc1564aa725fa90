// Stand-in for the host's bridge APIs: the API the host registered, else (a concrete stand-in) one made on first use.
package com.yy.mobile.ylink.bridge;

import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> mApis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerApi(Class<T> cls, T api) {
        mApis.put(cls, api);
    }

    public <T> T getApi(Class<T> cls) {
        if (!mApis.containsKey(cls) && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
            try {
                mApis.put(cls, cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return cls.cast(mApis.get(cls));
    }
}
