/*
 * Picks the selected gift from the tab that is open: the package selection on the package tab,
 * otherwise the pager adapter's selection, or null when there is no adapter.
 */
package com.yy.mobile.ui.gift;

import com.yymobile.core.gift.GiftConfigItemBase;

/**
 * 礼物面板的行为：当前选中的礼物来自礼物页或背包页
 */
public interface IGiftComponentBehavior {
    default GiftConfigItemBase getCurrentSelectedGiftItem() {
        // The cast means only GiftComponent can use this default; any other implementer gets a
        // ClassCastException.
        GiftComponent c = (GiftComponent) this;
        if (!c.isTabGift) {
            return c.mPackageSelectedGiftItem;
        }
        return c.mGiftItemPagerAdapter == null ? null : c.mGiftItemPagerAdapter.getSelectedItem();
    }
}
