// Stand-in for the host's union scene packet: what the host's answer to a query holds; posted on the bus.
package com.yy.mobile.ui.scenepacket;

public class UnionScenePacketInfo {
    private final int actType;
    private final int rechargeLotteryNum;
    private final String popUpUrl;
    private final String tipsContent;
    private final String iconUrl;

    public UnionScenePacketInfo(int actType, int rechargeLotteryNum, String popUpUrl, String tipsContent, String iconUrl) {
        this.actType = actType;
        this.rechargeLotteryNum = rechargeLotteryNum;
        this.popUpUrl = popUpUrl;
        this.tipsContent = tipsContent;
        this.iconUrl = iconUrl;
    }

    public int getActType() {
        return actType;
    }

    public int getRechargeLotteryNum() {
        return rechargeLotteryNum;
    }

    public String getPopUpUrl() {
        return popUpUrl;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
