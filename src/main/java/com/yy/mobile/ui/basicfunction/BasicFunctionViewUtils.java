/*
 * Static helpers for side-panel layout params and for opening private chat.
 */
package com.yy.mobile.ui.basicfunction;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yymobile.core.ICoreManagerBase;

/**
 * 侧栏的布局与跳转工具
 */
public class BasicFunctionViewUtils {
    public static void updateViewMargin(View view, int left, int top, int right, int bottom) {
        // The view's layout params must be MarginLayoutParams or the cast throws
        // ClassCastException; setting them back triggers a new layout pass.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    public static void updateViewDimension(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** 打开与 uid 的私聊 (uid 为 0 时打开私聊列表)，由宿主的私聊模块展示 */
    public static void showPrivateChatComponent(FragmentManager fragmentManager, long uid) {
        // The fragment manager only gates the call: when it is null nothing opens; the private
        // chat core then shows the chat.
        if (fragmentManager != null) {
            ICoreManagerBase.getCore(IPrivateChatCore.class).showPrivateChat(uid);
        }
    }
}
