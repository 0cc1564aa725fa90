// Stand-in for the host's event: the anchor name to show.
package com.duowan.mobile.entlive.events;

public class IProgramInfoClient_onSetNickName_EventArgs {
    public final String mNickName;

    public IProgramInfoClient_onSetNickName_EventArgs(String mNickName) {
        this.mNickName = mNickName;
    }
}
