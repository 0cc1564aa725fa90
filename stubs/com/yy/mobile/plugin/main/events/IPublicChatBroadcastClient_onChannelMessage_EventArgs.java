// Stand-in for the host's event: a public chat message arrived in the channel.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelMessage;

public class IPublicChatBroadcastClient_onChannelMessage_EventArgs {
    private final ChannelMessage mMessage;

    public IPublicChatBroadcastClient_onChannelMessage_EventArgs(ChannelMessage message) {
        mMessage = message;
    }

    public ChannelMessage getMessage() {
        return mMessage;
    }
}
