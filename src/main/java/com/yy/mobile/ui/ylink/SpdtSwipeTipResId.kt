/*
 * Declares two methods: a layout resource id and a hook that sets up a View.
 */
package com.yy.mobile.ui.ylink

import android.view.View
import com.unionyy.mobile.spdt.annotation.SpdtExpect

/**
 * 各渠道的上下滑切换频道提示布局
 */
@SpdtExpect
interface SpdtSwipeTipResId {
    fun getResId(): Int

    fun initView(view: View)
}
