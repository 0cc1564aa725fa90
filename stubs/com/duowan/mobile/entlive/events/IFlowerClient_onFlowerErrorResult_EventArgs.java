// Stand-in for the host's bus event IFlowerClient.onFlowerErrorResult.
package com.duowan.mobile.entlive.events;

public class IFlowerClient_onFlowerErrorResult_EventArgs {
    public int mResult;

    public IFlowerClient_onFlowerErrorResult_EventArgs(int result) {
        this.mResult = result;
    }
}
