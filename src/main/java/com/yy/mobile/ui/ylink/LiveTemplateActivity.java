package com.yy.mobile.ui.ylink;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * 直播间 Activity
 */
public class LiveTemplateActivity extends RxFragmentActivity {
    private boolean mIsResume;

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
    }

    public boolean isResume() {
        return mIsResume;
    }
}
