/*
 * Three calls: a position lookup by activity name that returns a Point, a visibility switch driven
 * by an int status, and a drag on/off flag.
 */
package com.yy.mobile.ui.webview;

import android.graphics.Point;

/**
 * 活动浮层控制器：宿主的营收 core 持有它，可查询活动位置、控制显隐与拖动
 */
public interface IWebViewController {
    Point getWebViewCenterLeftPosition(String actName);

    void setComponentVisibility(int currentStatus);

    void setEnableDragView(boolean isEnableDragView);
}
