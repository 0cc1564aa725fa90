// Stand-in for the host's revenue activity API: the activities the plugin says are open (name -> isCompet).
package com.yy.mobile.liveapi.revenue;

import java.util.LinkedHashMap;
import java.util.Map;

public class IRevenueActApi {
    public final Map<String, Boolean> actNames = new LinkedHashMap<>();

    public void putActName(String actName, boolean isCompet) {
        actNames.put(actName, isCompet);
    }

    public void removeActName(String actName) {
        actNames.remove(actName);
    }
}
