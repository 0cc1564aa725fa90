// Stand-in for the host's live statistics: records the events the plugin reports.
package com.yy.mobile.liveapi.live.statistic;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveStatistic {
    /** Reported events: {uid, eventId, label}. */
    public static final List<Object[]> REPORTED = new CopyOnWriteArrayList<>();

    private LiveStatistic() {
    }

    public static void liveChannelBaseProperty(long uid, String eventId, String label) {
        REPORTED.add(new Object[]{uid, eventId, label});
    }

    public static Property createliveChannelBaseProperty() {
        return new Property();
    }
}
