// Stand-in for the host's user core: the logged-in user's cached info; records the detail-info requests (the answer comes as a bus event).
package com.yymobile.core.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IUserCore {
    public final List<Long> detailRequests = new ArrayList<>();
    public UserInfo cacheLoginUserInfo;
    public final Map<Long, UserInfo> cache = new HashMap<>();

    public UserInfo getCacheUserInfoByUid(long uid) {
        return cache.get(uid);
    }

    public void requestDetailUserInfo(long uid, boolean fromCache) {
        detailRequests.add(uid);
    }

    public UserInfo getCacheLoginUserInfo() {
        return cacheLoginUserInfo;
    }
}
