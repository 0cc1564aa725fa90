// Stand-in for the host's event: a scene packet opened for the user.
package com.yymobile.core.scenepacket;

public class ScenePacketOpenNotifyEventArgs {
    private final int type;

    public ScenePacketOpenNotifyEventArgs(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
