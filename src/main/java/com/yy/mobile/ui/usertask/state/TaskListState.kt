/*
 * Handles the task list state. It shows the list entry with a dot only when the entry state is
 * TASK_LIST_WITH_DOT, and passes that same state to the dialog on click.
 */
package com.yy.mobile.ui.usertask.state

import com.unionyy.mobile.heytap.api.EntryInfo
import com.unionyy.mobile.heytap.api.EntryState
import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.yy.mobile.ui.usertask.BoxEntryView

class TaskListState(private val info: EntryInfo) : IState {
    override fun show(context: IStateContext, view: BoxEntryView) {
        view.taskList(info.state == EntryState.TASK_LIST_WITH_DOT)
    }

    override fun click(context: IStateContext, view: BoxEntryView) {
        context.showMyTaskDialog(info.id, info.state, 0)
    }

    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) { }
}
