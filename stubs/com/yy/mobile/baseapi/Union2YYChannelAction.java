// Stand-in for the host's channel bridge interface, implemented by the plugin.
package com.yy.mobile.baseapi;

import android.content.Context;

public interface Union2YYChannelAction {
    void setChannelList(String channelList);

    boolean isInChannel();

    Context getChannelActivity();

    void leaveChannel();
}
