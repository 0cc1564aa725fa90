/*
 * Connects a BaseProgramInfoFragment to three buses. The event classes are grouped by source:
 * DEFAULT_BUS for the default RxBus (23 types), PLUGIN_BUS for PluginBus (9) and FLOW_BUS for
 * FlowRxBus (2). bindEvent hands each group to register, which subscribes every class into
 * mProjectConsumer and keeps each Disposable in mSniperDisposableList. projectEventConsume walks
 * an instanceof chain and calls the one fragment handler for the event's type. A type takes effect
 * only when it is listed in an array and also has a branch; all 34 listed types currently have
 * one.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.IProgramInfoClient_onAddNobleGradeView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onAddRealLoveView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onRemoveNobleGradeView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onRemoveRealLoveView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthVBackground_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthVImgHidden_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthVListener_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthV_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetNickName_EventArgs;
import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onScrollStart_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.multifightpk.MultiFightPK_OnGameStartChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.sdkwrapper.flowmanagement.FlowRxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yymobile.core.channelofficialInfo.OnOfficialChannelRequstEvent;
import com.yymobile.core.im.event.QueryUserNickNameByIMEventArgs;
import com.yymobile.event.programinfo.ChangeProgramInfoVisibilityArgs;

import io.reactivex.disposables.Disposable;

/**
 * EventProxy typed on BaseProgramInfoFragment; invoke, target, mSniperDisposableList and
 * mProjectConsumer are not declared here and come from that base class.
 */
public class BaseProgramInfoFragment$$EventBinder extends EventProxy<BaseProgramInfoFragment> {
    /**
     * Types subscribed on RxBus.getDefault(): channel join, leave and info updates, login, profile
     * and subscribe results, and touch and chat input events all arrive through this group.
     */
    private static final Class<?>[] DEFAULT_BUS = {
            MultiFightPK_OnGameStartChanged_EventArgs.class,
            OnOfficialChannelRequstEvent.class,
            IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,
            IUserClient_onRequestDetailUserInfo_EventArgs.class,
            ChangeProgramInfoVisibilityArgs.class,
            QueryUserNickNameByIMEventArgs.class,
            IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs.class,
            IProfileClient_onRequestProfile_EventArgs.class,
            ISubscribeClient_onSubscribeResult_EventArgs.class,
            ISubscribeClient_onUnSubscribeResult_EventArgs.class,
            IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs.class,
            IAuthClient_onLoginSucceed_EventArgs.class,
            IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class,
            IChannelLinkClient_onJoinChannelProgress_EventArgs.class,
            IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs.class,
            IChannelLinkClient_onRequestJoinChannelError_EventArgs.class,
            IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs.class,
            IChatEmotionClient_onChatInputSwitch_EventArgs.class,
            ITouchComponentClient_onScrollStart_EventArgs.class,
            ITouchClearScreen_EventArgs.class,
            IChannelLinkClient_leaveCurrentChannel_EventArgs.class,
            IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class,
            IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs.class};
    /**
     * Types subscribed on PluginBus; all nine are IProgramInfoClient events, dispatched to the
     * onSetAuthV, add/remove view and onSetNickName handlers.
     */
    private static final Class<?>[] PLUGIN_BUS = {
            IProgramInfoClient_onSetAuthVListener_EventArgs.class,
            IProgramInfoClient_onSetAuthV_EventArgs.class,
            IProgramInfoClient_onSetAuthVBackground_EventArgs.class,
            IProgramInfoClient_onSetAuthVImgHidden_EventArgs.class,
            IProgramInfoClient_onAddNobleGradeView_EventArgs.class,
            IProgramInfoClient_onRemoveNobleGradeView_EventArgs.class,
            IProgramInfoClient_onAddRealLoveView_EventArgs.class,
            IProgramInfoClient_onRemoveRealLoveView_EventArgs.class,
            IProgramInfoClient_onSetNickName_EventArgs.class};
    /**
     * Types subscribed on FlowRxBus: video stream arrival and stop, handled by onMediaVideoArrive
     * and onVideoStreamStopEvent.
     */
    private static final Class<?>[] FLOW_BUS = {
            VideoStreamArriveCompatEvent.class,
            VideoStreamStopCompatEvent.class};

    @Override
    public void bindEvent(BaseProgramInfoFragment target) {
        // Only the call that flips invoke from false to true stores the target and subscribes; a
        // repeat bindEvent on a bound proxy does nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Registration follows the order of the three arrays, but that order does not decide
            // which handler runs, because dispatch chooses by type alone.
            register(RxBus.getDefault(), DEFAULT_BUS);
            // PluginBus.INSTANCE.get() and FlowRxBus.get() are accepted where register expects an
            // RxBus, so all three buses share one loop.
            register(PluginBus.INSTANCE.get(), PLUGIN_BUS);
            register(FlowRxBus.get(), FLOW_BUS);
        }
    }

    /**
     * Subscribes each class in events with the flag true and records its Disposable. An empty
     * array subscribes nothing, and a class listed twice would be subscribed twice.
     */
    private void register(RxBus bus, Class<?>[] events) {
        for (Class<?> event : events) {
            // Every subscription feeds the same mProjectConsumer, so events from all three buses
            // share one consumer.
            Disposable disposable = bus.register(event, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Events that arrive while invoke is false are dropped without touching the target.
        if (!invoke.get()) {
            return;
        }
        // Cast once; target is the fragment stored by bindEvent.
        BaseProgramInfoFragment t = (BaseProgramInfoFragment) target;
        // The chain is tested top to bottom, and instanceof also matches subclasses, so the first
        // matching branch wins. The order differs from the arrays and mixes types from all three
        // buses. For example, an IChannelLinkClient_onJoinChannelProgress_EventArgs from the
        // default bus fails thirteen tests and then reaches onJoinChannelProgress.
        if (arg instanceof MultiFightPK_OnGameStartChanged_EventArgs) {
            t.onMultiFightPKGameStartChanged((MultiFightPK_OnGameStartChanged_EventArgs) arg);
        } else if (arg instanceof OnOfficialChannelRequstEvent) {
            t.onOfficialChannelRequest((OnOfficialChannelRequstEvent) arg);
        } else if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            t.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) arg);
        } else if (arg instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
            t.onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) arg);
        } else if (arg instanceof ChangeProgramInfoVisibilityArgs) {
            t.onChangeProgramInfoVisibility((ChangeProgramInfoVisibilityArgs) arg);
        } else if (arg instanceof QueryUserNickNameByIMEventArgs) {
            t.onRequestUserNickNameByIM((QueryUserNickNameByIMEventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs) {
            t.updateCurrentChannelOnlineCount((IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs) arg);
        } else if (arg instanceof IProfileClient_onRequestProfile_EventArgs) {
            t.onRequestProfile((IProfileClient_onRequestProfile_EventArgs) arg);
        } else if (arg instanceof ISubscribeClient_onSubscribeResult_EventArgs) {
            t.onSubscribeResult((ISubscribeClient_onSubscribeResult_EventArgs) arg);
        } else if (arg instanceof ISubscribeClient_onUnSubscribeResult_EventArgs) {
            t.onUnSubscribeResult((ISubscribeClient_onUnSubscribeResult_EventArgs) arg);
        } else if (arg instanceof IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs) {
            t.onQueryBookAnchorBatchResult((IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs) arg);
        } else if (arg instanceof IAuthClient_onLoginSucceed_EventArgs) {
            t.onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
            t.updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onJoinChannelProgress_EventArgs) {
            t.onJoinChannelProgress((IChannelLinkClient_onJoinChannelProgress_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs) {
            // The three join failures, no channel, error and timeout, each go to a separate
            // handler rather than a shared one.
            t.onRequestJoinChannelNoChannel((IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onRequestJoinChannelError_EventArgs) {
            t.onRequestJoinChannelError((IChannelLinkClient_onRequestJoinChannelError_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs) {
            t.onRequestJoinChannelTimeout((IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onSetAuthVListener_EventArgs) {
            // First of the nine PluginBus types. They keep PLUGIN_BUS order, but seven tests for
            // other types separate the onSetNickName branch from the rest.
            t.onSetAuthVListener((IProgramInfoClient_onSetAuthVListener_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onSetAuthV_EventArgs) {
            t.onSetAuthV((IProgramInfoClient_onSetAuthV_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onSetAuthVBackground_EventArgs) {
            t.onSetAuthVBackground((IProgramInfoClient_onSetAuthVBackground_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onSetAuthVImgHidden_EventArgs) {
            t.onSetAuthVImgHidden((IProgramInfoClient_onSetAuthVImgHidden_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onAddNobleGradeView_EventArgs) {
            t.onAddNobleGradeView((IProgramInfoClient_onAddNobleGradeView_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onRemoveNobleGradeView_EventArgs) {
            t.onRemoveNobleGradeView((IProgramInfoClient_onRemoveNobleGradeView_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onAddRealLoveView_EventArgs) {
            t.onAddRealLoveView((IProgramInfoClient_onAddRealLoveView_EventArgs) arg);
        } else if (arg instanceof IProgramInfoClient_onRemoveRealLoveView_EventArgs) {
            t.onRemoveRealLoveView((IProgramInfoClient_onRemoveRealLoveView_EventArgs) arg);
        } else if (arg instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
            t.onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs) arg);
        } else if (arg instanceof ITouchComponentClient_onScrollStart_EventArgs) {
            t.onScrollStart((ITouchComponentClient_onScrollStart_EventArgs) arg);
        } else if (arg instanceof ITouchClearScreen_EventArgs) {
            t.onClearScreen((ITouchClearScreen_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
            t.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) arg);
        } else if (arg instanceof VideoStreamArriveCompatEvent) {
            // The two FlowRxBus types are not adjacent: the mic queue branch sits between video
            // arrival and video stop.
            t.onMediaVideoArrive((VideoStreamArriveCompatEvent) arg);
        } else if (arg instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {
            t.updateCurrentChannelMicQueue((IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) arg);
        } else if (arg instanceof VideoStreamStopCompatEvent) {
            t.onVideoStreamStopEvent((VideoStreamStopCompatEvent) arg);
        } else if (arg instanceof IProgramInfoClient_onSetNickName_EventArgs) {
            t.onSetNickName((IProgramInfoClient_onSetNickName_EventArgs) arg);
        } else if (arg instanceof IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs) {
            // A type added to an array without a branch here would reach the end of the chain and
            // be ignored.
            t.onAnchorLiveLabelResponse((IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs) arg);
        }
    }
}
