// Stand-in for the host's event: a team-competition notice for public chat.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class IWebViewClient_addTeamCompetNotice_EventArgs {
    private final int mType;
    private final Map<String, String> mExtData;

    public IWebViewClient_addTeamCompetNotice_EventArgs(int type, Map<String, String> extData) {
        mType = type;
        mExtData = extData;
    }

    public int getType() {
        return mType;
    }

    public Map<String, String> getExtData() {
        return mExtData;
    }
}
