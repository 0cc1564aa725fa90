/*
 * A single private flag, false at start, read through isContinueClicked and changed only by
 * setContinueClicked.
 */
package com.yy.mobile.ui.ylink

/**
 * 流量提醒：本进程内用户是否已选择继续观看
 */
object NetworkWarningDialogState {
    private var continueClicked = false

    fun isContinueClicked(): Boolean = continueClicked

    fun setContinueClicked(clicked: Boolean) {
        continueClicked = clicked
    }
}
