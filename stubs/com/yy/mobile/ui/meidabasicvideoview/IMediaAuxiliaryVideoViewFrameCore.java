// Stand-in for the host's core IMediaAuxiliaryVideoViewFrameCore: the auxiliary video view the host shows, if any.
package com.yy.mobile.ui.meidabasicvideoview;

public class IMediaAuxiliaryVideoViewFrameCore {
    public MediaVideoViewSite auxiliaryVideoViewFrame;

    public MediaVideoViewSite getAuxiliaryVideoViewFrame() {
        return auxiliaryVideoViewFrame;
    }
}
