// Stand-in for the host's live-push core: records the uids whose push list was asked for.
package com.yymobile.core.livepush;

import java.util.ArrayList;
import java.util.List;

public class ILivePushCore {
    public final List<Long> pushListRequests = new ArrayList<>();

    public void onLivePushList(long uid, int page, int size) {
        pushListRequests.add(uid);
    }
}
