// Stand-in for the host's basic-function behaviour: the bottom bar that fades while the screen is being cleared.
package com.yy.mobile.ui.basicfunction.behavior;

public interface IBasicFunctionBehavior {
    void transformSwipeAlpha(float percent);
}
