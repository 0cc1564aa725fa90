// Stand-in for the host's official-channel core: the top channels the host knows as official programmes.
package com.yymobile.core.channelofficialInfo;

import java.util.HashSet;
import java.util.Set;

public class IChannelOfficialInfoCore {
    public final Set<Long> officialTopSids = new HashSet<>();

    public boolean isOfficialProgram(long topSid) {
        return officialTopSids.contains(topSid);
    }
}
