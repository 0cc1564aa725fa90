/*
 * Declares one leave-channel hook and supplies the @SpdtActual DefaultSpecialAction, whose empty
 * body makes the hook do nothing.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtExpect

/**
 * 各渠道离开频道时的特殊处理
 */
@SpdtExpect
interface SpdtSpecialAction {
    fun notifyAtLeaveChannel()
}

@SpdtActual
class DefaultSpecialAction : SpdtSpecialAction {
    override fun notifyAtLeaveChannel() {}
}
