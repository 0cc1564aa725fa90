package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.graphics.drawable.Drawable;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 观众端视频组件
 */
public class AudienceVideoViewFragment extends Component {
    private Drawable mLoadingDrawable;

    /** 切换频道时加载中显示的图（滑动组件给出的下一个直播间的缩略图） */
    public void setLoadingDrawable(Drawable drawable) {
        mLoadingDrawable = drawable;
    }

    public Drawable getLoadingDrawable() {
        return mLoadingDrawable;
    }
}
