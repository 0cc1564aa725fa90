// Stand-in for the host's chat-emotion core: whether the chat input is open.
package com.yy.mobile.liveapi.chatemotion.uicore;

public class IChatEmotionCore {
    public boolean chatInputState;

    public boolean getChatInputState() {
        return chatInputState;
    }
}
