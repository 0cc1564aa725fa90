// Stand-in for the host's live-template framework: a scene of the room, which decides its component config.
package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.entlive.domain.ContainerConfig;

public interface IViewScene {
    String getSceneName();

    ContainerConfig createConfig();
}
