/*
 * Build recipe for the PK activities gift component. EntertainmentBaseConfig and VivoBaseConfig
 * both map to an InitConfig with the same values on view new_pk_activities_gift_component, and
 * creatInstance returns a new NewPkActivitiesGiftComponent with the arguments attached.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class NewPkActivitiesGiftComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent>{


    public NewPkActivitiesGiftComponent$$Wrapper(){
        super(300);
        // Filled after super(300). The two keys are different classes, so both entries stay, and a
        // HashMap gives no promise on which comes first when iterated.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500,R.id.new_pk_activities_gift_component));
        mConfigs.put(VivoBaseConfig.class, new InitConfig(500,R.id.new_pk_activities_gift_component));
    }

    @Override
    public final com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent component = new com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * Neither overload reads its argument: the class one returns null, and the instance one
     * returns a new empty Bundle each call.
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
