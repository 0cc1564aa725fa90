// Stand-in for the host's private-chat core: the last private message, unread resets and the chats opened.
package com.yy.mobile.ui.privatechat.uicore;

import com.yymobile.core.channel.ChannelOneChat0neMessage;

import java.util.ArrayList;
import java.util.List;

public class IPrivateChatCore {
    public ChannelOneChat0neMessage lastMessage;
    public int unreadResets;
    public final List<Long> openedChats = new ArrayList<>();

    public void resetUnReadMessageCount() {
        unreadResets++;
    }

    public ChannelOneChat0neMessage getLastChannelOneChat0neMessage() {
        return lastMessage;
    }

    public void showPrivateChat(long uid) {
        openedChats.add(uid);
    }
}
