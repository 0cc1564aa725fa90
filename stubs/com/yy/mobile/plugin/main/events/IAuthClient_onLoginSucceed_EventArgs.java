// Stand-in for the host's event: the user logged in.
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.bizmodel.login.LoginUtil;

public class IAuthClient_onLoginSucceed_EventArgs {
    private final long uid;

    public IAuthClient_onLoginSucceed_EventArgs() {
        this(LoginUtil.getUid());
    }

    public IAuthClient_onLoginSucceed_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
