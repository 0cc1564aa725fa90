// Stand-in for the host's bus event IFlowerClient.onFlowerSendResult.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.flower.FlowerInfo;

public class IFlowerClient_onFlowerSendResult_EventArgs {
    public int mResult;
    public FlowerInfo mInfo;

    public IFlowerClient_onFlowerSendResult_EventArgs(int result, FlowerInfo info) {
        this.mResult = result;
        this.mInfo = info;
    }
}
