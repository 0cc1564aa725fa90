// Stand-in for the host's gift config: the gift lists and kinds the host parsed from its config.
package com.yymobile.core.gift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    /** Paid gifts by business ("1" entertainment, "2" game). */
    public final Map<String, List<PaidGiftConfigItem>> paidProps = new HashMap<>();
    public final Map<Integer, FreeGiftConfigItem> freeGifts = new HashMap<>();
    public final Set<Integer> arGiftTypes = new HashSet<>();
    public final Set<Integer> nobleGiftTypes = new HashSet<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public List<PaidGiftConfigItem> getPaidPropsList(String business) {
        List<PaidGiftConfigItem> list = paidProps.get(business);
        return list == null ? new ArrayList<PaidGiftConfigItem>() : new ArrayList<>(list);
    }

    public FreeGiftConfigItem getFreeGiftConfigByType(int type) {
        return freeGifts.get(type);
    }

    public boolean isArGift(int type) {
        return arGiftTypes.contains(type);
    }

    public boolean isNobleGift(int type) {
        return nobleGiftTypes.contains(type);
    }

    public static class PaidGiftConfigItem extends GiftConfigItemBase {
        public int grade;
        public boolean isBig;
    }

    public static class FreeGiftConfigItem extends GiftConfigItemBase {
        public int num;
        public int grade;
        public Business business;
        public boolean isCountDown;
        public int countDown;

        public enum Business {
            first_send
        }
    }

    public static class PrePaidGiftConfigItem extends FreeGiftConfigItem {
    }

    public static class FolwerFreeGiftConfigItem extends FreeGiftConfigItem {
    }
}
