// Stand-in for the host's event: a live-room banner broadcast, as its JSON.
package com.yy.mobile.plugin.main.events;

public class IBannerClient_onBannerInfo_EventArgs {
    private final String bannerJson;

    public IBannerClient_onBannerInfo_EventArgs(String bannerJson) {
        this.bannerJson = bannerJson;
    }

    public String getBannerJson() {
        return bannerJson;
    }
}
