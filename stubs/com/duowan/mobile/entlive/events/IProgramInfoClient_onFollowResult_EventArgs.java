// Stand-in for the host's event: the anchor panel's follow result.
package com.duowan.mobile.entlive.events;

public class IProgramInfoClient_onFollowResult_EventArgs {
    public final long mAnchorUid;
    public final String mFrom;
    public final boolean mIsSubscribeAction;
    public final boolean mResult;

    public IProgramInfoClient_onFollowResult_EventArgs(long mAnchorUid, String mFrom, boolean mIsSubscribeAction, boolean mResult) {
        this.mAnchorUid = mAnchorUid;
        this.mFrom = mFrom;
        this.mIsSubscribeAction = mIsSubscribeAction;
        this.mResult = mResult;
    }
}
