// Stand-in for the host's gift core: what the host says of the gift and emotion panels.
package com.yymobile.core.gift;

public class IGiftCore {
    public boolean chatEmotionShown;

    public boolean isChatEmotionShown() {
        return chatEmotionShown;
    }
}
