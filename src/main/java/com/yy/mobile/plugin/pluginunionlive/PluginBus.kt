/*
 * Holds one private RxBus instance, distinct from RxBus.getDefault(), which get() always returns.
 */
package com.yy.mobile.plugin.pluginunionlive

import com.yy.mobile.RxBus

/**
 * 插件内部事件总线 "plugin_pluginunionlive"
 */
object PluginBus {
    private val bus = RxBus()

    fun get(): RxBus = bus
}
