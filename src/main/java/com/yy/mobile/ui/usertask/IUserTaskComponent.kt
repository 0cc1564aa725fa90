/*
 * Declares the user-task view's calls: show or hide the entry, apply a state, pause animation.
 */
package com.yy.mobile.ui.usertask

import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.usertask.state.IState

interface IUserTaskComponent : MvpView {

    fun showEntry(show: Boolean)

    fun setState(state: IState)

    fun pauseAnimation(event: PauseAnimationEvent)
}
