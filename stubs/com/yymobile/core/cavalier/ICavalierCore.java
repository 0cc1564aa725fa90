// Stand-in for the host's core interface ICavalierCore.
package com.yymobile.core.cavalier;

public interface ICavalierCore {
    void reportDeviceId();
}
