package com.yy.mobile.ui.ylink;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 直播间 Activity
 */
public class LiveTemplateActivity extends RxFragmentActivity {
    private boolean mIsResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_template);
    }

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
