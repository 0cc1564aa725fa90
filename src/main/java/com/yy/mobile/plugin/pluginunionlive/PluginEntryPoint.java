/*
 * Sets the plugin up and serves host actions. initialize registers the generated Darts factory and
 * kind map, the Spdt bindings, the Union2YYChannelAction core and a bead factory, and calls
 * EntLiveCoreManager.init() last, so all of those are in place when it runs. mainEntry dispatches
 * on the action string, either asking EntLiveCoreManager for its core or starting
 * LiveTemplateActivity; any other string, null included, is only logged.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.duowan.mobile.kinds.KindMapSyringeKINDSoppoKINDSpluginunionlive;
import com.duowan.mobile.main.kinds.Kinds;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.baseapi.Union2YYChannelAction;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.SnapshotEffect;
import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.ui.profile.bead.SceneGiftBead;
import com.yy.mobile.ui.ylink.DefaultSpdtComponent;
import com.yy.mobile.ui.ylink.DefaultSpecialAction;
import com.yy.mobile.ui.ylink.DefaultTemplateFilter;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.SpdtComponent;
import com.yy.mobile.ui.ylink.SpdtSpecialAction;
import com.yy.mobile.ui.ylink.SpdtTemplateFilter;
import com.yy.mobile.util.log.MLog;
import com.yy.yyapi.Union2YYChannelActionImpl;
import com.yymobile.core.ICoreManagerBase;

/**
 * 插件入口：宿主加载插件时调用 initialize，之后按 BuildConfig.LAUNCH_MODE 中的动作调用 mainEntry
 */
public class PluginEntryPoint {
    private static final String TAG = "PluginEntryPoint";

    public void initialize() {
        MLog.info(TAG, "initialize " + BuildConfig.PLUGIN_NAME);
        DartsApi.addFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        Kinds.inject(new KindMapSyringeKINDSoppoKINDSpluginunionlive());
        // This one call binds CoreInitialize to both a default and a lite implementation, while
        // each binding below pairs an interface with a single class.
        Spdt.bind(EntLiveCoreManager.CoreInitialize.class, EntLiveCoreManager.DefaultCoreInitialize.class,
                EntLiveCoreManager.LiteCoreInitialize.class);
        Spdt.bind(SpdtComponent.class, DefaultSpdtComponent.class);
        Spdt.bind(SpdtTemplateFilter.class, DefaultTemplateFilter.class);
        Spdt.bind(SpdtSpecialAction.class, DefaultSpecialAction.class);
        Spdt.bind(AudienceLoadingEffect.class, SnapshotEffect.class);
        // Registers the Union2YYChannelAction.INSTANCE object itself, which is the core the host
        // fetches back with getCore after initialize.
        ICoreManagerBase.registerCore(Union2YYChannelAction.class, Union2YYChannelActionImpl.INSTANCE);
        Necklace.registerBeadFactory(new SceneGiftBead.Factory(Necklace.getSceneGiftContext()));
        EntLiveCoreManager.init();
    }

    public void mainEntry(String action, Context context) {
        MLog.info(TAG, "mainEntry " + action);
        // equals is called on the literal, so a null action matches no branch instead of throwing.
        if ("ENT_GET_CORE".equals(action)) {
            EntLiveCoreManager.getCore();
        } else if ("START_ACTION_LIVE_ROOM".equals(action)) {
            Intent intent = new Intent(context, LiveTemplateActivity.class);
            // Starting an activity from a non-Activity context such as the Application needs
            // FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in its own task without the
            // flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
