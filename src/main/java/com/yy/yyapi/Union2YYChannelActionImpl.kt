/*
 * Connects a channel-action interface to the live-room screen. A JSON channel list is parsed into
 * slip parameters for the slip-channel core. Channel state is read or ended through the foreground
 * activity when it is a LiveTemplateActivity, and that activity is finished on the main thread.
 */
package com.yy.yyapi

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.slipchannel.SlipParam
import com.yymobile.core.slipchannel.ISlipChannelCore
import io.reactivex.android.schedulers.AndroidSchedulers

object Union2YYChannelActionImpl : Union2YYChannelAction {

    private const val TAG = "MI2YYChannelActionImpl"

    /**
     * Built on first use without locking, so concurrent first calls may each create one.
     */
    private val jsonParser: Gson by lazy(LazyThreadSafetyMode.NONE) { Gson() }

    override fun setChannelList(channelList: String?) {
        MLog.info(
            TAG,
            "setChannelList: channelList = $channelList"
        )

        // Null or empty input becomes an empty list rather than being passed to Gson.
        val list = if (TextUtils.isEmpty(channelList)) {
            emptyList()
        } else {
            jsonParser.fromJson<List<SlipParam.Channel>>(
                channelList,
                object : TypeToken<List<SlipParam.Channel>>() {}.type
            )
        }

        Spdt.of(ISlipChannelCore::class.java).setSlipParam(SlipParam(list))
    }

    /**
     * True only while the foreground activity is a LiveTemplateActivity.
     */
    override fun isInChannel(): Boolean = YYActivityManager.currentActivity is LiveTemplateActivity

    override fun getChannelActivity(): Context? {
        return YYActivityManager.currentActivity as? LiveTemplateActivity
    }

    override fun leaveChannel() {
        val leaveChannelInMainThread = object : () -> Unit {
            override fun invoke() {
                (YYActivityManager.currentActivity as? LiveTemplateActivity)?.finish()
            }
        }

        // Leaving must happen on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            leaveChannelInMainThread.invoke()
        } else {
            // From other threads, finishing is posted to the main thread, so this returns before
            // the activity closes.
            AndroidSchedulers.mainThread().scheduleDirect { leaveChannelInMainThread() }
        }
    }

}
