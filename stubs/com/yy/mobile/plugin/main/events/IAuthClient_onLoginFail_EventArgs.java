// Stand-in for the host's event: the host's login failed.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onLoginFail_EventArgs {
    public final Object err;
    public final Object thirdType;

    public IAuthClient_onLoginFail_EventArgs(Object err, Object thirdType) {
        this.err = err;
        this.thirdType = thirdType;
    }

    public Object getErr() {
        return err;
    }

    public Object getThirdType() {
        return thirdType;
    }
}
