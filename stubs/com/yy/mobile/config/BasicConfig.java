// Stand-in for the host's basic config: the application context the host hands the plugin (else the process's application).
package com.yy.mobile.config;

import android.app.ActivityThread;
import android.content.Context;

public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();
    private Context mAppContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    public Context getAppContext() {
        return mAppContext != null ? mAppContext : ActivityThread.currentApplication();
    }
}
