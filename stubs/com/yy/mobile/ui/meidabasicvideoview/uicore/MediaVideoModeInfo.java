// Stand-in for the host's video mode info: how the host shows the room's video.
package com.yy.mobile.ui.meidabasicvideoview.uicore;

public class MediaVideoModeInfo {
    public int originalScreen;
    public boolean mNeedSpecialDeal;
    public int verticalStyle;
}
