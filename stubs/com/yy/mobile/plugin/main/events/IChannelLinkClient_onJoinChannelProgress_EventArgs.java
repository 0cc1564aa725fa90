// Stand-in for the host's event: a channel join is under way.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onJoinChannelProgress_EventArgs {
    private final long topSid;
    private final long subSid;

    public IChannelLinkClient_onJoinChannelProgress_EventArgs(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }
}
