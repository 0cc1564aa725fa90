// Stand-in for the host's core interface IMediaVideoPcuCore.
package com.yymobile.core.pcu;

public interface IMediaVideoPcuCore {
}
