// Stand-in for the host's toast helper: a short toast on the current activity.
package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.util.activity.YYActivityManager;

public final class SingleToastUtil {
    private SingleToastUtil() {
    }

    public static void showToast(String text) {
        Toast.makeText(YYActivityManager.INSTANCE.getCurrentActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(YYActivityManager.INSTANCE.getCurrentActivity(), resId, Toast.LENGTH_SHORT).show();
    }
}
