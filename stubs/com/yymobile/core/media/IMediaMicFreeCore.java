// Stand-in for the host's core interface IMediaMicFreeCore.
package com.yymobile.core.media;

public interface IMediaMicFreeCore {
}
