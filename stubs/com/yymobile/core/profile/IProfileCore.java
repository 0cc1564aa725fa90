// Stand-in for the host's profile core: records the profile requests (the answer comes as a bus event).
package com.yymobile.core.profile;

import java.util.ArrayList;
import java.util.List;

public class IProfileCore {
    public final List<Long> requests = new ArrayList<>();

    public void requestProfile(long uid) {
        requests.add(uid);
    }
}
