// Stand-in for the host's event: an activity window opened, with its parameters.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_openActWindow_EventArgs {
    private final String mJson;

    public IWebViewClient_openActWindow_EventArgs(String json) {
        mJson = json;
    }

    public String getJson() {
        return mJson;
    }
}
