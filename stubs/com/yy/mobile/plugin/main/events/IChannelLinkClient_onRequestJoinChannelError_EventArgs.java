// Stand-in for the host's event: a channel join failed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onRequestJoinChannelError_EventArgs {
}
