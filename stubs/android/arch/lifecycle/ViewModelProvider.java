// Stand-in for android.arch.lifecycle (not served): gets or makes a view model in a store.
package android.arch.lifecycle;

public class ViewModelProvider {
    private final ViewModelStore mStore;
    private final Factory mFactory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        mStore = store;
        mFactory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Real provider prefixes this key and throws for classes with no canonical name.
        String key = modelClass.getCanonicalName();
        ViewModel vm = mStore.mMap.get(key);
        if (!modelClass.isInstance(vm)) {
            vm = mFactory.create(modelClass);
            mStore.mMap.put(key, vm);
        }
        return modelClass.cast(vm);
    }

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
