// Stand-in for the host's viewing-room framework: what a live room offers to its parts.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;

import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import io.reactivex.Observable;

public interface IViewingRoom<T extends IChannelBaseParam> {
    Activity getActivity();

    DialogLinkManager getDialogManager();

    ComponentRoot getRoot();

    T getChannelBaseParam();

    long getSid();

    long getSSid();

    long getAnchorUid();

    String getTemplateId();

    IViewScene getCurrentScene();

    Observable<IViewScene> updateChannelInfo(String templateId, long sid, long ssid);

    Observable<IViewScene> updateChannelInfo(String templateId, long sid, long ssid, int liveType);

    Observable<IViewScene> updateChannelInfo(android.os.Bundle bundle);

    void applySceneToRoot(IViewScene scene);

    void applySceneToRoot(String sceneName);

    void autoSwapToNextChannel();
}
