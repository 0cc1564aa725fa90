/*
 * Keeps the root view, handler and behavior passed to init, and drops all three in onDestroy so
 * the noble area holds no references after the panel is gone.
 */
package com.yy.mobile.ui.gift;

import android.os.Handler;
import android.widget.RelativeLayout;

/**
 * 礼物面板的贵族区域
 */
public class GiftNobleNew {
    private RelativeLayout mRoot;
    private Handler mHandler;
    private IGiftComponentBehavior mBehavior;

    public void init(RelativeLayout root, Handler handler, IGiftComponentBehavior behavior) {
        mRoot = root;
        mHandler = handler;
        mBehavior = behavior;
    }

    public void onDestroy() {
        // After this, the fields are null until init is called again.
        mRoot = null;
        mHandler = null;
        mBehavior = null;
    }
}
