// Stand-in for the host's sniper event binding: a class that binds and unbinds its own events.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
