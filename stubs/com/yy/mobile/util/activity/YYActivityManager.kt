// Stand-in for the host's activity tracker: the activity on top, followed through the application's callbacks.
package com.yy.mobile.util.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

object YYActivityManager : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
