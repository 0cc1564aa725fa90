/*
 * Handles the empty box state. It shows the empty look and, on click, opens the task dialog with
 * EMPTY and zero seconds; it ignores animation pause events.
 */
package com.yy.mobile.ui.usertask.state

import com.unionyy.mobile.heytap.api.EntryState
import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.yy.mobile.ui.usertask.BoxEntryView

/**
 * 宝箱空状态
 */
class EmptyState(val id: String) : IState {
    override fun show(context: IStateContext, view: BoxEntryView) {
        view.empty()
    }

    override fun click(context: IStateContext, view: BoxEntryView) {
        context.showMyTaskDialog(id, EntryState.EMPTY, 0)
    }

    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) { }
}
