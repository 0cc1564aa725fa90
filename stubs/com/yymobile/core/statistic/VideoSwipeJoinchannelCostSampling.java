// Stand-in for the host's statistics: the time sampled from a swipe; records begin and cancel.
package com.yymobile.core.statistic;

public class VideoSwipeJoinchannelCostSampling {
    public long sid;
    public long ssid;
    public boolean running;

    public void begin(long sid, long ssid) {
        this.sid = sid;
        this.ssid = ssid;
        running = true;
    }

    public void cancel() {
        running = false;
    }
}
