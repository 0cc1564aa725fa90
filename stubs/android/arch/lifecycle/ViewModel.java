// Stand-in for android.arch.lifecycle (not served): a value kept across configuration changes.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
