// Stand-in for the host's gift message of the public screen.
package com.yymobile.core.gift;

import com.yymobile.core.channel.ChannelMessage;

public class GiftChannelMessage extends ChannelMessage {
    public final GiftType giftType;
    public String nickname;
    public long sid;
    public int giftTypeId;
    public int nobleLevel;
    public int vulgarLevel;

    public GiftChannelMessage(GiftType giftType) {
        this.giftType = giftType;
    }

    public enum GiftType {
        FreeGift
    }
}
