/*
 * Plays an SVGA animation on top of a gift icon by adding an SVGAImageView to parentView, sized
 * like the icon and placed at its offset within the parent. Only one animation view exists at a
 * time: playSvgaAnim first removes the old one through stopSvgaAnim. Parse callbacks compare
 * mSvgaView with their own view, so a superseded request never starts or reports.
 */
package com.yy.mobile.ui.profile.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.util.log.MLog
import java.net.URL

/**
 * 场景礼包 SVGA 动画：盖在礼包 icon 上播放，点击同 icon
 */
class SceneGiftSVGAPresenter(private val activity: Activity,
                             private val parentView: ViewGroup,
                             private val icon: ImageView) {
    private var mSvgaView: SVGAImageView? = null
    /**
     * Reapplied to every animation view created later.
     */
    private var mClickListener: View.OnClickListener? = null

    fun setOnClickListener(listener: View.OnClickListener) {
        mClickListener = listener
        mSvgaView?.setOnClickListener(listener)
    }

    fun playSvgaAnim(url: String, onStart: () -> Unit, onFinish: () -> Unit, onError: () -> Unit) {
        stopSvgaAnim()
        val view = SVGAImageView(activity)
        view.setOnClickListener(mClickListener)
        view.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() = onFinish()
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        val parentAt = IntArray(2).also { parentView.getLocationInWindow(it) }
        // The icon's width and height are read now; before the icon is laid out, both are 0.
        parentView.addView(view, ViewGroup.LayoutParams(icon.width, icon.height))
        // Window positions become parent coordinates: an icon at (300, 500) in a parent at (0,
        // 200) puts the view at (300, 300).
        view.x = (at[0] - parentAt[0]).toFloat()
        view.y = (at[1] - parentAt[1]).toFloat()
        mSvgaView = view
        val parsed = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (mSvgaView !== view) return
                view.setVideoItem(videoItem)
                view.startAnimation()
                onStart()
            }

            override fun onError() {
                if (mSvgaView === view) onError()
            }
        }
        try {
            // A malformed url makes the URL constructor throw; the catch logs it and routes it
            // through parsed.onError, which applies the same staleness check.
            SVGAParser(activity).decodeFromURL(URL(url), parsed)
        } catch (e: Exception) {
            MLog.error("SceneGiftSVGAPresenter", "svga url: $url", e)
            parsed.onError()
        }
    }

    fun stopSvgaAnim() {
        mSvgaView?.let {
            it.stopAnimation()
            parentView.removeView(it)
        }
        mSvgaView = null
    }
}
