// Stand-in for the host's core IMediaVideoBasicCore: the video mode the host reports.
package com.yy.mobile.ui.meidabasicvideoview.uicore;

public class IMediaVideoBasicCore {
    public MediaVideoModeInfo mediaVideoModeInfo = new MediaVideoModeInfo();

    public MediaVideoModeInfo getMediaVideoModeInfo() {
        return mediaVideoModeInfo;
    }
}
