// Stand-in for the host's anchor-label core: records the label requests (the answer comes as a bus event).
package com.yymobile.core.anchortag;

import java.util.ArrayList;
import java.util.List;

public class IAnchorTagCore {
    public final List<Long> requests = new ArrayList<>();

    public void requestLiveLabelData(long uid) {
        requests.add(uid);
    }
}
