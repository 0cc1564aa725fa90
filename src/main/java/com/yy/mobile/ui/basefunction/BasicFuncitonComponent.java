/*
 * Bottom-bar component whose view is an empty FrameLayout that fades out as the user swipes to
 * clear the screen.
 */
package com.yy.mobile.ui.basefunction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;

/**
 * 基础功能组件（底部栏）
 */
public class BasicFuncitonComponent extends Component implements IBasicFunctionBehavior {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** 清屏滑动时随滑动比例淡出 */
    @Override
    public void transformSwipeAlpha(float percent) {
        if (getView() != null) {
            // Alpha falls linearly with the swipe fraction: 0 keeps it opaque, 0.25 gives 0.75 and
            // 1 hides it.
            getView().setAlpha(1 - percent);
        }
    }
}
