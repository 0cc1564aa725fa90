/*
 * Subscribes BannerInfoComponent to its two event types on the default RxBus and forwards each
 * event to the matching handler method.
 */
package com.yy.mobile.ui.banner

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IBannerClient_onBannerInfo_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

public open class `BannerInfoComponent$$EventBinder` : EventProxy<BannerInfoComponent>() {
    override fun bindEvent(target: BannerInfoComponent) {
        // compareAndSet lets only the first bindEvent made while invoke is false subscribe, so
        // repeated calls add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            for (event in arrayOf(IBannerClient_onBannerInfo_EventArgs::class.java, IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)) {
                mSniperDisposableList.add(RxBus.getDefault().register(event, true).subscribe(mProjectConsumer))
            }
        }
    }

    override fun projectEventConsume(arg: Any?) {
        // Events that arrive after invoke turns false are dropped, and event types other than
        // these two are ignored.
        if (!invoke.get()) {
            return
        }
        if (arg is IBannerClient_onBannerInfo_EventArgs) {
            (target as BannerInfoComponent).onBannerInfo(arg)
        } else if (arg is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            (target as BannerInfoComponent).onJoinChannelSuccess(arg)
        }
    }
}
