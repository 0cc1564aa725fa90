// Stand-in for the host's push-permission prompt after a follow: records the prompts and unfollows.
package com.yymobile.core.subscribe;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class SubscribedNotifyOpenPushPermissionManager {
    public static final List<String> DIALOGS = new ArrayList<>();
    public static final List<Long> UNSUBSCRIBED = new ArrayList<>();

    private SubscribedNotifyOpenPushPermissionManager() {
    }

    public static void showSubscribedNotifyDialog(Fragment fragment, long uid, String anchorName, int from) {
        DIALOGS.add(uid + " " + anchorName);
    }

    public static void unSubscribeAnchor(long uid) {
        UNSUBSCRIBED.add(uid);
    }
}
