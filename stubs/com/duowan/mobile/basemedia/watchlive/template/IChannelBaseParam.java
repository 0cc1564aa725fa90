// Stand-in for the host's live-template framework: the channel the room shows.
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

public interface IChannelBaseParam {
    String getFunction();

    Bundle saveInfoToBundle(Bundle bundle);

    String getScreenshot();

    void updateSidAndSSid(long sid, long ssid);
}
