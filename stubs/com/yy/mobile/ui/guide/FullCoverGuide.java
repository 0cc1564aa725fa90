// Stand-in for the host's guide overlays: a guide that covers the whole anchor.
package com.yy.mobile.ui.guide;

public class FullCoverGuide extends Guide {
    public FullCoverGuide(String prefKey) {
        super(prefKey);
    }
}
