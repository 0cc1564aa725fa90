/*
 * Tells the template how to build the banner component. One config class, OPBaseConfig, maps to an
 * InitConfig on view banner_info_component, and creatInstance returns a new BannerInfoComponent
 * holding the given arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class BannerInfoComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.banner.BannerInfoComponent> {

    public BannerInfoComponent$$Wrapper() {
        super(300);
        // The map is assigned after super(300) has run. With a single entry, this wrapper maps
        // OPBaseConfig and no other config class.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(OPBaseConfig.class, new InitConfig(500, R.id.banner_info_component));
    }

    @Override
    public final com.yy.mobile.ui.banner.BannerInfoComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.banner.BannerInfoComponent component = new com.yy.mobile.ui.banner.BannerInfoComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * Neither overload reads its argument: the class one returns null, and the instance one
     * returns a new empty Bundle on each call.
     */
    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> clz) {
        return null;
    }

    public Bundle getConfigBundle(final ContainerConfig clz) {
        return new Bundle();
    }
}
