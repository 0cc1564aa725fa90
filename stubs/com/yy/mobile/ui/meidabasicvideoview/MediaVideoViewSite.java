// Stand-in for the host's video view site: where and in which style the host shows a video view.
package com.yy.mobile.ui.meidabasicvideoview;

public class MediaVideoViewSite {
    public int style;
    public int viewX;
    public int viewY;
    public int videoWidth;
    public int videoHeight;

    public int getStyle() {
        return style;
    }

    public int getViewX() {
        return viewX;
    }

    public int getViewY() {
        return viewY;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
