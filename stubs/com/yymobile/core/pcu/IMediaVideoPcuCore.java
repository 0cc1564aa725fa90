// Stand-in for the host's video PCU core: the orientation it was told.
package com.yymobile.core.pcu;

public class IMediaVideoPcuCore {
    public int orientation;

    public void changeOrientation(int orientation) {
        this.orientation = orientation;
    }
}
