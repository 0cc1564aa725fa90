// Stand-in for the host's event: the sub-channel changed.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onChangeSubChannelSuccess_EventArgs {
}
