// Stand-in for the host's event: the compete bench closed.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.bench.BenchProtocol;

public class IBenchClient_onBenchBroadcastClose_EventArgs {
    public final BenchProtocol.GrabUserInfoProto mInfoProto;

    public IBenchClient_onBenchBroadcastClose_EventArgs(BenchProtocol.GrabUserInfoProto mInfoProto) {
        this.mInfoProto = mInfoProto;
    }
}
