// Stand-in for the host's sniper event binding: binds a target's @BusEvent methods to the buses.
package com.yy.android.sniper.api.event;

public interface EventBinder {
    void bindEvent(Object... target);

    void unBindEvent();
}
