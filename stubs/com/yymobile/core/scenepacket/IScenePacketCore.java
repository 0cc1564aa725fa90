// Stand-in for the host's core interface IScenePacketCore.
package com.yymobile.core.scenepacket;

public interface IScenePacketCore {
}
