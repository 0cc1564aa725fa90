// Stand-in for the host's program-info API: records the IM nickname queries (the answer comes as QueryUserNickNameByIMEventArgs).
package com.yy.mobile.ylink.bridge.coreapi;

import java.util.ArrayList;
import java.util.List;

public class ProgramInfoApi {
    public final List<Long> nickQueries = new ArrayList<>();

    public void getAnchorNickNameByIM(long uid) {
        nickQueries.add(uid);
    }
}
