// Stand-in for the host's gift container: the free-gift cooldown it reports and the gift messages the plugin adds to it.
package com.yymobile.core.gift;

import java.util.LinkedList;

public class GiftContainer {
    public int freeGiftAvailabelInterval;
    public int freeGiftMaxCountDown;
    public final LinkedList<GiftChannelMessage> messages = new LinkedList<>();

    public int getFreeGiftAvailabelInterval() {
        return freeGiftAvailabelInterval;
    }

    public int getFreeGiftMaxCountDown() {
        return freeGiftMaxCountDown;
    }

    public void addFirst(GiftChannelMessage message) {
        messages.addFirst(message);
    }
}
