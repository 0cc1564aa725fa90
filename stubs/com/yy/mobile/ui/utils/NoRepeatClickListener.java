// Stand-in for the host's click listener that drops a second click within half a second.
package com.yy.mobile.ui.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class NoRepeatClickListener implements View.OnClickListener {
    private long mLast = -1000;

    public abstract void onNoRepeatClick(View view);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLast >= 500) {
            mLast = now;
            onNoRepeatClick(v);
        }
    }
}
