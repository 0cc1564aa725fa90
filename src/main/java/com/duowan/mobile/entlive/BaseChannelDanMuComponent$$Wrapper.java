/*
 * Build recipe for the danmu component. SocialBaseConfig and GeneralBaseConfig both map to an
 * InitConfig with the same values and the same view, base_channel_dan_mu_component, and
 * creatInstance makes a new BaseChannelDanMuComponent with the passed arguments attached.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class BaseChannelDanMuComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent>{


    public BaseChannelDanMuComponent$$Wrapper(){
        super(300);
        // The map is set after super(300). Its two keys are distinct classes, so neither put
        // overwrites the other.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(500,R.id.base_channel_dan_mu_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(500,R.id.base_channel_dan_mu_component));
    }

    @Override
    public final com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent component = new com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * Ignores the class and returns null. A call with a ContainerConfig instance resolves to the
     * overload below, which returns a new empty Bundle.
     */
    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> clz){
         return null;
    }

    public Bundle getConfigBundle(final ContainerConfig clz) {
        Bundle arguments = new Bundle();
        return arguments;
    }
}
