// Stand-in for the host's event: the answer to a scene-packet query (0: all packets claimed, else the scene).
package com.yymobile.core.scenepacket;

public class ScenePacketQueryNotifyEventArgs {
    private final int type;

    public ScenePacketQueryNotifyEventArgs(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
