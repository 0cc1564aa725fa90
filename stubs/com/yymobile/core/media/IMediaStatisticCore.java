// Stand-in for the host's core interface IMediaStatisticCore.
package com.yymobile.core.media;

public interface IMediaStatisticCore {
}
