// Stand-in for the host's event: the user's roles in the channel arrived.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs {
}
