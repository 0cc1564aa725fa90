// Stand-in for the host's danmu settings: whether danmu shows while the slide panel is open or closed.
package com.yy.live.module.giftdanmu;

public class DanMuUtil {
    public static boolean enabledOnSlideShow;
    public static boolean enabledOnSlideHide;

    public static boolean getDanmuEnabledOnSlideShow() {
        return enabledOnSlideShow;
    }

    public static boolean getDanmuEnabledOnSlideHide() {
        return enabledOnSlideHide;
    }
}
