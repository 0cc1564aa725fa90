/*
 * Keeps the room passed at construction and implements EventCompat with empty bind and unbind
 * hooks, so binding it subscribes to nothing.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;

/**
 * 直播间禁言广播处理
 */
public class ViewingRoomForbidTextBroadcastProxy implements EventCompat {
    private final IViewingRoom mRoom;

    public ViewingRoomForbidTextBroadcastProxy(IViewingRoom room) {
        mRoom = room;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /**
     * The empty body compiles only because ForbidTextCore, as a Java interface here, has no
     * abstract methods left to implement.
     */
    public static class DefaultForbidText implements ForbidTextCore {
    }
}
