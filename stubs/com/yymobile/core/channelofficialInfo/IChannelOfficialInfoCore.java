// Stand-in for the host's official-channel core: the top channels the host knows as official programmes, and their infos.
package com.yymobile.core.channelofficialInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IChannelOfficialInfoCore {
    public final Set<Long> officialTopSids = new HashSet<>();
    public final Map<Long, OfficialInfo> officialProgramInfos = new HashMap<>();

    public boolean isOfficialProgram(long topSid) {
        return officialTopSids.contains(topSid);
    }

    public OfficialInfo getOfficialProgramInfo(long topSid) {
        return officialProgramInfos.get(topSid);
    }
}
