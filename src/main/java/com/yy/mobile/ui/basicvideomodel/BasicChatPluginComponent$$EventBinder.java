/*
 * Connects a BasicChatPluginComponent to five default-RxBus events, all registered with true:
 * person card, anchor person card, web view width, login success and slip start. bindEvent
 * subscribes once, guarded by the inherited invoke flag, and projectEventConsume passes each event
 * to the component method named after it.
 */
package com.yy.mobile.ui.basicvideomodel;

import com.duowan.mobile.entlive.events.ISlipChannel_onSlipStart_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_webviewwidth_EventArgs;

public class BasicChatPluginComponent$$EventBinder extends EventProxy<BasicChatPluginComponent> {
    @Override
    public void bindEvent(BasicChatPluginComponent target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription feeds the shared mProjectConsumer and is kept in
            // mSniperDisposableList so they can be disposed together.
            mSniperDisposableList.add(RxBus.getDefault().register(IAnchorInfoCardClient_onShowPersonCard_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_webviewwidth_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISlipChannel_onSlipStart_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Nothing is delivered until bindEvent has set invoke.
        if (!invoke.get()) {
            return;
        }
        BasicChatPluginComponent t = (BasicChatPluginComponent) target;
        // Separate if statements rather than else-if, so every check runs; an object matching two
        // listed classes would reach both handlers, while each of these five unrelated classes
        // reaches one.
        if (arg instanceof IAnchorInfoCardClient_onShowPersonCard_EventArgs) {
            t.onShowPersonCard((IAnchorInfoCardClient_onShowPersonCard_EventArgs) arg);
        }
        if (arg instanceof IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs) {
            t.onShowPersonCardAnchor((IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs) arg);
        }
        if (arg instanceof IWebViewClient_webviewwidth_EventArgs) {
            t.webviewwidth((IWebViewClient_webviewwidth_EventArgs) arg);
        }
        if (arg instanceof IAuthClient_onLoginSucceed_EventArgs) {
            t.onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) arg);
        }
        if (arg instanceof ISlipChannel_onSlipStart_EventArgs) {
            t.onSlipStart((ISlipChannel_onSlipStart_EventArgs) arg);
        }
    }
}
