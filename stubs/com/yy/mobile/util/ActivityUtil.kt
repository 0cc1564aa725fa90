// Stand-in for the host's activity helpers: the orientation of an activity.
package com.yy.mobile.util

import android.app.Activity
import android.content.res.Configuration

val Activity?.isLandScape: Boolean
    get() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

val Activity?.isPortrait: Boolean
    get() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

fun getConfigurationsOrientation(activity: Activity?): Int =
    activity?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
