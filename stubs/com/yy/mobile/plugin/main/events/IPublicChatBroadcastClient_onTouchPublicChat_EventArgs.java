// Stand-in for the host's event: the user touched the public chat list.
package com.yy.mobile.plugin.main.events;

public class IPublicChatBroadcastClient_onTouchPublicChat_EventArgs {
}
