// Stand-in for the host's public-chat notice.
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
}
