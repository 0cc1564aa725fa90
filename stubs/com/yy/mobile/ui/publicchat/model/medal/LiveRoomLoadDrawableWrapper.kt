// Stand-in for the host's medal drawable loader: the users that set it up.
package com.yy.mobile.ui.publicchat.model.medal

object LiveRoomLoadDrawableWrapper {
    val users = mutableSetOf<String>()

    fun init(tag: String) {
        users.add(tag)
    }

    fun uninit(tag: String) {
        users.remove(tag)
    }
}
