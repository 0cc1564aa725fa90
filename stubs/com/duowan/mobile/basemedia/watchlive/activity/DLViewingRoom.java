// Stand-in for the host's viewing-room framework: a business room under a parent room, to which it hands what it does not override.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.guide.Guide;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import io.reactivex.Observable;

public class DLViewingRoom implements IViewingRoom<IChannelBaseParam> {
    private final IViewingRoom<IChannelBaseParam> mParent;

    @SuppressWarnings("unchecked")
    public DLViewingRoom(IViewingRoom parent) {
        mParent = parent;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** The back key goes to the room's showing components first, then to a showing guide that asked for it. */
    public boolean onBackPressed() {
        for (Fragment fragment : ((FragmentActivity) getActivity()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Component && fragment.isAdded() && !fragment.isHidden()
                    && ((Component) fragment).onBackPressed()) {
                return true;
            }
        }
        return Guide.dismissByBackKey(getActivity());
    }

    public void onAllUIComponentDone() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public SwipeViewDelegate getSwipeListener() {
        return null;
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public Activity getActivity() {
        return mParent.getActivity();
    }

    @Override
    public DialogLinkManager getDialogManager() {
        return mParent.getDialogManager();
    }

    @Override
    public ComponentRoot getRoot() {
        return mParent.getRoot();
    }

    @Override
    public IChannelBaseParam getChannelBaseParam() {
        return mParent.getChannelBaseParam();
    }

    @Override
    public long getSid() {
        return mParent.getSid();
    }

    @Override
    public long getSSid() {
        return mParent.getSSid();
    }

    @Override
    public long getAnchorUid() {
        return mParent.getAnchorUid();
    }

    @Override
    public String getTemplateId() {
        return mParent.getTemplateId();
    }

    @Override
    public IViewScene getCurrentScene() {
        return mParent.getCurrentScene();
    }

    @Override
    public Observable<IViewScene> updateChannelInfo(String templateId, long sid, long ssid) {
        return mParent.updateChannelInfo(templateId, sid, ssid);
    }

    @Override
    public Observable<IViewScene> updateChannelInfo(String templateId, long sid, long ssid, int liveType) {
        return mParent.updateChannelInfo(templateId, sid, ssid, liveType);
    }

    @Override
    public Observable<IViewScene> updateChannelInfo(Bundle bundle) {
        return mParent.updateChannelInfo(bundle);
    }

    @Override
    public void applySceneToRoot(IViewScene scene) {
        mParent.applySceneToRoot(scene);
    }

    @Override
    public void applySceneToRoot(String sceneName) {
        mParent.applySceneToRoot(sceneName);
    }

    @Override
    public void autoSwapToNextChannel() {
        mParent.autoSwapToNextChannel();
    }
}
