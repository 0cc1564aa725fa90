// Stand-in for the host's event: the anchor's week-star rank (pushed).
package com.duowan.mobile.entlive.events;

import java.util.Map;

public class IWeekStarClient_onWeekStarRankNotify_EventArgs {
    public final int mCid;
    public final long mAnchorId;
    public final Map<String, String> mTopGiftMap;
    public final Map<String, String> mDanInfoMap;

    public IWeekStarClient_onWeekStarRankNotify_EventArgs(int cid, long anchorId, Map<String, String> topGiftMap, Map<String, String> danInfoMap) {
        mCid = cid;
        mAnchorId = anchorId;
        mTopGiftMap = topGiftMap;
        mDanInfoMap = danInfoMap;
    }
}
