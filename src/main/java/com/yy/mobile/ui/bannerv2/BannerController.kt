/*
 * Shows one banner at a time over a live-room FrameLayout and calls showComplete when the root is
 * free for the next one. showBannerInfo checks whether the banner is limited to one channel,
 * inflates a layout chosen by align, fills its text and images through Glide, attaches a click
 * listener only for a usable jump target, sizes and adds the view, then slides it in from the
 * right. showNextBanner slides the current view out to the left, removes it and calls
 * showComplete. onJoinChannelSuccess starts the same exit when a channel switch leaves the
 * banner's channel. mCurrentbannerInfo and mCurrentBannerView hold the banner on screen and are
 * shared by these paths.
 */
package com.yy.mobile.ui.bannerv2

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.animation.ObjectAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.banner.fromHtml
import com.yy.mobile.ui.banner.view.MarqueeTextView
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelInfo

class BannerController(val context : Context, val rootView: FrameLayout, val isAudience: Boolean, val showComplete: () -> Unit) {
    companion object {
        const val TAG = "MeiPaiBannerController"
    }
    private var mCurrentbannerInfo: BannerInfo? = null
    /**
     * Set from a freshly inflated layout in showBannerInfo and cleared to null only in the
     * exit-animation callback, after the view is removed from rootView.
     */
    private var mCurrentBannerView: View? = null

    /**
     * Looks up the marquee on whatever view is current when it runs and does nothing if there is
     * none. onJoinChannelSuccess removes it from the view's queue before an early exit.
     */
    private val mDelayedScrollMarqueeRunable: Runnable = object : Runnable {
        override fun run() {
            mCurrentBannerView?.findViewById<MarqueeTextView>(R.id.marquee_text_view)?.setRollingInterval(3500)?.startScroll()
        }
    }

    /**
     * Reads mCurrentBannerView when it fires, not when it is posted, so it exits the banner that
     * is on screen at that moment.
     */
    private val mDelayedShowNextRunable: Runnable = object : Runnable {
        override fun run() {
            showNextBanner(mCurrentBannerView)
        }
    }

    /**
     * Matches when sid equals topSid and one of three cases holds. Example: channel topSid=100,
     * subSid=100, banner sid=100, ssid=0 matches via the second case. Channel subSid=0, banner
     * sid=100, ssid=100 matches via the third. A different sid never matches.
     */
    internal fun isSomeChannal(currentChannelInfo: ChannelInfo, sid: Long, ssid: Long): Boolean {
        var flag: Boolean = false
        if (sid == currentChannelInfo.topSid) {
            if (ssid == currentChannelInfo.subSid) {
                flag = true
            } else if (ssid == 0L && currentChannelInfo.subSid == currentChannelInfo.topSid) {
                flag = true
            } else if (currentChannelInfo.subSid == 0L && ssid == sid) {
                flag = true
            }
        }
        return flag
    }

    fun showBannerInfo(bannerInfo: BannerInfo) {
        mCurrentbannerInfo = bannerInfo
        var channelLinkCore: IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()
        var currentChannelInfo = channelLinkCore.getCurrentChannelInfo()
        // A fullService value of 0 limits the banner to its own channel. A mismatch skips it:
        // showNextBanner(null) calls showComplete at once, and no view is added.
        if (bannerInfo.fullService == 0 && !isSomeChannal(currentChannelInfo, bannerInfo.sid, bannerInfo.ssid)) {
            showNextBanner(null)
            MLog.debug(TAG, "This banner is only shown in the specific service")
            // The !! on currentChannelInfo throws if getCurrentChannelInfo returned null.
            MLog.debug(TAG, "current service sid=" + currentChannelInfo!!.topSid + " ssid=" + currentChannelInfo!!.subSid + ','
                    + " banner will show on sid=" + bannerInfo.sid + " ssid=" + bannerInfo.ssid)
            return
        } else {
            mCurrentBannerView = getShowBannerLayout(bannerInfo)
            // getShowBannerLayout returns null for any align other than 0 or 1. The banner is then
            // skipped straight to showComplete.
            if (mCurrentBannerView == null) {
                MLog.error(TAG, "This banner align value is undefined or will show content is null")
                showNextBanner()
                return
            }
            var currentBannerView: View?  = mCurrentBannerView!!
            loadDataToBannerView(context, currentBannerView!!, bannerInfo)
            var canClick: Boolean = false
            var sid: Long? = null
            var ssid: Long? = null
            // Clicks are enabled only for audience viewers, with a non-empty yyMobileUrl and
            // clickType 1. A non-zero actionType is enough on its own, and sid and ssid stay null.
            if (isAudience && !TextUtils.isEmpty(bannerInfo.yyMobileUrl) && bannerInfo.clickType == 1) {
                if (bannerInfo.actionType != 0) {
                    canClick = true
                } else {
                    val jumpCommandRegex: Regex = Regex("yymobile://Channel/Live/(\\d+)/(\\d+)\\?.*")
                    var result: MatchResult? = jumpCommandRegex.matchEntire(bannerInfo.yyMobileUrl)
                    // The group count is 3 because it includes the whole match plus the two
                    // captured numbers.
                    if (result != null && result.groups.size == 3) {
                        try {
                            sid = result.groups[1]?.value?.toLong()
                            ssid = result.groups[2]?.value?.toLong()
                            if (sid != null && ssid != null) {
                                canClick = true
                            }
                        } catch (e: Exception) {
                            // toLong can throw on digit runs too large for a Long. canClick then
                            // stays false and the banner is not clickable.
                            MLog.error(TAG, e)
                        }

                    }
                }
            }
            if (canClick) {
                currentBannerView!!.setOnClickListener(BannerClickListener(sid, ssid, this, bannerInfo, currentChannelInfo))
            } else {
                currentBannerView!!.setOnClickListener(null)
            }
            // Only a view without a parent gets layout params and is added to rootView, so the
            // same view is never added twice.
            if (currentBannerView!!.parent == null) {
                var screenWidth = ScreenUtil.getInstance().widthPixels.toFloat()
                val displayMetrics = Resources.getSystem().displayMetrics
                // The banner is a fixed 370dp wide and centred. Example: at density 3 the width is
                // 1110px, and a 1440px screen gives margins of (1440-1110)/2 = 165px.
                val itemWidth = displayMetrics.density * 370
                if (screenWidth > itemWidth.toInt()) {
                    var leftMargin: Int = ((screenWidth - itemWidth.toInt()) / 2).toInt()
                    var floatliveNobleLP = FrameLayout.LayoutParams(itemWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (isAudience) {
                        // Audience viewers get a 90dp top margin, and others get 116dp.
                        floatliveNobleLP.setMargins(leftMargin, (90 * displayMetrics.density).toInt(), leftMargin, 0)
                    } else {
                        floatliveNobleLP.setMargins(leftMargin, (116 * displayMetrics.density).toInt(), leftMargin, 0)
                    }
                    mCurrentBannerView!!.layoutParams = floatliveNobleLP
                } else {
                    // On screens narrower than 370dp, the banner fills the width with 16dp side
                    // margins for audience viewers and 12dp for others.
                    var floatliveNobleLP = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (isAudience) {
                        floatliveNobleLP.setMargins((16 * displayMetrics.density).toInt(), (90 * displayMetrics.density).toInt(), (16 * displayMetrics.density).toInt(), 0)
                    } else {
                        floatliveNobleLP.setMargins((12 * displayMetrics.density).toInt(), (116 * displayMetrics.density).toInt(), (12 * displayMetrics.density).toInt(), 0)
                    }
                    mCurrentBannerView!!.layoutParams = floatliveNobleLP
                }

                rootView.addView(currentBannerView)
            }
            currentBannerView!!.visibility = View.VISIBLE
            // Slides in from one screen width to the right. The callback receives the view, the
            // controller, the banner and the channel for use once the slide ends.
            enterAnimation(currentBannerView!!, BannerEnterCallback(currentBannerView!!, this, bannerInfo, currentChannelInfo))

        }

    }

    /**
     * Slides the view one screen width to the left over 500ms, then runs dozeCallBack through
     * ExitAnimatorListener.
     */
    private fun exitAnimation(view: View, dozeCallBack: (() -> Unit)) {
        val metrics = ScreenUtil.getInstance().widthPixels.toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -metrics)
        animator.duration = 500
        animator.addListener(ExitAnimatorListener(dozeCallBack))
        animator.start()
    }

    /**
     * Slides in over 1000ms, twice as long as the exit.
     */
    private fun enterAnimation(view: View, enterCallBack: (() -> Unit)) {
        val metrics = ScreenUtil.getInstance().widthPixels.toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationX", metrics, 0f)
        animator.duration = 1000
        animator.addListener(EnterAnimatorListener(enterCallBack))
        animator.start()
    }

    /**
     * With null there is nothing to remove, so showComplete runs immediately. Otherwise it runs
     * only after the exit animation has removed the view and cleared mCurrentBannerView.
     */
    private fun showNextBanner(currentBannerView: View? = null) {
        if (currentBannerView == null) {
            showComplete()
        } else {
            exitAnimation(currentBannerView, dozeCallBack = {
                currentBannerView.visibility = View.GONE
                rootView.removeView(currentBannerView)
                mCurrentBannerView = null


                showComplete()
            })
        }

    }

    /**
     * Inflating with a null root drops the layout params from the XML root. showBannerInfo sets
     * them before adding the view.
     */
    private fun generateBannerLayout(resId: Int): View {
        return View.inflate(context, resId, null);
    }

    /**
     * The marquee is reset and default drawables are set first, so the text and icon show defaults
     * until Glide finishes or if it fails.
     */
    private fun loadDataToBannerView(context: Context, bannerLayout: View, bannerInfo: BannerInfo) {
        var icon = bannerLayout.findViewById<View>(R.id.banner_icon) as ImageView
        var textView = bannerLayout.findViewById<View>(R.id.marquee_text_view) as MarqueeTextView
        textView.reset()
        textView.text = bannerInfo.content.fromHtml()
        textView.setBackgroundResource(R.drawable.live_banner_bg_default)
        icon.setImageResource(R.drawable.live_banner_icon_default)
        loadImg(context, bannerInfo, icon, textView)
    }

    /**
     * The check is case-sensitive: "a.gif" and "a.gif?v=1" match, but "a.GIF" does not.
     */
    private fun isGifUrl(url: String): Boolean {
        return url.endsWith(".gif") || url.contains(".gif?")
    }

    private fun loadImg(context: Context, bannerInfo: BannerInfo, icon: ImageView, textView: MarqueeTextView) {
        try {
            // Animated icons are loaded with asGif, and all other icons as plain images. Both use
            // the default icon as placeholder and as error image.
            if (!bannerInfo.icon.isNullOrEmpty()) {
                if (isGifUrl(bannerInfo.icon)) {
                    Glide.with(context).asGif().load(bannerInfo.icon)
                            .apply(RequestOptions().placeholder(R.drawable.live_banner_icon_default)
                                    .error(R.drawable.live_banner_icon_default)).into(icon)
                } else {
                    Glide.with(context).load(bannerInfo.icon)
                            .apply(RequestOptions().placeholder(R.drawable.live_banner_icon_default)
                                    .error(R.drawable.live_banner_icon_default)).into(icon)
                }
            } else {
                if (icon.visibility != View.GONE) {
                    icon.visibility = View.GONE
                }
            }
            // The background image goes through BannerImageTarget onto the text view rather than
            // into an ImageView.
            if (!bannerInfo.url.isNullOrEmpty()) {
                Glide.with(context).load(bannerInfo.url)
                        .apply(RequestOptions().placeholder(R.drawable.live_banner_bg_default)
                                .error(R.drawable.live_banner_bg_default)).into(BannerImageTarget(textView))
            }
        } catch (e: Exception) {
            // Any exception here is only logged, so the banner is still shown with its default
            // drawables.
            MLog.error(TAG, e)
        }
    }

    private fun getShowBannerLayout(bannerInfo: BannerInfo): View? {
        // An align of 0 uses style two and 1 uses style one. Any other value gives null, which
        // makes the caller skip the banner.
        return when (bannerInfo.align) {
            0 -> {
                generateBannerLayout(R.layout.live_banner_layout_style_two)
            }
            1 -> {
                generateBannerLayout(R.layout.live_banner_layout_style_one)
            }
            else -> null
        }
    }


    /**
     * Re-checks the banner on screen against the newly joined channel. A full-service banner, or
     * one that still matches, keeps showing.
     */
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val channelInfo = busEventArgs.info
        MLog.debug(TAG, "onJoinChannelSuccess id=%s", channelInfo.toString())
        var bannerInfo: BannerInfo? = mCurrentbannerInfo
        if (bannerInfo != null) {
            if (bannerInfo.fullService == 0 && !isSomeChannal(channelInfo, bannerInfo.sid, bannerInfo.ssid)) {
                // Pending marquee and exit runnables are removed first, so neither fires on a view
                // that is already leaving.
                mCurrentBannerView?.removeCallbacks(mDelayedScrollMarqueeRunable)
                mCurrentBannerView?.removeCallbacks(mDelayedShowNextRunable)
                showNextBanner(mCurrentBannerView)
            }
        }
    }


}
