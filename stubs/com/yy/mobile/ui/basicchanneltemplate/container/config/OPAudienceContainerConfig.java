// Stand-in for the host's live-template framework: the room config OPAudienceContainerConfig, which takes OPBaseConfig's components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;

public class OPAudienceContainerConfig extends OPBaseConfig {
}
