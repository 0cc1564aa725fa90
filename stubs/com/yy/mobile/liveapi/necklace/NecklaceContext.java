// Stand-in for the host's necklace: a bead's place in the strip, which it asks to show or hide.
package com.yy.mobile.liveapi.necklace;

public interface NecklaceContext {
    void requestShowSelf();

    void requestHideSelf();

    boolean isVisible();
}
