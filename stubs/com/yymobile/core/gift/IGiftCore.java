// Stand-in for the host's gift core: what the host says of the gift and emotion panels, the gift bag and container; records config queries and gifts sent.
package com.yymobile.core.gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IGiftCore {
    public boolean chatEmotionShown;
    public boolean fromWallThumpPay;
    public boolean hasGiftBag;
    public GiftContainer giftContainer = new GiftContainer();
    public int configQueries;
    public int freeGiftQueries;
    public Object giftInterceptor;
    public int interceptorSets;
    /** Paid gifts: {type, toUid, amount, group, extendInfo or null}. */
    public final List<Object[]> sentGifts = new ArrayList<>();
    /** Free and bag gifts: {type, toUid, amount, extendInfo}. */
    public final List<Object[]> sentFreeGifts = new ArrayList<>();
    public Map<String, String> extendCacheForCombo;

    public boolean isChatEmotionShown() {
        return chatEmotionShown;
    }

    public boolean getIsFromWallThumpPay() {
        return fromWallThumpPay;
    }

    public void queryGiftConfig() {
        configQueries++;
    }

    public void queryFreeGift() {
        freeGiftQueries++;
    }

    public boolean hasGiftBag() {
        return hasGiftBag;
    }

    public void setGiftInterceptor(Object interceptor) {
        giftInterceptor = interceptor;
        interceptorSets++;
    }

    public void sendGift(int type, long toUid, int amount, int group) {
        sentGifts.add(new Object[]{type, toUid, amount, group, null});
    }

    public void sendGift(int type, long toUid, int amount, int group, Map<String, String> extendInfo) {
        sentGifts.add(new Object[]{type, toUid, amount, group, extendInfo});
    }

    public void sendFreeGift(int type, long toUid, int amount, Map<String, String> extendInfo) {
        sentFreeGifts.add(new Object[]{type, toUid, amount, extendInfo});
    }

    public void setExtendCacheForCombo(Map<String, String> extendInfo) {
        extendCacheForCombo = extendInfo;
    }

    public GiftContainer getGiftContainer() {
        return giftContainer;
    }
}
