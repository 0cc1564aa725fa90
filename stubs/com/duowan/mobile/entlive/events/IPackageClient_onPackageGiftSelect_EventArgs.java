// Stand-in for the host's bus event IPackageClient.onPackageGiftSelect.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftConfigItemBase;

public class IPackageClient_onPackageGiftSelect_EventArgs {
    public GiftConfigItemBase mGiftItem;

    public IPackageClient_onPackageGiftSelect_EventArgs(GiftConfigItemBase giftItem) {
        this.mGiftItem = giftItem;
    }
}
