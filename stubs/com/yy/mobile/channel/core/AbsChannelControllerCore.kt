// Stand-in for the host's channel controller core: a host flavour may take over the room's notices, follows and cards (none does here).
package com.yy.mobile.channel.core

import android.app.Activity
import android.support.v4.app.FragmentManager

abstract class AbsChannelControllerCore {
    abstract fun interceptShowSwipeControlTip(activity: Activity?): Boolean

    abstract fun isInterceptShowNoticeDialog(
        message: String, okText: String, cancelText: String, okListener: () -> Unit,
        cancelListener: () -> Unit, gravity: Int, fragmentManager: FragmentManager?
    ): Boolean

    abstract fun isInterceptSecondVideoQuerySubscribe(uid: Long): Boolean

    abstract fun isInterceptSubscribe(uid: Long): Boolean

    abstract fun isInterceptShowPersonalCard(
        uid: Long, isAnchor: Boolean, from: Int, fm: FragmentManager?, fromChat: Boolean, iconUrl: String?
    ): Boolean
}
