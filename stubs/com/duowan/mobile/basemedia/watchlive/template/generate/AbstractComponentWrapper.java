// Stand-in for the host's live-template framework: the base of the generated $$Wrapper that places and creates one component.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.Map;

public abstract class AbstractComponentWrapper<T extends IComponent> {
    public final int priority;
    protected Map<Class<? extends ContainerConfig>, InitConfig> mConfigs;

    protected AbstractComponentWrapper(int priority) {
        this.priority = priority;
    }

    public abstract T creatInstance(Bundle arguments);

    public Bundle getConfigBundle(ContainerConfig config) {
        return new Bundle();
    }

    public InitConfig getInitConfig(Class<? extends ContainerConfig> config) {
        return mConfigs.get(config);
    }
}
