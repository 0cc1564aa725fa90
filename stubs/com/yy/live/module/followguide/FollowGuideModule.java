// Stand-in for the host's follow guide (tips that invite to follow): records what the panel tells it.
package com.yy.live.module.followguide;

import java.util.ArrayList;
import java.util.List;

public class FollowGuideModule {
    public final List<String> calls = new ArrayList<>();

    public void onOrientationChanged(boolean isLandscape) {
        calls.add("onOrientationChanged " + isLandscape);
    }

    public void onJoinChannelSuccess() {
        calls.add("onJoinChannelSuccess");
    }

    public void dismissAll() {
        calls.add("dismissAll");
    }

    public void dismissTips() {
        calls.add("dismissTips");
    }

    public void onDestroyView() {
        calls.add("onDestroyView");
    }
}
