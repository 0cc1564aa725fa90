/*
 * Contract for turning scene-packet queries on or off and for requesting one, tagged with its
 * source.
 */
package com.yy.mobile.ui.scenepacket

interface IUnionScenePacketCore {
    fun isEnable(enable: Boolean)

    fun onQueryScenePacketInfo(from: String)
}
