// Stand-in for the host's event: close an activity page.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_closeWebByactId_EventArgs {
    private final String mActName;

    public IWebViewClient_closeWebByactId_EventArgs(String actName) {
        mActName = actName;
    }

    public String getActName() {
        return mActName;
    }
}
