// Stand-in for the host's slide-panel business core: holds the config and local tags, records the queries {topASid, subSid}.
package com.yymobile.core.slidefunctions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ISlideBizFunctionsCore {
    public List<SlideBizInfo> slideBizInfoList = new ArrayList<>();
    public final Set<String> localSlideBizTags = new HashSet<>();
    public final List<long[]> queries = new ArrayList<>();

    public void querySildeBizFunctions(long topASid, long subSid, String bizId) {
        queries.add(new long[]{topASid, subSid});
    }

    public List<SlideBizInfo> getSlideBizInfoList() {
        return slideBizInfoList;
    }

    public boolean containsLocalSlideBizTag(String tag) {
        return localSlideBizTags.contains(tag);
    }
}
