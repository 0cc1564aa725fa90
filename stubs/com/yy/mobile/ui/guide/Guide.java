// Stand-in for the host's guide overlays: a view laid over an anchor, shown once per preference key when asked.
package com.yy.mobile.ui.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.util.pref.CommonPref;

public class Guide {
    private final String mPrefKey;
    private ViewGroup mAnchor;
    private GuideViewBuilder mBuilder;
    private LifeCallback mCallback;
    private boolean mOnce;
    private View mView;
    private boolean mBackKeyDismiss;

    public Guide(String prefKey) {
        mPrefKey = prefKey;
    }

    public void setAchorView(View anchor) {
        mAnchor = (ViewGroup) anchor;
    }

    public void setBackKeyDismiss(boolean backKeyDismiss) {
        mBackKeyDismiss = backKeyDismiss;
    }

    public void setGuideViewBuilder(GuideViewBuilder builder) {
        mBuilder = builder;
    }

    /** Shows the guide only while its preference key is not set, and sets it when shown. */
    public void withOnce(LifeCallback callback) {
        mOnce = true;
        mCallback = callback;
    }

    public void show() {
        if (isShow() || (mOnce && CommonPref.instance().getBoolean(mPrefKey, false))) {
            return;
        }
        mView = mBuilder.getView(LayoutInflater.from(mAnchor.getContext()));
        mAnchor.addView(mView);
        if (mOnce) {
            CommonPref.instance().putBoolean(mPrefKey, true);
        }
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    public boolean isShow() {
        return mView != null;
    }

    public void dismiss() {
        if (mView != null) {
            mAnchor.removeView(mView);
            mView = null;
            if (mCallback != null) {
                mCallback.onDismiss();
            }
        }
    }

    public interface GuideViewBuilder {
        View getView(LayoutInflater inflater);
    }

    public interface LifeCallback {
        void onShow();

        void onDismiss();
    }
}
