// Stand-in for the host's necklace bead: one icon of the live room's strip, which its necklace creates and drives.
package com.yy.mobile.liveapi.necklace;

import android.view.View;

public abstract class Bead {
    protected final NecklaceContext necklace;

    public Bead(NecklaceContext necklace) {
        this.necklace = necklace;
    }

    public abstract View onCreateView();

    public void onViewCreated(View view) {
    }

    public void onCreate() {
    }

    public void onOrientationChange(boolean isLandscape) {
    }

    public void onVisibleChange(boolean visible, int position) {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public void onDestroy() {
    }
}
