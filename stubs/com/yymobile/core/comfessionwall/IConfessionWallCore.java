// Stand-in for the host's core interface IConfessionWallCore.
package com.yymobile.core.comfessionwall;

public interface IConfessionWallCore {
}
