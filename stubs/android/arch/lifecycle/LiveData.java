// Stand-in for android.arch.lifecycle (not served): a value that tells its observers when it changes.
package android.arch.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> mObservers = new CopyOnWriteArrayList<>();
    private T mValue;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Owner ignored; real LiveData notifies only while the owner is STARTED or RESUMED.
        observeForever(observer);
    }

    public void observeForever(Observer<? super T> observer) {
        mObservers.add(observer);
        if (mValue != null) {
            observer.onChanged(mValue);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        mObservers.remove(observer);
    }

    public T getValue() {
        return mValue;
    }

    protected void setValue(T value) {
        mValue = value;
        for (Observer<? super T> observer : mObservers) {
            observer.onChanged(value);
        }
    }
}
