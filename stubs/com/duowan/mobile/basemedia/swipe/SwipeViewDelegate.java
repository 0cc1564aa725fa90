// Stand-in for the host's swipe framework: told of the drags and flings of a swipe layer.
package com.duowan.mobile.basemedia.swipe;

import android.view.View;

public interface SwipeViewDelegate {
    View getDragView(SwipeDirection direction);

    void onScroll(SwipeDirection fromPosition, SwipeDirection toPosition, int x, int y, float percent, boolean isVerticalScroll);

    void onScrollFinish(SwipeDirection fromDirection, SwipeDirection toDirection);

    void onFling(SwipeDirection fromDirection, SwipeDirection toDirection);
}
