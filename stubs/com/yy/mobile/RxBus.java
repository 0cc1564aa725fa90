// Stand-in for the host's event bus: RxJava subjects, sticky where a subscriber registers sticky.
package com.yy.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private static final Map<String, RxBus> NAMED = new ConcurrentHashMap<>();

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> mSticky = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** A bus of the host's other buses by name, such as the stream-flow bus "FlowRxBus". */
    public static synchronized RxBus getBus(String busName) {
        RxBus bus = NAMED.get(busName);
        if (bus == null) {
            bus = new RxBus();
            NAMED.put(busName, bus);
        }
        return bus;
    }

    public void post(Object event) {
        mSticky.put(event.getClass(), event);
        mBus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /** {@code sync}: delivered on the posting thread, as every event here is. */
    public <T> Observable<T> register(Class<T> eventType, boolean sync) {
        return register(eventType);
    }

    public <T> Observable<T> registerSticky(Class<T> eventType) {
        Object last = mSticky.get(eventType);
        Observable<T> events = register(eventType);
        return last == null ? events : events.startWith(eventType.cast(last));
    }
}
