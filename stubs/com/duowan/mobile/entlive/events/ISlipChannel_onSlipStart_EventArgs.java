// Stand-in for the host's slide-channel event: the user started swiping to another channel.
package com.duowan.mobile.entlive.events;

public class ISlipChannel_onSlipStart_EventArgs {
    private final long mUid;

    public ISlipChannel_onSlipStart_EventArgs(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
