// Stand-in for the host's event: the this-live contribution query failed.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.ent.EntError;

public class IRichTopClient_onQueryLiveCountError_EventArgs {
    public final EntError mEntError;

    public IRichTopClient_onQueryLiveCountError_EventArgs(EntError error) {
        mEntError = error;
    }
}
