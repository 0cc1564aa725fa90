// Stand-in for the host's event: a compete bench is open in the channel.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.bench.BenchProtocol;

public class IBenchClient_onBenchBroadcastOpened_EventArgs {
    public final long mCid;
    public final long mSubcid;
    public final BenchProtocol.BroadInfoProto mInfoProto;

    public IBenchClient_onBenchBroadcastOpened_EventArgs(long mCid, long mSubcid, BenchProtocol.BroadInfoProto mInfoProto) {
        this.mCid = mCid;
        this.mSubcid = mSubcid;
        this.mInfoProto = mInfoProto;
    }
}
