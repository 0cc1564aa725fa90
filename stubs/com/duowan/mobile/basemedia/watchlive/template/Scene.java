// Stand-in for the host's live-template framework: the scenes, each with its room config, and the host's template table.
package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiMultiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.OPAudienceContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.PrepareContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.VivoAudienceContainerConfig;

import java.util.HashMap;
import java.util.Map;

public enum Scene implements IViewScene {
    DEFAULT("default", OPAudienceContainerConfig.class),
    SOCIAL("social", SocialContainerConfig.class),
    ENTERTAINMENT("entertainment", EntertainmentContainerConfig.class),
    GENERAL("general", GeneralContainerConfig.class),
    MEIPAI("meipai", MeiPaiContainerConfig.class),
    MEIPAI_MULTI("meipai_multi", MeiPaiMultiContainerConfig.class),
    VIVO("vivo", VivoAudienceContainerConfig.class),
    PREPARE("prepare", PrepareContainerConfig.class);

    /** The host's template table: template id to scene; other templates get DEFAULT. */
    public static final Map<String, Scene> TEMPLATES = new HashMap<>();

    private final String mName;
    private final Class<? extends ContainerConfig> mConfig;

    Scene(String name, Class<? extends ContainerConfig> config) {
        mName = name;
        mConfig = config;
    }

    public static Scene ofTemplate(String templateId) {
        Scene scene = TEMPLATES.get(templateId);
        return scene == null ? DEFAULT : scene;
    }

    public static Scene ofName(String name) {
        for (Scene scene : values()) {
            if (scene.mName.equals(name)) {
                return scene;
            }
        }
        return null;
    }

    @Override
    public String getSceneName() {
        return mName;
    }

    @Override
    public ContainerConfig createConfig() {
        try {
            return mConfig.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
