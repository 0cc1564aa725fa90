/*
 * An amount picker for ordinary gifts, listing amounts from largest to smallest. Free and paid
 * selections each either narrow it to the single amount 1 (return true) or restore a list of
 * amounts (return false).
 */
package com.yy.mobile.ui.gift;

import android.content.Context;

import com.yymobile.core.gift.GiftConfigParser;

/**
 * 普通礼物数量列表，第1行是最大数量
 */
public class GiftAmountListAdapter extends AmountListAdapter {
    private static final int[] AMOUNTS = {1314, 520, 188, 66, 10, 1};

    public GiftAmountListAdapter(Context context) {
        super(context, "其他数量", AMOUNTS);
    }

    public void setCantSelectGiftAmount() {
        // A list of just {1} plus current amount 1 leaves a single choice.
        setAmounts(1);
        setCurrentAmount(1);
    }

    /** 免费/背包礼物最多送拥有的数量；返回 true 表示不能选数量 */
    public boolean setCurrentFreeGiftAmount(int num, int grade, int type,
                                            GiftConfigParser.FreeGiftConfigItem.Business business, boolean isPrepaid) {
        // With one or fewer owned, or for the first-send business, there is nothing to choose.
        if (num <= 1 || business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
            setCantSelectGiftAmount();
            return true;
        }
        // Keeps only the amounts the user owns. For num 100 the rows become 66, 10 and 1. The
        // refresh comes from the setCurrentAmount call below.
        mAmounts.clear();
        for (int a : AMOUNTS) {
            if (a <= num) {
                mAmounts.add(a);
            }
        }
        // Clamps the current amount to 1..num. With current 520 and num 100 the result is 100.
        setCurrentAmount(Math.min(Math.max(mCurrentAmount, 1), num));
        return false;
    }

    /** 大礼物一次只能送一个；返回 true 表示不能选数量 */
    public boolean setCurrentPaidGiftAmount(int grade, int type, boolean isBig) {
        if (isBig) {
            setCantSelectGiftAmount();
            return true;
        }
        // Restores the full list but leaves the current amount as it was.
        setAmounts(AMOUNTS);
        return false;
    }
}
