// Stand-in for the host's follow notice: records the notices the plugin asks for.
package com.yy.mobile.ui.subscribeNotify;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SubscribedNotify {
    private static final SubscribedNotify INSTANCE = new SubscribedNotify();
    public final List<TYPE> notified = new ArrayList<>();

    public enum TYPE {
        Subcribe
    }

    public static SubscribedNotify instance() {
        return INSTANCE;
    }

    public void subcribedSuceefulNotifyMessage(Context context, TYPE type) {
        notified.add(type);
    }
}
