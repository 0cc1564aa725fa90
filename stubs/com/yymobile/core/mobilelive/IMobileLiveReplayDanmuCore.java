// Stand-in for the host's core interface IMobileLiveReplayDanmuCore.
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayDanmuCore {
}
