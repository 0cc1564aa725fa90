// Stand-in for the host's bus event IFlowerClient.onGetFlowerInfo.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.flower.FlowerInfo;

public class IFlowerClient_onGetFlowerInfo_EventArgs {
    public FlowerInfo mInfo;

    public IFlowerClient_onGetFlowerInfo_EventArgs(FlowerInfo info) {
        this.mInfo = info;
    }
}
