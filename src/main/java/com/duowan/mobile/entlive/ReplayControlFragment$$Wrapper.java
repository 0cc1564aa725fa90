/*
 * Build recipe for ReplayControlFragment. Its one key, ReplayContainerConfig, comes from the
 * replay uicore package rather than the shared template config package, and maps to an InitConfig
 * on view replay_control_fragment. creatInstance returns a new fragment with the given arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class ReplayControlFragment$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.mobilelive.ReplayControlFragment>{


    public ReplayControlFragment$$Wrapper(){
        super(300);
        // Set after super(300) with a single entry, so ReplayContainerConfig is this wrapper's
        // only key.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(ReplayContainerConfig.class, new InitConfig(500,R.id.replay_control_fragment));
    }

    @Override
    public final com.yy.mobile.ui.mobilelive.ReplayControlFragment creatInstance(Bundle arguments) {
        com.yy.mobile.ui.mobilelive.ReplayControlFragment component = new com.yy.mobile.ui.mobilelive.ReplayControlFragment();
        component.setArguments(arguments);
        return component;
    }

    /**
     * Returns null for any class. A config instance goes to the overload below, which returns a
     * new empty Bundle.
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
