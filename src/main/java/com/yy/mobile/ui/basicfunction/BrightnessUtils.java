/*
 * Reads and sets brightness on a 0..255 scale, converting to and from the window's 0..1
 * screenBrightness.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度 (0..255)：窗口自己的亮度，未设置时取系统亮度
 */
public class BrightnessUtils {
    public static int getScreenBrightness(Activity activity) {
        float window = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means unset, so the system setting is read instead; e.g. 0.5
        // reads as round(127.5) = 128.
        if (window >= 0) {
            return Math.round(window * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps first: 300 becomes 255 (1.0), -5 becomes 0, and 128 gives about 0.502.
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
