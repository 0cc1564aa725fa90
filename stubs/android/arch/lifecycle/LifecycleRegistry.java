// Stand-in for android.arch.lifecycle (not served): moves through the states and calls the observers' @OnLifecycleEvent methods.
package android.arch.lifecycle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry extends Lifecycle {
    private final List<LifecycleObserver> mObservers = new CopyOnWriteArrayList<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        mObservers.add(observer);
        Event[] upTo = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
        for (int i = 0; i < upTo.length && mState.compareTo(State.values()[i + 2]) >= 0; i++) {
            dispatch(observer, upTo[i]);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void markState(State state) {
        // Only records the state; the real markState also moves observers to it, dispatching the
        // events in between.
        mState = state;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                mState = State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                mState = State.STARTED;
                break;
            case ON_RESUME:
                mState = State.RESUMED;
                break;
            case ON_DESTROY:
                mState = State.DESTROYED;
                break;
            default:
                break;
        }
        // Calls observers on every event, even a repeated one; the real registry dispatches
        // nothing when the state does not change.
        for (LifecycleObserver observer : mObservers) {
            dispatch(observer, event);
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        for (Method method : observer.getClass().getDeclaredMethods()) {
            OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
            if (on != null && (on.value() == event || on.value() == Event.ON_ANY)) {
                try {
                    method.setAccessible(true);
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(observer);
                    } else {
                        // Passes null as owner; the real registry passes its LifecycleOwner.
                        method.invoke(observer, (LifecycleOwner) null);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
