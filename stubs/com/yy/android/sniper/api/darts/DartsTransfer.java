// Stand-in for the host's Darts service locator: an implementation told once that it was created.
package com.yy.android.sniper.api.darts;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DartsTransfer {
    public final AtomicBoolean state = new AtomicBoolean(false);

    public void onDartsCreated() {
    }
}
