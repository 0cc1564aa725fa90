// Stand-in for the host's event: the video stream stopped (posted on the FlowRxBus).
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamStopCompatEvent {
}
