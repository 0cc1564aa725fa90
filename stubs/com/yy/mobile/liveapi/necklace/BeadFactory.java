// Stand-in for the host's necklace: makes one kind of bead.
package com.yy.mobile.liveapi.necklace;

import android.arch.lifecycle.Lifecycle;

public interface BeadFactory {
    Bead create(NecklaceContext necklace, Lifecycle lifecycle, BeadsConfig beadsConfig);
}
