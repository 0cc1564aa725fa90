/*
 * Build recipe for the chat emotion component. SocialBaseConfig, EntertainmentBaseConfig and
 * GeneralBaseConfig each map to an InitConfig with the same values and view
 * chat_emotion_component, and creatInstance returns a new ChatEmotionComponent with the arguments
 * set.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class ChatEmotionComponent$$Wrapper extends AbstractComponentWrapper<com.yy.mobile.ui.chatemotion.ChatEmotionComponent> {

    public ChatEmotionComponent$$Wrapper() {
        super(300);
        // Filled after super(300). As a HashMap it does not keep insertion order, so code that
        // walks mConfigs may see the three keys in any order.
        mConfigs = new HashMap<Class<? extends ContainerConfig>, InitConfig>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(500, R.id.chat_emotion_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500, R.id.chat_emotion_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(500, R.id.chat_emotion_component));
    }

    @Override
    public final com.yy.mobile.ui.chatemotion.ChatEmotionComponent creatInstance(Bundle arguments) {
        com.yy.mobile.ui.chatemotion.ChatEmotionComponent component = new com.yy.mobile.ui.chatemotion.ChatEmotionComponent();
        component.setArguments(arguments);
        return component;
    }

    /**
     * The config argument is unused, and each call returns a new, empty Bundle.
     */
    public Bundle getConfigBundle(final ContainerConfig clz) {
        return new Bundle();
    }
}
