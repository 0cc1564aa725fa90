// Stand-in for the host's event: competition data for an activity page.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_updateCompetRevenueAct_EventArgs {
    private final String mJson;
    private final String mActName;

    public IWebViewClient_updateCompetRevenueAct_EventArgs(String json, String actName) {
        mJson = json;
        mActName = actName;
    }

    public String getJson() {
        return mJson;
    }

    public String getActName() {
        return mActName;
    }
}
