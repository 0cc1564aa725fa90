// Stand-in for the host's gift UI core: whether the gift panel shows; records the star-task area and the hide requests.
package com.yy.mobile.ui.gift.core;

import android.view.ViewGroup;

public class IGiftUICore {
    public boolean giftComponentShow;
    public ViewGroup starTaskLayout;
    public int hideRequests;

    public void setGiftComponentShow(boolean show) {
        giftComponentShow = show;
    }

    public boolean isGiftComponentShow() {
        return giftComponentShow;
    }

    public void hideGiftComponent() {
        hideRequests++;
    }

    public void setStarTaskLayout(ViewGroup layout) {
        starTaskLayout = layout;
    }
}
