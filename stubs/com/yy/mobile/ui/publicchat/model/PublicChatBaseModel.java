// Stand-in for the host's public chat model: its live/replay type.
package com.yy.mobile.ui.publicchat.model;

public class PublicChatBaseModel {
    public enum ModelType {
        LIVE(0), REPLAY(1);

        public final int type;

        ModelType(int type) {
            this.type = type;
        }

        public static ModelType of(int type) {
            return type == REPLAY.type ? REPLAY : LIVE;
        }
    }
}
