// Stand-in for the host's event IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.OtherUserCurrentChannelKickoffInfo;

public class IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs {
    private final OtherUserCurrentChannelKickoffInfo mChannelKickoffInfo;

    public IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs(OtherUserCurrentChannelKickoffInfo channelKickoffInfo) {
        mChannelKickoffInfo = channelKickoffInfo;
    }

    public OtherUserCurrentChannelKickoffInfo getChannelKickoffInfo() {
        return mChannelKickoffInfo;
    }
}
