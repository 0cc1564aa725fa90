// Stand-in for the host's event: the hot-gift icon was shown or hidden.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onHotGiftIconShown_EventArgs {
    public final boolean mIsShown;

    public IGiftClient_onHotGiftIconShown_EventArgs(boolean isShown) {
        mIsShown = isShown;
    }
}
