/*
 * Build recipe for SocialProgramInfoFragment. SocialBaseConfig maps to an InitConfig on view
 * social_program_info_fragment, and creatInstance returns a new fragment carrying the arguments
 * passed in.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class SocialProgramInfoFragment$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.programinfo.SocialProgramInfoFragment> {

    public SocialProgramInfoFragment$$Wrapper() {
        super(300);
        // Assigned after super(300) with one put, leaving SocialBaseConfig as the only key.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(500, R.id.social_program_info_fragment));
    }

    @Override
    public final com.yy.mobile.ui.programinfo.SocialProgramInfoFragment creatInstance(Bundle arguments) {
        com.yy.mobile.ui.programinfo.SocialProgramInfoFragment component = new com.yy.mobile.ui.programinfo.SocialProgramInfoFragment();
        component.setArguments(arguments);
        return component;
    }

    /**
     * The config is not read, and every call returns a separate empty Bundle.
     */
    public Bundle getConfigBundle(final ContainerConfig clz) {
        return new Bundle();
    }
}
