// Stand-in for the host's live-template framework: where and in which order a component goes for one config.
package com.duowan.mobile.basemedia.watchlive.template.generate;

public class InitConfig {
    public final int level;
    public final int containerId;

    public InitConfig(int level, int containerId) {
        this.level = level;
        this.containerId = containerId;
    }
}
