// Stand-in for the host's core interface BroadcastCore.
package com.yymobile.core.broadcast;

public interface BroadcastCore {
}
