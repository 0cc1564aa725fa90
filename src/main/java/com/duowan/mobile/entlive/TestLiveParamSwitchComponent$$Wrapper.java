/*
 * Build recipe for TestLiveParamSwitchComponent, mapped under four config classes:
 * MeiPaiMultiBaseConfig, VivoBaseConfig, MeiPaiBaseConfig and OPBaseConfig. All four share the
 * same InitConfig values and view test_live_param_switch_component, and creatInstance returns a
 * new component holding the given arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class TestLiveParamSwitchComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent>{


    public TestLiveParamSwitchComponent$$Wrapper(){
        super(300);
        // Set after super(300). The four keys are distinct classes, so each put adds an entry and
        // none overwrites another. Being a HashMap, it may list them in an order different from
        // the puts.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(MeiPaiMultiBaseConfig.class, new InitConfig(500,R.id.test_live_param_switch_component));
        mConfigs.put(VivoBaseConfig.class, new InitConfig(500,R.id.test_live_param_switch_component));
        mConfigs.put(MeiPaiBaseConfig.class, new InitConfig(500,R.id.test_live_param_switch_component));
        mConfigs.put(OPBaseConfig.class, new InitConfig(500,R.id.test_live_param_switch_component));
    }

    @Override
    public final com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent component = new com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * Neither overload looks at its argument: the class one returns null, and the instance one
     * returns a new empty Bundle on every call.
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
