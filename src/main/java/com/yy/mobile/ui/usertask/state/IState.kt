package com.yy.mobile.ui.usertask.state

import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.yy.mobile.ui.usertask.BoxEntryView

/**
 * 宝箱View的状态接口
 */
interface IState {
    /**
     * 设置显示状态
     */
    fun show(context: IStateContext, view: BoxEntryView)

    /**
     * 点击事件
     */
    fun click(context: IStateContext, view: BoxEntryView)

    /**
     * 暂停动画
     */
    fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView)
}
