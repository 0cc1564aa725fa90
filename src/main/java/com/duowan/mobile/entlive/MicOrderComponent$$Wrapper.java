/*
 * Build recipe for the mic order component. GeneralBaseConfig maps to an InitConfig on view
 * mic_order_component, and creatInstance returns a new MicOrderComponent with the given arguments
 * set.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class MicOrderComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.mic.MicOrderComponent>{


    public MicOrderComponent$$Wrapper(){
        super(300);
        // Set after super(300) with a single put, so GeneralBaseConfig is the one key in this
        // wrapper's map.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(500,R.id.mic_order_component));
    }

    @Override
    public final com.yy.mobile.ui.mic.MicOrderComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.mic.MicOrderComponent component = new com.yy.mobile.ui.mic.MicOrderComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * The class overload returns null whatever class it gets. The instance overload below returns
     * a fresh empty Bundle, so no config data reaches the component.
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
