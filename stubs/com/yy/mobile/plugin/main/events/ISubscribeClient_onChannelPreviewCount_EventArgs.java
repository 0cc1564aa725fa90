// Stand-in for the host's event: the number of the channel's previews.
package com.yy.mobile.plugin.main.events;

public class ISubscribeClient_onChannelPreviewCount_EventArgs {
    public final int count;

    public ISubscribeClient_onChannelPreviewCount_EventArgs(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
