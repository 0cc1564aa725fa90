// Stand-in for the host's core interface IMediaAuxiliaryVideoViewFrameCore.
package com.yy.mobile.ui.meidabasicvideoview;

public interface IMediaAuxiliaryVideoViewFrameCore {
}
