// Stand-in for the host's scene-gift context (its interactive-expand area): the room's activity and area, and the web
// dialogs and toasts the plugin asks for.
package com.yy.mobile.ui.profile.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SceneGiftContext {
    private FragmentActivity mActivity;
    private ViewGroup mParentView;
    /** {url, width, height} or {url, isContainerAutoPopup}. */
    public final List<Object[]> webDialogs = new ArrayList<>();
    public final List<String> toasts = new ArrayList<>();

    public void attach(FragmentActivity activity, ViewGroup parentView) {
        mActivity = activity;
        mParentView = parentView;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    public FragmentManager getChildFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    public boolean checkActivityValid() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    public void toast(String msg) {
        toasts.add(msg);
    }

    public void showWebDialog(String url, int width, int height) {
        webDialogs.add(new Object[]{url, width, height});
    }

    public void showWebDialog(String url, boolean isContainerAutoPopup) {
        webDialogs.add(new Object[]{url, isContainerAutoPopup});
    }
}
