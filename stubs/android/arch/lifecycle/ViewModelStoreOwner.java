// Stand-in for android.arch.lifecycle (not served): an owner of a ViewModelStore.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
