// Stand-in for the host's event: hide or show the certification badge.
package com.duowan.mobile.entlive.events;

public class IProgramInfoClient_onSetAuthVImgHidden_EventArgs {
    public final boolean mIsHidden;

    public IProgramInfoClient_onSetAuthVImgHidden_EventArgs(boolean mIsHidden) {
        this.mIsHidden = mIsHidden;
    }
}
