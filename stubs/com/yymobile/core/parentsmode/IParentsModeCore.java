// Stand-in for the host's parents'-mode core: whether the mode is on; records the statistics it is asked to send.
package com.yymobile.core.parentsmode;

public class IParentsModeCore {
    public boolean parentMode;
    public int dialogStatistics;

    public boolean isParentMode() {
        return parentMode;
    }

    public void sendHiidoDataToDialog() {
        dialogStatistics++;
    }
}
