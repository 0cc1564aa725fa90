/*
 * Forwards two bus events to an AudienceVideoViewFragment: join-channel progress from the default
 * RxBus and video stream arrival from FlowRxBus. bindEvent records the target and subscribes both
 * types into mProjectConsumer. projectEventConsume then casts each event by its type and calls
 * onJoinChannelProgress or onMediaVideoArrive.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.FlowRxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;

public class AudienceVideoViewFragment$$EventBinder extends EventProxy<AudienceVideoViewFragment> {
    @Override
    public void bindEvent(AudienceVideoViewFragment target) {
        // compareAndSet succeeds only while invoke is false, so a second bindEvent on a bound
        // proxy adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelProgress_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(FlowRxBus.get().register(VideoStreamArriveCompatEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Events that arrive while invoke is false are dropped before the target is touched.
        if (!invoke.get()) {
            return;
        }
        if (arg instanceof IChannelLinkClient_onJoinChannelProgress_EventArgs) {
            ((AudienceVideoViewFragment) target).onJoinChannelProgress((IChannelLinkClient_onJoinChannelProgress_EventArgs) arg);
        } else if (arg instanceof VideoStreamArriveCompatEvent) {
            ((AudienceVideoViewFragment) target).onMediaVideoArrive((VideoStreamArriveCompatEvent) arg);
        }
    }
}
