// Stand-in for the host's live-template framework: the room config EntertainmentContainerConfig, which takes EntertainmentBaseConfig's components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;

public class EntertainmentContainerConfig extends EntertainmentBaseConfig {
}
