// Stand-in for the host's video view site: where and in which style the host shows a video view.
package com.yy.mobile.ui.meidabasicvideoview;

public class MediaVideoViewSite {
    public int style;

    public int getStyle() {
        return style;
    }
}
