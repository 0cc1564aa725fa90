/*
 * Feeds the box entry view from RxBus: show flags, entry info mapped to a state object, and
 * pause-animation events, each passed on only while the presenter has a view. The subscriptions
 * are made in onViewCreated and cleared in onDestroyView, so the pair can repeat across view
 * re-creations. showMyTaskDialog handles taps on the entry. When the box is open, it first loads
 * the open-box gift into the entry icon, and then it hands the request to the UserTaskApi core.
 */
package com.yy.mobile.ui.usertask

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.ImageView
import com.unionyy.mobile.heytap.api.EntryInfo
import com.unionyy.mobile.heytap.api.EntryState
import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.unionyy.mobile.heytap.api.UserTaskApi
import com.yy.mobile.RxBus
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.IUserTask_onShowEntry_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.usertask.state.CloseState
import com.yy.mobile.ui.usertask.state.EmptyState
import com.yy.mobile.ui.usertask.state.IState
import com.yy.mobile.ui.usertask.state.OpenState
import com.yy.mobile.ui.usertask.state.TaskListState
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.disposables.CompositeDisposable

/**
 * 宝箱入口：按宿主给的入口信息驱动 UserTaskComponent，点击时打开宿主的"我的任务"弹窗
 */
class UserTaskPresenter : MvpPresenter<IUserTaskComponent>() {
    private val mDisposables = CompositeDisposable()

    override fun onViewCreated() {
        mDisposables.add(RxBus.getDefault().registerSticky(IUserTask_onShowEntry_EventArgs::class.java).subscribe { view?.showEntry(it.show) })
        mDisposables.add(RxBus.getDefault().registerSticky(EntryInfo::class.java).subscribe { view?.setState(stateOf(it)) })
        mDisposables.add(RxBus.getDefault().register(PauseAnimationEvent::class.java).subscribe { view?.pauseAnimation(it) })
    }

    override fun onDestroyView() {
        // clear() disposes every subscription but, unlike dispose(), leaves the container usable,
        // so a later onViewCreated can add new ones.
        mDisposables.clear()
    }

    /**
     * EMPTY and OPEN need only the id, CLOSE keeps the whole info, and every other state value
     * becomes a task-list state.
     */
    private fun stateOf(info: EntryInfo): IState = when (info.state) {
        EntryState.EMPTY -> EmptyState(info.id)
        EntryState.OPEN -> OpenState(info.id)
        EntryState.CLOSE -> CloseState(info)
        else -> TaskListState(info)
    }

    fun showMyTaskDialog(context: Context, id: String, state: EntryState, currentSec: Int) {
        MLog.info(TAG, "showMyTaskDialog $id $state $currentSec")
        if (state == EntryState.OPEN) {
            (view as? Fragment)?.view?.findViewById<BoxEntryView>(R.id.box_entry_view)?.let {
                it.loadBoxOpenGift(it.findViewById<ImageView>(R.id.iv_box_icon), null)
            }
        }
        ICoreManagerBase.getCore(UserTaskApi::class.java).showMyTaskDialog(context, id, state, currentSec)
    }

    companion object {
        private const val TAG = "UserTaskPresenter"
    }
}
