// Stand-in for the host's user core: the logged-in user's cached info; records the detail-info requests (the answer comes as a bus event).
package com.yymobile.core.user;

import java.util.ArrayList;
import java.util.List;

public class IUserCore {
    public final List<Long> detailRequests = new ArrayList<>();
    public UserInfo cacheLoginUserInfo;

    public void requestDetailUserInfo(long uid, boolean fromCache) {
        detailRequests.add(uid);
    }

    public UserInfo getCacheLoginUserInfo() {
        return cacheLoginUserInfo;
    }
}
