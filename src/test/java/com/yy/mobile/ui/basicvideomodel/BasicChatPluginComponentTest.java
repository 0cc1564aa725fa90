package com.yy.mobile.ui.basicvideomodel;

import android.os.Looper;
import android.widget.ListView;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.ChatEmotionComponent$$Wrapper;
import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onChannelMessage_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.channel.ChannelMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicChatPluginComponentTest {
    private ActivityController<LiveTemplateActivity> controller;
    private ChatEmotionComponent chatEmotion;
    private BasicChatPluginComponent chat;

    public static class Factory extends ComponentsFactory {
        @Override
        public void initClzMap() {
            mComponentWrappers.put(ChatEmotionComponent.class, ChatEmotionComponent$$Wrapper.class);
            mConfigToComponentMap.put(SocialBaseConfig.class,
                    Collections.<Class<? extends IComponent>>singletonList(ChatEmotionComponent.class));
        }
    }

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        ComponentRoot root = new ComponentRoot(controller.get());
        root.getMaker().addFactory(new Factory());
        root.getMaker().make(root, new SocialContainerConfig());
        chatEmotion = (ChatEmotionComponent) root.findComponent(ChatEmotionComponent.class);
        chat = (BasicChatPluginComponent) chatEmotion.getChildFragmentManager().findFragmentById(R.id.chat_emotion_chat_list);
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        BasicConfig.getInstance().setAppContext(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChannelMessage line(String nick, String text) {
        ChannelMessage m = new ChannelMessage();
        m.nickname = nick;
        m.pureText = text;
        return m;
    }

    @Test
    public void hostChatLinesFillTheList() {
        RxBus.getDefault().post(new IPublicChatBroadcastClient_onChannelMessage_EventArgs(line("amy", "hi")));
        idle();
        ListView list = chat.getView().findViewById(R.id.basic_live_plugin_chat_screen);
        assertEquals(1, list.getAdapter().getCount());
    }
}
