/*
 * Connects a TouchComponent to the show- and hide-screen-elements events on the default RxBus and
 * routes each arriving event to the matching TouchComponent method. bindEvent must run first,
 * because it stores the target and subscribes, and projectEventConsume ignores every event until
 * that has happened.
 */
package com.yy.mobile.ui.touch;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;

public class TouchComponent$$EventBinder extends EventProxy<TouchComponent> {
    @Override
    public void bindEvent(TouchComponent target) {
        // compareAndSet lets only the first call bind, so a later call, even with another
        // component, keeps the first target and adds no second pair of subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onShowScreenElementsView_EventArgs.class)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onHideScreenElementsView_EventArgs.class)
                    .subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        if (!invoke.get()) {
            return;
        }
        if (arg instanceof IBasicFunctionClient_onShowScreenElementsView_EventArgs) {
            ((TouchComponent) target).onShowScreenElementsView((IBasicFunctionClient_onShowScreenElementsView_EventArgs) arg);
        }
        if (arg instanceof IBasicFunctionClient_onHideScreenElementsView_EventArgs) {
            ((TouchComponent) target).onHideScreenElementsView((IBasicFunctionClient_onHideScreenElementsView_EventArgs) arg);
        }
    }
}
