// Stand-in for the host's channel message: one public chat line.
package com.yymobile.core.channel;

public class ChannelMessage {
    public String nickname;
    public String pureText;
}
