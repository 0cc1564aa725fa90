// Stand-in for the host's statistics SDK: records the events the plugin reports.
package com.yy.hiidostatis.api;

import java.util.ArrayList;
import java.util.List;

public class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();
    /** {uid, eventId, label} of each report. */
    public final List<Object[]> reports = new ArrayList<>();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
        reports.add(new Object[]{uid, eventId, label});
    }
}
