/*
 * @SpdtExpect marks it for a per-channel implementation. The touch component is built for the room
 * passed in, while the other two come back as Class values, not instances.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.yy.mobile.ui.touch.TouchComponent;

/**
 * 各渠道直播间组件的差异：滑动组件、视频组件、基础功能组件
 */
@SpdtExpect
public interface SpdtComponent {
    TouchComponent getTouchComponent(DLViewingRoom room);

    Class<?> getAudienceVideoViewFragmentClass();

    Class<?> getBasicFunctionComponentClass();
}
