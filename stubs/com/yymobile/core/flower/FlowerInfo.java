// Stand-in for the host's flower state: the flowers owned and the countdown to the next one.
package com.yymobile.core.flower;

public class FlowerInfo {
    public int flowerOwnedNums;
    public int hasIncreasedSecs = -1;
    public int flowerIncInterval;
    public boolean maxOwnerNums;
    public int flowerRemainedSecs;

    public int getFlowerOwnedNums() {
        return flowerOwnedNums;
    }

    public int getHasIncreasedSecs() {
        return hasIncreasedSecs;
    }

    public int getFlowerIncInterval() {
        return flowerIncInterval;
    }

    public boolean hasMaxOwnerNums() {
        return maxOwnerNums;
    }

    public int getFlowerRemainedSecs() {
        return flowerRemainedSecs;
    }
}
