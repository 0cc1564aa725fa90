// Stand-in for the host's bus event IFlowerClient.onFlowerRemained.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.flower.FlowerInfo;

public class IFlowerClient_onFlowerRemained_EventArgs {
    public FlowerInfo mInfo;
    public int mTime;

    public IFlowerClient_onFlowerRemained_EventArgs(FlowerInfo info, int time) {
        this.mInfo = info;
        this.mTime = time;
    }
}
