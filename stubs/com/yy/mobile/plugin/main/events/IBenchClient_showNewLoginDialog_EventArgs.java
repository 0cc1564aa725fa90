// Stand-in for the host's event: the compete bench asks for a login.
package com.yy.mobile.plugin.main.events;

public class IBenchClient_showNewLoginDialog_EventArgs {
}
