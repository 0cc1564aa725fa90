// Stand-in for the host's event: the this-live contribution answer.
package com.duowan.mobile.entlive.events;

public class IRichTopClient_onQueryLiveCountRsp_EventArgs {
    public final int mHasLiveRichTop;
    public final long mTotal;

    public IRichTopClient_onQueryLiveCountRsp_EventArgs(int hasLiveRichTop, long total) {
        mHasLiveRichTop = hasLiveRichTop;
        mTotal = total;
    }
}
