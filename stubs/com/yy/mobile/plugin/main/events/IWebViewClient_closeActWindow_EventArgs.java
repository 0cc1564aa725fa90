// Stand-in for the host's event: an activity closed; its popups should close.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_closeActWindow_EventArgs {
    private final String mJson;

    public IWebViewClient_closeActWindow_EventArgs(String json) {
        mJson = json;
    }

    public String getJson() {
        return mJson;
    }

    public String getParams() {
        return mJson;
    }
}
