// Stand-in for the host's user core: records the detail-info requests (the answer comes as a bus event).
package com.yymobile.core.user;

import java.util.ArrayList;
import java.util.List;

public class IUserCore {
    public final List<Long> detailRequests = new ArrayList<>();

    public void requestDetailUserInfo(long uid, boolean fromCache) {
        detailRequests.add(uid);
    }
}
