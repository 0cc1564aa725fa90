/*
 * Presenter in which every lifecycle method and clickAnchorInfo is empty; only profileAnchor acts,
 * forwarding its uid to the fragment's onProfileAnchor.
 */
package com.yy.mobile.ui.programinfo.mvp;

import com.yy.mobile.ui.programinfo.BaseProgramInfoFragment;

/**
 * 直播间的主播信息 presenter
 */
public class LiveProgramInfoPresenter implements IProgramInfoPresenter {
    /**
     * Set once by the constructor and dereferenced without a check, so the fragment passed in must
     * be non-null.
     */
    private final BaseProgramInfoFragment mView;

    public LiveProgramInfoPresenter(BaseProgramInfoFragment view) {
        mView = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void profileAnchor(long uid) {
        mView.onProfileAnchor(uid);
    }

    @Override
    public void clickAnchorInfo(long uid) {
    }
}
