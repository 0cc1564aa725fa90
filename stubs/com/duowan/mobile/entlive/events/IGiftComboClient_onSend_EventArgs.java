// Stand-in for the host's bus event IGiftComboClient.onSend.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftConfigItemBase;

public class IGiftComboClient_onSend_EventArgs {
    public GiftConfigItemBase mGiftItem;
    public int mNumber;

    public IGiftComboClient_onSend_EventArgs(GiftConfigItemBase giftItem, int number) {
        this.mGiftItem = giftItem;
        this.mNumber = number;
    }
}
