// Stand-in for the host's rich-top core: records the queries; the host answers on the plugin bus (IRichTopClient_*).
package com.yy.mobile.ui.richtop.core;

import java.util.ArrayList;
import java.util.List;

public class IRichTopCore implements IExtRichTopCore {
    public boolean liveRichTop;
    /** {topSid, subSid, uid} of each this-live query. */
    public final List<long[]> liveCountQueries = new ArrayList<>();
    public int weekTotalQueries;
    public final List<Long> hourRankQueries = new ArrayList<>();

    public void queryLiveCount(long topSid, long subSid, long uid) {
        liveCountQueries.add(new long[]{topSid, subSid, uid});
    }

    public void queryWeekTotal() {
        weekTotalQueries++;
    }

    public void setLiveRichTop(boolean live) {
        liveRichTop = live;
    }

    public boolean isLiveRichTop() {
        return liveRichTop;
    }

    @Override
    public void queryHourRank(long anchorUid) {
        hourRankQueries.add(anchorUid);
    }
}
