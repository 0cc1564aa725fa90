/*
 * Forces the activity into landscape or portrait and hides or restores the system bars for full
 * screen.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * 直播间横竖屏切换与全屏时的导航栏
 */
public class ScreenRotationUtils {
    public static void setScreenLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setScreenPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setNavigationState(Activity activity, boolean isFullScreen) {
        if (activity == null) {
            return;
        }
        // Full screen hides the navigation and status bars, and the sticky immersive flag lets a
        // swipe show them briefly without leaving the mode; otherwise every flag is cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(isFullScreen
                ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
