// Stand-in for the host's event: the user was kicked off the current channel.
package com.duowan.mobile.entlive.events;

public class IChannelLinkClient_onCurrentChannelKickoff_EventArgs {
    private final Kickoff mEt;

    public IChannelLinkClient_onCurrentChannelKickoff_EventArgs(Kickoff et) {
        mEt = et;
    }

    public Kickoff getEt() {
        return mEt;
    }

    public static class Kickoff {
        public long toCh;
        public int kickType;
        public String reason;
    }
}
