/*
 * Build recipe for GameStreamLightComponent with an empty config map, so no container config class
 * gets an InitConfig here. creatInstance returns a new component with the given arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.HashMap;

public class GameStreamLightComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.streamlight.GameStreamLightComponent>{


    public GameStreamLightComponent$$Wrapper(){
        super(300);
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
    }

    /**
     * Being final, this cannot be overridden, and every call builds a separate component instance.
     */
    @Override
    public final com.yy.mobile.ui.streamlight.GameStreamLightComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.streamlight.GameStreamLightComponent component = new com.yy.mobile.ui.streamlight.GameStreamLightComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * Neither overload uses its argument: the class one returns null, and the instance one returns
     * a new empty Bundle on every call.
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
