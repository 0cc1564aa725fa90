/*
 * Enumerates two observable sources, each constructed with a camel-case identifier.
 */
package com.yy.mobile.ui.autoui

enum class AutoUIObservableSources(name: String) {
    LIVE_PLAYER("livePlayer"),

    PUBLIC_CHAT("publicChat"),

}
