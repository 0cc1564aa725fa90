// Stand-in for the host's week-star core: records the queries and the state the plugin sets.
package com.yy.mobile.ui.weekstar.core;

import java.util.ArrayList;
import java.util.List;

public class IWeekStarCore {
    public boolean weekstar;
    public boolean kickOffMode;
    public boolean liveMode;
    public final List<Long> weekStarQueries = new ArrayList<>();
    /** {uid, topSid, type} of each anchor mic change. */
    public final List<long[]> changeMicReqs = new ArrayList<>();

    public void setIsWeekstar(boolean isWeekstar) {
        weekstar = isWeekstar;
    }

    public void queryWeekStar(long anchorUid) {
        weekStarQueries.add(anchorUid);
    }

    public void setKickOffMode(boolean mode) {
        kickOffMode = mode;
    }

    public boolean getLiveMode() {
        return liveMode;
    }

    public void queryAnchorChangeMicReq(long uid, long topSid, int type) {
        changeMicReqs.add(new long[]{uid, topSid, type});
    }
}
