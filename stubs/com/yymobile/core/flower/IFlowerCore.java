// Stand-in for the host's flower core: holds the current flower info; records flowers sent {uid, count} and info requests.
package com.yymobile.core.flower;

import java.util.ArrayList;
import java.util.List;

public class IFlowerCore {
    public FlowerInfo currentFlowerInfo;
    public final List<long[]> sentFlowers = new ArrayList<>();
    public int infoRequests;

    public FlowerInfo getCurrentFlowerInfo() {
        return currentFlowerInfo;
    }

    public void sendFlower(long uid, int count) {
        sentFlowers.add(new long[]{uid, count});
    }

    public void requestFlowerInfo() {
        infoRequests++;
    }
}
