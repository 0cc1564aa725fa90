// Stand-in for the host's live-template framework: a module's generated component registry.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ComponentsFactory {
    protected final Map<Class<? extends IComponent>, Class<? extends AbstractComponentWrapper>> mComponentWrappers = new HashMap<>();
    protected final Map<Class<? extends ContainerConfig>, List<Class<? extends IComponent>>> mConfigToComponentMap = new HashMap<>();
    protected final Map<Class<?>, Class<? extends ContainerConfig>> mContainerToConfigMap = new HashMap<>();
    protected final Map<Class<? extends ContainerConfig>, Class<? extends ContainerConfig>> mConfigExtendMap = new HashMap<>();

    public abstract void initClzMap();

    /** The configs whose components a room of this config takes: itself, what it extends, and what extends into it. */
    public List<Class<? extends ContainerConfig>> configsOf(Class<? extends ContainerConfig> config) {
        List<Class<? extends ContainerConfig>> configs = new ArrayList<>();
        for (Class<?> c = config; c != null && ContainerConfig.class.isAssignableFrom(c); c = c.getSuperclass()) {
            configs.add(c.asSubclass(ContainerConfig.class));
        }
        for (Map.Entry<Class<? extends ContainerConfig>, Class<? extends ContainerConfig>> e : mConfigExtendMap.entrySet()) {
            if (e.getValue() == config && !configs.contains(e.getKey())) {
                configs.add(e.getKey());
            }
        }
        return configs;
    }

    public List<Class<? extends IComponent>> getComponents(Class<? extends ContainerConfig> config) {
        List<Class<? extends IComponent>> components = mConfigToComponentMap.get(config);
        return components == null ? new ArrayList<Class<? extends IComponent>>() : components;
    }

    public Class<? extends AbstractComponentWrapper> getWrapper(Class<? extends IComponent> component) {
        return mComponentWrappers.get(component);
    }

    public Class<? extends ContainerConfig> getContainerConfig(Class<?> container) {
        return mContainerToConfigMap.get(container);
    }
}
