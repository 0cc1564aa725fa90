/*
 * Shorthands for hiding a view so that it takes no layout space, and for showing it again.
 */
package com.yy.mobile.ui.usertask

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
