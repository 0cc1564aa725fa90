// Stand-in for the host's event: a mic's video stream arrived (posted on the FlowRxBus).
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamArriveCompatEvent {
    private final int micNo;

    public VideoStreamArriveCompatEvent(int micNo) {
        this.micNo = micNo;
    }

    public int getMicNo() {
        return micNo;
    }
}
