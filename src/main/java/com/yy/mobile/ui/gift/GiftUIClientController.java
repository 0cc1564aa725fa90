/*
 * Keeps one controller per live-room Activity in a static field. instance(activity) makes a new
 * controller whenever the stored one belongs to a different Activity; getInstance may return null.
 * destory clears the field only for the controller that is still current.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;

/**
 * 礼物面板外的礼物界面（连送等）的控制器，一个直播间 Activity 一个
 */
public class GiftUIClientController {
    private static GiftUIClientController sInstance;
    private final Activity mActivity;

    private GiftUIClientController(Activity activity) {
        mActivity = activity;
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    public static GiftUIClientController getInstance() {
        return sInstance;
    }

    public static GiftUIClientController instance(Activity activity) {
        // Activities are compared by identity, so a recreated Activity gets a fresh controller.
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new GiftUIClientController(activity);
        }
        return sInstance;
    }

    /** 礼物面板自己不打开客户端界面，收起时无事可做 */
    public void hide() {
    }

    public void destory() {
        // An older controller being destroyed after a newer one was created leaves the newer one
        // in place.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
