/*
 * Subscribes one GiftComponent to 22 event classes, split into three groups, and routes each
 * received event to the component method of the same name. Host events come from RxBus and plugin
 * events from PluginBus. Only the third group is moved onto the Android main thread before
 * delivery. Each subscription goes into the inherited disposable list. projectEventConsume checks
 * the inherited invoke flag and then picks the handler with an instanceof chain that covers every
 * registered class.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftFailNotify_EventArgs;
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftLockStatus_EventArgs;
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftUpgradeNotify_EventArgs;
import com.duowan.mobile.entlive.events.IArGiftClient_onUpdateArGiftLockInfo_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerErrorResult_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerRemained_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerSendResult_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onGetFlowerInfo_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftConfigUpdate_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onGiftConfigGet_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onGiftConfigUpdate_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onUserPacketPropChangeNotify_EventArgs;
import com.duowan.mobile.entlive.events.IMultiClient_OnUpdateGiftReceiptTokenByUid_EventArgs;
import com.duowan.mobile.entlive.events.IPackageClient_onPackageGiftSelect_EventArgs;
import com.duowan.mobile.entlive.events.IRedPacketClient_onCloseStateChanged_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onUpdateWeekGift_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_showGiftBag_EventArgs;
import com.yy.mobile.plugin.main.events.IPayClient_onQueryMoneyBalance_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class GiftComponent$$EventBinder extends EventProxy<GiftComponent> {
    /**
     * Seven host-side classes, registered on RxBus with the flag true.
     */
    private static final Class<?>[] HOST_SYNC = {IMultiClient_OnUpdateGiftReceiptTokenByUid_EventArgs.class,
            IAuthClient_onKickOff_EventArgs.class, IPayClient_onQueryMoneyBalance_EventArgs.class,
            IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, IGiftUIListener_showGiftBag_EventArgs.class,
            IAuthClient_onLoginSucceed_EventArgs.class, IGiftUIListener_onUpdateWeekGift_EventArgs.class};
    /**
     * Twelve plugin classes, registered on PluginBus with the flag true and no thread switch.
     */
    private static final Class<?>[] PLUGIN_SYNC = {IPackageClient_onPackageGiftSelect_EventArgs.class,
            IArGiftClient_onArGiftLockStatus_EventArgs.class, IArGiftClient_onArGiftUpgradeNotify_EventArgs.class,
            IArGiftClient_onArGiftFailNotify_EventArgs.class, IArGiftClient_onUpdateArGiftLockInfo_EventArgs.class,
            IGiftClient_onSendFreeGiftWithError_EventArgs.class, IFlowerClient_onGetFlowerInfo_EventArgs.class,
            IFlowerClient_onFlowerSendResult_EventArgs.class, IFlowerClient_onFlowerErrorResult_EventArgs.class,
            IFlowerClient_onFlowerRemained_EventArgs.class, IRedPacketClient_onCloseStateChanged_EventArgs.class,
            IGiftClient_onUserPacketPropChangeNotify_EventArgs.class};
    /**
     * Three gift-config classes, registered with the flag false and observed on the main thread,
     * so their handlers run on the UI thread.
     */
    private static final Class<?>[] PLUGIN_MAIN = {IGiftClient_onGiftConfigGet_EventArgs.class,
            IGiftClient_onGiftConfigUpdate_EventArgs.class, IGiftClient_onFreeGiftConfigUpdate_EventArgs.class};

    @Override
    public void bindEvent(GiftComponent target) {
        // The compare-and-set lets only the first call subscribe while invoke is true. A repeated
        // bindEvent cannot double every subscription.
        if (invoke.compareAndSet(false, true)) {
            // The target is set before any subscription exists, so an event that arrives as soon
            // as one is made already has a component to go to.
            this.target = target;
            for (Class<?> c : HOST_SYNC) {
                // Each subscription is kept, so the list grows to 7 + 12 + 3 = 22 entries after
                // one bind.
                mSniperDisposableList.add(RxBus.getDefault().register(c, true).subscribe(mProjectConsumer));
            }
            for (Class<?> c : PLUGIN_SYNC) {
                mSniperDisposableList.add(PluginBus.INSTANCE.get().register(c, true).subscribe(mProjectConsumer));
            }
            for (Class<?> c : PLUGIN_MAIN) {
                // observeOn is applied before subscribe, so the consumer for these three classes
                // runs on the main thread whichever thread posted the event.
                mSniperDisposableList.add(PluginBus.INSTANCE.get().register(c, false)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(mProjectConsumer));
            }
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // When invoke is false, the event is dropped before the target is touched.
        if (!invoke.get()) {
            return;
        }
        // The cast relies on bindEvent having stored a GiftComponent.
        GiftComponent t = (GiftComponent) target;
        // Each registered class has exactly one branch here. An object of any other type falls
        // through every test and is ignored.
        if (arg instanceof IMultiClient_OnUpdateGiftReceiptTokenByUid_EventArgs) {
            t.onUpdateGiftReceiptTokenByUid((IMultiClient_OnUpdateGiftReceiptTokenByUid_EventArgs) arg);
        } else if (arg instanceof IAuthClient_onKickOff_EventArgs) {
            t.onKickOff((IAuthClient_onKickOff_EventArgs) arg);
        } else if (arg instanceof IPayClient_onQueryMoneyBalance_EventArgs) {
            t.onQueryMoneyBalance((IPayClient_onQueryMoneyBalance_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            t.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) arg);
        } else if (arg instanceof IGiftUIListener_showGiftBag_EventArgs) {
            t.showGiftBag((IGiftUIListener_showGiftBag_EventArgs) arg);
        } else if (arg instanceof IAuthClient_onLoginSucceed_EventArgs) {
            t.onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) arg);
        } else if (arg instanceof IGiftUIListener_onUpdateWeekGift_EventArgs) {
            t.onUpdateWeekGift((IGiftUIListener_onUpdateWeekGift_EventArgs) arg);
        } else if (arg instanceof IPackageClient_onPackageGiftSelect_EventArgs) {
            t.onPackageGiftSelect((IPackageClient_onPackageGiftSelect_EventArgs) arg);
        } else if (arg instanceof IArGiftClient_onArGiftLockStatus_EventArgs) {
            t.onArGiftLockStatus((IArGiftClient_onArGiftLockStatus_EventArgs) arg);
        } else if (arg instanceof IArGiftClient_onArGiftUpgradeNotify_EventArgs) {
            t.onArGiftUpgradeNotify((IArGiftClient_onArGiftUpgradeNotify_EventArgs) arg);
        } else if (arg instanceof IArGiftClient_onArGiftFailNotify_EventArgs) {
            t.onArGiftFailNotify((IArGiftClient_onArGiftFailNotify_EventArgs) arg);
        } else if (arg instanceof IArGiftClient_onUpdateArGiftLockInfo_EventArgs) {
            t.onUpdateArGiftLockInfo((IArGiftClient_onUpdateArGiftLockInfo_EventArgs) arg);
        } else if (arg instanceof IGiftClient_onSendFreeGiftWithError_EventArgs) {
            t.onSendFreeGiftWithError((IGiftClient_onSendFreeGiftWithError_EventArgs) arg);
        } else if (arg instanceof IFlowerClient_onGetFlowerInfo_EventArgs) {
            t.onGetFlowerInfo((IFlowerClient_onGetFlowerInfo_EventArgs) arg);
        } else if (arg instanceof IFlowerClient_onFlowerSendResult_EventArgs) {
            t.onFlowerSendResult((IFlowerClient_onFlowerSendResult_EventArgs) arg);
        } else if (arg instanceof IFlowerClient_onFlowerErrorResult_EventArgs) {
            t.onFlowerErrorResult((IFlowerClient_onFlowerErrorResult_EventArgs) arg);
        } else if (arg instanceof IFlowerClient_onFlowerRemained_EventArgs) {
            t.onFlowerRemained((IFlowerClient_onFlowerRemained_EventArgs) arg);
        } else if (arg instanceof IRedPacketClient_onCloseStateChanged_EventArgs) {
            t.onCloseStateChanged((IRedPacketClient_onCloseStateChanged_EventArgs) arg);
        } else if (arg instanceof IGiftClient_onUserPacketPropChangeNotify_EventArgs) {
            t.onUserPacketPropChangeNotify((IGiftClient_onUserPacketPropChangeNotify_EventArgs) arg);
        } else if (arg instanceof IGiftClient_onGiftConfigGet_EventArgs) {
            t.onGiftConfigGet((IGiftClient_onGiftConfigGet_EventArgs) arg);
        } else if (arg instanceof IGiftClient_onGiftConfigUpdate_EventArgs) {
            t.onGiftConfigUpdate((IGiftClient_onGiftConfigUpdate_EventArgs) arg);
        } else if (arg instanceof IGiftClient_onFreeGiftConfigUpdate_EventArgs) {
            t.onFreeGiftConfigUpdate((IGiftClient_onFreeGiftConfigUpdate_EventArgs) arg);
        }
    }
}
