// Stand-in for the host's bus event IDanmuViewBasicClient.switchShowDanmuStatus.
package com.duowan.mobile.entlive.events;

public class IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs {
    public boolean mShow;

    public IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(boolean show) {
        this.mShow = show;
    }

    public boolean isShow() {
        return mShow;
    }
}
