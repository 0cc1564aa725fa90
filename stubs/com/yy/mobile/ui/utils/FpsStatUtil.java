// Stand-in for the host's frame-rate statistics around an animation.
package com.yy.mobile.ui.utils;

import android.view.View;

public class FpsStatUtil {
    public static class FPSCalStatHelper {
        public static void startCalFPS(String key, View view) {
        }

        public static void endCalFPS(String key) {
        }
    }
}
