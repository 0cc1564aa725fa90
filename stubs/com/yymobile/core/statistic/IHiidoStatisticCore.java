// Stand-in for the host's statistics core: records the events reported.
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.ArrayList;
import java.util.List;

public class IHiidoStatisticCore {
    public final List<String> events = new ArrayList<>();

    public void sendEventStatistic_Channel_5_2(long uid, String eventId, String label) {
        events.add(eventId + "/" + label);
    }

    public void sendEventStatistic_Channel_5_12(long uid, String eventId, String label, String extra) {
        events.add(eventId + "/" + label + "/" + extra);
    }

    public void sendEventStatistic_Channel(long uid, String eventId, String label) {
        events.add(eventId + "/" + label);
    }

    public void sendEventStatistic(long uid, String eventId, String label) {
        events.add(eventId + "/" + label);
    }

    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        sendEventStatistic(uid, eventId, label);
    }
}
