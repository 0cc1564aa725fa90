// Stand-in for the host's live filter core: the game rooms on its white list.
package com.yy.mobile.ui.chatemotion.uicore;

import java.util.HashSet;
import java.util.Set;

public class ILiveFilterCore {
    public final Set<String> gameWhiteListRooms = new HashSet<>();

    public boolean isGameWhiteListRoom(String topSid) {
        return gameWhiteListRooms.contains(topSid);
    }
}
