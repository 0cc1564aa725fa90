// Stand-in for the host's event: the anchor's week-star rank (pushed).
package com.duowan.mobile.entlive.events;

import java.util.Map;

public class IWeekStarClient_onWeekStarRankNotify_EventArgs {
    public final Map<String, String> mTopGiftMap;
    public final Map<String, String> mDanInfoMap;

    public IWeekStarClient_onWeekStarRankNotify_EventArgs(Map<String, String> topGiftMap, Map<String, String> danInfoMap) {
        mTopGiftMap = topGiftMap;
        mDanInfoMap = danInfoMap;
    }
}
