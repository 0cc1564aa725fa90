/*
 * Contract marked @SpdtExpect, like AudienceLoadingEffect, that returns a FollowGuideModule for a
 * given IFollowGuideFragment and landscape flag.
 */
package com.yy.mobile.ui.programinfo;

import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.yy.live.module.followguide.FollowGuideModule;
import com.yy.live.module.followguide.IFollowGuideFragment;

/**
 * 关注引导（按渠道提供）
 */
@SpdtExpect
public interface SpdtFollowGuide {
    FollowGuideModule getFollowGuideMode(IFollowGuideFragment fragment, boolean isLandscape);
}
