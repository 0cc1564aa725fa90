// Stand-in for the host's kinds framework: binds an experiment key and its stored value to a variant class.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.KindStorage;

public abstract class KindWrapper<T, V> {
    protected final KindStorage storage;
    protected final String key;
    protected final V defaultValue;
    protected final Class<T> clz;

    protected KindWrapper(KindStorage storage, String key, V defaultValue, Class<T> clz) {
        this.storage = storage;
        this.key = key;
        this.defaultValue = defaultValue;
        this.clz = clz;
    }

    protected abstract void initializeIndex();

    /** An instance of the variant that the stored value, or the default, selects. */
    public abstract T get();
}
