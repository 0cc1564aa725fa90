// Stand-in for the host's channel helper: whether the channel has a business id.
package com.yymobile.core.basechannel;

public class ChannelInfoSupportUtil {
    public static boolean supportBusinessId;

    public static boolean isSupportBusinessId() {
        return supportBusinessId;
    }
}
