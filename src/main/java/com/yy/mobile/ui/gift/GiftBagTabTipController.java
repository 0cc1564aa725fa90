/*
 * Shows and hides one tip view passed in at construction. An orientation change and destroy both
 * just hide the view.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 背包页签的提示气泡
 */
public class GiftBagTabTipController {
    private final View mTipView;

    public GiftBagTabTipController(View tipView) {
        mTipView = tipView;
    }

    public boolean isHidden() {
        // True for both INVISIBLE and GONE.
        return mTipView.getVisibility() != View.VISIBLE;
    }

    public void show() {
        mTipView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mTipView.setVisibility(View.GONE);
    }

    /**
     * The orientation is ignored; any orientation change hides the tip.
     */
    public void orientationChanged(boolean isLandscape) {
        hide();
    }

    public void destroy() {
        hide();
    }
}
