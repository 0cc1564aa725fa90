/*
 * Callbacks for a banner view that slides across the controller's root view. EnterAnimatorListener
 * and ExitAnimatorListener run a lambda when their animation ends. BannerEnterCallback starts the
 * marquee, waits SHOW_TIME, then slides the view off to the left, removes it and calls
 * controller.showComplete(). BannerClickListener joins the banner's channel when sid and ssid are
 * both set, and otherwise opens the banner's web page.
 */
package com.yy.mobile.ui.bannerv2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.banner.view.MarqueeTextView
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo

class EnterAnimatorListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = callback()
}

class ExitAnimatorListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = callback()
}

/** At the end of the slide-in: starts the marquee, and after the show time slides the banner out and lets the queue move on. */
class BannerEnterCallback(private val view: View, private val controller: BannerController,
                          private val bannerInfo: BannerInfo, private val channelInfo: ChannelInfo) : () -> Unit {
    companion object {
        /**
         * Milliseconds the banner stays in place after entering before it slides out.
         */
        const val SHOW_TIME = 5000L
    }

    override fun invoke() {
        // The marquee gets 3500 ms to roll its overflow; a layout without the marquee view skips
        // this step.
        view.findViewById<MarqueeTextView>(R.id.marquee_text_view)?.setRollingInterval(3500)?.startScroll()
        view.postDelayed({
            // a channel change may have taken it out already
            if (view.parent === controller.rootView && view.translationX == 0f) {
                // Moves from 0 to minus the screen width, so the view ends fully past the left
                // edge after 500 ms.
                val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -ScreenUtil.getInstance().widthPixels.toFloat())
                animator.duration = 500
                // The view is hidden and removed before showComplete lets the queue move on.
                animator.addListener(ExitAnimatorListener {
                    view.visibility = View.GONE
                    controller.rootView.removeView(view)
                    controller.showComplete()
                })
                animator.start()
            }
        }, SHOW_TIME)
    }
}

/** An audience's click: to the banner's channel (sid/ssid), else the banner's action page. */
class BannerClickListener(private val sid: Long?, private val ssid: Long?, private val controller: BannerController,
                          private val bannerInfo: BannerInfo, private val channelInfo: ChannelInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        if (sid != null && ssid != null) {
            // If isSomeChannal reports the user is already there, no join is made.
            if (!controller.isSomeChannal(channelInfo, sid, ssid)) {
                val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
                // Joins with the channel link core's current templateId.
                channelLinkCore.joinChannel(sid, ssid, "", channelLinkCore.templateId, HashMap())
            }
        } else {
            // Without both ids the click opens yyMobileUrl in a JS-enabled web view; if the
            // navigation API is not available nothing happens, and a context that is not an
            // Activity is passed as null.
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                    ?.toJSSupportedWebView(v.context as? Activity, bannerInfo.yyMobileUrl)
        }
    }
}
