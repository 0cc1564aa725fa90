// Stand-in for the host's live-template framework: the room's template root, holding its maker and its laid-out components.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.duowan.mobile.basemedia.watchlive.template.generate.TemplateMaker;

import java.util.ArrayList;
import java.util.List;

public class ComponentRoot {
    private final FragmentActivity mActivity;
    private final TemplateMaker mMaker = new TemplateMaker();
    final List<IComponent> mComponents = new ArrayList<>();

    public ComponentRoot(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    public TemplateMaker getMaker() {
        return mMaker;
    }

    public void addComponent(IComponent component) {
        component.setRoot(this);
        mComponents.add(component);
    }

    public List<IComponent> getComponents() {
        return mComponents;
    }

    public IComponent findComponent(Class<?> clz) {
        for (IComponent component : mComponents) {
            if (clz != null && clz.isInstance(component)) {
                return component;
            }
        }
        return null;
    }
}
