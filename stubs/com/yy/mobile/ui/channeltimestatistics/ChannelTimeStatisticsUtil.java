// Stand-in for the host's channel time statistics: counts the finished swipes.
package com.yy.mobile.ui.channeltimestatistics;

public class ChannelTimeStatisticsUtil {
    private static final ChannelTimeStatisticsUtil INSTANCE = new ChannelTimeStatisticsUtil();
    public int slips;

    public static ChannelTimeStatisticsUtil instance() {
        return INSTANCE;
    }

    public void slipTimeOver() {
        slips++;
    }
}
