// Stand-in for the host's base-fragment API: records the login dialogs the plugin asks for.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentApi {
    public final List<Activity> loginDialogs = new ArrayList<>();

    public void showLoginDialog(Activity activity) {
        loginDialogs.add(activity);
    }
}
