/*
 * Loading contract that the audience video fragment fetches through Spdt.ofOrNull; startLoading
 * also takes an optional drawable, while stopLoading takes only the root, the image view and the
 * snapshot.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.unionyy.mobile.spdt.annotation.SpdtExpect

/**
 * 观众端视频加载中的效果（按渠道提供）
 */
@SpdtExpect
interface AudienceLoadingEffect {
    fun startLoading(loadingRootView: View, loadingImageView: ImageView, snapshot: String?, loadingDrawable: Drawable?)

    fun stopLoading(loadingRootView: View, loadingImageView: ImageView, snapshot: String?)
}
