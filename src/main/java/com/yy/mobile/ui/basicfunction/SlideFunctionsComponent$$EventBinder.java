/*
 * Connects a SlideFunctionsComponent to its events: bindEvent subscribes it once to twenty-seven
 * event classes, twenty-two on the default RxBus and five on the plugin bus, and
 * projectEventConsume passes each received event to the component method of matching name. Binding
 * and delivery share the inherited invoke flag and target field: invoke turns true on the first
 * bindEvent, and delivery does nothing while it is false. Every subscription feeds the shared
 * mProjectConsumer and is stored in mSniperDisposableList. Adding an event needs both an add call
 * here and a branch in projectEventConsume.
 */
package com.yy.mobile.ui.basicfunction;

import com.duowan.mobile.entlive.events.IBenchClient_onBenchBroadcastClose_EventArgs;
import com.duowan.mobile.entlive.events.IBenchClient_onBenchBroadcastOpen_EventArgs;
import com.duowan.mobile.entlive.events.IBenchClient_onBenchBroadcastOpened_EventArgs;
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelOneChat_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs;
import com.duowan.mobile.entlive.events.IPluginCenterClient_onGetPlugs_EventArgs;
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs;
import com.duowan.mobile.entlive.events.ISlideBizClient_updateBizeFunctionsFinished_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSetScreenBrightness_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs;
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChangeSubChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onOwRightChange_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onChannelPreviewCount_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

public class SlideFunctionsComponent$$EventBinder extends EventProxy<SlideFunctionsComponent> {
    @Override
    public void bindEvent(SlideFunctionsComponent target) {
        // compareAndSet lets binding happen once: a second call, even with another component,
        // returns at once and target keeps the first component.
        if (invoke.compareAndSet(false, true)) {
            // target is set before any subscription opens, so an event delivered straight away
            // already has a receiver.
            this.target = target;
            RxBus rx = RxBus.getDefault();
            // The three bench broadcast events, the biz-functions-finished notice and the plugin
            // list come from this plugin bus; all other events come from the default bus, and the
            // handlers are called the same way whichever bus delivered the event.
            RxBus plugin = PluginBus.INSTANCE.get();
            // The boolean is passed to register as the sync flag; it is true for nineteen classes
            // and false for eight: preview count, new login dialog, unread private message count,
            // screen brightness, current channel info update, onChannelTuoRenChanged, no video
            // stream and stream list size change.
            add(rx, IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs.class, true);
            add(rx, IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs.class, true);
            add(rx, ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs.class, true);
            add(rx, ISubscribeClient_onChannelPreviewCount_EventArgs.class, false);
            add(rx, IBenchClient_showNewLoginDialog_EventArgs.class, false);
            add(plugin, IBenchClient_onBenchBroadcastOpen_EventArgs.class, true);
            add(plugin, IBenchClient_onBenchBroadcastOpened_EventArgs.class, true);
            add(plugin, IBenchClient_onBenchBroadcastClose_EventArgs.class, true);
            add(rx, IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs.class, true);
            add(plugin, ISlideBizClient_updateBizeFunctionsFinished_EventArgs.class, true);
            add(rx, IPrivateChatClient_updateUnReadMessageCount_EventArgs.class, false);
            add(rx, IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs.class, true);
            add(rx, IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs.class, true);
            add(plugin, IPluginCenterClient_onGetPlugs_EventArgs.class, true);
            add(rx, IBasicFunctionClient_onSetScreenBrightness_EventArgs.class, false);
            add(rx, IAuthClient_onLoginSucceed_EventArgs.class, true);
            add(rx, IAuthClient_onLoginFail_EventArgs.class, true);
            // The channel link events from here down are all on the default bus; among them only
            // updateCurrentChannelInfo and onChannelTuoRenChanged pass false.
            add(rx, IChannelLinkClient_onCurrentChannelOneChat_EventArgs.class, true);
            add(rx, IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true);
            add(rx, IPluginCenterClient_onOwRightChange_EventArgs.class, true);
            add(rx, IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true);
            add(rx, IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, false);
            add(rx, IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs.class, true);
            add(rx, IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, false);
            add(rx, IChannelLinkClient_onChangeSubChannelSuccess_EventArgs.class, true);
            add(rx, NoVideoStreamEvent.class, false);
            add(rx, VideoStreamListSizeChangeEvent.class, false);
        }
    }

    /**
     * Registers one class on the given bus, subscribes the shared mProjectConsumer and keeps the
     * Disposable in mSniperDisposableList so it is disposed together with the rest.
     */
    private void add(RxBus bus, Class<?> event, boolean sync) {
        mSniperDisposableList.add(bus.register(event, sync).subscribe(mProjectConsumer));
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Events that arrive while invoke is false are dropped without touching target.
        if (!invoke.get()) {
            return;
        }
        // The cast depends on bindEvent having stored a SlideFunctionsComponent, which invoke
        // being true confirms.
        SlideFunctionsComponent t = (SlideFunctionsComponent) target;
        // An else-if chain: the first matching class wins, so each event reaches one handler and
        // an object of any other class is ignored. The branches follow the order of the add calls,
        // and handler names follow the event name, e.g. IAuthClient_onLoginSucceed_EventArgs goes
        // to onLoginSucceed and ISlideBizClient_updateBizeFunctionsFinished_EventArgs to
        // updateBizeFunctionsFinished.
        if (arg instanceof IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs) {
            t.onShowSlideFunctionsComponent((IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs) arg);
        } else if (arg instanceof IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs) {
            t.onHideSlideFunctionsComponent((IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs) arg);
        } else if (arg instanceof ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs) {
            t.onForceSwitchSlidePanelState((ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs) arg);
        } else if (arg instanceof ISubscribeClient_onChannelPreviewCount_EventArgs) {
            t.onChannelPreviewCount((ISubscribeClient_onChannelPreviewCount_EventArgs) arg);
        } else if (arg instanceof IBenchClient_showNewLoginDialog_EventArgs) {
            t.showNewLoginDialog((IBenchClient_showNewLoginDialog_EventArgs) arg);
        } else if (arg instanceof IBenchClient_onBenchBroadcastOpen_EventArgs) {
            t.onBenchBroadcastOpen((IBenchClient_onBenchBroadcastOpen_EventArgs) arg);
        } else if (arg instanceof IBenchClient_onBenchBroadcastOpened_EventArgs) {
            t.onBenchBroadcastOpened((IBenchClient_onBenchBroadcastOpened_EventArgs) arg);
        } else if (arg instanceof IBenchClient_onBenchBroadcastClose_EventArgs) {
            t.onBenchBroadcastClose((IBenchClient_onBenchBroadcastClose_EventArgs) arg);
        } else if (arg instanceof IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs) {
            t.onBizFunctionCallBackUpdate((IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs) arg);
        } else if (arg instanceof ISlideBizClient_updateBizeFunctionsFinished_EventArgs) {
            t.updateBizeFunctionsFinished((ISlideBizClient_updateBizeFunctionsFinished_EventArgs) arg);
        } else if (arg instanceof IPrivateChatClient_updateUnReadMessageCount_EventArgs) {
            t.updateUnReadMessageCount((IPrivateChatClient_updateUnReadMessageCount_EventArgs) arg);
        } else if (arg instanceof IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs) {
            t.onAddExpandBizFunctionList((IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs) arg);
        } else if (arg instanceof IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs) {
            t.onSetFunctionMenuOptionList((IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs) arg);
        } else if (arg instanceof IPluginCenterClient_onGetPlugs_EventArgs) {
            t.onGetPlugs((IPluginCenterClient_onGetPlugs_EventArgs) arg);
        } else if (arg instanceof IBasicFunctionClient_onSetScreenBrightness_EventArgs) {
            t.onSetScreenBrightness((IBasicFunctionClient_onSetScreenBrightness_EventArgs) arg);
        } else if (arg instanceof IAuthClient_onLoginSucceed_EventArgs) {
            t.onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) arg);
        } else if (arg instanceof IAuthClient_onLoginFail_EventArgs) {
            t.onLoginFail((IAuthClient_onLoginFail_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
            t.onCurrentChannelOneChat((IChannelLinkClient_onCurrentChannelOneChat_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
            t.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) arg);
        } else if (arg instanceof IPluginCenterClient_onOwRightChange_EventArgs) {
            t.onOwRightChange((IPluginCenterClient_onOwRightChange_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            t.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
            t.updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
            t.onChannelCurrentLoginRolers((IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
            t.onChannelTuoRenChanged((IChannelLinkClient_onChannelTuoRenChanged_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onChangeSubChannelSuccess_EventArgs) {
            t.onChangeSubChannelSuccess((IChannelLinkClient_onChangeSubChannelSuccess_EventArgs) arg);
        } else if (arg instanceof NoVideoStreamEvent) {
            t.onNoVideoStreamEvent((NoVideoStreamEvent) arg);
        } else if (arg instanceof VideoStreamListSizeChangeEvent) {
            t.onVideoStreamSizeChange((VideoStreamListSizeChangeEvent) arg);
        }
    }
}
