/*
 * Shows a loading cover for the view. startLoading makes the image view visible, then fills it
 * from the given drawable if there is one. Otherwise it shows a blurred, centre-cropped snapshot
 * loaded through Glide, or puts the default loading background on the root view. stopLoading only
 * hides the image view and leaves the image and background in place, so the next startLoading
 * writes over them.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.unionyy.mobile.spdt.annotation.HEYTAP
import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.VIVO
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 截屏模式。
 */
@SpdtActual(MEIPAI::class, HEYTAP::class, VIVO::class)
class SnapshotEffect : AudienceLoadingEffect {

    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?
    ) {
        if (loadingImageView.visibility != View.VISIBLE) {
            loadingImageView.visibility = View.VISIBLE
        }

        // A non-null drawable always wins. The elvis branch runs only when loadingDrawable is
        // null, because this run block ends in a log call that returns a non-null Unit.
        loadingDrawable?.run {
            loadingImageView.setImageDrawable(loadingDrawable)
            MLog.debug("devuser", "drawable loading = $loadingDrawable")
        } ?: run {
            snapshot?.also { s ->
                if (s.isNotEmpty()) {
                    // Glide only loads when the context is an Activity on API 17 (JELLY_BEAN_MR1)
                    // or later that is not destroyed, since isDestroyed needs that level.
                    // Otherwise nothing is loaded and no background is set.
                    val activity = loadingRootView.context as? Activity
                    activity?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !it.isDestroyed }?.also { a ->
                        Glide.with(a)
                            .load(s)
                            .placeholder(R.drawable.live_room_loading_bg)
                            .centerCrop()
                            .transform(BlurTransformation(10))
                            .into(object : SimpleTarget<Drawable>() {
                                // The placeholder shows until the blurred drawable arrives, and
                                // then it replaces the image view's content.
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    loadingImageView.setImageDrawable(resource)
                                }
                            })
                    }
                } else {
                    // An empty or null snapshot falls back to the loading background on the root
                    // view, not on the image view.
                    loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
                }
            } ?: run {
                loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
            }
        }
        MLog.info(
            TAG,
            "startLoading# snapshot = $snapshot loadingDrawable = $loadingDrawable"
        )
    }

    override fun stopLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?
    ) {
        if (loadingImageView.visibility != View.GONE) {
            loadingImageView.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "AudienceLoadingEffect"
    }
}
