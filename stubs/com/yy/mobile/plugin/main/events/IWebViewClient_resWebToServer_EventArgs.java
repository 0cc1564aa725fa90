// Stand-in for the host's event: a server answer for an activity page.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_resWebToServer_EventArgs {
    private final String mJson;
    private final String mActName;

    public IWebViewClient_resWebToServer_EventArgs(String json, String actName) {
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
