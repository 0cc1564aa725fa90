// Stand-in for the host's event: the room's advertisement was taken down.
package com.duowan.mobile.entlive.events;

public class IAdvertisementClient_removeAd_EventArgs {
}
