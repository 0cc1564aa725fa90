// Stand-in for the host's view helpers: where a view sits in its window; a view's clicks as a stream, one per window.
package com.yy.mobile.ui.utils;

import android.graphics.Rect;
import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static Rect locateViewInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    public static Observable<Object> clicks(View view, long windowMillis) {
        return Observable.<Object>create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(v));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).throttleFirst(windowMillis, TimeUnit.MILLISECONDS);
    }
}
