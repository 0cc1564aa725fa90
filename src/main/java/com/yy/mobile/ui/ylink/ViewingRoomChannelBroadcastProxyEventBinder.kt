/*
 * Binds one ViewingRoomChannelBroadcastProxy to fourteen RxBus event types and forwards each event
 * object to the proxy method for its type. bindEvent registers once per binder, guarded by the
 * inherited invoke flag. It stores the target first and then puts each subscription's disposable
 * in the inherited mSniperDisposableList. Every subscription feeds the inherited mProjectConsumer,
 * and projectEventConsume is the override holding the type switch. Adding an event needs both a
 * register call in bindEvent and a branch in projectEventConsume: a registration alone is dropped
 * silently, and a branch alone never runs.
 */
package com.yy.mobile.ui.ylink

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelKickoff_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelTypeChange_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKickNotify_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKick_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.yyapi.event.ChangEntTemplate

public open class `ViewingRoomChannelBroadcastProxy$$EventBinder` : EventProxy<ViewingRoomChannelBroadcastProxy>() {
    override fun bindEvent(target: ViewingRoomChannelBroadcastProxy) {
        // compareAndSet lets only the first call do anything. With bindEvent(a) then bindEvent(b),
        // the first call sets target to a and subscribes fourteen times. The second finds invoke
        // already true and returns, so events keep going to a. Binding this binder to another
        // proxy therefore needs invoke to read false again first.
        if (invoke.compareAndSet(false, true)) {
            // Assigned before any subscription exists, so every event these subscriptions deliver
            // finds target already set.
            this.target = target
            // One variable reused for all fourteen subscriptions; the list, not this variable,
            // keeps each handle.
            var disposable: io.reactivex.disposables.Disposable

            // The registrations for channel type change, tuoren change, detailed user info and
            // ChangEntTemplate use the one-argument register, while the other ten pass true as a
            // second argument. Keep that argument as it is when moving or copying a registration,
            // since it selects a different register call.
            disposable = RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelTypeChange_EventArgs::class.java)
                    .subscribe(mProjectConsumer)
            // Without this add the subscription would have no handle kept here, so nothing in this
            // class could dispose it.
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onChannelTuoRenChanged_EventArgs::class.java)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            // This event comes from IUserClient, not IChannelLinkClient, yet goes to the same
            // consumer and target.
            disposable = RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelError_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onCurrentMultiKickNotify_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onCurrentMultiKick_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            // Its args class is imported from com.duowan.mobile.entlive.events, not the
            // plugin.main.events package of the other channel events, and the matching branch
            // below tests only that class.
            disposable = RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelKickoff_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

            disposable = RxBus.getDefault().register(ChangEntTemplate::class.java)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

        }
    }

    /**
     * Receives one bus event and calls the target handler whose args type matches. Handler names
     * do not all follow the event names: updateCurrentChannelInfo goes to
     * onUpdateCurrentChannelInfo and ChangEntTemplate to onChangeEntTemplateArgs.
     */
    override fun projectEventConsume(arg: Any?) {
        // Drops any event while invoke reads false, so nothing reaches a proxy before bindEvent
        // has claimed the flag.
        if (!invoke.get()) {
            return
        }
        // An is-check chain where the first match wins and the rest are skipped. A null arg, or an
        // object of any other type, matches nothing and is dropped without error. Each branch
        // tests a distinct class, so order matters only if one args class extends another.
        if (arg is IChannelLinkClient_onCurrentChannelTypeChange_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onCurrentChannelTypeChange(arg)
        } else if (arg is IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onChannelTuoRenChanged(arg)
        } else if (arg is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onJoinChannelSuccess(arg)
        } else if (arg is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).leaveCurrentChannel(arg)
        } else if (arg is IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onOtherUserCurrentChannelKickoff(arg)
        } else if (arg is IUserClient_onRequestDetailUserInfo_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onRequestDetailUserInfo(arg)
        } else if (arg is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onUpdateCurrentChannelInfo(arg)
        } else if (arg is IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onRequestJoinChannelTimeout(arg)
        } else if (arg is IChannelLinkClient_onRequestJoinChannelError_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onRequestJoinChannelError(arg)
        } else if (arg is IChannelLinkClient_onCurrentMultiKickNotify_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onCurrentMultiKickNotify(arg)
        } else if (arg is IChannelLinkClient_onCurrentMultiKick_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onCurrentMultiKick(arg)
        } else if (arg is IChannelLinkClient_onCurrentChannelKickoff_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onCurrentChannelKickoff(arg)
        } else if (arg is IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs) {
            (target as ViewingRoomChannelBroadcastProxy).onRequestJoinChannelNoChannel(arg)
        } else if (arg is ChangEntTemplate) {
            (target as ViewingRoomChannelBroadcastProxy).onChangeEntTemplateArgs(arg)
        }
    }
}
