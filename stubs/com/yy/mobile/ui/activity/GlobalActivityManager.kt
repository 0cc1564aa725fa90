// Stand-in for the host's current-activity tracker: the activity the host says is in front.
package com.yy.mobile.ui.activity

import android.app.Activity

object GlobalActivityManager {
    var currentActivity: Activity? = null
}
