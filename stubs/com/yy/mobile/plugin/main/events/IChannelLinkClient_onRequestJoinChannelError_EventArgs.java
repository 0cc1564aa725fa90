// Stand-in for the host's event IChannelLinkClient_onRequestJoinChannelError_EventArgs.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.CoreError;

public class IChannelLinkClient_onRequestJoinChannelError_EventArgs {
    private final ChannelInfo mChannelInfo;
    private final CoreError mError;

    public IChannelLinkClient_onRequestJoinChannelError_EventArgs(ChannelInfo channelInfo, CoreError error) {
        mChannelInfo = channelInfo;
        mError = error;
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }

    public CoreError getError() {
        return mError;
    }
}
