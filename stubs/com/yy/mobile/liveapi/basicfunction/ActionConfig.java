// Stand-in for the host's slide-panel action config: the tags of the basic functions.
package com.yy.mobile.liveapi.basicfunction;

public class ActionConfig {
    public enum ActionTag {
        PRIVATECHAT, SUB_CHANNEL, HIDE_ELEMENTS, SHARE, ROTATION;

        public String getTagName() {
            return name();
        }
    }
}
