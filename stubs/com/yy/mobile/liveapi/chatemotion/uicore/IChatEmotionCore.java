// Stand-in for the host's chat-emotion core: whether the chat input is open, and the notices the plugin put into the public chat.
package com.yy.mobile.liveapi.chatemotion.uicore;

import java.util.ArrayList;
import java.util.List;

public class IChatEmotionCore {
    public boolean chatInputState;
    public final List<String> notices = new ArrayList<>();

    public boolean getChatInputState() {
        return chatInputState;
    }

    public void sendNoticeToFair(String notice) {
        notices.add(notice);
    }
}
