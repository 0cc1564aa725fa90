package com.yy.mobile.ui.ylink;

import com.unionyy.mobile.spdt.annotation.SpdtExpect;

/**
 * 各渠道直播间组件的差异：滑动组件、视频组件、基础功能组件
 */
@SpdtExpect
public interface SpdtComponent {
    Class<?> getAudienceVideoViewFragmentClass();

    Class<?> getBasicFunctionComponentClass();
}
