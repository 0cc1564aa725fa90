// Stand-in for the host's advertisement core: the room's current advertisement, if any.
package com.yymobile.core.advertisement;

public class IAdvertisementCore {
    public Advertisement currentAd;

    public Advertisement getCurrentAd() {
        return currentAd;
    }
}
