// Stand-in for the host's slide-channel parameters: the channels the user can swipe to.
package com.yymobile.core.channel.slipchannel;

import java.util.List;

public class SlipParam {
    public final List<Channel> channels;

    public SlipParam(List<Channel> channels) {
        this.channels = channels;
    }

    public static class Channel {
        public long uid;
        public long sid;
        public long ssid;
        public long tpl;
        public int liveType;
        public String snapshot;
    }
}
