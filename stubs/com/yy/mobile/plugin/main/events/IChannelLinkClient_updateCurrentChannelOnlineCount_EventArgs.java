// Stand-in for the host's event: the channel's online count changed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs {
}
