// Stand-in for the host's bus event IGiftClient.onUserPacketPropChangeNotify.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onUserPacketPropChangeNotify_EventArgs {
    public long mUid;

    public IGiftClient_onUserPacketPropChangeNotify_EventArgs(long uid) {
        this.mUid = uid;
    }
}
