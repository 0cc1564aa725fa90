// Stand-in for the host's event: a channel join timed out.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs {
}
