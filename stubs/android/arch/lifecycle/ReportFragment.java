// Stand-in for android.arch.lifecycle (not served): feeds an activity's lifecycle events to its LifecycleRegistry.
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ReportFragment {
    /**
     * Registers Activity lifecycle callbacks, where the real one adds a headless fragment to the
     * activity. Create, start and resume events go out after the activity's own callbacks; pause,
     * stop and destroy go out before.
     */
    public static void injectIfNeededIn(Activity activity) {
        if (!(activity instanceof LifecycleOwner)
                || !(((LifecycleOwner) activity).getLifecycle() instanceof LifecycleRegistry)) {
            return;
        }
        final LifecycleRegistry registry = (LifecycleRegistry) ((LifecycleOwner) activity).getLifecycle();
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPostCreated(Activity a, Bundle savedInstanceState) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            }

            @Override
            public void onActivityPostStarted(Activity a) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityPostResumed(Activity a) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPrePaused(Activity a) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityPreStopped(Activity a) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }

            @Override
            public void onActivityPreDestroyed(Activity a) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }
}
