// Stand-in for the host's video view controller.
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

public interface IVideoViewController {
    void setVideoEnable(boolean enable);
}
