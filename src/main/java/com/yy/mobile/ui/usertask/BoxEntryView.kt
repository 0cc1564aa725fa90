/*
 * Draws a box entry whose icon, get label, red dot and circular progress ring switch between
 * empty, open, task-list and counting-down looks. Each state method sets the label, icon and ring
 * itself, so callers can switch states in any order without clearing first. countDown animates the
 * ring to 100 and calls back when the ring reports its end. pauseAnimation, resumeAnimation and
 * getProgress pass straight through to that ring. loadBoxOpenGift plays a box-opening GIF once in
 * another ImageView and tells a listener when its frames should have finished.
 */
package com.yy.mobile.ui.usertask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

class BoxEntryView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflates the layout into this frame so every findViewById below finds its child. The view
     * then starts in the empty look.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_box_entry, this)
        empty()
    }

    fun empty() {
        findViewById<TextView>(R.id.tv_get).gone()
        findViewById<ImageView>(R.id.iv_red_dot).gone()
        findViewById<ImageView>(R.id.iv_box_icon).setImageResource(R.drawable.ic_box_empty)
        // Cancels first so a running countdown is stopped before the ring is set to full (100).
        findViewById<CircularProgressView>(R.id.circle_progress).cancelAnimator()
        findViewById<CircularProgressView>(R.id.circle_progress).setProgress(100f)
    }

    fun open() {
        findViewById<TextView>(R.id.tv_get).visible()
        findViewById<ImageView>(R.id.iv_red_dot).gone()
        findViewById<ImageView>(R.id.iv_box_icon).setImageResource(R.drawable.ic_box_open)
        findViewById<CircularProgressView>(R.id.circle_progress).cancelAnimator()
        findViewById<CircularProgressView>(R.id.circle_progress).setProgress(100f)
    }

    fun taskList(withDot: Boolean) {
        findViewById<TextView>(R.id.tv_get).gone()
        findViewById<ImageView>(R.id.iv_box_icon).setImageResource(R.drawable.ic_box_task_list)
        findViewById<CircularProgressView>(R.id.circle_progress).cancelAnimator()
        findViewById<CircularProgressView>(R.id.circle_progress).setProgress(100f)
        // Only the task-list look lets the caller choose the red dot. Every other state hides it.
        if (withDot) {
            findViewById<ImageView>(R.id.iv_red_dot).visible()
        } else {
            findViewById<ImageView>(R.id.iv_red_dot).gone()
        }
    }

    fun countDown(currentProgress: Int, countDownSec: Int, done: () -> Unit) {
        findViewById<TextView>(R.id.tv_get).gone()
        findViewById<ImageView>(R.id.iv_red_dot).gone()
        findViewById<ImageView>(R.id.iv_box_icon).setImageResource(R.drawable.ic_box_close)
        // Jumps the ring to the starting value, cancels any earlier animator, then animates toward
        // 100 over countDownSec*1000 ms. For example, a start of 40 with 30 s gives 30000 ms from
        // 40 to 100.
        findViewById<CircularProgressView>(R.id.circle_progress).setProgress(currentProgress.toFloat())
        findViewById<CircularProgressView>(R.id.circle_progress).cancelAnimator()
        findViewById<CircularProgressView>(R.id.circle_progress).setProgress(
            100,
            countDownSec * 1000
        )
        // A fresh listener is set on every countDown call, and done runs when the ring's
        // onCountDownEnd fires.
        findViewById<CircularProgressView>(R.id.circle_progress).setCountDownListener(
            object :
                CountDownAdapter() {
                override fun onCountDownEnd() {
                    done()
                }
            }
        )
    }

    fun pauseAnimation() {
        findViewById<CircularProgressView>(R.id.circle_progress).pauseAnimation()
    }

    fun resumeAnimation() {
        findViewById<CircularProgressView>(R.id.circle_progress).resumeAnimation()
    }

    fun getProgress(): Float {
        return findViewById<CircularProgressView>(R.id.circle_progress).progress
    }

    /**
     * Loads the box-opening GIF resource with the memory cache skipped, then works out when its
     * single play finishes.
     */
    internal fun loadBoxOpenGift(imageView: ImageView, gifListener: GifListener?) {
        Glide.with(context)
            .asGif()
            .skipMemoryCache(true)
            .load(R.drawable.box_open)
            .listener(object : RequestListener<GifDrawable> {
                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Reads each frame's delay by going through GifDrawable's private state, then
                    // its frame loader, then its decoder. The public API gives the frame count but
                    // not the per-frame delays.
                    try {
                        val gifStateField = GifDrawable::class.java.getDeclaredField("state")
                        gifStateField.isAccessible = true
                        val gifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable\$GifState")
                        val gifFrameLoaderField = gifState.getDeclaredField("frameLoader")
                        gifFrameLoaderField.isAccessible = true
                        val gifFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                        val gifDecoderField = gifFrameLoader.getDeclaredField("gifDecoder")
                        gifDecoderField.isAccessible = true
                        val gifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder")
                        val decoder: Any =
                            gifDecoderField.get(gifFrameLoaderField.get(gifStateField.get(resource)))
                        val delay =
                            gifDecoder.getDeclaredMethod("getDelay", Integer.TYPE)
                        delay.isAccessible = true
                        // A loop count of 1 plays the GIF once, so the summed frame delays equal
                        // the play time.
                        resource?.setLoopCount(1)

                        // Adds up the per-frame delays. For example, 20 frames of 50 ms give 1000
                        // ms, after which gifPlayComplete is posted on the image view.
                        val frameCount = resource?.getFrameCount() ?: 0
                        var time = 0
                        for (i in 0 until frameCount) {
                            val t = delay.invoke(decoder, i) as Int
                            time += t
                        }

                        imageView.postDelayed({
                            gifListener?.gifPlayComplete()
                        }, time.toLong())
                    } catch (e: Exception) {
                        // If any step of the lookup throws, the listener is called at once rather
                        // than never.
                        e.printStackTrace()
                        gifListener?.gifPlayComplete()
                        MLog.error("BoxEntryView", "加载gif失败")
                    }
                    // Returning false lets Glide go on and set the GIF into the image view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The listener is not called when loading fails, and returning false leaves
                    // the failure to Glide's normal handling.
                    return false
                }

            })
            .into(imageView)
    }

    /**
     * Fired once the box-opening GIF has played through, or right away when its timing could not
     * be read.
     */
    interface GifListener {
        fun gifPlayComplete()
    }

}
