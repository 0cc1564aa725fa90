/*
 * The layout methods receive chatInputSwitch on each call, so an implementation takes the switch
 * state from its caller. The view also reports the screen width, its layout width and its
 * Activity.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.app.Activity;

import com.yy.mobile.ui.basefunction.followguide.IFollowGuideCarrier;

/**
 * 公屏聊天列表的 View：由 BasicChatPresenter 驱动，同时承载登录/关注引导
 */
public interface IBasicChatView extends IFollowGuideCarrier {
    void setLayoutWidthAndHeight(int width, int height);

    void setRevenueLayoutVisible(boolean isShow);

    void measureUILocation(boolean chatInputSwitch);

    void setChatListLayoutParams(boolean chatInputSwitch);

    void setSmallChatListLayoutParams(boolean chatInputSwitch, int width);

    int getScreenWidth();

    int getLayoutWidth(boolean chatInputSwitch);

    void scrollToBottom(boolean needCheckAutoScroll);

    void updateRevenueMarginTop(int top);

    Activity getChatActivity();

    void onOrientationChanged(boolean isLandscape);
}
