// Stand-in for the host's event: the host's login failed.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onLoginFail_EventArgs {
}
