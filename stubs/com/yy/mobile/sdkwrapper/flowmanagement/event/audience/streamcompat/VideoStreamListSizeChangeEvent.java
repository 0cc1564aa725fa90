// Stand-in for the host's event: the number of video streams changed.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamListSizeChangeEvent {
    public final int videoStreamListSize;

    public VideoStreamListSizeChangeEvent(int videoStreamListSize) {
        this.videoStreamListSize = videoStreamListSize;
    }
}
