// Stand-in for the host's event: open the personal info card of a user, with the user's device id.
package com.yy.mobile.plugin.main.events;

public class IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs {
    private final long mUid;
    private final String mHdid;

    public IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs(long uid, String hdid) {
        mUid = uid;
        mHdid = hdid;
    }

    public long getUid() {
        return mUid;
    }

    public String getHdid() {
        return mHdid;
    }
}
