// Stand-in for the host's event: the anchor's hour-rank answer.
package com.duowan.mobile.entlive.events;

public class IRichTopClient_onQueryHourRankInfoRsp_EventArgs {
    public final int mResult;
    public final long mUid;
    public final int mRank;
    public final int mMaxDelay;

    public IRichTopClient_onQueryHourRankInfoRsp_EventArgs(int result, long uid, int rank, int maxDelay) {
        mResult = result;
        mUid = uid;
        mRank = rank;
        mMaxDelay = maxDelay;
    }
}
