// Stand-in for the host's Darts service locator: one registered implementation, created once.
package com.yy.android.sniper.api.darts;

public class Darts {
    private final boolean mLazy;
    private final InnerClass mInner;
    private Object mInstance;

    public Darts(boolean lazy, InnerClass inner) {
        mLazy = lazy;
        mInner = inner;
    }

    public boolean isLazy() {
        return mLazy;
    }

    public synchronized Object getDartsInstance() {
        if (mInstance == null) {
            mInstance = mInner.getImplInstance();
        }
        return mInstance;
    }

    public interface InnerClass {
        Object getImplInstance();
    }
}
