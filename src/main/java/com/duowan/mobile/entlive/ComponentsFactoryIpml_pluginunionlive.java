/*
 * Registers which UI component classes belong to which layout config, and how configs and
 * containers relate, by filling four maps inherited from ComponentsFactory. initClzMap puts a
 * wrapper class for each component, a list of component classes for each of nine configs, one
 * container-to-config link, and a base-config-to-container-config pairing for eight configs. The
 * maps chain together: a container class leads to a config, the config leads to its component
 * list, and each listed component leads to its wrapper. A wrapper such as
 * UserTaskComponent$$Wrapper builds the component instance and carries its per-config settings.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.banner.BannerInfoComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiMultiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.OPAudienceContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.PrepareContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.VivoAudienceContainerConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.curtain.CurtainComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.mic.MicAdminComponent;
import com.yy.mobile.ui.mic.MicFreedomComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;
import com.yy.mobile.ui.streamlight.StreamLightComponent;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yy.mobile.ui.usertask.UserTaskComponent;
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent;
import com.yy.social.ui.LoadingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; every value it sets lives in maps inherited from
 * ComponentsFactory.
 */
public final class ComponentsFactoryIpml_pluginunionlive extends ComponentsFactory {
    /**
     * Fills the maps in four blocks: component-to-wrapper pairs, per-config component lists, the
     * container-to-config link, then config pairings. No block reads another, so each block can be
     * edited on its own.
     */
    public final void initClzMap() {
        // Each key is a component class and its value is the wrapper with the same simple name
        // plus $$Wrapper; 41 pairs follow. A class added to a config list below needs a pair here,
        // and every class listed below has one: for example, UserTaskComponent in the OPBaseConfig
        // list maps to UserTaskComponent$$Wrapper.
        mComponentWrappers.put(MicOnlineViewPagerComponent.class, MicOnlineViewPagerComponent$$Wrapper.class);
        mComponentWrappers.put(NewPkActivitiesGiftComponent.class, NewPkActivitiesGiftComponent$$Wrapper.class);
        mComponentWrappers.put(StreamLightComponent.class, StreamLightComponent$$Wrapper.class);
        mComponentWrappers.put(TreasureChestComponent.class, TreasureChestComponent$$Wrapper.class);
        mComponentWrappers.put(LiveChannelDanMuComponent.class, LiveChannelDanMuComponent$$Wrapper.class);
        mComponentWrappers.put(BasicFuncitonComponent.class, BasicFuncitonComponent$$Wrapper.class);
        mComponentWrappers.put(MicAdminComponent.class, MicAdminComponent$$Wrapper.class);
        mComponentWrappers.put(UserTaskComponent.class, UserTaskComponent$$Wrapper.class);
        mComponentWrappers.put(ReplayControlFragment.class, ReplayControlFragment$$Wrapper.class);
        mComponentWrappers.put(BasicChatPluginComponent.class, BasicChatPluginComponent$$Wrapper.class);
        mComponentWrappers.put(OfficialProgramInfoComponent.class, OfficialProgramInfoComponent$$Wrapper.class);
        mComponentWrappers.put(LiveComponent.class, LiveComponent$$Wrapper.class);
        mComponentWrappers.put(InteractiveExpandComponent.class, InteractiveExpandComponent$$Wrapper.class);
        mComponentWrappers.put(TouchComponent.class, TouchComponent$$Wrapper.class);
        mComponentWrappers.put(CurtainComponent.class, CurtainComponent$$Wrapper.class);
        mComponentWrappers.put(AudienceVideoViewFragment.class, AudienceVideoViewFragment$$Wrapper.class);
        mComponentWrappers.put(SlideFunctionsComponent.class, SlideFunctionsComponent$$Wrapper.class);
        mComponentWrappers.put(NewPkActivitiesComponent.class, NewPkActivitiesComponent$$Wrapper.class);
        mComponentWrappers.put(NSStreamLightComponent.class, NSStreamLightComponent$$Wrapper.class);
        mComponentWrappers.put(PluginsDanMuComponent.class, PluginsDanMuComponent$$Wrapper.class);
        mComponentWrappers.put(GuestPluginsComponent.class, GuestPluginsComponent$$Wrapper.class);
        mComponentWrappers.put(TestLiveParamSwitchComponent.class, TestLiveParamSwitchComponent$$Wrapper.class);
        mComponentWrappers.put(GameStreamLightComponent.class, GameStreamLightComponent$$Wrapper.class);
        mComponentWrappers.put(OnlineAudienceComponent.class, OnlineAudienceComponent$$Wrapper.class);
        mComponentWrappers.put(PrivateChatComponent.class, PrivateChatComponent$$Wrapper.class);
        mComponentWrappers.put(BannerInfoComponent.class, BannerInfoComponent$$Wrapper.class);
        mComponentWrappers.put(MobileLiveReplayChatComponent.class, MobileLiveReplayChatComponent$$Wrapper.class);
        mComponentWrappers.put(InvinciblelDanMuComponent.class, InvinciblelDanMuComponent$$Wrapper.class);
        mComponentWrappers.put(MicOrderComponent.class, MicOrderComponent$$Wrapper.class);
        mComponentWrappers.put(ProgramInfoFragment.class, ProgramInfoFragment$$Wrapper.class);
        mComponentWrappers.put(CustomFunctionComponent.class, CustomFunctionComponent$$Wrapper.class);
        mComponentWrappers.put(MicFreedomComponent.class, MicFreedomComponent$$Wrapper.class);
        mComponentWrappers.put(LoadingComponent.class, LoadingComponent$$Wrapper.class);
        mComponentWrappers.put(BaseChannelDanMuComponent.class, BaseChannelDanMuComponent$$Wrapper.class);
        mComponentWrappers.put(LiveMicOrderComponent.class, LiveMicOrderComponent$$Wrapper.class);
        mComponentWrappers.put(ExtensibleVacancyComponent.class, ExtensibleVacancyComponent$$Wrapper.class);
        mComponentWrappers.put(ChatEmotionComponent.class, ChatEmotionComponent$$Wrapper.class);
        mComponentWrappers.put(SmallVideoProgramInfoFragment.class, SmallVideoProgramInfoFragment$$Wrapper.class);
        mComponentWrappers.put(LiveNoticeComponent.class, LiveNoticeComponent$$Wrapper.class);
        mComponentWrappers.put(SocialProgramInfoFragment.class, SocialProgramInfoFragment$$Wrapper.class);
        mComponentWrappers.put(ReplayDanMuComponent.class, ReplayDanMuComponent$$Wrapper.class);

        // One variable is reused for every config, but it points at a new ArrayList before each
        // block. Dropping one of those reassignments would make two configs share one list, and
        // the later adds would leak into the earlier config's components.
        List<Class<? extends IComponent>> clzList;

        // PrepareBaseConfig
        clzList = new ArrayList<>();
        // PrepareBaseConfig gets an empty list rather than no entry, so a lookup for it finds zero
        // components instead of nothing.
        mConfigToComponentMap.put(PrepareBaseConfig.class, clzList);

        // ReplayContainerConfig
        clzList = new ArrayList<>();
        // The fully qualified names here are the same classes used as wrapper keys above, which is
        // what lets each listed component find its wrapper.
        clzList.add(com.yy.mobile.ui.mobilelive.ReplayControlFragment.class);
        // ReplayContainerConfig lists one component and, unlike the base configs, has no entry in
        // mConfigExtendMap. It is reached from ReplayContainer through mContainerToConfigMap
        // below.
        mConfigToComponentMap.put(ReplayContainerConfig.class, clzList);

        // SocialBaseConfig
        clzList = new ArrayList<>();
        // Social list, 11 components. It shares TouchComponent, SlideFunctionsComponent,
        // OnlineAudienceComponent, InteractiveExpandComponent, MicOnlineViewPagerComponent,
        // ChatEmotionComponent and LiveNoticeComponent with both the Entertainment and General
        // lists. LoadingComponent, SocialProgramInfoFragment and LiveMicOrderComponent appear in
        // no other list.
        clzList.add(com.yy.social.ui.LoadingComponent.class);
        clzList.add(com.yy.mobile.ui.touch.TouchComponent.class);
        clzList.add(com.yy.mobile.ui.programinfo.SocialProgramInfoFragment.class);
        clzList.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        clzList.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        clzList.add(com.yy.mobile.ui.profile.InteractiveExpandComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        clzList.add(com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent.class);
        clzList.add(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class);
        clzList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        clzList.add(com.yy.live.module.miclist.LiveMicOrderComponent.class);
        mConfigToComponentMap.put(SocialBaseConfig.class, clzList);

        // MeiPaiMultiBaseConfig
        clzList = new ArrayList<>();
        // MeiPaiMulti list, one component; TestLiveParamSwitchComponent also appears in the
        // MeiPai, Vivo and OP lists.
        clzList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        mConfigToComponentMap.put(MeiPaiMultiBaseConfig.class, clzList);

        // EntertainmentBaseConfig
        clzList = new ArrayList<>();
        // Entertainment list, 21 components, the largest. It shares 13 classes with the General
        // list and lacks General's BaseChannelDanMuComponent and MicOrderComponent. It adds eight:
        // PrivateChatComponent, LiveChannelDanMuComponent, LiveComponent, GuestPluginsComponent,
        // CustomFunctionComponent, both NewPk components and TreasureChestComponent.
        // AudienceVideoViewFragment comes before TouchComponent here, while General lists them the
        // other way round.
        clzList.add(com.yy.mobile.ui.basefunction.BasicFuncitonComponent.class);
        clzList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        clzList.add(com.yy.mobile.ui.touch.TouchComponent.class);
        clzList.add(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class);
        clzList.add(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class);
        clzList.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        clzList.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        clzList.add(com.yy.mobile.ui.profile.InteractiveExpandComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicFreedomComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        clzList.add(com.yy.mobile.ui.privatechat.PrivateChatComponent.class);
        clzList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        clzList.add(com.yy.live.module.giftdanmu.LiveChannelDanMuComponent.class);
        clzList.add(com.yy.live.livetemplate.LiveComponent.class);
        clzList.add(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class);
        clzList.add(com.yy.mobile.ui.profile.CustomFunctionComponent.class);
        clzList.add(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class);
        clzList.add(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class);
        clzList.add(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class);
        clzList.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class);
        mConfigToComponentMap.put(EntertainmentBaseConfig.class, clzList);

        // VivoBaseConfig
        clzList = new ArrayList<>();
        // Vivo list, nine components. The last eight, from MicAdminComponent to
        // TreasureChestComponent, all appear in the Entertainment list in the same relative order.
        // TestLiveParamSwitchComponent is the one Vivo entry that Entertainment lacks.
        clzList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        clzList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        clzList.add(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class);
        clzList.add(com.yy.mobile.ui.profile.CustomFunctionComponent.class);
        clzList.add(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class);
        clzList.add(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class);
        clzList.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class);
        mConfigToComponentMap.put(VivoBaseConfig.class, clzList);

        // MeiPaiBaseConfig
        clzList = new ArrayList<>();
        // MeiPai list: AudienceVideoViewFragment plus TestLiveParamSwitchComponent, one more entry
        // than the MeiPaiMulti list.
        clzList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        clzList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        mConfigToComponentMap.put(MeiPaiBaseConfig.class, clzList);

        // OPBaseConfig
        clzList = new ArrayList<>();
        // OP list, four components; BannerInfoComponent and UserTaskComponent appear only here.
        // UserTaskComponent$$Wrapper gives its only InitConfig for OPBaseConfig, which matches
        // this entry.
        clzList.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class);
        clzList.add(com.yy.mobile.ui.banner.BannerInfoComponent.class);
        clzList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        clzList.add(com.yy.mobile.ui.usertask.UserTaskComponent.class);
        mConfigToComponentMap.put(OPBaseConfig.class, clzList);

        // GeneralBaseConfig
        clzList = new ArrayList<>();
        // General list, 15 components. MicOrderComponent is in no other list, and
        // BaseChannelDanMuComponent is shared only with the Social list.
        clzList.add(com.yy.mobile.ui.basefunction.BasicFuncitonComponent.class);
        clzList.add(com.yy.mobile.ui.touch.TouchComponent.class);
        clzList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        clzList.add(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class);
        clzList.add(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class);
        clzList.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        clzList.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        clzList.add(com.yy.mobile.ui.profile.InteractiveExpandComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicFreedomComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        clzList.add(com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent.class);
        clzList.add(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class);
        clzList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        clzList.add(com.yy.mobile.ui.mic.MicOrderComponent.class);
        mConfigToComponentMap.put(GeneralBaseConfig.class, clzList);

        // Only ReplayContainer is linked to a config. With the entries above it forms the full
        // chain: ReplayContainer to ReplayContainerConfig, to the list holding
        // ReplayControlFragment, to ReplayControlFragment$$Wrapper.
        mContainerToConfigMap.put(ReplayContainer.class, ReplayContainerConfig.class);

        // Pairs each of eight base configs with a distinct container config from the
        // basicchanneltemplate package. ReplayContainerConfig, the ninth config with a component
        // list, gets no pairing.
        mConfigExtendMap.put(MeiPaiMultiBaseConfig.class, MeiPaiMultiContainerConfig.class);
        mConfigExtendMap.put(GeneralBaseConfig.class, GeneralContainerConfig.class);
        mConfigExtendMap.put(EntertainmentBaseConfig.class, EntertainmentContainerConfig.class);
        mConfigExtendMap.put(SocialBaseConfig.class, SocialContainerConfig.class);
        mConfigExtendMap.put(OPBaseConfig.class, OPAudienceContainerConfig.class);
        mConfigExtendMap.put(MeiPaiBaseConfig.class, MeiPaiContainerConfig.class);
        mConfigExtendMap.put(PrepareBaseConfig.class, PrepareContainerConfig.class);
        // VivoBaseConfig pairs with VivoAudienceContainerConfig and OPBaseConfig with
        // OPAudienceContainerConfig; the other six keep the same prefix in both names.
        mConfigExtendMap.put(VivoBaseConfig.class, VivoAudienceContainerConfig.class);

    }
}
