/*
 * Brings up the live plugin's core services once, either on demand or through a delayed fallback.
 * init prepares the live room data store and the loggers, then schedules a main-thread task that
 * calls getCore after 4000 ms unless it has already run. getCore guards itself with the static
 * mInitCore flag, asks Spdt for the CoreInitialize implementation to use, runs it, and posts an
 * EntLiveGetCoreEvent on RxBus. The two implementations touch different sets of cores through
 * ICoreManagerBase: a full list, or a short list bound to the MEIPAI and HEYTAP values.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.event.EntLiveGetCoreEvent;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.ui.ILiveTemplateActivityCore;
import com.yy.mobile.ui.actmedal.core.IActMedalCore;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore;
import com.yy.mobile.ui.commontip.core.ICommonTipCore;
import com.yy.mobile.ui.livetemplateactivity.ILiveTemplateActivityCoreInner;
import com.yy.mobile.ui.meidabasicvideoview.IMediaAuxiliaryVideoViewFrameCore;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.profile.uicore.IProfileBasicCore;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.programinfo.uicore.ISecondVideoInfoCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.sharebroadcast.IShareBroadcastCore;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.y2alog.Y2ALoggersImpl;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.ILivePluginProxy;
import com.yymobile.core.advertisement.IAdvertisementCore;
import com.yymobile.core.anchorlunmaiauth.IAnchorLunMaiAuthCore;
import com.yymobile.core.bench.IBenchCore;
import com.yymobile.core.broadcast.BroadcastCore;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.comfessionwall.IConfessionWallCore;
import com.yymobile.core.comfunctionnotice.ICommonFuncNoticeCore;
import com.yymobile.core.commonconfig.ICommonConfig;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.media.IMediaMicFreeCore;
import com.yymobile.core.media.IMediaStatisticCore;
import com.yymobile.core.mic.IMicCore;
import com.yymobile.core.mic.uicore.IVirtualAudienceCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.mobilelive.IMobileLiveStickerCore;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.parentsmode.IParentsModeCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pcu.IMediaVideoPcuCore;
import com.yymobile.core.pcu.ITerminalChannelReportCore;
import com.yymobile.core.personalinfocard.IPersonalInfoCardCore;
import com.yymobile.core.plugincenter.IPluginCenterCore;
import com.yymobile.core.plugincenter.config.IPlugHiidoCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.redpacket.IRedPackeCore;
import com.yymobile.core.scenepacket.IScenePacketCore;
import com.yymobile.core.slipchannel.ISlipChannelCore;
import com.yymobile.core.turnchair.ITurnChairCore;
import com.yymobile.core.webdialog.ICommonWebDialogCore;

import java.util.ArrayList;

public class EntLiveCoreManager {
    private static final String TAG = "EntLiveCoreManager";
    /**
     * Set to true before any core is created, and never reset. Both init's delayed task and direct
     * calls to getCore read it.
     */
    private static boolean mInitCore = false;

    public static void init() {
        MLog.info(TAG, "init()");
        // The data store and the loggers are set up synchronously on the calling thread, before
        // the core fallback is scheduled.
        initStore();
        initY2ALoggers();
        // Fallback path: if nothing has called getCore within 4000 ms, the main thread calls it.
        // If getCore already ran, the task only logs and does nothing else.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "init() run" + " mInitCore " + mInitCore);
                if (!mInitCore) {
                    getCore();
                }
            }
        }, 4000);
    }

    private static void initStore() {
        // Passes a new empty list, so the data center starts with no entries from this call.
        LiveRoomDataCenter.INSTANCE.init(new ArrayList<>());
    }

    /**
     * Package-private, so other code in this package can trigger initialization before the 4000 ms
     * fallback fires.
     */
    static void getCore() {
        MLog.info(TAG, "getCore()" + " mInitCore = " + mInitCore);
        if (mInitCore) return;
        // The flag is set before the initializer runs. A nested call to getCore during
        // initialization returns at once. If the initializer throws, the flag stays true, so
        // neither caller retries, and EntLiveGetCoreEvent is not posted.
        mInitCore = true;

        // Spdt.of picks which CoreInitialize to run, DefaultCoreInitialize or LiteCoreInitialize,
        // based on their SpdtActual annotations.
        Spdt.of(CoreInitialize.class).init();

        MLog.info(TAG, "getCore() over");
        // Posted only after every core in the chosen initializer has been fetched, so a listener
        // can expect those cores to exist.
        RxBus.getDefault().post(new EntLiveGetCoreEvent());
    }

    public static ILiveTemplateActivityCoreInner getLiveTemplateActivityCore() {
        // Looks up the core registered under ILiveTemplateActivityCore and casts it to
        // ILiveTemplateActivityCoreInner. A registered implementation that does not implement the
        // inner interface throws ClassCastException here.
        return (ILiveTemplateActivityCoreInner) ICoreManagerBase.getCore(ILiveTemplateActivityCore.class);
    }

    private static void initY2ALoggers() {
        Y2ALoggersImpl.init();
    }

    @SpdtExpect
    public interface CoreInitialize {
        void init();
    }

    @SpdtActual
    public static class DefaultCoreInitialize implements CoreInitialize {
        @Override
        public void init() {
            // Fetched first; the same core is fetched again further down to call reportDeviceId.
            ICoreManagerBase.getCore(ICavalierCore.class);
            ICoreManagerBase.getChannelLinkCore();
            ICoreManagerBase.getMediaCore();
            ICoreManagerBase.getCore(IChannelOfficialInfoCore.class);
            ICoreManagerBase.getCore(IMicCore.class);
            ICoreManagerBase.getCore(IMicAudienceCore.class);
            ICoreManagerBase.getCore(IActMedalCore.class);
            ICoreManagerBase.getCore(IMobileLiveCore.class);
            ICoreManagerBase.getCore(IMobileLiveStickerCore.class);
            ICoreManagerBase.getCore(IMediaAuxiliaryVideoViewFrameCore.class);
            ICoreManagerBase.getCore(IMediaVideoBasicCore.class);
            ICoreManagerBase.getCore(IProfileBasicCore.class);
            ICoreManagerBase.getCore(IBasicFunctionCore.class);
            ICoreManagerBase.getCore(IProgramInfoCore.class);
            ICoreManagerBase.getCore(IVirtualAudienceCore.class);
            ICoreManagerBase.getCore(IChatEmotionCore.class);
            ICoreManagerBase.getCore(ISecondVideoInfoCore.class);
            ICoreManagerBase.getCore(IAdvertisementCore.class);
            ICoreManagerBase.getCore(IBenchCore.class);
            ICoreManagerBase.getCore(IPublicChatBroadcastCore.class);
            ICoreManagerBase.getCore(IPrivateChatCore.class);
            // By this point the earlier cores in the list have already been fetched. The device id
            // is reported through the cavalier core obtained at the top of the list.
            ICoreManagerBase.getCore(ICavalierCore.class).reportDeviceId();
            ICoreManagerBase.getCore(IGiftCore.class);
            ICoreManagerBase.getCore(IPayCore.class);
            ICoreManagerBase.getCore(IParentsModeCore.class);
            ICoreManagerBase.getCore(IRedPackeCore.class);
            ICoreManagerBase.getCore(ILivePluginProxy.class);
            ICoreManagerBase.getCore(INNobleCore.class);
            ICoreManagerBase.getCore(ITurnChairCore.class);
            ICoreManagerBase.getCore(IEntIdentityCore.class);
            ICoreManagerBase.getCore(IScenePacketCore.class);
            ICoreManagerBase.getCore(IConfessionWallCore.class);
            ICoreManagerBase.getCore(IMediaVideoPcuCore.class);
            ICoreManagerBase.getCore(ITerminalChannelReportCore.class);
            ICoreManagerBase.getCore(IMediaStatisticCore.class);
            ICoreManagerBase.getCore(BroadcastCore.class);
            ICoreManagerBase.getCore(IMediaMicFreeCore.class);
            ICoreManagerBase.getCore(IShareBroadcastCore.class);
            ICoreManagerBase.getCore(IPluginCenterCore.class);
            ICoreManagerBase.getCore(IPlugHiidoCore.class);
            ICoreManagerBase.getCore(ILiveFilterCore.class);
            ICoreManagerBase.getCore(IPluginPropertyCore.class);
            // This single core is obtained through CoreFactory rather than ICoreManagerBase.
            CoreFactory.getCore(IAnchorLunMaiAuthCore.class);
            ICoreManagerBase.getCore(IPersonalInfoCardCore.class);
            ICoreManagerBase.getCore(ICommonWebDialogCore.class);
            ICoreManagerBase.getCore(ICommonFuncNoticeCore.class);
            ICoreManagerBase.getCore(ICommonConfig.class);
            ICoreManagerBase.getCore(ICommonTipCore.class);
            ICoreManagerBase.getCore(ISlipChannelCore.class);
            ICoreManagerBase.getCore(IMobileLiveReplayCore.class);
        }
    }

    @SpdtActual(values = {MEIPAI.class, HEYTAP.class})
    public static class LiteCoreInitialize implements CoreInitialize {
        @Override
        public void init() {
            ICoreManagerBase.getMediaCore();
            ICoreManagerBase.getCore(IMobileLiveCore.class);
            ICoreManagerBase.getCore(IBasicFunctionCore.class);
            ICoreManagerBase.getCore(IChatEmotionCore.class);
            ICoreManagerBase.getCore(IBenchCore.class);
            ICoreManagerBase.getCore(IMediaVideoPcuCore.class);
            ICoreManagerBase.getCore(ITerminalChannelReportCore.class);
            ICoreManagerBase.getCore(IMediaStatisticCore.class);
        }
    }
}
