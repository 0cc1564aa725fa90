// Stand-in for the host's task executor: posts to the main looper.
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

public final class YYTaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private YYTaskExecutor() {
    }

    public static void postToMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postToMainThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeRunnableFromMainThread(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
