// Stand-in for the host's event: a private message in the channel.
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.basechannel.OneChatText;

public class IChannelLinkClient_onCurrentChannelOneChat_EventArgs {
    public final OneChatText et;

    public IChannelLinkClient_onCurrentChannelOneChat_EventArgs(OneChatText et) {
        this.et = et;
    }

    public OneChatText getEt() {
        return et;
    }
}
