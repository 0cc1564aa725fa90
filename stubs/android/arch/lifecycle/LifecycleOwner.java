// Stand-in for android.arch.lifecycle (not served): an owner of a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
