// Stand-in for the host's follow core: records follows and follow queries (answers come as bus events).
package com.yymobile.core.subscribe;

import java.util.ArrayList;
import java.util.List;

public class ISubscribeCore {
    public final List<Long> subscribes = new ArrayList<>();
    public final List<List<Long>> queries = new ArrayList<>();

    public void queryBookAnchorBatchReqNoCache(long myUid, List<Long> uids) {
        queries.add(new ArrayList<>(uids));
    }

    public void subscribe(long uid) {
        subscribes.add(uid);
    }
}
