// Stand-in for the host's core interface IMobileLiveCore.
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
}
