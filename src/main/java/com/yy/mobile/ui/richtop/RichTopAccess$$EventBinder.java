/*
 * Connects a RichTopAccess to two buses through a varargs register helper. It subscribes five
 * types on the default RxBus, for channel join, leave, anchor room id, mic queue and kick-off, and
 * eight PluginBus types for rank, week total, live count and ad events. bindEvent subscribes them
 * all once invoke flips from false to true, and projectEventConsume maps each type to its handler.
 * Leaving a channel is the one event that triggers two handlers.
 */
package com.yy.mobile.ui.richtop;

import com.duowan.mobile.entlive.events.IAdvertisementClient_removeAd_EventArgs;
import com.duowan.mobile.entlive.events.IAdvertisementClient_updateAd_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryHourRankInfoRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountError_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryWeekTotalRsp_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankNotify_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankRsp_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

public class RichTopAccess$$EventBinder extends EventProxy<RichTopAccess> {
    @Override
    public void bindEvent(RichTopAccess target) {
        // compareAndSet lets only the call that finds invoke false store the target and subscribe,
        // so rebinding a bound proxy adds nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            register(RxBus.getDefault(), IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,
                    IChannelLinkClient_leaveCurrentChannel_EventArgs.class, ITrueLoveClient_onQueryAnchorRoomId_EventArgs.class,
                    IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class, IAuthClient_onKickOff_EventArgs.class);
            // PluginBus.INSTANCE.get() is passed as an RxBus, so both buses go through the same
            // helper.
            register(PluginBus.INSTANCE.get(), IRichTopClient_onQueryHourRankInfoRsp_EventArgs.class,
                    IAdvertisementClient_updateAd_EventArgs.class, IAdvertisementClient_removeAd_EventArgs.class,
                    IWeekStarClient_onWeekStarRankRsp_EventArgs.class, IRichTopClient_onQueryWeekTotalRsp_EventArgs.class,
                    IRichTopClient_onQueryLiveCountRsp_EventArgs.class, IRichTopClient_onQueryLiveCountError_EventArgs.class,
                    IWeekStarClient_onWeekStarRankNotify_EventArgs.class);
        }
    }

    /**
     * Subscribes each listed class with the flag true and keeps its Disposable. With no classes it
     * does nothing, and a class given twice would be subscribed twice.
     */
    private void register(RxBus bus, Class<?>... events) {
        for (Class<?> event : events) {
            mSniperDisposableList.add(bus.register(event, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Events that arrive while invoke is false are ignored before target is read.
        if (!invoke.get()) {
            return;
        }
        // Cast once for all branches. instanceof tests run top to bottom and also accept
        // subclasses, so the first match wins and at most one branch runs per event.
        RichTopAccess t = (RichTopAccess) target;
        if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            t.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
            // onLeaveCurrentChannel runs before leaveCurrentChannel with the same event object, so
            // the second handler sees any state the first has changed.
            t.onLeaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) arg);
            t.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) arg);
        } else if (arg instanceof ITrueLoveClient_onQueryAnchorRoomId_EventArgs) {
            t.onQueryAnchorRoomId((ITrueLoveClient_onQueryAnchorRoomId_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {
            t.updateCurrentChannelMicQueue((IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) arg);
        } else if (arg instanceof IAuthClient_onKickOff_EventArgs) {
            t.onKickOff((IAuthClient_onKickOff_EventArgs) arg);
        } else if (arg instanceof IRichTopClient_onQueryHourRankInfoRsp_EventArgs) {
            // The eight PluginBus types follow the five RxBus ones, each group in the order it was
            // registered.
            t.onQueryHourRankInfoRsp((IRichTopClient_onQueryHourRankInfoRsp_EventArgs) arg);
        } else if (arg instanceof IAdvertisementClient_updateAd_EventArgs) {
            t.updateAd((IAdvertisementClient_updateAd_EventArgs) arg);
        } else if (arg instanceof IAdvertisementClient_removeAd_EventArgs) {
            t.removeAd((IAdvertisementClient_removeAd_EventArgs) arg);
        } else if (arg instanceof IWeekStarClient_onWeekStarRankRsp_EventArgs) {
            t.onWeekStarRankRsp((IWeekStarClient_onWeekStarRankRsp_EventArgs) arg);
        } else if (arg instanceof IRichTopClient_onQueryWeekTotalRsp_EventArgs) {
            t.onQueryWeekTotalRsp((IRichTopClient_onQueryWeekTotalRsp_EventArgs) arg);
        } else if (arg instanceof IRichTopClient_onQueryLiveCountRsp_EventArgs) {
            // Live count success and failure arrive as separate types and go to separate handlers.
            t.onQueryLiveCountRsp((IRichTopClient_onQueryLiveCountRsp_EventArgs) arg);
        } else if (arg instanceof IRichTopClient_onQueryLiveCountError_EventArgs) {
            t.onQueryLiveCountError((IRichTopClient_onQueryLiveCountError_EventArgs) arg);
        } else if (arg instanceof IWeekStarClient_onWeekStarRankNotify_EventArgs) {
            // A type added to register without a branch here would be subscribed but ignored.
            t.onWeekStarRankNotify((IWeekStarClient_onWeekStarRankNotify_EventArgs) arg);
        }
    }
}
