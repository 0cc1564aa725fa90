// Stand-in for the host's slide-channel entry: a channel the user can swipe to.
package com.yymobile.core.channel.slipchannel;

public class SlipChannelInfo {
    public boolean watched;
    public long uid;
    public long sid;
    public long ssid;
    public long tpl;
    public int liveType;
    public String thumb;

    public SlipChannelInfo(long uid, long sid, long ssid, long tpl, String thumb) {
        this.uid = uid;
        this.sid = sid;
        this.ssid = ssid;
        this.tpl = tpl;
        this.thumb = thumb;
    }
}
