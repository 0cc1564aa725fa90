// Stand-in for the host's event: the host's union-packet manager says to pop the packet's page up.
package com.yy.mobile.ui.scenepacket;

public class UnionScenePacketShowWebDialog {
    private final boolean show;

    public UnionScenePacketShowWebDialog(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
