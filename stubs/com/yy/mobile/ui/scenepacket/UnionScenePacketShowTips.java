// Stand-in for the host's event: the host's union-packet manager says to show the packet's tip.
package com.yy.mobile.ui.scenepacket;

public class UnionScenePacketShowTips {
    private final boolean show;

    public UnionScenePacketShowTips(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
