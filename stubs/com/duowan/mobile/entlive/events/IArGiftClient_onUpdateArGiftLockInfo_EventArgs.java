// Stand-in for the host's bus event IArGiftClient.onUpdateArGiftLockInfo.
package com.duowan.mobile.entlive.events;

public class IArGiftClient_onUpdateArGiftLockInfo_EventArgs {
    public int mType;
    public int mSendId;
    public int mNum;

    public IArGiftClient_onUpdateArGiftLockInfo_EventArgs(int type, int sendId, int num) {
        this.mType = type;
        this.mSendId = sendId;
        this.mNum = num;
    }
}
