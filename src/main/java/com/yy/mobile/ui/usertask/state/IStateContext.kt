package com.yy.mobile.ui.usertask.state

import com.unionyy.mobile.heytap.api.EntryState

/**
 * 宝箱ViewController接口
 */
interface IStateContext {
    /**
     * 设置状态
     */
    fun setState(state: IState)

    /**
     * 显示弹窗
     */
    fun showMyTaskDialog(id: String, state: EntryState, currentSec: Int)
}
