// Stand-in for the host's toast helper: a short toast.
package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

public final class SingleToastUtil {
    private SingleToastUtil() {
    }

    public static void showToast(String text) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
