// Stand-in for the host's bus event IAuthClient.onKickOff.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onKickOff_EventArgs {
}
