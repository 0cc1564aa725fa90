// Stand-in for the host's guide overlays: a view laid over an anchor, shown once per preference key when asked;
// the back key dismisses one that asked for it.
package com.yy.mobile.ui.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.util.pref.CommonPref;

import java.util.ArrayList;
import java.util.List;

public class Guide {
    /** The showing guides that the back key dismisses, newest last. */
    private static final List<Guide> BACK_KEY_GUIDES = new ArrayList<>();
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
        if (mBackKeyDismiss) {
            BACK_KEY_GUIDES.add(this);
        }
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
            BACK_KEY_GUIDES.remove(this);
            mAnchor.removeView(mView);
            mView = null;
            if (mCallback != null) {
                mCallback.onDismiss();
            }
        }
    }

    /** The back key in the activity: dismisses its newest showing guide that asked for that. */
    public static boolean dismissByBackKey(Activity activity) {
        for (int i = BACK_KEY_GUIDES.size() - 1; i >= 0; i--) {
            if (BACK_KEY_GUIDES.get(i).mAnchor.getRootView() == activity.getWindow().getDecorView()) {
                BACK_KEY_GUIDES.get(i).dismiss();
                return true;
            }
        }
        return false;
    }

    public interface GuideViewBuilder {
        View getView(LayoutInflater inflater);
    }

    public interface LifeCallback {
        void onShow();

        void onDismiss();
    }
}
