// Stand-in for the host's kinds framework: takes the modules' syringes and hands out the active variant of an experiment.
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;

import java.util.HashMap;
import java.util.Map;

public final class Kinds {
    public static final Map<String, Class<? extends Kind>> FEATURES = new HashMap<>();
    public static final Map<Class<? extends Kind>, Class<? extends KindWrapper<?, ?>>> WRAPPERS = new HashMap<>();
    public static KindStorage storage = key -> null;

    private Kinds() {
    }

    public static void inject(KindMapSyringe syringe) {
        syringe.injectFeatureInto(FEATURES, WRAPPERS);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Kind> T of(Class<T> clz) {
        try {
            KindWrapper<T, ?> wrapper = (KindWrapper<T, ?>) WRAPPERS.get(clz)
                    .getConstructor(KindStorage.class, Class.class).newInstance(storage, clz);
            return wrapper.get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
