// Stand-in for the host's core IMediaCore: the number of video streams the host plays and the
// video streams' uids.
package com.yymobile.core.media;

public class IMediaCore {
    public int streamListSize;
    public long videoStreamSecUid;
    public long videoStreamUid;

    public int getStreamListSize() {
        return streamListSize;
    }

    public long getVideoStreamSecUid() {
        return videoStreamSecUid;
    }

    public long getVideoStreamUid() {
        return videoStreamUid;
    }
}
