// Stand-in for the host's event: a scene packet closed.
package com.yymobile.core.scenepacket;

public class ScenePacketCloseNotifyEventArgs {
    private final int type;

    public ScenePacketCloseNotifyEventArgs(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
