// Stand-in for the host's live-template framework: the room config SocialContainerConfig, which takes SocialBaseConfig's components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;

public class SocialContainerConfig extends SocialBaseConfig {
}
