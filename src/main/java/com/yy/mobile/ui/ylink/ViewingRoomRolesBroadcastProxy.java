/*
 * Stores the room given to the constructor; its EventCompat bind and unbind hooks have empty
 * bodies, so binding or unbinding does nothing.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.yy.android.sniper.api.event.EventCompat;

/**
 * 直播间角色广播处理
 */
public class ViewingRoomRolesBroadcastProxy implements EventCompat {
    private final IViewingRoom mRoom;

    public ViewingRoomRolesBroadcastProxy(IViewingRoom room) {
        mRoom = room;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
