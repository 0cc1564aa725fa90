/*
 * Routes chat-input switch events from the default RxBus to UserTaskComponent.onChatInputSwitch.
 * bindEvent registers only once, guarded by the invoke flag: it stores the target and adds the
 * subscription to mSniperDisposableList. projectEventConsume drops events while the flag is false
 * and ignores any argument of another type.
 */
package com.yy.mobile.ui.usertask

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs

public open class `UserTaskComponent$$EventBinder` : EventProxy<UserTaskComponent>() {
    override fun bindEvent(target: UserTaskComponent) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            var disposable: io.reactivex.disposables.Disposable

            disposable = RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            mSniperDisposableList.add(disposable)

        }
    }

    override fun projectEventConsume(arg: Any?) {
        if (!invoke.get()) {
            return
        }
        if (arg is IChatEmotionClient_onChatInputSwitch_EventArgs) {
            (target as UserTaskComponent).onChatInputSwitch(arg)
        }

    }
}
