/*
 * Build recipe for BasicChatPluginComponent with no config classes mapped. mConfigs stays empty,
 * creatInstance returns a new component carrying the given arguments, and getConfigBundle returns
 * a fresh empty Bundle whatever config it receives.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.HashMap;

public class BasicChatPluginComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent> {

    public BasicChatPluginComponent$$Wrapper() {
        super(300);
        // An empty map set after super(300), so no container config class gets an InitConfig from
        // this wrapper.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
    }

    @Override
    public final com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent component = new com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent();
        component.setArguments(arguments);
        return component;
    }

    public Bundle getConfigBundle(final ContainerConfig clz) {
        return new Bundle();
    }
}
