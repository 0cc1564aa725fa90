/*
 * Handles the opened box state. It shows the open look and, on click, opens the task dialog with
 * OPEN and zero seconds; it ignores animation pause events.
 */
package com.yy.mobile.ui.usertask.state

import com.unionyy.mobile.heytap.api.EntryState
import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.yy.mobile.ui.usertask.BoxEntryView

/**
 * 宝箱打开状态
 */
class OpenState(val id: String) : IState {
    override fun show(context: IStateContext, view: BoxEntryView) {
        view.open()
    }

    override fun click(context: IStateContext, view: BoxEntryView) {
        context.showMyTaskDialog(id, EntryState.OPEN, 0)
    }

    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) { }
}
