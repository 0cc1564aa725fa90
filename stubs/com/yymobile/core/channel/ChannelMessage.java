// Stand-in for the host's channel message: one public chat line.
package com.yymobile.core.channel;

import android.text.Spannable;

public class ChannelMessage {
    public String nickname;
    public String pureText;
    public String text;
    public ChannelMsgType channelMessageType;
    public long uid;
    public Spannable spannable;

    public enum ChannelMsgType {
        NOTICE_MESSAGE_TYPE, CUSTOMS_MESSAGE_TYPE
    }
}
