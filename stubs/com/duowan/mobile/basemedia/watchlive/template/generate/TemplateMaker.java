// Stand-in for the host's live-template framework: lays out the components that the factories list for a room's config.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TemplateMaker {
    private final List<ComponentsFactory> mFactories = new ArrayList<>();

    public void addFactory(ComponentsFactory factory) {
        factory.initClzMap();
        mFactories.add(factory);
    }

    /** Creates each component through its wrapper and adds it to its container, lowest level first. */
    public List<IComponent> make(ComponentRoot root, ContainerConfig config) {
        List<Object[]> placed = new ArrayList<>();
        List<Class<?>> seen = new ArrayList<>();
        for (ComponentsFactory factory : mFactories) {
            for (Class<? extends ContainerConfig> key : factory.configsOf(config.getClass())) {
                for (Class<? extends IComponent> clz : factory.getComponents(key)) {
                    if (seen.contains(clz)) {
                        continue;
                    }
                    AbstractComponentWrapper<?> wrapper;
                    try {
                        wrapper = factory.getWrapper(clz).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    InitConfig init = wrapper.getInitConfig(key);
                    if (init != null) {
                        seen.add(clz);
                        placed.add(new Object[]{init, wrapper.creatInstance(wrapper.getConfigBundle(config))});
                    }
                }
            }
        }
        Collections.sort(placed, (a, b) -> Integer.compare(((InitConfig) a[0]).level, ((InitConfig) b[0]).level));
        FragmentTransaction tx = root.getActivity().getSupportFragmentManager().beginTransaction();
        List<IComponent> made = new ArrayList<>();
        for (Object[] p : placed) {
            IComponent component = (IComponent) p[1];
            root.addComponent(component);
            tx.add(((InitConfig) p[0]).containerId, (Fragment) component);
            made.add(component);
        }
        tx.commitNowAllowingStateLoss();
        return made;
    }
}
