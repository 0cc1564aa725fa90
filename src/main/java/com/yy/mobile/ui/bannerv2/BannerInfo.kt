package com.yy.mobile.ui.bannerv2

/** A live-room banner as the host broadcasts it (JSON). fullService 0: only in channel sid/ssid; align 0/1: layout style. */
data class BannerInfo(
        val fullService: Int = 0,
        val sid: Long = 0,
        val ssid: Long = 0,
        val yyMobileUrl: String = "",
        val clickType: Int = 0,
        val actionType: Int = 0,
        val content: String = "",
        val icon: String? = null,
        val url: String? = null,
        val align: Int = 0)
