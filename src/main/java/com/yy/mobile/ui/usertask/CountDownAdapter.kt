/*
 * A callback holder whose end hook is empty until a subclass overrides it.
 */
package com.yy.mobile.ui.usertask

/**
 * 倒计时回调
 */
open class CountDownAdapter {
    open fun onCountDownEnd() {}
}
