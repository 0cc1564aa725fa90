// Stand-in for the host's bus event IArGiftClient.onArGiftFailNotify.
package com.duowan.mobile.entlive.events;

public class IArGiftClient_onArGiftFailNotify_EventArgs {
    public String mErrorMsg;

    public IArGiftClient_onArGiftFailNotify_EventArgs(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }
}
