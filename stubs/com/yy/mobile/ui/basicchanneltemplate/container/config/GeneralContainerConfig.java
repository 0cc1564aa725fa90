// Stand-in for the host's live-template framework: the room config GeneralContainerConfig, which takes GeneralBaseConfig's components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;

public class GeneralContainerConfig extends GeneralBaseConfig {
}
