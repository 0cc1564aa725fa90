// Stand-in for the host's channel info: the channel the user is in.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long topASid;
    public long subSid;
    public String channelName;
    public String channelLogo;
    public String templateid;
    public ChannelMode channelMode = ChannelMode.Free_Mode;
    public int orderType;

    public int channelOrderType() {
        return orderType;
    }

    public enum ChannelMode {
        Free_Mode, Chairman_Mode, MicQueue_Mode
    }
}
