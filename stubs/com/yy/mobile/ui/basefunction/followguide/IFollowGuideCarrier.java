// Stand-in for the host's login/follow guide: the view that carries the guide and the login flower.
package com.yy.mobile.ui.basefunction.followguide;

import android.view.ViewGroup;

public interface IFollowGuideCarrier {
    boolean isReadyForChangData();

    void addGuideViewToContainer(ViewGroup guideView, ViewGroup.LayoutParams layoutParams);

    void clearGuideViewContainer();

    boolean isGuideContainerHasView(int resId);

    void showLoginGuideFlower();
}
