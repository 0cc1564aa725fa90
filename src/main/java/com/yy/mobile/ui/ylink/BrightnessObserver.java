/*
 * Resets the window's brightness override so that it follows the system whenever the observed
 * setting changes, until onDestry drops the activity.
 */
package com.yy.mobile.ui.ylink;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * 系统亮度变化时，直播间窗口回到跟随系统亮度
 */
public class BrightnessObserver extends ContentObserver {
    private Activity mActivity;

    public BrightnessObserver(Activity activity) {
        // A main-looper handler, so onChange runs on the main thread, where the window attributes
        // are changed.
        super(new Handler(Looper.getMainLooper()));
        mActivity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (mActivity != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    public void onDestry() {
        mActivity = null;
    }
}
