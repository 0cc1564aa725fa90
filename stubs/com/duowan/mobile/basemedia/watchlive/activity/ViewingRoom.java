// Stand-in for the host's viewing-room framework: the root room of a live-room activity; it holds the channel, lays out each
// scene's components and keeps the host's template state (the business id) on the scene.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.template.ChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import io.reactivex.Observable;

public class ViewingRoom implements IViewingRoom<IChannelBaseParam> {
    private final FragmentActivity mActivity;
    private final ComponentRoot mRoot;
    private final ChannelBaseParam mParam;
    private final DialogLinkManager mDialogManager;
    private IViewScene mScene;
    private Runnable mOnAllUIComponentDone;

    public ViewingRoom(FragmentActivity activity, Bundle channel) {
        mActivity = activity;
        mRoot = new ComponentRoot(activity);
        mParam = new ChannelBaseParam(channel == null ? new Bundle() : channel);
        mDialogManager = new DialogLinkManager(activity);
        Temp.currentBussinessId = Scene.ofTemplate(getTemplateId()).getSceneName();
    }

    public void setOnAllUIComponentDone(Runnable onAllUIComponentDone) {
        mOnAllUIComponentDone = onAllUIComponentDone;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public DialogLinkManager getDialogManager() {
        return mDialogManager;
    }

    @Override
    public ComponentRoot getRoot() {
        return mRoot;
    }

    @Override
    public IChannelBaseParam getChannelBaseParam() {
        return mParam;
    }

    @Override
    public long getSid() {
        return mParam.info.getLong(ChannelBaseParam.SID);
    }

    @Override
    public long getSSid() {
        return mParam.info.getLong(ChannelBaseParam.SSID);
    }

    @Override
    public long getAnchorUid() {
        return mParam.info.getLong(ChannelBaseParam.ANCHOR_UID);
    }

    @Override
    public String getTemplateId() {
        return mParam.info.getString(ChannelBaseParam.TEMPLATE_ID, "");
    }

    @Override
    public IViewScene getCurrentScene() {
        return mScene;
    }

    @Override
    public Observable<IViewScene> updateChannelInfo(String templateId, long sid, long ssid) {
        mParam.info.putString(ChannelBaseParam.TEMPLATE_ID, templateId);
        mParam.updateSidAndSSid(sid, ssid);
        return Observable.just((IViewScene) Scene.ofTemplate(templateId));
    }

    @Override
    public Observable<IViewScene> updateChannelInfo(String templateId, long sid, long ssid, int liveType) {
        mParam.info.putInt(ChannelBaseParam.LIVE_TYPE, liveType);
        return updateChannelInfo(templateId, sid, ssid);
    }

    @Override
    public Observable<IViewScene> updateChannelInfo(Bundle bundle) {
        mParam.info.putAll(bundle);
        return Observable.just((IViewScene) Scene.ofTemplate(getTemplateId()));
    }

    /** Lays out the scene's components in place of the current ones; the same scene stays as it is. */
    @Override
    public void applySceneToRoot(IViewScene scene) {
        if (scene == null || scene == mScene) {
            return;
        }
        mScene = scene;
        ViewingRoomProcessor.getInstance().currentScene = scene;
        Temp.currentBussinessId = scene.getSceneName();
        FragmentTransaction tx = mActivity.getSupportFragmentManager().beginTransaction();
        for (IComponent component : mRoot.getComponents()) {
            tx.remove((Fragment) component);
        }
        tx.commitNowAllowingStateLoss();
        mRoot.getComponents().clear();
        mRoot.getMaker().make(mRoot, scene.createConfig());
        if (mOnAllUIComponentDone != null) {
            mOnAllUIComponentDone.run();
        }
    }

    @Override
    public void applySceneToRoot(String sceneName) {
        applySceneToRoot(Scene.ofName(sceneName));
    }

    @Override
    public void autoSwapToNextChannel() {
    }
}
