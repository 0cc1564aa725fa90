/*
 * Build recipe for LoadingComponent. SocialBaseConfig maps to an InitConfig on view
 * loading_component, and creatInstance returns a new LoadingComponent holding the given arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class LoadingComponent$$Wrapper extends AbstractComponentWrapper<com.yy.social.ui.LoadingComponent>{


    public LoadingComponent$$Wrapper(){
        super(300);
        // Assigned after super(300) with one entry, so SocialBaseConfig is the only key.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(500,R.id.loading_component));
    }

    @Override
    public final com.yy.social.ui.LoadingComponent creatInstance(Bundle arguments) {
        com.yy.social.ui.LoadingComponent component = new com.yy.social.ui.LoadingComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * Both overloads ignore their argument: a class gets null, and a config instance gets a new
     * empty Bundle.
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
