// Stand-in for the host's kinds framework: a module's generated registry of experiments.
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;

import java.util.Map;

public interface KindMapSyringe {
    void injectFeatureInto(Map<String, Class<? extends Kind>> featureMap,
                           Map<Class<? extends Kind>, Class<? extends KindWrapper<?, ?>>> wrapperMap);
}
