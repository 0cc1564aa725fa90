/*
 * Shows a locked box that counts down to opening. It switches the context to OpenState for the
 * same id when the time has run out or when the view's countdown completes.
 */
package com.yy.mobile.ui.usertask.state

import com.unionyy.mobile.heytap.api.EntryInfo
import com.unionyy.mobile.heytap.api.EntryState
import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.yy.mobile.ui.usertask.BoxEntryView
import com.yy.mobile.util.log.MLog

/**
 * 宝箱关闭状态
 */
class CloseState(private val info: EntryInfo) : IState {
    override fun show(context: IStateContext, view: BoxEntryView) {
        val countDown = info.totalSec - info.currentSec
        // Zero or negative remaining time means the time has already elapsed, so the box opens at
        // once without a countdown.
        if (countDown <= 0) {
            context.setState(OpenState(info.id))
        } else {
            // This is the integer percentage elapsed. For example, currentSec 30 of totalSec 120
            // gives 25.
            val progress = info.currentSec * 100 / info.totalSec
            MLog.info(TAG, "countDown $progress $countDown")
            view.countDown(progress, countDown) {
                MLog.info(TAG, "onComplete")
                context.setState(OpenState(info.id))
            }
        }
    }

    override fun click(context: IStateContext, view: BoxEntryView) {
        // Converts the view's percentage back to seconds. For example, progress 50 with totalSec
        // 120 gives 60, which is passed to the dialog.
        val countDown = view.getProgress() * info.totalSec / 100
        context.showMyTaskDialog(info.id, EntryState.CLOSE, countDown.toInt())
    }

    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) {
        if (event.pause) {
            view.pauseAnimation()
        } else {
            view.resumeAnimation()
        }
    }

    companion object {
        private const val TAG = "CloseState"
    }
}
