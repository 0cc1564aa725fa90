// Stand-in for the host's event: the unread private-message count changed.
package com.duowan.mobile.entlive.events;

public class IPrivateChatClient_updateUnReadMessageCount_EventArgs {
}
