// Stand-in for the host's first-recharge packet message, posted on the bus.
package com.yy.mobile.ui.firstrecharge.core;

public class MiPacketInfo {
    private final int messageType;

    public MiPacketInfo(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
