// Stand-in for the host's event: the anchor's week-star rank (answer).
package com.duowan.mobile.entlive.events;

import java.util.Map;

public class IWeekStarClient_onWeekStarRankRsp_EventArgs {
    public final int mResult;
    public final Map<String, String> mTopGiftMap;
    public final Map<String, String> mDanInfoMap;

    public IWeekStarClient_onWeekStarRankRsp_EventArgs(Map<String, String> topGiftMap, Map<String, String> danInfoMap, int result) {
        mResult = result;
        mTopGiftMap = topGiftMap;
        mDanInfoMap = danInfoMap;
    }
}
