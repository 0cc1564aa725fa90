// Stand-in for the host's event: run a JS function in an activity page.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_exeJs_EventArgs {
    private final String mFunName;
    private final String mJsonArgs;
    private final String mActName;

    public IWebViewClient_exeJs_EventArgs(String funName, String jsonArgs, String actName) {
        mFunName = funName;
        mJsonArgs = jsonArgs;
        mActName = actName;
    }

    public String getFunName() {
        return mFunName;
    }

    public String getJsonArgs() {
        return mJsonArgs;
    }

    public String getActName() {
        return mActName;
    }
}
