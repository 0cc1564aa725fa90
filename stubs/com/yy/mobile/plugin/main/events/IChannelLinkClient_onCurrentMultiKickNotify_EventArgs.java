// Stand-in for the host's event IChannelLinkClient_onCurrentMultiKickNotify_EventArgs.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onCurrentMultiKickNotify_EventArgs {
}
