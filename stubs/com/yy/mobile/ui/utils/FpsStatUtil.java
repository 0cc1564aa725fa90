// Stand-in for the host's frame-rate statistics: which measurements are running.
package com.yy.mobile.ui.utils;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class FpsStatUtil {
    public static class FPSCalStatHelper {
        public static final Set<String> RUNNING = new HashSet<>();

        public static void startCalFPS(String name, View view) {
            RUNNING.add(name);
        }

        public static void endCalFPS(String name) {
            RUNNING.remove(name);
        }
    }
}
