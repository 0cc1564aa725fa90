// Stand-in for the host's viewing-room processor: the scene of the room the user is watching.
package com.duowan.mobile.basemedia.watchlive.activity;

import com.duowan.mobile.basemedia.watchlive.template.IViewScene;

public class ViewingRoomProcessor {
    private static final ViewingRoomProcessor INSTANCE = new ViewingRoomProcessor();
    public IViewScene currentScene;

    public static ViewingRoomProcessor getInstance() {
        return INSTANCE;
    }

    public IViewScene getCurrentScene() {
        return currentScene;
    }
}
