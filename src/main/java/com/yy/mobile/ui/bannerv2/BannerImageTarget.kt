/*
 * Glide target that shows the loaded image as the marquee text view's background rather than in an
 * ImageView. Placeholder and error drawables are applied only when non-null, so a null one keeps
 * the current background, and clearing the load leaves the last background in place.
 */
package com.yy.mobile.ui.bannerv2

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.ui.banner.view.MarqueeTextView

/** Puts the banner's background image (or its placeholder / error image) behind the text. */
class BannerImageTarget(private val textView: MarqueeTextView) : CustomTarget<Drawable>() {
    override fun onLoadStarted(placeholder: Drawable?) {
        placeholder?.let { textView.background = it }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        errorDrawable?.let { textView.background = it }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        textView.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
