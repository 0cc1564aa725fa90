/*
 * Fixed amounts 66, 10 and 1 under an explanation row, so the list has 4 rows.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;

/**
 * 贵族礼物数量列表，第0行是贵族礼物说明
 */
public class NobleGiftListAdapter extends AmountListAdapter {
    public NobleGiftListAdapter(Context context) {
        super(context, "贵族礼物说明", 66, 10, 1);
    }
}
