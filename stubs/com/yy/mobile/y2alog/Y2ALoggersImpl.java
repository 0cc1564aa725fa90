// Stand-in for the host's Y2A loggers: records that the plugin set them up.
package com.yy.mobile.y2alog;

public final class Y2ALoggersImpl {
    public static boolean initialized;

    private Y2ALoggersImpl() {
    }

    public static void init() {
        initialized = true;
    }
}
