// Stand-in for the host's core interface IMediaCore.
package com.yymobile.core.media;

public interface IMediaCore {
}
