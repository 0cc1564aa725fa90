package com.yy.mobile.ui.banner

import android.text.Html

/** A banner's HTML content as styled text. */
@Suppress("DEPRECATION")
fun String.fromHtml(): CharSequence = Html.fromHtml(this)
