/*
 * Build recipe for the live component. EntertainmentBaseConfig is the one mapped class, with an
 * InitConfig on view live_component, and creatInstance returns a new LiveComponent holding the
 * passed arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class LiveComponent$$Wrapper extends AbstractComponentWrapper<com.yy.live.livetemplate.LiveComponent>{


    public LiveComponent$$Wrapper(){
        super(300);
        // The map is set after super(300), and the single put leaves this wrapper with exactly one
        // mapped config class.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500,R.id.live_component));
    }

    @Override
    public final com.yy.live.livetemplate.LiveComponent creatInstance(Bundle arguments) {
        com.yy.live.livetemplate.LiveComponent component = new com.yy.live.livetemplate.LiveComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * The class overload returns null. The instance overload below returns a new empty Bundle, so
     * nothing from the config reaches the component's arguments.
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
