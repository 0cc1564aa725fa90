// Stand-in for the host's revenue constants: the width the shown activity takes.
package com.yymobile.core.channel.revenue;

public class ChannelRevenueConstant {
    public static int actWidth;
}
