// Stand-in for the host's event: the chat emotion panel closed.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs {
}
