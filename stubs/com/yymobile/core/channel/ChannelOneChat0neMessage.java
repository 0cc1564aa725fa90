// Stand-in for the host's private message: its sender and receiver.
package com.yymobile.core.channel;

public class ChannelOneChat0neMessage {
    public long formUid;
    public long toUid;
}
