// Stand-in for the host's event IChannelLinkClient_onCurrentMultiKick_EventArgs.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public class IChannelLinkClient_onCurrentMultiKick_EventArgs {
    private final ChannelInfo mKick;

    public IChannelLinkClient_onCurrentMultiKick_EventArgs(ChannelInfo kick) {
        mKick = kick;
    }

    public ChannelInfo getKick() {
        return mKick;
    }
}
