// Stand-in for the host's kinds framework: a wrapper whose experiment values are strings.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.KindStorage;

import java.util.HashMap;
import java.util.Map;

public abstract class StringKindWrapper<T> extends KindWrapper<T, String> {
    private final Class<? extends T>[] variants;
    private final Map<String, Integer> indexes = new HashMap<>();

    @SuppressWarnings("unchecked")
    public StringKindWrapper(KindStorage storage, String key, String defaultValue, Class<T> clz, int count,
                             String description, String flavor) {
        super(storage, key, defaultValue, clz);
        variants = new Class[count];
    }

    protected void mapIndex(String value, int index, Class<? extends T> impl) {
        indexes.put(value, index);
        variants[index] = impl;
    }

    @Override
    public T get() {
        if (indexes.isEmpty()) {
            initializeIndex();
        }
        String value = storage.getString(key);
        Integer index = value == null ? null : indexes.get(value);
        if (index == null) {
            index = indexes.get(defaultValue);
        }
        try {
            return variants[index].getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
