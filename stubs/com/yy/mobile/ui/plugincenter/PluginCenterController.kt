// Stand-in for the host's plugin center: the rooms that set it up, by key.
package com.yy.mobile.ui.plugincenter

import android.support.v4.app.FragmentActivity

object PluginCenterController {
    val rooms = mutableMapOf<String, FragmentActivity>()

    fun init(key: String, activity: FragmentActivity) {
        rooms[key] = activity
    }

    fun unInit(key: String) {
        rooms.remove(key)
    }
}
