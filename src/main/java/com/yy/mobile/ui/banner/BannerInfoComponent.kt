/*
 * Banner JSON from the event binder is parsed into BannerInfo, queued, and handed to a
 * BannerController by showNext, which holds back while mShowing is set; the controller's end
 * callback clears the flag and calls showNext again. For banners A then B, A is polled and shown
 * at once, B waits in the queue, and B is shown when A's end callback runs. onViewCreated builds
 * the controller before binding events, and onDestroyView unbinds before clearing the queue and
 * the controller.
 */
package com.yy.mobile.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.IBannerClient_onBannerInfo_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.bannerv2.BannerController
import com.yy.mobile.ui.bannerv2.BannerInfo
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.IMobileLiveCore
import java.util.ArrayDeque

/** The live room's banners: queues the host's banner broadcasts and shows them one at a time. */
class BannerInfoComponent : Component<MvpPresenter<MvpView>, MvpView>() {
    companion object {
        const val TAG = "BannerInfoComponent"
    }

    private val mQueue = ArrayDeque<BannerInfo>()
    private var mShowing = false
    private var mController: BannerController? = null
    private var mSniperEventBinder: EventBinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // audience is the negation of isLoginUserMobileLive for the logged-in user.
        val audience = !ICoreManagerBase.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive
        mController = BannerController(view.context, view as FrameLayout, audience) {
            // a late second end of a banner already taken out (timed out, then a channel change) while the next one shows
            if (view.childCount > 0) return@BannerController
            // The flag is cleared first, because showNext returns at once while it is set and the
            // queued banners would keep waiting.
            mShowing = false
            showNext()
        }
        // The binder is created once per component and reused if the view is created again.
        if (mSniperEventBinder == null) {
            mSniperEventBinder = `BannerInfoComponent$$EventBinder`()
        }
        mSniperEventBinder?.bindEvent(this)
    }

    @BusEvent(sync = true)
    fun onBannerInfo(args: IBannerClient_onBannerInfo_EventArgs) {
        // Malformed JSON raises JsonParseException (or its subclass JsonSyntaxException) and is
        // logged and dropped. Gson returns null for null input, and the elvis return drops that
        // too.
        val info = try {
            Gson().fromJson(args.bannerJson, BannerInfo::class.java)
        } catch (e: JsonParseException) {
            MLog.error(TAG, e)
            null
        } ?: return
        mQueue.add(info)
        showNext()
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(args: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        mController?.onJoinChannelSuccess(args)
    }

    private fun showNext() {
        val controller = mController ?: return
        // Nothing starts while a banner is showing or while the queue is empty, so the poll below
        // has an element to return.
        if (mShowing || mQueue.isEmpty()) {
            return
        }
        mShowing = true
        controller.showBannerInfo(mQueue.poll())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSniperEventBinder?.unBindEvent()
        mQueue.clear()
        mController = null
    }
}
