// Stand-in for the host's follow-broadcast core: records the follows reported back.
package com.yy.mobile.ui.subscribebroadcast;

import java.util.ArrayList;
import java.util.List;

public class ISubscribeBroadcastCore {
    public final List<String> feedBacks = new ArrayList<>();

    public void subscribeSuccessFeedBack(String uid) {
        feedBacks.add(uid);
    }
}
