/*
 * Connects an AudienceLiveViewingRoom to five events and routes each one to its handler on the
 * room. Four of the subscriptions use the default RxBus, two of them with the true flag.
 * Video-stream arrival alone is taken from the bus named FlowRxBus. bindEvent must run before any
 * event is acted on, since projectEventConsume ignores events until the target has been stored.
 */
package com.yy.mobile.ui.ylink;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;

public class AudienceLiveViewingRoom$$EventBinder extends EventProxy<AudienceLiveViewingRoom> {
    @Override
    public void bindEvent(AudienceLiveViewingRoom target) {
        // Binding happens once; later calls keep the first room and add no subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs.class, true).subscribe(mProjectConsumer));
            // The only subscription taken from a named bus rather than RxBus.getDefault().
            mSniperDisposableList.add(RxBus.getBus("FlowRxBus").register(VideoStreamArriveCompatEvent.class).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(NoVideoStreamEvent.class).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(HasVideoStreamEvent.class).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        if (!invoke.get()) {
            return;
        }
        // Each event type has one branch and the first match wins. Handler names differ from event
        // names, as with the arrival event going to onMediaVideoArrive and the has-stream event
        // going to hasVideoStreamNotify.
        if (arg instanceof IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs) {
            ((AudienceLiveViewingRoom) target).onSwipeSwitchTipNotify((IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs) arg);
        } else if (arg instanceof VideoStreamArriveCompatEvent) {
            ((AudienceLiveViewingRoom) target).onMediaVideoArrive((VideoStreamArriveCompatEvent) arg);
        } else if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            ((AudienceLiveViewingRoom) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) arg);
        } else if (arg instanceof NoVideoStreamEvent) {
            ((AudienceLiveViewingRoom) target).onNoVideoStreamNotify((NoVideoStreamEvent) arg);
        } else if (arg instanceof HasVideoStreamEvent) {
            ((AudienceLiveViewingRoom) target).hasVideoStreamNotify((HasVideoStreamEvent) arg);
        }
    }
}
