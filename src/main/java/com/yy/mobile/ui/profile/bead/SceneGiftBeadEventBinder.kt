/*
 * Routes bus events to a SceneGiftBead. Once bindEvent switches invoke from false to true, it
 * subscribes nine RxBus types with delivery moved onto the Android main thread, thirteen RxBus
 * types registered with a true flag and one PluginBus type. Every Disposable is kept in
 * mSniperDisposableList. projectEventConsume ignores events while invoke is false; otherwise a
 * when on the runtime type calls exactly one handler. Each of the 23 subscribed types has a
 * branch, and anything else falls through untouched.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.*
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.scenepacket.UnionScenePacketInfo
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowTips
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowWebDialog
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs
import io.reactivex.android.schedulers.AndroidSchedulers

public open class `SceneGiftBead$$EventBinder` : EventProxy<SceneGiftBead>() {
    override fun bindEvent(target: SceneGiftBead) {
        // compareAndSet lets only the call that finds invoke false store the target and subscribe,
        // so repeat calls cannot double the subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // The same default bus instance serves both loops.
            val bus = RxBus.getDefault()
            // scheduler = 1 / 2: delivered on the main thread
            for (c in arrayOf(IGiftUIListener_onGiftIconChangeNotify_EventArgs::class.java, ScenePacketOpenNotifyEventArgs::class.java,
                    ScenePacketQueryNotifyEventArgs::class.java, ScenePacketCloseNotifyEventArgs::class.java, MiPacketInfo::class.java,
                    IPKClient_onPKStart_EventArgs::class.java, IPKClient_onPKGoing_EventArgs::class.java, IPKClient_onPKStop_EventArgs::class.java,
                    IGiftUIListener_onShowSceneGiftIcon_EventArgs::class.java)) {
                // register is called here without the flag, and observeOn moves delivery onto the
                // main thread before mProjectConsumer receives the event.
                mSniperDisposableList.add(bus.register(c).observeOn(AndroidSchedulers.mainThread()).subscribe(mProjectConsumer))
            }
            for (c in arrayOf(IWebViewClient_closeActWindow_EventArgs::class.java, IWebViewClient_openActWindow_EventArgs::class.java,
                    IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, IAuthClient_onLoginSucceed_EventArgs::class.java,
                    IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, IChatEmotionClient_onChatInputSwitch_EventArgs::class.java,
                    IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, IGiftUIListener_onGiftUIShow_EventArgs::class.java,
                    IGiftUIListener_onGiftUIHide_EventArgs::class.java, IGiftUIListener_onGiftUICreated_EventArgs::class.java,
                    UnionScenePacketInfo::class.java, UnionScenePacketShowTips::class.java, UnionScenePacketShowWebDialog::class.java)) {
                // No observeOn is added for this group, so this code does not switch these
                // handlers onto the main thread.
                mSniperDisposableList.add(bus.register(c, true).subscribe(mProjectConsumer))
            }
            // The only PluginBus subscription; its events reach onHotGiftIconShown.
            mSniperDisposableList.add(PluginBus.get().register(IGiftClient_onHotGiftIconShown_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(arg: Any?) {
        if (!invoke.get()) {
            return
        }
        // Cast once before dispatch; every branch below calls into this same target.
        val t = target as SceneGiftBead
        // Branches are tested top to bottom, and is also matches subclasses, so a class extending
        // an earlier type would go to the earlier handler. Adding a type needs both a registration
        // above and a branch here.
        when (arg) {
            is IGiftUIListener_onGiftIconChangeNotify_EventArgs -> t.performRefreshLayout(arg)
            is IWebViewClient_closeActWindow_EventArgs -> t.closeActWindow(arg)
            is IWebViewClient_openActWindow_EventArgs -> t.openActWindow(arg)
            is ScenePacketOpenNotifyEventArgs -> t.onScenePacketOpen(arg)
            is IChannelLinkClient_onJoinChannelSuccess_EventArgs -> t.onJoinChannelSuccess(arg)
            is IAuthClient_onLoginSucceed_EventArgs -> t.onLoginSucceed(arg)
            is ScenePacketQueryNotifyEventArgs -> t.onScenePacketQuery(arg)
            is ScenePacketCloseNotifyEventArgs -> t.onScenePacketClose(arg)
            is MiPacketInfo -> t.onMiPacketInfo(arg)
            is IPKClient_onPKStart_EventArgs -> t.onPKStart(arg)
            is IPKClient_onPKGoing_EventArgs -> t.onPkGoing(arg)
            is IPKClient_onPKStop_EventArgs -> t.onPKStop(arg)
            is IGiftUIListener_onShowSceneGiftIcon_EventArgs -> t.onShowSceneGiftIcon(arg)
            is IChannelLinkClient_updateCurrentChannelInfo_EventArgs -> t.updateCurrentChannelInfo(arg)
            is IChatEmotionClient_onChatInputSwitch_EventArgs -> t.onChatInputSwitch(arg)
            is IGiftClient_onHotGiftIconShown_EventArgs -> t.onHotGiftIconShown(arg)
            is IChannelLinkClient_leaveCurrentChannel_EventArgs -> t.leaveCurrentChannel(arg)
            is IGiftUIListener_onGiftUIShow_EventArgs -> t.onShowGiftComponent(arg)
            is IGiftUIListener_onGiftUIHide_EventArgs -> t.onHideGiftComponent(arg)
            is IGiftUIListener_onGiftUICreated_EventArgs -> t.onGiftUICreated(arg)
            is UnionScenePacketInfo -> t.onNewScenePacketResp(arg)
            is UnionScenePacketShowTips -> t.onShowTips(arg)
            is UnionScenePacketShowWebDialog -> t.onShowWebDialog(arg)
        }
    }
}
