/*
 * Builds UserTaskComponent from caller-given arguments and holds its one per-config setting, kept
 * for OPBaseConfig only.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class UserTaskComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.usertask.UserTaskComponent>{


    public UserTaskComponent$$Wrapper(){
        // The value 300 goes to the AbstractComponentWrapper constructor unchanged.
        super(300);
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        // This is the only config key, so lookups for any other config miss. The values 500 and
        // user_task_component travel together in one InitConfig.
        mConfigs.put(OPBaseConfig.class, new InitConfig(500,R.id.user_task_component));
    }

    @Override
    public final com.yy.mobile.ui.usertask.UserTaskComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.usertask.UserTaskComponent component = new com.yy.mobile.ui.usertask.UserTaskComponent();
        component.setArguments(arguments);
        return component;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> clz){
         return null;
    }

    /**
     * Ignores its argument and returns a new, empty Bundle on each call.
     */
    public Bundle getConfigBundle(final ContainerConfig clz) {
        Bundle arguments = new Bundle();
        return arguments;
    }
}
