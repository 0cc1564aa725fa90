// Stand-in for the host's live-template framework: the room config VivoAudienceContainerConfig, which takes VivoBaseConfig's components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;

public class VivoAudienceContainerConfig extends VivoBaseConfig {
}
