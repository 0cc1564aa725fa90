/*
 * Inflates a task-entry layout that stays hidden until showEntry(true). It hands the
 * BoxEntryView's display, clicks and animation pauses to whichever IState was last passed to
 * setState. The shown flag is remembered so that chat-input switch events change visibility only
 * while the entry is meant to be shown and the component is not paused. Those events come through
 * an event binder that is created and bound in onViewCreated and unbound in onDestroyView.
 * showMyTaskDialog forwards to the presenter when a context exists.
 */
package com.yy.mobile.ui.usertask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.unionyy.mobile.heytap.api.EntryState
import com.unionyy.mobile.heytap.api.PauseAnimationEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.usertask.state.IState
import com.yy.mobile.ui.usertask.state.IStateContext
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.so
import tv.athena.util.infix.click

@DelegateBind(presenter = UserTaskPresenter::class)
class UserTaskComponent : Component<UserTaskPresenter, IUserTaskComponent>(), IUserTaskComponent, IStateContext {

    private companion object {
        private const val TAG = "UserTaskComponent"
    }

    /**
     * Null until setState runs, so clicks and pause events that arrive earlier are ignored through
     * the safe calls.
     */
    private var mState: IState? = null
    /**
     * Last value given to showEntry; onChatInputSwitch acts only while this is true.
     */
    private var mShowEntry = false

    /**
     * Created once, on the first onViewCreated, and reused if the view is created again.
     */
    private var mUserTaskComponentSniperEventBinder : com.yy.android.sniper.api.event.EventBinder? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_user_task_component, null)
        view.run {
            // The root starts GONE so the entry stays invisible until showEntry is called.
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mUserTaskComponentSniperEventBinder == null) {
            mUserTaskComponentSniperEventBinder = `UserTaskComponent$$EventBinder`()
        }
        mUserTaskComponentSniperEventBinder?.bindEvent(this)

        super.onViewCreated(view, savedInstanceState)
        // The handler looks the entry view up again at click time and passes it, with this
        // component as context, to whatever state is current then.
        getView()!!.findViewById<BoxEntryView>(R.id.box_entry_view).click {
            mState?.click(this, getView()!!.findViewById<BoxEntryView>(R.id.box_entry_view))
        }
    }

    override fun showEntry(show: Boolean) {
        MLog.info(TAG, "showEntry show=$show")
        mShowEntry = show
        view?.apply {
            show.so {
                // Visibility is written only when it differs from the current value.
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
                this
            } ?: apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun setState(state: IState) {
        MLog.info(TAG, "setState $state")
        mState = state
        // Requires the view to exist, because view!! throws otherwise; the new state is applied to
        // the entry view at once.
        view!!.findViewById<BoxEntryView>(R.id.box_entry_view)?.let {
            mState?.show(this, it)
        }
    }

    override fun pauseAnimation(event: PauseAnimationEvent) {
        MLog.info(TAG, "pauseAnimation $event, mState=$mState")
        // Also requires an existing view; the pause event is forwarded only when a state has been
        // set.
        view!!.findViewById<BoxEntryView>(R.id.box_entry_view)?.let {
            mState?.pauseAnimation(event, it)
        }
    }

    override fun showMyTaskDialog(id:String, state: EntryState, currentSec: Int) {
        // Does nothing when the component has no context.
        context?.also {
            mPresenter.showMyTaskDialog(it, id, state, currentSec)
        }
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        // Switch events are ignored while paused or while the entry is meant to be hidden, so they
        // cannot reveal an entry that showEntry hid.
        if (!isPaused && mShowEntry) {
            val curChatSwitch = busEventArgs.chatInputSwitch
            view?.apply {
                (!curChatSwitch).so {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                    this
                } ?: apply {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds after super; the binder object is kept, so a later onViewCreated binds the same
        // instance again.
        mUserTaskComponentSniperEventBinder?.unBindEvent();
    }
}
