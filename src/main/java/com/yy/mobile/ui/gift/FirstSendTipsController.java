/*
 * Uses GiftBagTabTipController's show, hide and visibility logic unchanged for its own tip view.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 首次送礼的提示
 */
public class FirstSendTipsController extends GiftBagTabTipController {
    public FirstSendTipsController(View tipView) {
        super(tipView);
    }
}
