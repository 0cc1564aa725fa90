// Stand-in for the host's AR gift core: records the lock-status queries {anchorUid, type}.
package com.yymobile.core.gift;

import java.util.ArrayList;
import java.util.List;

public class IArGiftCore {
    public final List<long[]> lockQueries = new ArrayList<>();

    public void queryArGiftLockStatus(long anchorUid, int type) {
        lockQueries.add(new long[]{anchorUid, type});
    }
}
