// Stand-in for the host's core interface IMobileLiveReplayCore.
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayCore {
}
