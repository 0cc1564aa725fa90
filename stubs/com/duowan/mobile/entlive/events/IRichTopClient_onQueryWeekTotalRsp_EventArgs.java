// Stand-in for the host's event: the week contribution answer.
package com.duowan.mobile.entlive.events;

public class IRichTopClient_onQueryWeekTotalRsp_EventArgs {
    public final long mTotal;

    public IRichTopClient_onQueryWeekTotalRsp_EventArgs(long total) {
        mTotal = total;
    }
}
