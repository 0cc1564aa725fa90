// Stand-in for the host's login/follow guide manager: holds the carrier it shows its guides in, records the plugin's asks and its orientation.
package com.yy.mobile.ui.basefunction.followguide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginFollowGuideManager {
    private static final LoginFollowGuideManager INSTANCE = new LoginFollowGuideManager();
    public IFollowGuideCarrier carrier;
    public final List<String> carrierTags = new CopyOnWriteArrayList<>();
    public int flowerChecks;
    public boolean initialized;
    public boolean landscape;

    public static LoginFollowGuideManager instance() {
        return INSTANCE;
    }

    public void setFollowGuideCarrier(IFollowGuideCarrier carrier) {
        this.carrier = carrier;
    }

    public void initFollowGuideCarrier(String tag) {
        carrierTags.add(tag);
    }

    public void checkShowLoginFlower() {
        flowerChecks++;
    }

    public void init() {
        initialized = true;
    }

    public void setIsLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }
}
