// Stand-in for the host's top-left corner activity helper: records whether the anchor-label row is shown.
package com.yy.live.module.LeftTopWebView;

public class TopLeftConnerActUtils {
    private static final TopLeftConnerActUtils INSTANCE = new TopLeftConnerActUtils();
    public Boolean anchorLabelShown;

    public static TopLeftConnerActUtils getInstance() {
        return INSTANCE;
    }

    public void onAnchorLabelLayoutChange(boolean shown) {
        anchorLabelShown = shown;
    }
}
