// Stand-in for the host's bus event IGiftClient.onSendFreeGiftWithError.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendFreeGiftWithError_EventArgs {
    public int mResultCode;
    public int mType;
    public String mErrorMsg;

    public IGiftClient_onSendFreeGiftWithError_EventArgs(int resultCode, int type, String errorMsg) {
        this.mResultCode = resultCode;
        this.mType = type;
        this.mErrorMsg = errorMsg;
    }
}
