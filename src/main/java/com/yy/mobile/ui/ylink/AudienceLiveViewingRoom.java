/*
 * Runs an audience live room. It binds bus events for itself and four broadcast proxies, sets up
 * plugin, orientation and guide state, and builds a SlipChannel for swiping vertically between
 * neighbouring channels. A vertical swipe from the touch component goes to onSwipeFinished, which
 * may first ask a user on the mic to confirm. It then calls swipeToNextChannel, which asks the
 * SlipChannel for the next or previous channel and passes it to channelSlide; channelSlide updates
 * the channel info, joins that channel and applies the resulting scene. mLastDirection remembers
 * the last swipe so a no-video-stream event can repeat the swipe in the same direction, while a
 * has-video event or onStop clears it. Brightness observers are registered in onStart and removed
 * in onStop, and much of the per-room state set up in onCreate is released in onDestroy.
 */
package com.yy.mobile.ui.ylink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive;
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.ISlipChannel_onSlipStart_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.channeltokenutil.JoinChannelTokenUtil;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IWindowClient_onWindowFocusChangedCall_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.statistic.StatisticService;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicfunction.ScreenRotationUtils;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.channeltimestatistics.ChannelTimeStatisticsUtil;
import com.yy.mobile.ui.guide.FullCoverGuide;
import com.yy.mobile.ui.guide.Guide;
import com.yy.mobile.ui.plugincenter.PluginCenterController;
import com.yy.mobile.ui.plugincenter.PluginPropertyFactory;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.utils.FpsStatUtil.FPSCalStatHelper;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.slipchannel.SlipChannelInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;
import com.yymobile.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;
import com.yymobile.core.pcu.IMediaVideoPcuCore;
import com.yymobile.core.slipchannel.ISlipChannelCore;
import com.yymobile.core.slipchannel.SlipChannel;
import com.yymobile.core.slipchannel.SocialSlipChannel;
import com.yymobile.core.slipchannel.SpdtSlipChannel;
import com.yymobile.core.statistic.VideoSwipeJoinchannelCostSampling;
import com.yymobile.core.statistic.VideoSwipeSwitchCostSampling;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 直播间业务实现
 */
public class AudienceLiveViewingRoom extends DLViewingRoom implements EventCompat {
    private static final String TAG = "AudienceLiveViewingRoom";
    public static final String SHAREED_PREF_NAME_SWIPE_TIP = "shared_pref_name_swipe_tip";
    private static final String SHARED_PREF_NAME_SWIPE_CONTROL_TIP = "shared_pref_name_swipe_control_tip";
    /**
     * Becomes true on a landscape configuration change and false on a portrait one; any other
     * orientation value leaves it unchanged. It blocks the swipe-switch tip and gates the
     * landscape swipe-control tip.
     */
    private boolean isFullScreen = false;
    /**
     * Read from preferences when the landscape tip is considered, and set true once that tip is
     * shown in this room, so checkDismissLayoutPosition stops queueing it again.
     */
    private boolean mIsShowSwipeControlTip = false;
    private FullCoverGuide mSwipeControlTipGuide;
    /**
     * Direction of the last swipe that got past the network check. Non-null means a slide may
     * still be waiting for video; it is cleared by onStop, by hasVideoStreamNotify and by the
     * no-video retry.
     */
    protected SwipeDirection mLastDirection;
    /**
     * Created lazily by initSlipChannel and then kept for the room's lifetime, so the channel info
     * used to build it is the info current at that first creation.
     */
    protected SlipChannel mSlipChannel;
    /**
     * The brightness mode, brightness and auto-brightness adjustment settings are all watched by
     * the same BrightnessObserver.
     */
    private static final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor("screen_brightness_mode");

    private static final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor("screen_brightness");

    private static final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");
    private FullCoverGuide mSwipeTipGuide;
    private BrightnessObserver mBrightnessObserver;
    /**
     * Filled in onCreate before onEventBind, so each proxy is bound and unbound together with this
     * room. Cleared in onDestroy after unbinding.
     */
    private List<EventCompat> proxyRoom = new ArrayList<>();
    /**
     * Built once by getSwipeListener and reused on later calls.
     */
    private SwipeViewDelegate delegate;

    /**
     * When set before the SlipChannel exists, it supplies the SlipChannel instead of the built-in
     * choice made in initSlipChannel.
     */
    private SlipChannelDelegate slipChannelDelegate;
    /**
     * Subscription for the pending next/previous channel lookup. A new swipe disposes it, so only
     * the newest swipe's result reaches channelSlide.
     */
    private Disposable slipDisposable;

    @Override
    public void onEventBind() {
        // The generated binder is created only once and reused on later bind calls.
        if (mAudienceLiveViewingRoomSniperEventBinder == null) {
            mAudienceLiveViewingRoomSniperEventBinder = new AudienceLiveViewingRoom$$EventBinder();
        }
        mAudienceLiveViewingRoomSniperEventBinder.bindEvent(this);
        for (EventCompat room : proxyRoom) {
            room.onEventBind();
        }
    }

    @Override
    public void onEventUnBind() {
        // Null check covers an unbind that comes before any bind.
        if (mAudienceLiveViewingRoomSniperEventBinder != null) {
            mAudienceLiveViewingRoomSniperEventBinder.unBindEvent();
        }
        for (EventCompat room : proxyRoom) {
            room.onEventUnBind();
        }
    }


    public AudienceLiveViewingRoom(IViewingRoom parent) {
        super(parent);
        // The component factory is registered only when both the root and its maker exist;
        // otherwise construction goes on without it.
        if (getRoot() != null && getRoot().getMaker() != null) getRoot().getMaker().addFactory(new ComponentsFactoryIpml_pluginunionlive());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate:");
        // Proxies must be added before onEventBind below, because that call forwards binding only
        // to the proxies already in the list.
        proxyRoom.add(new ViewingRoomMessageBroadcastProxy(this));
        proxyRoom.add(new ViewingRoomChannelBroadcastProxy(this));
        proxyRoom.add(new ViewingRoomForbidTextBroadcastProxy(this));
        proxyRoom.add(new ViewingRoomRolesBroadcastProxy(this));
        onEventBind();
        // Saved state wins over intent extras, and an empty Bundle is used when neither exists.
        // The chosen bundle then gets the stream type from setIsMobileIntoBundle.
        Bundle bundle = getActivity().getIntent().getExtras();
        bundle = bundle != null ? bundle : new Bundle();
        bundle = savedInstanceState != null ? savedInstanceState : bundle;
        bundle = setIsMobileIntoBundle(bundle);

        PluginPropertyFactory.getInstance().initDefault();
        EntLiveCoreManager.getLiveTemplateActivityCore().setLiveTemplateActivity(getActivity());

        TemplateSelector.getInstance().setNeedDelayInActivity(true);

        // The key TAG plus hashCode is unique to this instance and is passed again to unInit in
        // onDestroy, so each room removes only its own registration.
        PluginCenterController.INSTANCE.init(TAG + hashCode(), (FragmentActivity) getActivity());

        int orientation = ActivityUtilKt.getConfigurationsOrientation(getActivity());
        ICoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(orientation);

        LiveRoomLoadDrawableWrapper.INSTANCE.init(TAG);
        LoginFollowGuideManager.instance().init();
        LoginFollowGuideManager.instance().setIsLandscape(orientation == Configuration.ORIENTATION_LANDSCAPE);

        // Creating the SlipChannel here captures the anchor, sid, ssid and template that are
        // current at creation.
        initSlipChannel();
    }

    private Bundle setIsMobileIntoBundle(Bundle bundle) {
        // Stores the first mic's stream type as "channel_type" when it is known
        if (bundle != null) {
            // A value of 0 means the stream type is unknown, so the key is left as it was and any
            // earlier "channel_type" in the bundle survives.
            int mobileStreamType = getStreamInfoType();
            if (mobileStreamType != 0) {
                bundle.putInt("channel_type", mobileStreamType);
            }
            MLog.info(TAG, "alpha YYVideoStreamInfo mobileStreamType:" + mobileStreamType);
        } else {
            MLog.info(TAG, "alpha setIsMobileIntoBundle called, bundle is null, do nothing");
        }
        // The same bundle is returned after being changed in place.
        return bundle;
    }

    /**
     * Maps the tri-state result to a channel type: true gives 1, false gives 4, and null gives 0,
     * which callers treat as unknown.
     */
    private int getStreamInfoType() {
        Boolean isMobile = AudienceMetadataManager.getInstance().isFirstMicMobileLiveStreaming();
        if (isMobile != null) {
            return isMobile ? 1 : 4;
        } else {
            return 0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observers are registered before the tip check, so brightness changes are tracked from
        // this point on.
        registerOberver();
        // If the room is already in landscape when it starts, this may queue the one-time
        // landscape control tip.
        checkDismissLayoutPosition();
    }

    @Override
    public void onStop() {
        unregisterOberver();
        // Clearing the direction here stops a no-video event that arrives after stop from
        // re-running a swipe.
        mLastDirection = null;
    }

    private void registerOberver() {
        try {
            // An observer is created and registered only when none exists, so a repeated onStart
            // without onStop does not register a second one.
            if (mBrightnessObserver == null) {
                mBrightnessObserver = new BrightnessObserver(getActivity());
                ContentResolver cr = getActivity().getContentResolver();
                cr.unregisterContentObserver(mBrightnessObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightnessObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightnessObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightnessObserver);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[bravo] register mBrightnessObserver");
            }
        } catch (Throwable t) {
            // On any failure the field is reset, so the next onStart tries to register again.
            mBrightnessObserver = null;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[bravo] register BrightnessObserver error! " + t);
            }
        }
    }

    private void unregisterOberver() {
        try {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[bravo] unregister mBrightnessObserver");
            }
            if (mBrightnessObserver != null) {
                getActivity().getContentResolver().unregisterContentObserver(mBrightnessObserver);
                mBrightnessObserver.onDestry();
            }
        } catch (Throwable t) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[bravo] unregister mBrightnessObserver error! " + t);
            }
        } finally {
            // Cleared in finally even when unregistering throws, so the next onStart always builds
            // a new observer.
            mBrightnessObserver = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only to close a visible landscape control tip; otherwise the parent
        // handles it.
        if (mSwipeControlTipGuide != null && mSwipeControlTipGuide.isShow()) {
            mSwipeControlTipGuide.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy ");
        // The pending slide lookup is disposed before the channel is left, so its consumer cannot
        // call channelSlide on a destroyed room.
        if (slipDisposable != null) {
            if (!slipDisposable.isDisposed()) slipDisposable.dispose();
            slipDisposable = null;
        }

        ICoreManagerBase.getChannelLinkCore().leaveChannel();
        onEventUnBind();
        proxyRoom.clear();
        TemplateSelector.getInstance().setNeedDelayInActivity(false);
        // Shared core values are reset to -1 brightness cache and portrait orientation, so later
        // screens do not inherit this room's state.
        ICoreManagerBase.getCore(IBasicFunctionCore.class).setLiveRoomBrightnessCache(-1);
        ICoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        if (mBrightnessObserver != null) {
            mBrightnessObserver = null;
        }

        EntLiveCoreManager.getLiveTemplateActivityCore().setLiveTemplateActivity(null);

        PluginCenterController.INSTANCE.unInit(TAG + hashCode());

        LiveRoomLoadDrawableWrapper.INSTANCE.uninit(TAG);
    }

    @Override
    public void onAllUIComponentDone() {
        super.onAllUIComponentDone();
        // Swipe listening is hooked up only after all UI components are done, and never for the
        // MEIPAI flavor.
        if (!(Spdt.currentFlavor() instanceof MEIPAI)) {
            listenSwipeEvent();
        }
    }

    public IViewScene getCurrentScene() {
        return super.getCurrentScene();
    }

    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.info(TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        // Only request 10001 with RESULT_OK and data switches channel. Missing sid or ssid extras
        // become -1, and the updated scene is applied to the root when the update emits.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            long sid = data.getLongExtra("channel_sid", -1);
            long subSid = data.getLongExtra("channel_ssid", -1);
            String templateId = data.getStringExtra("channel_templateId");
            updateChannelInfo(templateId, sid, subSid)
                    .subscribe(new Consumer<IViewScene>() {
                        @Override
                        public void accept(IViewScene scene) throws Exception {
                            applySceneToRoot(scene);
                        }
                    }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"));
        }

        // Every non-null support fragment then gets the result too, whatever the request code. Any
        // error while forwarding is logged and not rethrown.
        try {
            List<Fragment> fragments = ((FragmentActivity) getActivity()).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, "onActivityResult ", e);
        }
    }

    @BusEvent(sync = true)
    public void onSwipeSwitchTipNotify(IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs busEventArgs) {
        // The tip is shown only while the activity is still valid.
        if (checkActivityValid())
            doFirstEnterLiveSwipeSwitchTip();
    }

    private void doFirstEnterLiveSwipeSwitchTip() {
        // No swipe-switch tip is shown in full screen.
        if (isFullScreen) {
            return;
        }

        boolean isShowTip = CommonPref.instance().getBoolean(AudienceLiveViewingRoom.SHAREED_PREF_NAME_SWIPE_TIP, false);

        // A flavor-specific layout provider takes priority over the default layout. A provider id
        // of 0 or less means no tip is shown.
        SpdtSwipeTipResId resId = Spdt.of(SpdtSwipeTipResId.class);
        /**
         * 直播间滑动切换上下频道提示
         */
        int id = resId != null ? resId.getResId() : R.layout.layout_channel_room_swipe_tip;
        if (!isShowTip && id > 0) {
            // The guide is built once and reused, so later calls only show it again.
            if (mSwipeTipGuide == null) {
                mSwipeTipGuide = new FullCoverGuide(SHAREED_PREF_NAME_SWIPE_TIP);
                mSwipeTipGuide.setAchorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                mSwipeTipGuide.setBackKeyDismiss(true);
                mSwipeTipGuide.setGuideViewBuilder(new Guide.GuideViewBuilder() {
                    @Override
                    public View getView(LayoutInflater inflater) {
                        View view = inflater.inflate(id, null);
                        if (view != null) {
                            View imgGetTip = view.findViewById(R.id.img_query_tip);
                            imgGetTip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSwipeTipGuide.dismiss();
                                }
                            });
                            // The flavor provider gets a chance to customise the inflated view.
                            if (resId != null) resId.initView(view);
                        }
                        return view;
                    }
                });
                mSwipeTipGuide.withOnce(null);
            }
            mSwipeTipGuide.show();
        }
    }

    private void doFirstEnterLiveLandscapSwipeControlTip() {
        // Reloaded from preferences on every call, so a flag saved by an earlier room still
        // applies.
        mIsShowSwipeControlTip = CommonPref.instance().getBoolean(SHARED_PREF_NAME_SWIPE_CONTROL_TIP, false);

        boolean isInterceptShowSwipeControlTip = false;
        AbsChannelControllerCore absChannelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        if (absChannelControllerCore != null) {
            isInterceptShowSwipeControlTip = absChannelControllerCore.interceptShowSwipeControlTip(getActivity());
        }

        // Shown only when it was not shown before, the screen is landscape, and the channel
        // controller core, if present, does not intercept it.
        if (!mIsShowSwipeControlTip && !isPortrait() && !isInterceptShowSwipeControlTip) {
            // Set before showing, so further calls from checkDismissLayoutPosition do nothing in
            // this room.
            mIsShowSwipeControlTip = true;
            if (mSwipeControlTipGuide == null) {
                mSwipeControlTipGuide = new FullCoverGuide(SHARED_PREF_NAME_SWIPE_CONTROL_TIP);
                mSwipeControlTipGuide.setAchorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                mSwipeControlTipGuide.setBackKeyDismiss(true);
                mSwipeControlTipGuide.setGuideViewBuilder(new Guide.GuideViewBuilder() {
                    @Override
                    public View getView(LayoutInflater inflater) {

                        View view = inflater.inflate(R.layout.layout_channel_room_swipe_control_tip, null);
                        if (view != null) {
                            View imgGetTip = view.findViewById(R.id.img_query_tip);
                            imgGetTip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSwipeControlTipGuide.dismiss();
                                }
                            });
                        }
                        return view;
                    }
                });
                mSwipeControlTipGuide.withOnce(new Guide.LifeCallback() {
                    @Override
                    public void onShow() {
                        //讯息此时暂停
                        PluginBus.INSTANCE.get().post(new IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(false));
                    }

                    @Override
                    public void onDismiss() {
                        //讯息此时恢复
                        PluginBus.INSTANCE.get().post(new IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(true));
                        // Dropping the guide on dismiss means any later call builds a new one
                        // rather than reusing a dismissed instance.
                        mSwipeControlTipGuide = null;
                    }
                });
            }
            mSwipeControlTipGuide.show();
        }
    }

    private void checkDismissLayoutPosition() {
        // Posted to the UI thread because the caller may not be on it. Called from onStart and
        // onConfigurationChanged.
        if (isFullScreen && !mIsShowSwipeControlTip && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doFirstEnterLiveLandscapSwipeControlTip();
                }
            });
        }
    }

    private boolean isPortrait() {
        // A null activity and any orientation other than landscape both count as portrait, so in
        // those cases the control tip is not shown.
        return getActivity() == null || getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onResume() {
        try {
            // Orientation is refreshed on the shared core, and a failure here is logged so resume
            // continues.
            ICoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(ActivityUtilKt.getConfigurationsOrientation(getActivity()));
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        // The room rejoins the channel when the link core has no channel on resume, except when
        // the current function is "MeiPaiLiveOver".
        if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.No_Channel
                && !"MeiPaiLiveOver".equals(getChannelBaseParam().getFunction())) {
            MLog.warn(TAG, "ChannelState.No_Channel onResume------------------------why why-----------------------------------------");
            joinChannel("", null);
        }

        // Token refresh runs on the IO scheduler, off the main thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                LoginUtil.refreshToken();
            }
        });
    }

    @Override
    public void autoSwapToNextChannel() {
        // With a touch component the swap is animated from CENTER. TOP is kept only when the last
        // direction was TOP, and every other case, including null, scrolls to BOTTOM.
        TouchComponent touchComponent = getTouchComponent();
        if (touchComponent != null) {
            if (mLastDirection != null && mLastDirection == SwipeDirection.TOP) {
                touchComponent.smoothScrollTo(SwipeDirection.CENTER, SwipeDirection.TOP);
            } else {
                touchComponent.smoothScrollTo(SwipeDirection.CENTER, SwipeDirection.BOTTOM);
            }
        } else {
            // Without a touch component the rule is reversed for side directions. For example,
            // mLastDirection LEFT goes TOP here but BOTTOM above; null or BOTTOM goes BOTTOM.
            if (mLastDirection != null && mLastDirection != SwipeDirection.BOTTOM) {
                swipeToNextChannel(SwipeDirection.TOP);
            } else {
                swipeToNextChannel(SwipeDirection.BOTTOM);
            }
        }
    }

    public TouchComponent getTouchComponent() {
        // May return null, and every caller in this class checks for that.
        return Spdt.of(SpdtComponent.class).getTouchComponent(this);
    }

    @SuppressLint("CheckResult")
    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent busEventArgs) {
        IViewScene currentScene = getCurrentScene();
        MLog.info(TAG, "onMediaVideoArrive called with: busEventArgs = [" + busEventArgs + "], currentScene: " + currentScene);
        // Only a stream on mic 0 re-saves the current channel parameters with the stream type and
        // reapplies the scene; streams on other mics are only logged.
        if (busEventArgs.getMicNo() == 0) {
            Bundle bundle = getChannelBaseParam().saveInfoToBundle(new Bundle());
            bundle = setIsMobileIntoBundle(bundle);
            updateChannelInfo(bundle)
                    .subscribe(new Consumer<IViewScene>() {
                        @Override
                        public void accept(IViewScene scene) throws Exception {
                            applySceneToRoot(scene);
                        }
                    }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"));
        } else {
            MLog.info(TAG, "onMediaVideoArrive, ignore update bundle, event: %s, currentScene: %s", busEventArgs, currentScene);
        }
    }

    public void swipeToNextChannel(SwipeDirection direction) {
        MLog.info(TAG, "[charlie][onScrollFinish] 切换频道 direction =" + direction);

        // The check comes before mLastDirection is set, so a swipe with no network records no
        // direction and the no-video retry does not fire for it.
        if (!NetworkUtils.isNetworkStrictlyAvailable(getActivity())) {
            MLog.error(TAG, "[onScrollFinish] getActivity  is null or Network is not Available");
            return;
        }
        mLastDirection = direction;

        RxBus.getDefault().post(new ITouchComponentClient_onSwipeVertical_EventArgs());

        Consumer<SlipChannelInfo> consumer = new Consumer<SlipChannelInfo>() {
            @Override
            public void accept(SlipChannelInfo nextChannelInfo) throws Exception {
                nextChannelInfo.watched = true;
                mLastDirection = direction;
                RxBus.getDefault().post(new ISlipChannel_onSlipStart_EventArgs(nextChannelInfo.uid));
                // An ssid of 0 falls back to the sid; for example sid 123 with ssid 0 joins
                // 123/123. "9" is the channel_from value passed on for slides.
                channelSlide(nextChannelInfo.sid, nextChannelInfo.ssid == 0 ? nextChannelInfo.sid : nextChannelInfo.ssid, String.valueOf(nextChannelInfo.tpl),
                        nextChannelInfo.uid, "9", nextChannelInfo.liveType, nextChannelInfo.thumb);
                StatisticService.instance().get(VideoSwipeJoinchannelCostSampling.class).begin(nextChannelInfo.sid, nextChannelInfo.ssid);
                StatisticService.instance().get(VideoSwipeSwitchCostSampling.class).begin(nextChannelInfo.sid, nextChannelInfo.ssid);
            }
        };
        Consumer<? super Throwable> throwableConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.info(TAG, "[onScrollFinish] 没有可切换的频道! throwable : " + throwable);
                // An error from the lookup means no neighbouring channel could be given; the user
                // sees a toast and the room stays in the current channel.
                SingleToastUtil.showToast("没有可切换的频道");
            }
        };

        // Makes sure a SlipChannel exists; it does nothing if one was already created.
        initSlipChannel();
        if (slipDisposable != null && !slipDisposable.isDisposed()) {
            slipDisposable.dispose();
        }

        // BOTTOM asks moveToNextOrPrev(true) and TOP asks moveToNextOrPrev(false). Any other
        // direction starts no lookup, but the timing statistics and broadcast below still run.
        if (direction == SwipeDirection.BOTTOM) {
            slipDisposable = mSlipChannel.moveToNextOrPrev(true)
                    .subscribe(consumer, throwableConsumer);
        } else if (direction == SwipeDirection.TOP) {
            slipDisposable = mSlipChannel.moveToNextOrPrev(false)
                    .subscribe(consumer, throwableConsumer);
        }

        // Timers start before the lookup result arrives, so they measure from the swipe itself.
        TimeCostStatistics.Companion.startTask("portraitSlideTimeCost");
        PerfSDK.instance().start(50036, "live_swipe_joinchannel_timecost");
        PerfSDK.instance().start(50036, "live_studio_video_swipe_switch_timecost");

        Intent intent = new Intent("ENTROOM_SLIDE_CHANGE");
        Small.startAction(intent, getActivity());
    }

    public void initSlipChannel() {
        // The info is built on every call but is used only when no SlipChannel exists yet.
        SlipParam slipParam = Spdt.of(ISlipChannelCore.class).getSlipParam();
        SlipChannelInfo info = new SlipChannelInfo(
                getAnchorUid(),
                getSid(),
                getSSid(),
                StringUtils.safeParseLong(getTemplateId()),
                getChannelBaseParam().getScreenshot()
        );
        // A delegate set through setSlipChannelDelegate takes priority. Without one, the "social"
        // business uses SocialSlipChannel and other businesses use the flavor's provider.
        if (mSlipChannel == null && slipChannelDelegate == null) {
            if ("social".equals(Temp.getCurrentBussinessId())) {
                mSlipChannel = new SocialSlipChannel(info, slipParam);
            } else {
                mSlipChannel = Spdt.of(SpdtSlipChannel.class).getInstance(info, slipParam);
            }
        } else if (mSlipChannel == null && slipChannelDelegate != null) {
            mSlipChannel = slipChannelDelegate.getSlipChannel(info, slipParam);
        }
    }

    public SlipChannel getmSlipChannel() {
        // Lazy accessor, so callers get a SlipChannel even if onCreate's initialisation was
        // skipped.
        if (mSlipChannel == null) {
            initSlipChannel();
        }
        return mSlipChannel;
    }

    public void setSlipChannelDelegate(SlipChannelDelegate delegate) {
        // Takes effect only while mSlipChannel is still null, because initSlipChannel keeps an
        // existing instance.
        slipChannelDelegate = delegate;
    }

    @SuppressLint("CheckResult")
    private void channelSlide(long sid, long ssid, String templateid, long anchorId, String from, int liveType, @Nullable String thumb) {
        if (!checkActivityValid()) {
            return;
        }

        // A slide that arrives while a join is still in progress is dropped, so fast repeated
        // swipes do not start overlapping joins.
        if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.Entering_Channel) {
            MLog.info(TAG, "delta channelSlide is slide so fast  entering ");
            return;
        }
        MLog.info(TAG, "delta channelSlide sid == " + sid + " ssid == " + ssid + " anchorId == " + anchorId + " from == " + from + ", thumb = " + thumb);

        // A fresh join token is created for each slide and passed to joinChannel together with
        // channel_from.
        String token = JoinChannelTokenUtil.createOrSetJoinChannelToken(null);

        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("channel_from", from);

        updateChannelInfo(templateid, sid, ssid, liveType).subscribe(new Consumer<IViewScene>() {
            @Override
            public void accept(IViewScene scene) throws Exception {
                ChannelInfo info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
                // The join is skipped when the link core is already in the target channel, with
                // the same topSid and subSid, and the function has not changed since the last
                // slide.
                if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                        && info.topSid == sid
                        && info.subSid == ssid
                        && lastFunctionName.equals(getChannelBaseParam().getFunction()))
                {
                    MLog.error(TAG, "current is in channel channel sid = %d, ssid =%d, no need to enter again", sid, ssid);
                    return;
                }
                // The state is checked again after the asynchronous update; a join still in
                // progress blocks this one unless the function is "MeiPaiLiveOver".
                if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.Entering_Channel) {
                    if (!getChannelBaseParam().getFunction().equals("MeiPaiLiveOver")) {
                        MLog.error(TAG, "current is in entering channel, plz wait to enter channel");
                        return;
                    }
                }
                // Recorded before joining, so a later slide to the same channel with the same
                // function is treated as a repeat.
                lastFunctionName = getChannelBaseParam().getFunction();

                joinChannel("", map);

                applySceneToRoot(scene);
                // The scene is applied and the thumbnail broadcast only after the join request has
                // been sent.
                RxBus.getDefault().post(new SlideChannelEvent(thumb));
            }
        }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"));
    }

    /**
     * Starts empty, so the first slide never matches the repeat check through this field.
     */
    private String lastFunctionName = "";
    private EventBinder mAudienceLiveViewingRoomSniperEventBinder;

    private void listenSwipeEvent() {
        TouchComponent touchComponent = getTouchComponent();
        if (touchComponent != null) {
            // The swipe listener is attached only when a touch component exists; thumbnails are
            // refreshed in both cases, and that method again does nothing without a component.
            touchComponent.setSwipeListener(getSwipeListener());
        } else {
            MLog.error(TAG, "touchComponent = null");
        }
        updateTouchComponentPic();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        MLog.debug(TAG, "onJoinChannelSuccess:");
        // Neighbour thumbnails are refreshed after each join so they match the new current
        // channel, except in the MEIPAI flavor.
        if (!(Spdt.currentFlavor() instanceof MEIPAI)) {
            updateTouchComponentPic();
        }
    }

    private void updateTouchComponentPic() {
        final TouchComponent touchComponent = getTouchComponent();
        if (touchComponent == null) {
            return;
        }
        final SlipChannel slipChannel = getmSlipChannel();
        // Stale items are removed first. The callback covers neighbour data that arrives later,
        // and the direct call below covers data already present.
        slipChannel.removeUnUsedItem();
        slipChannel.setDataSetNotifyCallback(new SlipChannel.DataSetNotifyCallback() {
            @Override
            public void whenDataReady() {
                touchComponent.setSwipeDrawables(slipChannel.getPreThumbUrl(), slipChannel.getNextThumbUrl());
            }
        });
        touchComponent.setSwipeDrawables(slipChannel.getPreThumbUrl(), slipChannel.getNextThumbUrl());
    }

    @Override
    public SwipeViewDelegate getSwipeListener() {
        // The delegate is created once; getDragView and onScroll do nothing in it.
        if (delegate == null) {
            delegate = new SwipeViewDelegate() {
                @Override
                public View getDragView(SwipeDirection direction) {
                    return null;
                }

                @Override
                public void onScroll(SwipeDirection fromPosition, SwipeDirection toPosition, int x, int y, float percent, boolean isVerticalScroll) {

                }

                @Override
                public void onScrollFinish(SwipeDirection fromDirection, SwipeDirection toDirection) {
                    // Only a finish at TOP or BOTTOM switches channel; horizontal or centre
                    // finishes are ignored.
                    if (toDirection == SwipeDirection.TOP || toDirection == SwipeDirection.BOTTOM) {
                        onSwipeFinished(toDirection);
                    }
                }

                @Override
                public void onFling(SwipeDirection fromDirection, SwipeDirection toDirection) {
                    // A fling that ends at RIGHT from another position opens the slide functions
                    // component.
                    if (fromDirection != toDirection && toDirection == SwipeDirection.RIGHT) {
                        IBasicFunctionCore core = ICoreManagerBase.getCore(IBasicFunctionCore.class);
                        core.showSlideFunctionsComponent();
                    }
                }
            };
        }
        return delegate;
    }

    public void onSwipeFinished(final SwipeDirection direction) {
        // FPS and slip timing are closed first, so they end even when the swipe is rejected below.
        FPSCalStatHelper.endCalFPS("lswipe");
        ChannelTimeStatisticsUtil.instance().slipTimeOver();
        // An invalid activity only logs diagnostic details; isDestroyed is read only on API 17 and
        // above, where it exists.
        if (!checkActivityValid()) {
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append("activity = ").append(getActivity());
            if (getActivity() != null) {
                errorMsg.append(", ").append("isFinishing = ").append(getActivity().isFinishing())
                        .append(", ").append("SDK < 17 = ").append(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    errorMsg.append(", ").append("isDestroyed = ").append(getActivity().isDestroyed());
                }
            }
            MLog.error(TAG, "error msg = " + errorMsg.toString());
            return;
        }
        // A logged-in user whose uid is in the current mic queue must confirm leaving. Cancelling
        // does nothing, so the swipe is dropped and the room stays.
        if (LoginUtil.isLogined() && ICoreManagerBase.getChannelLinkCore().getCurrentMicQueue() != null
                && ICoreManagerBase.getChannelLinkCore().getCurrentMicQueue().contains(LoginUtil.getUid())) {
            final int okTextColor = Spdt.color(R.color.confirm_btn_color);
            getDialogManager().showDialog(new OkCancelDialog("您当前在麦上,是否退出?", "退出", okTextColor
                    , "取消", 0, false, false, new OkCancelDialogListener() {
                @Override
                public void onOk() {
                    swipeToNextChannel(direction);
                }

                @Override
                public void onCancel() {

                }
            }));
        } else {
            swipeToNextChannel(direction);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientations other than landscape or portrait leave isFullScreen unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
        }

        // Runs after isFullScreen is updated, so turning to landscape can bring up the one-time
        // control tip.
        checkDismissLayoutPosition();

        if (ICoreManagerBase.getCore(IMediaVideoPcuCore.class) != null) {
            // The PCU core is told about the new orientation only when it exists.
            ICoreManagerBase.getCore(IMediaVideoPcuCore.class).changeOrientation(newConfig.orientation);
        }

        LoginFollowGuideManager.instance().setIsLandscape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        MLog.debug(TAG, "delta onWindowFocusChanged hasFocus == " + hasFocus);
        // The focus change is broadcast on every change, and the navigation state is reapplied
        // only when focus is gained.
        RxBus.getDefault().post(new IWindowClient_onWindowFocusChangedCall_EventArgs(hasFocus));
        if (hasFocus) {
            ScreenRotationUtils.setNavigationState(getActivity(), isFullScreen);
        }
    }

    @BusEvent()
    public void onNoVideoStreamNotify(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamNotify called with: event = [" + event + "]");
        // Repeats the last swipe when no video arrives, except in the SOCIAL scene. The direction
        // is cleared first, but swipeToNextChannel records it again, so each no-video event moves
        // one more channel until hasVideoStreamNotify or onStop clears it.
        if (mLastDirection != null && getCurrentScene() != Scene.SOCIAL) {
            final SwipeDirection lastDirection = mLastDirection;
            mLastDirection = null;
            onSwipeFinished(lastDirection);
        }
    }

    @BusEvent()
    public void hasVideoStreamNotify(HasVideoStreamEvent event) {
        MLog.info(TAG, "hasVideoStreamNotify called with: event = [" + event + "]");
        // Video arrived, so the retry chain started by onNoVideoStreamNotify stops here.
        mLastDirection = null;
    }

    private void joinChannel(String channelPwd, HashMap<String, String> extendInfoMap) {
        // Both sid and ssid must be non-zero; otherwise no join is requested.
        if (0 == getSid() || getSSid() == 0) {
            MLog.error(TAG, "alpha joinChannel null return");
            return;
        }
        MLog.info(TAG, "joinChannel sid = %d , ssid = %d", getSid(), getSSid());
        ICoreManagerBase.getChannelLinkCore().joinChannel(getSid(), getSSid(), channelPwd, getTemplateId(), extendInfoMap);
    }

    /**
     * Lets a host provide its own SlipChannel for this room; see setSlipChannelDelegate for when
     * it takes effect.
     */
    public interface SlipChannelDelegate {

        SlipChannel getSlipChannel(@NonNull SlipChannelInfo slipChannelInfo, SlipParam slipParam);
    }
}
