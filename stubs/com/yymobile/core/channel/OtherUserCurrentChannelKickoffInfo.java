// Stand-in for the host's notice that another user was kicked off the current channel.
package com.yymobile.core.channel;

public class OtherUserCurrentChannelKickoffInfo {
    public long uid;
    public long toSubSid;
    public int kickType;
}
