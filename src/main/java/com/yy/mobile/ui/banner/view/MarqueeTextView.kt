/*
 * Scrolls a single-line text sideways once, from its start until its end meets the right padding,
 * over the rolling interval, then stops there. startScroll measures how far the text overflows and
 * drives scrollTo from a ValueAnimator; reset cancels that animator and returns to the start, and
 * startScroll calls it first so a new run replaces any running one.
 */
package com.yy.mobile.ui.banner.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A one-line text that rolls once through what does not fit, over the rolling interval. */
class MarqueeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var mRollingInterval = 3000
    private var mAnimator: ValueAnimator? = null

    fun setRollingInterval(interval: Int): MarqueeTextView {
        mRollingInterval = interval
        return this
    }

    fun startScroll() {
        reset()
        // Overflow in pixels is text width minus content width; e.g. 500 px of text in a 320 px
        // view with 10 px padding on each side gives 500 - 300 = 200.
        val distance = (paint.measureText(text.toString()) - (width - paddingLeft - paddingRight)).toInt()
        // Text that fits, with zero or negative overflow, stays unscrolled.
        if (distance > 0) {
            mAnimator = ValueAnimator.ofInt(0, distance).setDuration(mRollingInterval.toLong()).apply {
                addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
                start()
            }
        }
    }

    fun reset() {
        mAnimator?.cancel()
        mAnimator = null
        scrollTo(0, 0)
    }
}
