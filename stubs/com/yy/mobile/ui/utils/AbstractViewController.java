// Stand-in for the host's view controller: attach to an activity, create (prepare, view, view created, bind events), destroy.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractViewController {
    protected View mRootView;
    private Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public View create(Bundle savedInstanceState, ViewGroup container) {
        onCreatePrepare(savedInstanceState);
        View view = onCreateView(LayoutInflater.from(mActivity), container, savedInstanceState);
        mRootView = view;
        if (view != null && container != null && view != container && view.getParent() == null) {
            container.addView(view);
        }
        onViewCreated(view, savedInstanceState);
        onEventBind();
        return view;
    }

    public void destroy() {
        onEventUnBind();
        onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void orientationChanged(boolean isLandscape) {
        onOrientationChanged(isLandscape);
    }

    protected void onCreatePrepare(Bundle savedInstanceState) {
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    protected void onDestroy() {
    }

    protected void onOrientationChanged(boolean isLandscape) {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public View getView() {
        return mRootView;
    }

    public boolean checkActivityValid() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }
}
