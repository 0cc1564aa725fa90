// Stand-in for the host's event: a compete bench opened.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.bench.BenchProtocol;

public class IBenchClient_onBenchBroadcastOpen_EventArgs {
    public final long mResult;
    public final BenchProtocol.GrabUserInfoProto mInfoProto;

    public IBenchClient_onBenchBroadcastOpen_EventArgs(long mResult, BenchProtocol.GrabUserInfoProto mInfoProto) {
        this.mResult = mResult;
        this.mInfoProto = mInfoProto;
    }
}
