// Stand-in for the host's live-room data center: keeps the stores a plugin hands it.
package com.yy.datacenter

object LiveRoomDataCenter {
    val stores = mutableListOf<Any>()

    fun init(stores: List<Any>) {
        this.stores.addAll(stores)
    }
}
