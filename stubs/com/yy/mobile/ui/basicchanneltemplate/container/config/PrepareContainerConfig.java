// Stand-in for the host's live-template framework: the room config PrepareContainerConfig, which takes PrepareBaseConfig's components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;

public class PrepareContainerConfig extends PrepareBaseConfig {
}
