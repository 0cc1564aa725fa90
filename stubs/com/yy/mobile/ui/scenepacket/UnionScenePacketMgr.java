// Stand-in for the host's union scene-packet manager: records the queries, the user-state records and the teardowns asked.
package com.yy.mobile.ui.scenepacket;

import java.util.ArrayList;
import java.util.List;

public class UnionScenePacketMgr {
    private static final UnionScenePacketMgr INSTANCE = new UnionScenePacketMgr();
    public final List<String> queries = new ArrayList<>();
    public final List<Integer> userStateRecords = new ArrayList<>();
    public int destroys;

    public static UnionScenePacketMgr getInstance() {
        return INSTANCE;
    }

    public void queryScenePacketInfo(String from) {
        queries.add(from);
    }

    public void recordUserStateTimesLimit(int state) {
        userStateRecords.add(state);
    }

    public void onDestroy() {
        destroys++;
    }
}
