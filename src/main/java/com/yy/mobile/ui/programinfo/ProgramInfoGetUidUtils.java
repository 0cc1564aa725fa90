/*
 * Holds one static call into the channel link core; the private constructor prevents
 * instantiation.
 */
package com.yy.mobile.ui.programinfo;

import com.yymobile.core.ICoreManagerBase;

public final class ProgramInfoGetUidUtils {
    private ProgramInfoGetUidUtils() {
    }

    /**
     * 当前频道首麦主播的uid，没有时为0
     */
    public static long getCurrentChannelTopMicId() {
        return ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
    }
}
