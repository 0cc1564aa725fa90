// Stand-in for the host's plugin-render API: the play state of a host plugin.
package com.yy.mobile.liveapi.plugins;

public interface IPluginRenderApi {
    State getPluginState(String pluginId);

    enum State {
        PK_PLAYING_STATE, SELF_PLAYING_STATE
    }
}
