// Stand-in for the host's config center: holds the values the host got for each config and fills @BssConfig classes.
package com.example.configcenterannotation;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ConfigCenter {
    private static final Map<String, String> VALUES = new HashMap<>();

    private ConfigCenter() {
    }

    public static void put(String bssCode, String name, String property, String value) {
        VALUES.put(bssCode + "/" + name + "/" + property, value);
    }

    public static <T> T get(Class<T> clz) {
        BssConfig config = clz.getAnnotation(BssConfig.class);
        try {
            T instance = clz.getDeclaredConstructor().newInstance();
            for (Method method : clz.getMethods()) {
                BssValue value = method.getAnnotation(BssValue.class);
                String held = value == null ? null
                        : VALUES.get(config.bssCode() + "/" + config.name() + "/" + value.property());
                if (held != null) {
                    method.invoke(instance, held);
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
