// Stand-in for the host's true-love core: the anchors' rooms it knows; records the room queries (answered on RxBus).
package com.yymobile.core.truelove;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITrueLoveCore {
    public final Map<Long, Long> roomIds = new HashMap<>();
    public final List<Long> roomIdQueries = new ArrayList<>();

    public long getRoomId(long anchorUid) {
        Long id = roomIds.get(anchorUid);
        return id == null ? 0 : id;
    }

    public void queryAnchorRoomId(long anchorUid) {
        roomIdQueries.add(anchorUid);
    }
}
