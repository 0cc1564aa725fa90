// Stand-in for the host's bus event IRedPacketClient.onCloseStateChanged.
package com.duowan.mobile.entlive.events;

public class IRedPacketClient_onCloseStateChanged_EventArgs {
    public boolean mClose;

    public IRedPacketClient_onCloseStateChanged_EventArgs(boolean close) {
        this.mClose = close;
    }
}
