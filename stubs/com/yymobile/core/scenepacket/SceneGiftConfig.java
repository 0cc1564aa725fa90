// Stand-in for the host's scene-gift config: the keys of a scene packet's info.
package com.yymobile.core.scenepacket;

public final class SceneGiftConfig {
    public static final String AnimeUrlKey = "animeURL";
    public static final String AnimDelayTime = "animDelayTime";
    public static final String SceneGiftWebDilaogAutoShowKey = "autoShowWeb";
    public static final String PacketWaitTimeKey = "packetWaitTime";

    private SceneGiftConfig() {
    }
}
