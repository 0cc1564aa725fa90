// Stand-in for the host's media-flow bus ("FlowRxBus"), on which the stream events are posted.
package com.yy.mobile.sdkwrapper.flowmanagement;

import com.yy.mobile.RxBus;

public final class FlowRxBus {
    private FlowRxBus() {
    }

    public static RxBus get() {
        return RxBus.getBus("FlowRxBus");
    }
}
