// Stand-in for the host's event: open the personal info card of a user.
package com.yy.mobile.plugin.main.events;

public class IAnchorInfoCardClient_onShowPersonCard_EventArgs {
    private final long mUid;

    public IAnchorInfoCardClient_onShowPersonCard_EventArgs(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
