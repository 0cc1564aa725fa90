// Stand-in for the host's performance SDK: records the timings started.
package com.yy.mobile.perf;

import java.util.ArrayList;
import java.util.List;

public class PerfSDK {
    private static final PerfSDK INSTANCE = new PerfSDK();
    public final List<String> started = new ArrayList<>();

    public static PerfSDK instance() {
        return INSTANCE;
    }

    public void start(int appId, String name) {
        started.add(appId + ":" + name);
    }
}
