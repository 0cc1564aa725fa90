// Stand-in for the host's plugin framework: records the actions a plugin starts.
package com.yy.android.small;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class Small {
    public static final List<String> ACTIONS = new ArrayList<>();

    private Small() {
    }

    public static boolean startAction(Intent intent, Context context) {
        return ACTIONS.add(intent.getAction());
    }
}
