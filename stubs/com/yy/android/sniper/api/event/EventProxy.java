// Stand-in for the host's sniper event binding: the base of the generated $$EventBinder classes.
package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T> implements EventBinder {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected Object target;
    protected final Consumer<Object> mProjectConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object arg) {
            projectEventConsume(arg);
        }
    };

    public abstract void bindEvent(T target);

    @SuppressWarnings("unchecked")
    @Override
    public final void bindEvent(Object... target) {
        bindEvent((T) target[0]);
    }

    public abstract void projectEventConsume(Object arg);

    @Override
    public void unBindEvent() {
        if (invoke.compareAndSet(true, false)) {
            for (Disposable disposable : mSniperDisposableList) {
                disposable.dispose();
            }
            mSniperDisposableList.clear();
            target = null;
        }
    }
}
