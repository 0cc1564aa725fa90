// Stand-in for the host's event: the channel's host (tuoren) changed.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public class IChannelLinkClient_onChannelTuoRenChanged_EventArgs {
    private final ChannelInfo mInfo;

    public IChannelLinkClient_onChannelTuoRenChanged_EventArgs(ChannelInfo info) {
        mInfo = info;
    }

    public ChannelInfo getInfo() {
        return mInfo;
    }
}
