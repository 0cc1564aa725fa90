// Stand-in for the host's bus event IArGiftClient.onArGiftUpgradeNotify.
package com.duowan.mobile.entlive.events;

public class IArGiftClient_onArGiftUpgradeNotify_EventArgs {
    public int mLevel;
    public int mType;

    public IArGiftClient_onArGiftUpgradeNotify_EventArgs(int level, int type) {
        this.mLevel = level;
        this.mType = type;
    }
}
