// Stand-in for the host's Kotlin helper: runs the block when the Boolean is true, else gives null.
package com.yy.mobile.util

inline fun <T> Boolean.so(block: () -> T): T? = if (this) block() else null
