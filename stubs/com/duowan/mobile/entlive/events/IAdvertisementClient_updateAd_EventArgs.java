// Stand-in for the host's event: the room's advertisement changed.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.advertisement.Advertisement;

public class IAdvertisementClient_updateAd_EventArgs {
    public final Advertisement mAd;

    public IAdvertisementClient_updateAd_EventArgs(Advertisement ad) {
        mAd = ad;
    }
}
