// Stand-in for the host's scene-packet tip: a text bubble in a container that shows for a while and can be clicked.
package com.yy.mobile.ui.gift.guid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScenePacketTips {
    private Activity mActivity;
    private ViewGroup mContainer;
    private long mDuration;
    public TextView view;
    private final Runnable mHide = this::hide;

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public void create(Bundle savedInstanceState, ViewGroup container) {
        mContainer = container;
        view = new TextView(mActivity);
        view.setVisibility(View.GONE);
        container.addView(view);
    }

    public boolean isDetached() {
        return view == null || view.getParent() == null;
    }

    public void setTipsMsg(String msg) {
        if (view != null) {
            view.setText(msg);
        }
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.removeCallbacks(mHide);
            if (mDuration > 0) {
                view.postDelayed(mHide, mDuration);
            }
        }
    }

    public void hide() {
        if (view != null) {
            view.removeCallbacks(mHide);
            view.setVisibility(View.GONE);
        }
    }

    public void orientationChanged(boolean isLandscape) {
        if (isLandscape) {
            hide();
        }
    }

    public void dismiss() {
        hide();
        if (mContainer != null && view != null) {
            mContainer.removeView(view);
        }
    }

    public void destroy() {
        mActivity = null;
    }
}
