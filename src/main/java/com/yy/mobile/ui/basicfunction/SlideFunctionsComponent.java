/*
 * Side panel for a live room that slides in from the right edge. It shows a grid of business
 * entries, a grid of basic function buttons, a brightness seek bar and a stream line and quality
 * label. Business entries come from ISlideBizFunctionsCore and IBasicFunctionCore, and basic
 * buttons come from the core's function menu options. Both are turned into ActionInfo lists and
 * pushed into two BasicFunctionAdapter grids. Handlers marked @BusEvent drive showing and hiding,
 * list rebuilds, the compete bench popup, brightness and the line dialogs; they are bound in
 * onViewCreated and unbound in onDestroyView. Open or closed state lives in emptyBgView's
 * visibility, gated by forceSlidePaneMode, so onCreate's argument flags and assignViews must run
 * before any list is built.
 */
package com.yy.mobile.ui.basicfunction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IBenchClient_onBenchBroadcastClose_EventArgs;
import com.duowan.mobile.entlive.events.IBenchClient_onBenchBroadcastOpen_EventArgs;
import com.duowan.mobile.entlive.events.IBenchClient_onBenchBroadcastOpened_EventArgs;
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelOneChat_EventArgs;
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs;
import com.duowan.mobile.entlive.events.IPluginCenterClient_onGetPlugs_EventArgs;
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs;
import com.duowan.mobile.entlive.events.ISlideBizClient_updateBizeFunctionsFinished_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.giftdanmu.DanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.liveapi.basechannel.OneChatText;
import com.yy.mobile.liveapi.basicfunction.ActionConfig;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSetScreenBrightness_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChangeSubChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onOwRightChange_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onChannelPreviewCount_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.BuildConfig;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.bench.CompeteBenchPopupComponent;
import com.yy.mobile.ui.basicfunction.bench.ICompeteBenchBehavior;
import com.yy.mobile.ui.basicfunction.bench.OnCompeteBenchDismissListener;
import com.yy.mobile.ui.basicfunction.data.ActionCallBack;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.channellinklist.ChannelLinkSubListActivity;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.utils.FpsStatUtil.FPSCalStatHelper;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitch;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.share.ShareUtils;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelInfoSupportUtil;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.livepush.ILivePushCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;
import com.yymobile.core.slidefunctions.ISlideBizFunctionsCore;
import com.yymobile.core.slidefunctions.SlideBizInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.liveapi.plugincenter.PluginLivePropKey;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the StreamLineCodeRateModule's line-broken callback, so a broken line closes the
 * quality popup and offers a dialog that can reopen it.
 */
public class SlideFunctionsComponent extends Component implements View.OnClickListener, StreamLineCodeRateModule.LineBrokenCallback {
    public static final String TAG = "SlideFunctionsComponent";

    /**
     * Preference key that setScreenBrightness, the seek bar listener and onSetScreenBrightness
     * write the latest brightness value to; CommonPref returns the default of 150 when nothing was
     * stored yet.
     */
    public static final String PERF_BASIC_FUNCTION_LIGTHNESS_VALUE = "PERF_BASIC_FUNCTION_LIGTHNESS_VALUE";
    public static final int PERF_BASIC_FUNCTION_LIGTHNESS_VALUE_DEFAULT = 150;

    /**
     * Cleared and refilled in place by buildBasicFunctionDataList; its size decides whether the
     * basic grid gets one row or two in updateSettingLayout.
     */
    protected List<ActionInfo> basicFunctionList = new ArrayList<ActionInfo>(3);
    /**
     * Dismissed when leaving the channel or on line-related changes, and set to null in
     * onDestroyView.
     */
    DialogLinkManager onMultiRoadBroadDialogLinkManager;
    private View mRootView;
    protected RelativeLayout appearView;            //侧栏布局
    private RelativeLayout rlBizContainer; //有侧栏中业务按钮组成的布局
    private RelativeLayout rlSettingLivingNoticeContainer; //设置、直播公告布局
    private View emptyBgView;
    private LinearLayout llExpandBizItemsView; //有侧栏中业务按钮组成的布局里面的展开按钮
    private LinearLayout llExpandBizItems2View; //有侧栏中业务按钮组成的布局里面的收起按钮
    private GridView mBizGridView; //有侧栏中的业务按钮
    private View lightControlContain;
    private SeekBar seekBarLightController;
    private GridView mFunctionOptionGrid;

    // 动画
    private TranslateAnimation mShowAnimation;
    private TranslateAnimation mHideAnimation;
    private TranslateAnimation mSettingShowAnim;
    private TranslateAnimation mSettingHideAnim;
    /**
     * Panel width and business area height in pixels; the height is reset by adaptPortraitScreen
     * and tripled while the business grid is expanded.
     */
    private int portraitLayoutWidth = 0;
    private int portraitBizLayoutHeight = 0;
    private IChannelLinkCore channelLinkCore;
    private IBasicFunctionCore basicFunctionCore;
    //码率线路控制
    private TextView mStreamLineAndQuality;
    private StreamLineCodeRateModule lineRateModule;
    private BasicFunctionAdapter mBasicFunctionAdapter;
    private BasicFunctionAdapter mBizFunctionAdapter;
    private List<ActionInfo> mBizFunctionList;

    private View previewEntrance;
    private View benchView;

    /**
     * Holds whichever extra entry was created last, either the channel preview entry or the bench
     * entry, and is set to null when the bench ends.
     */
    private ActionInfo actionInfo;

    /**
     * Mirrors the open state: set true at the end of a successful show and false in hide.
     */
    private boolean isOpenSlideFunction = false;
    /**
     * Number of business entries that fit in one collapsed row; more than this shows the expand
     * button and truncates the list for non-entertainment templates.
     */
    private int lineItemsSize = 3; //一行显示3个选项

    /**
     * True after the user dismisses the bench popup, so onBenchBroadcastOpened stops reopening it;
     * reset whenever a new popup instance is created.
     */
    private boolean mManualClose = false;
    /**
     * True when the bench popup was hidden to make room for a login dialog, so onLoginSucceed can
     * reopen it once.
     */
    private boolean mLoginHide = false;

    /**
     * Non-null while a bench popup instance exists; cleared by the dismiss listener or when the
     * login dialog replaces it.
     */
    private ICompeteBenchBehavior iCompeteBenchBehavior;

    private AuthoritySelectPopup authoritySelectPopup;
    /**
     * Delayed refresh timers, disposed in onDestroy so their callbacks do not run after the
     * fragment is gone.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    //横竖屏共用
    boolean showClearElementButton = true;
    boolean showVideoQualityButton = true;
    boolean showRotationButton = true;
    boolean showShareButton = true;
    boolean showSubChannelButton = false;
    public static final String SHOW_CLEAR_ELEMENT_BUTTON = "showClearElementButton";
    public static final String SHOW_VIDEO_QUALITY_BUTTON = "showVideoQualityButton";
    public static final String SHOW_ROTATION_BUTTON = "showRotationButton";
    public static final String SHOW_SHARE_BUTTON = "showShareButton";
    public static final String SHOW_SUB_CHANNEL_BUTTON = "showSubChannelButton";


    /**
     * X positions of the last touch down and up on the empty area, used to detect a rightward
     * swipe that closes the panel.
     */
    private float xDown = 0f;
    private float xFinish = 0f;

    // 0: 不强制, 1: 强制隐藏, 2: 强制显示
    private int forceSlidePaneMode = 0;
    /**
     * Runtime switches that can hide the share and rotation buttons regardless of the argument
     * flags.
     */
    private UISwitch uiSwitch = Spdt.of(UISwitch.class);


    public static SlideFunctionsComponent newInstance() {
        return new SlideFunctionsComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        basicFunctionCore = ICoreManagerBase.getCore(IBasicFunctionCore.class);

        // Arguments are read here so the flags are set before onCreateView builds the button
        // lists; a missing bundle keeps the field defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showClearElementButton = bundle.getBoolean(SHOW_CLEAR_ELEMENT_BUTTON, true);
            showVideoQualityButton = bundle.getBoolean(SHOW_VIDEO_QUALITY_BUTTON, true);
            showRotationButton = bundle.getBoolean(SHOW_ROTATION_BUTTON, true);
            showShareButton = bundle.getBoolean(SHOW_SHARE_BUTTON, true);
            showSubChannelButton = bundle.getBoolean(SHOW_SUB_CHANNEL_BUTTON, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching; show and hide later animate and toggle mRootView's parent
        // rather than the root itself.
        mRootView = inflater.inflate(R.layout.layout_slide_function_component_portrait, null);
        MLog.debug(TAG, "onCreateView：start");
        initSdkVersionView();
        // assignViews must run before everything below, because every later step uses the views it
        // looks up.
        assignViews();
        initSwipeAnim();
        ChannelInfo channelInfo = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        // Without the quality flag the label is made INVISIBLE, so it keeps its space; with the
        // flag but a false plugin config, the module is never created and lineRateModule stays
        // null.
        if (showVideoQualityButton) {
            IPluginPropertyCore pluginPropertyCore = ICoreManagerBase.getCore(IPluginPropertyCore.class);
            boolean isShow = (boolean) pluginPropertyCore.getCustomerConfig(PluginPropertyKey.CodeRateLayout.getKey(), true);
            if (isShow) {
                initStreamLineCodeRateModule();
            }
        } else {
            mStreamLineAndQuality.setVisibility(View.INVISIBLE);
        }
        // Entertainment template channels with a known top channel id ask the core for server-side
        // business entries; the result comes back through updateBizeFunctionsFinished.
        if (isSupportedTemplate()) {
            if (null != channelInfo && channelInfo.topASid > 0) {
                ISlideBizFunctionsCore iSlideBizFunctionsCore = CoreFactory.getCore(ISlideBizFunctionsCore.class);
                iSlideBizFunctionsCore.querySildeBizFunctions(channelInfo.topASid, channelInfo.subSid, "entertainment");
            }
        }
        // Passing false lets the build refresh the expand and collapse buttons and, outside the
        // entertainment template, cut the list to one row.
        mBizFunctionList = buildBizFunctionDataList(false);
        mBizFunctionAdapter = new BizFunctionAdapter(getContext(), mBizFunctionList, 1);
        mBizGridView.setAdapter(mBizFunctionAdapter);
        initBasicFunctionListView();
        MLog.debug(TAG, "onCreateView：end");
        return mRootView;
    }


    private int mSecretNumber = 0;
    private static final long MIN_CLICK_INTERVAL = 500;
    private long mLastClickTime;

    // 快速连续点击10次后显示SDK版本
    private void initSdkVersionView() {
        mRootView.findViewById(R.id.view_show_sdk_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime = SystemClock.uptimeMillis();
                long elapsedTime = currentClickTime - mLastClickTime;
                mLastClickTime = currentClickTime;
                if (elapsedTime < MIN_CLICK_INTERVAL) {
                    mSecretNumber++;
                    if (10 == mSecretNumber) {
                        SingleToastUtil.showToast(BuildConfig.YYSDK_VER);
                    }
                } else {
                    mSecretNumber = 0;
                }
            }
        });
    }

    private void initStreamLineCodeRateModule() {
        lineRateModule = new StreamLineCodeRateModule(getActivity());
        lineRateModule.setComponentView(mStreamLineAndQuality);
        lineRateModule.setLineBrokenCallback(this);
        lineRateModule.initStreamAndRate();
    }

    /**
     * Rebuilds the basic grid from the core's current menu options and installs a brand-new
     * adapter each time. With no option list in the core, the previous basicFunctionList is kept.
     * Several bus events call this to refresh badges, roles and plugin state.
     */
    protected void initBasicFunctionListView() {
        if (ICoreManagerBase.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList() != null) {
            MLog.debug(TAG, "initBasicFunctionListView: buildBasicFunctionDataList");
            basicFunctionList = buildBasicFunctionDataList(ICoreManagerBase.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList());
        }


        mBasicFunctionAdapter = new BasicFunctionAdapter(getContext(), basicFunctionList, 2);


        // Runs after the build so its 15dp horizontal spacing overrides the 5dp that
        // updateSettingLayout set during the build.
        updateBasicFunctionGridColumn();

        mFunctionOptionGrid.setAdapter(mBasicFunctionAdapter);
    }

    private void assignViews() {
        // Setting a click listener makes an Android view clickable again, so this empty listener
        // lets the root consume taps instead of passing them to views behind the panel.
        mRootView.setClickable(false);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        emptyBgView = mRootView.findViewById(R.id.disappear_empty_view);
        emptyBgView.setOnClickListener(this);

        // A rightward swipe on the empty area longer than dp(20) pixels closes the panel; for
        // example, down at x=100 and up at x=100 plus more than dp(20) hides it. Returning false
        // keeps the normal click path, so a plain tap still reaches onClick, which also hides the
        // panel. CANCEL is treated like UP, and xDown is reset after either.
        emptyBgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = event.getX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        xFinish = event.getX();
                        if (xFinish - xDown > dp(20)) {
                            onHideSlideFunctionsComponent();
                        }
                        xDown = 0f;
                    default:
                        break;
                }

                return false;
            }
        });

        appearView = (RelativeLayout) mRootView.findViewById(R.id.appear_view_layout);
        rlBizContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_layout_biz);
        rlSettingLivingNoticeContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_layout_setting_notice_union);
        llExpandBizItemsView = mRootView.findViewById(R.id.ll_biz_expand);
        llExpandBizItemsView.setOnClickListener(this);
        llExpandBizItems2View = mRootView.findViewById(R.id.ll_biz_expand2);
        llExpandBizItems2View.setOnClickListener(this);
        mBizGridView = (GridView) mRootView.findViewById(R.id.grid_biz_option);

        lightControlContain = mRootView.findViewById(R.id.rl_brightness_change);
        seekBarLightController = (SeekBar) mRootView.findViewById(R.id.sb_light_change);
        mStreamLineAndQuality = mRootView.findViewById(R.id.current_stream_quality);

        mFunctionOptionGrid = (GridView) (mRootView.findViewById(R.id.grid_function_option));
        // Start values only; adaptPortraitScreen, called right below, replaces the business height
        // with dp(135) or dp(220).
        portraitLayoutWidth = dp(220);
        portraitBizLayoutHeight = dp(150);
        adaptPortraitScreen();
    }

    /**
     * Lays out the panel for its single portrait form, setting sizes and margins on each
     * container. It runs on creation and again on every configuration change.
     */
    private void adaptPortraitScreen() {
        // 根布局
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) appearView.getLayoutParams();
        lp.width = portraitLayoutWidth;
        appearView.setLayoutParams(lp);
        portraitBizLayoutHeight = dp(135);
        // The entertainment template shows up to nine entries in a taller area, so it never needs
        // the expand button.
        if (isSupportedTemplate()) {
            portraitBizLayoutHeight = dp(220);
            llExpandBizItemsView.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams lpBiz = (RelativeLayout.LayoutParams) rlBizContainer.getLayoutParams();
        lpBiz.topMargin = dp(0);
        lpBiz.rightMargin = dp(0);
        lpBiz.height = portraitBizLayoutHeight;
        rlBizContainer.setLayoutParams(lpBiz);

        lineItemsSize = 3;

        // 业务更多布局
        RelativeLayout.LayoutParams lpBizGridOption = (RelativeLayout.LayoutParams) mBizGridView.getLayoutParams();
        lpBizGridOption.topMargin = dp(20);
        mBizGridView.setLayoutParams(lpBizGridOption);

        //设置、直播公告
        RelativeLayout.LayoutParams lpSettingNoticeFullScreen = (RelativeLayout.LayoutParams) rlSettingLivingNoticeContainer.getLayoutParams();
        lpSettingNoticeFullScreen.topMargin = dp(80);
        if (isSupportedTemplate()) {
            lpSettingNoticeFullScreen.topMargin = dp(40);
            // On short screens the settings block moves up. For example, a display 600dp or less
            // tall gets a 20dp top margin instead of 40dp in the entertainment template.
            int displayHeight = ScreenUtil.getInstance().getHeightPixels();
            int disPlayHeightDp = ScreenUtil.getInstance().px2dip(displayHeight);
            if (disPlayHeightDp <= 600) { //屏幕高度较小时减小上边距
                lpSettingNoticeFullScreen.topMargin = dp(20);
            }
        }
        rlSettingLivingNoticeContainer.setLayoutParams(lpSettingNoticeFullScreen);
        seekBarLightController.setPadding(0, 0, 0, 0);

        updateSettingFunctionGridColumn();

        seekBarLightControllerVisible();
    }

    /**
     * The count is the number of rows of three buttons. For example, 4 buttons give (4-1)/3+1 = 2
     * rows, a 170dp-tall grid and 15dp vertical spacing, and 3 buttons give 1 row and 85dp. An
     * empty list gives (-1)/3+1 = 1, since Java integer division truncates toward zero, so it also
     * gets the single-row height.
     */
    public void updateSettingLayout() {
        int gridColumnCount = (basicFunctionList.size() - 1) / 3 + 1;
        mFunctionOptionGrid.setHorizontalSpacing(dp(5));
        if (gridColumnCount > 1) {
            int top = dp(60);
            if (isSupportedTemplate()) {
                top = dp(30);
            }
            BasicFunctionViewUtils.updateViewMargin(mFunctionOptionGrid, dp(10), top, dp(10), dp(0));
            ViewGroup.LayoutParams layoutParams = mFunctionOptionGrid.getLayoutParams();
            layoutParams.height = dp(170);
            mFunctionOptionGrid.setVerticalSpacing(dp(15));
            mFunctionOptionGrid.setLayoutParams(layoutParams);
        } else {
            int top = dp(60);
            if (isSupportedTemplate()) {
                top = dp(30);
            }
            BasicFunctionViewUtils.updateViewMargin(mFunctionOptionGrid, dp(10), top, dp(10), dp(0));
            ViewGroup.LayoutParams layoutParams = mFunctionOptionGrid.getLayoutParams();
            layoutParams = mFunctionOptionGrid.getLayoutParams();
            layoutParams.height = dp(85);
            mFunctionOptionGrid.setLayoutParams(layoutParams);
        }
    }

    public void updateBasicFunctionGridColumn() {
        // The basic grid always has three columns; the spacing here is the final value after
        // updateSettingLayout's 5dp.
        mFunctionOptionGrid.setNumColumns(3);
        mFunctionOptionGrid.setHorizontalSpacing(dp(15));
    }

    /**
     * 动画初始化
     * 初始化滑动动画
     */
    public void initSwipeAnim() {
        // Both panel animations run for 300 ms and move horizontally by the panel's own width:
        // hide from 0 to 1 and show from 1 to 0. The settings animations run for 200 ms and move
        // vertically by the block's own height.
        mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mHideAnimation.setDuration(300);

        mShowAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mShowAnimation.setDuration(300);

        mSettingHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        mSettingHideAnim.setDuration(200);

        mSettingShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mSettingShowAnim.setDuration(200);
    }

    @BusEvent(sync = true)
    public void onShowSlideFunctionsComponent(IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs eventArgs) {
        onShowSlideFunctionsComponent();
    }

    /**
     * Showing needs an attached root and an INVISIBLE empty area, which serves as the closed flag;
     * forceSlidePaneMode 1 blocks it. The parent is animated in, then the core, the RxBus
     * listeners and the danmu view are told the new state. Logged-in users also trigger a
     * push-list query. The empty area becomes VISIBLE last, so a second call returns without doing
     * anything.
     */
    public void onShowSlideFunctionsComponent() {
        if (mRootView == null || mRootView.getParent() == null || emptyBgView == null) {
            return;
        }
        if (View.INVISIBLE == emptyBgView.getVisibility() && 1 != forceSlidePaneMode) {
            MLog.debug(TAG, "onShowSlideFunctionsComponent");
            final ViewGroup parent = (ViewGroup) mRootView.getParent();
            // The frame-rate measurement runs only while the show animation is playing on the
            // parent.
            mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    FPSCalStatHelper.startCalFPS("lsm", parent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    FPSCalStatHelper.endCalFPS("lsm");
                }
            });
            parent.startAnimation(mShowAnimation);
            parent.setVisibility(View.VISIBLE);
            ICoreManagerBase.getCore(IBasicFunctionCore.class).updateSlideFunctionComponentState(true);
            RxBus.getDefault().post(new IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs(true));

            PluginBus.INSTANCE.get().post(new IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(DanMuUtil.getDanmuEnabledOnSlideShow()));

            //推流列表
            if (LoginUtil.isLogined()) {
                ICoreManagerBase.getCore(ILivePushCore.class).onLivePushList(LoginUtil.getUid(), 0, 0);
            }
            isOpenSlideFunction = true;
            if (emptyBgView != null) {
                emptyBgView.setVisibility(View.VISIBLE);
            }
            mBasicFunctionAdapter.notifyDataSetChanged();
        }
    }

    @BusEvent(sync = true)
    public void onHideSlideFunctionsComponent(IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs eventArgs) {
        onHideSlideFunctionsComponent();
    }

    /**
     * Hiding needs a VISIBLE empty area and is blocked when forceSlidePaneMode is 2; it reverses
     * every state change that show made. The parent is set GONE right after the hide animation
     * starts.
     */
    public void onHideSlideFunctionsComponent() {
        if (mRootView == null || mRootView.getParent() == null || emptyBgView == null) {
            return;
        }
        if (View.VISIBLE == emptyBgView.getVisibility() && 2 != forceSlidePaneMode) {
            MLog.info(TAG, "onHideSlideFunctionsComponent");
            ((ViewGroup) mRootView.getParent()).startAnimation(mHideAnimation);
            ((ViewGroup) mRootView.getParent()).setVisibility(View.GONE);
            ICoreManagerBase.getCore(IBasicFunctionCore.class).updateSlideFunctionComponentState(false);
            RxBus.getDefault().post(new IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs(false));

            PluginBus.INSTANCE.get().post(new IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(DanMuUtil.getDanmuEnabledOnSlideHide()));

            emptyBgView.setVisibility(View.INVISIBLE);
            isOpenSlideFunction = false;
        }
    }

    @BusEvent(sync = true)
    public void onForceSwitchSlidePanelState(ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs eventArgs) {
        // The local variable hides the field; the field changes only when the event's context
        // matches this activity, so panels of other activities keep their own mode.
        int context = eventArgs.getContext();
        int forceSlidePaneMode = eventArgs.getForceSlidePaneMode();
        MLog.debug(TAG, "[onForceSwitchSlidePanelState] context=" + context + ", forceSlidePaneMode=" + forceSlidePaneMode);
        if (context == getActivityContext()) {
            this.forceSlidePaneMode = forceSlidePaneMode;
        }
    }

    @BusEvent
    public void onChannelPreviewCount(ISubscribeClient_onChannelPreviewCount_EventArgs eventArgs) {
        // Adds a preview entry when the channel has previews, unless it has official program info.
        // An existing preview entry in actionInfo is reused and registered again; a count of 0
        // changes nothing and removes nothing.
        int count = eventArgs.getCount();
        //如果当前频道存在官方节目信息 则不添加预告入口
        if (ICoreManagerBase.getChannelLinkCore() != null
                && ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(channelLinkCore.getCurrentChannelInfo().topSid) != null) {
            return;
        }
        if (count > 0) {
            if (actionInfo == null || !"channel_preview_info".equals(actionInfo.actionTag)) {
                actionInfo = new ActionInfo();
                actionInfo.position = 1;
                actionInfo.index = 0;
                actionInfo.actionTag = "channel_preview_info";
                previewEntrance = LayoutInflater.from(getContext()).inflate(R.layout.view_slide_menu_biz_item_pre_entrance, null);
                previewEntrance.setOnClickListener(this);
                actionInfo.mActionViewCallBack = new ActionCallBack() {
                    @Override
                    public View onSetView() {
                        return previewEntrance;
                    }
                };
            }
            ICoreManagerBase.getCore(IBasicFunctionCore.class).setAction(actionInfo);
        }
    }

    private void onCreateBenchActionTag() {
        // Clearing actionInfo first means the null check below always passes. Each call removes
        // the old bench entry and registers a fresh one at index 8 with a newly inflated view.
        actionInfo = null;
        ICoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag("channel_bench_info");
        if (actionInfo == null) {
            actionInfo = new ActionInfo();
            actionInfo.position = 1;
            actionInfo.index = 8;
            actionInfo.actionTag = "channel_bench_info";
            benchView = LayoutInflater.from(getContext()).inflate(R.layout.view_slide_menu_bench_item, null);
            benchView.setOnClickListener(this);
            actionInfo.mActionViewCallBack = new ActionCallBack() {
                @Override
                public View onSetView() {
                    return benchView;
                }
            };
        }
        ICoreManagerBase.getCore(IBasicFunctionCore.class).setAction(actionInfo);
    }

    @BusEvent
    public void showNewLoginDialog(IBenchClient_showNewLoginDialog_EventArgs eventArgs) {
        // Only for logged-out users: shows the login dialog and, if a bench popup exists, hides it
        // and drops the reference. mLoginHide is set so onLoginSucceed can reopen it.
        if (!LoginUtil.isLogined()) {
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }
            if (iCompeteBenchBehavior != null) {
                mLoginHide = true;
                iCompeteBenchBehavior.hideBenchPopupComponent();
                iCompeteBenchBehavior = null;
            }
        }
    }

    /**
     * 上麦抢视频弹窗。
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onBenchBroadcastOpen(IBenchClient_onBenchBroadcastOpen_EventArgs eventArgs) {
        // Always recreates the bench entry and shows the popup, even if the user closed it before,
        // and records a statistic.
        onCreateBenchActionTag();
        showCompeteBenchPopupComponent();
        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51023", "0001");
    }

    /**
     * 撞台已开启。
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onBenchBroadcastOpened(IBenchClient_onBenchBroadcastOpened_EventArgs eventArgs) {
        // Automatic reopening happens only when no popup exists and the user has not dismissed
        // one.
        if (iCompeteBenchBehavior == null && !mManualClose) {
            onCreateBenchActionTag();
            showCompeteBenchPopupComponent();
        }
    }

    /**
     * 当撞台结束的时候。
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onBenchBroadcastClose(IBenchClient_onBenchBroadcastClose_EventArgs eventArgs) {
        // Removes the bench entry; if in a channel with no popup showing, a popup is shown, which
        // also resets mManualClose.
        actionInfo = null;
        ICoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag("channel_bench_info");
        if (iCompeteBenchBehavior == null && ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            showCompeteBenchPopupComponent();
        }
    }

    /**
     * A new popup is created only when none exists. Its dismiss listener marks the close as manual
     * and drops the reference, so the next show builds a new instance. It is shown through the
     * child fragment manager under a fixed tag.
     */
    private void showCompeteBenchPopupComponent() {
        if (iCompeteBenchBehavior == null) {
            mManualClose = false;
            iCompeteBenchBehavior = CompeteBenchPopupComponent.newInstance();
            iCompeteBenchBehavior.setListener(new OnCompeteBenchDismissListener() {
                @Override
                public void onCompeteBenchDisMiss() {
                    mManualClose = true;
                    iCompeteBenchBehavior = null;
                }
            });
        }
        iCompeteBenchBehavior.showBenchPopupComponent(getChildFragmentManager(), "Compete_Bench_Popup_Component");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brightness is reapplied and the seek bar resynced on every resume.
        initLightnessData();
    }

    @Override
    public void onClick(View v) {
        // The empty area posts the hide event and also hides directly; if the event also reaches
        // this instance, whichever runs second finds emptyBgView INVISIBLE and does nothing. A
        // bench entry click reopens the bench popup and closes the panel.
        if (v == emptyBgView) {
            RxBus.getDefault().post(new IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs());
            onHideSlideFunctionsComponent();
        } else if ((v == llExpandBizItemsView) && rlSettingLivingNoticeContainer != null) {
            expandMorePlayMethod();
        } else if ((v == llExpandBizItems2View) && rlSettingLivingNoticeContainer != null) {
            packMorePlayMethod();
        } else if (v == benchView) {
            showCompeteBenchPopupComponent();
            onHideSlideFunctionsComponent();
        }
    }

    /**
     * 统计直播推流点击
     */
    private void statClickLivePush() {
        ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                .sendEventStatistic(LoginUtil.getUid(), "51009", "0004", LiveStatistic.createliveChannelBaseProperty());
    }

    /**
     * 展开更多的玩法
     */
    public void expandMorePlayMethod() {
        if (rlSettingLivingNoticeContainer.getVisibility() == View.VISIBLE) {
            rlSettingLivingNoticeContainer.startAnimation(mSettingHideAnim);
            rlSettingLivingNoticeContainer.setVisibility(View.GONE);
            llExpandBizItemsView.setVisibility(View.GONE);
            llExpandBizItems2View.setVisibility(View.VISIBLE);
            BasicFunctionViewUtils.updateViewDimension(rlBizContainer, ViewGroup.LayoutParams.MATCH_PARENT, portraitBizLayoutHeight * 3);
            List<ActionInfo> actionInfos = buildBizFunctionDataList(true);
            MLog.debug(TAG, "expandMorePlayMethod: actionInfos = " + actionInfos);
            if (mBizFunctionAdapter != null)
                mBizFunctionAdapter.updateFunctionOptionList(actionInfos);
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51032", "0005");
        }
    }

    /**
     * 收起更多的玩法
     */
    public void packMorePlayMethod() {
        if (rlSettingLivingNoticeContainer.getVisibility() != View.VISIBLE) {
            rlSettingLivingNoticeContainer.startAnimation(mSettingShowAnim);
            rlSettingLivingNoticeContainer.setVisibility(View.VISIBLE);
            if (!isSupportedTemplate()) {
                llExpandBizItemsView.setVisibility(View.VISIBLE);
            } else {
                llExpandBizItemsView.setVisibility(View.GONE);

            }
            llExpandBizItems2View.setVisibility(View.GONE);
            BasicFunctionViewUtils.updateViewDimension(rlBizContainer, ViewGroup.LayoutParams.MATCH_PARENT, portraitBizLayoutHeight);
            List<ActionInfo> actionInfos = buildBizFunctionDataList(false);
            MLog.debug(TAG, "packMorePlayMethod: actionInfos = " + actionInfos);
            if (mBizFunctionAdapter != null)
                mBizFunctionAdapter.updateFunctionOptionList(actionInfos);
        }
    }

    public boolean isExpandViewVisible() {
        if (llExpandBizItemsView != null) {
            return llExpandBizItemsView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public boolean isPackViewVisible() {
        if (llExpandBizItems2View != null) {
            return llExpandBizItems2View.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @BusEvent(sync = true)
    public void onBizFunctionCallBackUpdate(IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs eventArgs) {
        onBizFunctionCallBackUpdate();
    }

    /**
     * Rebuilds the business list with the current collapse state and pushes it into the grid
     * adapter; the adapter may still be null before onCreateView.
     */
    public void onBizFunctionCallBackUpdate() {
        List<ActionInfo> actionInfoList = buildBizFunctionDataList(false);
        MLog.debug(TAG, "onBizFunctionCallBackUpdate: actionInfoList = " + actionInfoList);
        if (mBizFunctionAdapter != null)
            mBizFunctionAdapter.updateFunctionOptionList(actionInfoList);
    }

    /**
     * 更新完业务信息更新UI数据
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void updateBizeFunctionsFinished(ISlideBizClient_updateBizeFunctionsFinished_EventArgs eventArgs) {
        List<ActionInfo> actionInfoList = buildBizFunctionDataList(false);
        MLog.debug(TAG, "updateBizeFunctionsFinished: actionInfoList = " + actionInfoList);
        if (mBizFunctionAdapter != null)
            mBizFunctionAdapter.updateFunctionOptionList(actionInfoList);
    }

    /**
     * 构建娱乐频道从后台配置的简单业务
     */
    private List<ActionInfo> buildEntBizFunctionDataList() {
        List<ActionInfo> bizFunctionList = new ArrayList<>();
        ISlideBizFunctionsCore iSlideBizFunctionsCore = CoreFactory.getCore(ISlideBizFunctionsCore.class);
        List<SlideBizInfo> slideBizInfoList = iSlideBizFunctionsCore.getSlideBizInfoList();
        if (!FP.empty(slideBizInfoList)) {
            for (final SlideBizInfo slideBizInfo : slideBizInfoList) {
                if (null != slideBizInfo) {
                    //过滤传云见、幸运圈，预言家的入口
                    if (CoreFactory.getCore(ISlideBizFunctionsCore.class).containsLocalSlideBizTag(slideBizInfo.actionTag) || slideBizInfo.actionTag.equals("chuanyunjian_entry")
                            || slideBizInfo.actionTag.equals("luckyCircle_entry")
                            || slideBizInfo.actionTag.equals("prophet_entry")) {
                        continue;
                    }
                    ActionInfo actionInfo = new ActionInfo();
                    actionInfo.actionTag = slideBizInfo.actionTag;
                    actionInfo.weight = slideBizInfo.weight;
                    actionInfo.actionName = slideBizInfo.name;
                    actionInfo.mActionViewCallBack = new ActionCallBack() {
                        @Override
                        public View onSetView() {
                            return LayoutInflater.from(getActivity()).inflate(R.layout.view_slide_menu_biz_item, null, false);
                        }

                        @Override
                        public void onUpdateView(View view) {
                            RecycleImageView iconImgView = view.findViewById(R.id.img_option_item_icon);
                            View redPointView = view.findViewById(R.id.img_option_item_discovery);
                            TextView nameView = view.findViewById(R.id.tv_option_item_name);

                            if (!FP.empty(slideBizInfo.logo)) {
                                ImageLoader.loadImage(iconImgView, slideBizInfo.logo);
                            }
                            redPointView.setVisibility(View.GONE);
                            nameView.setText(slideBizInfo.name);
                            view.setOnClickListener(new View.OnClickListener() {
                                @SuppressLint("AwfulNavigation")
                                @Override
                                public void onClick(View v) {
                                    IBasicFunctionCore iBasicFunctionCore = CoreFactory.getCore(IBasicFunctionCore.class);
                                    iBasicFunctionCore.hideSlideFunctionsComponent();
                                    if (slideBizInfo.skipType == 1) {
                                        NavigationUtilApi navigationUtilApi = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
                                        navigationUtilApi.navTo(getActivity(), slideBizInfo.skipUrl);
                                    } else if (slideBizInfo.skipType == 2) {//支持JS回调的webview
                                        NavigationUtilApi navigationUtilApi = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
                                        navigationUtilApi.toJSSupportedWebView(getActivity(), slideBizInfo.skipUrl);
                                    }
                                }
                            });
                        }
                    };

                    if (!TextUtils.isEmpty(actionInfo.actionTag) && !bizFunctionList.contains(actionInfo)) {//防止重复add
                        bizFunctionList.add(actionInfo);
                    }
                }
            }
        }
        List<ActionInfo> mLocalActionInfoList = basicFunctionCore.getCustomActionList();
        if (!FP.empty(mLocalActionInfoList)) {
            for (ActionInfo actionInfo : mLocalActionInfoList) {

                /**
                 * 过滤掉那些不属于本地业务的入口
                 */
                if (null != actionInfo && !TextUtils.isEmpty(actionInfo.actionTag) && iSlideBizFunctionsCore.containsLocalSlideBizTag(actionInfo.actionTag)) {
                    int weight = findSlideFuntionsWeight(actionInfo.actionTag);
                    if (weight > 0) {
                        actionInfo.weight = weight;
                    }

                    if (!bizFunctionList.contains(actionInfo)) {
                        bizFunctionList.add(actionInfo);
                    }
                }
            }
        }

        //sort算法：根据权重大小降序，如果权重相等，根据index的值
        Collections.sort(bizFunctionList,
                new Comparator<ActionInfo>() {
                    @Override
                    public int compare(ActionInfo lhs, ActionInfo rhs) {
                        int ret = 0;

                        int lw = lhs.weight;
                        int rw = rhs.weight;

                        if (lw < rw) {
                            ret = 1;
                        } else if (lw > rw) {
                            ret = -1;
                        } else {
                            ret = 0;
                        }

                        if (0 == ret) {
                            int lIndex = lhs.index;
                            int rIndex = rhs.index;
                            if (lIndex > rIndex) {
                                return 1;
                            } else if (lIndex < rIndex) {
                                return -1;
                            } else {
                                return 0;
                            }
                        } else {
                            return ret;
                        }
                    }
                });
        //娱乐频道最多显示9个
        if (bizFunctionList.size() > 9) {
            // subList is a view over the same list, so the first nine items are taken from a copy;
            // clearing the original first and then reading its subList would fail.
            List<ActionInfo> cloneList = (List<ActionInfo>) ((ArrayList<ActionInfo>) bizFunctionList).clone();

            bizFunctionList.clear();
            bizFunctionList.addAll(cloneList.subList(0, 9));
        }
        return bizFunctionList;
    }

    /**
     * Returns the weight of the first server entry whose tag equals the given tag, or 0 when none
     * matches or the list is empty. The caller treats 0 or less as keep the local weight.
     */
    private int findSlideFuntionsWeight(@NonNull String tag) {
        int weight = 0;
        ISlideBizFunctionsCore iSlideBizFunctionsCore = CoreFactory.getCore(ISlideBizFunctionsCore.class);
        List<SlideBizInfo> slideBizInfoList = iSlideBizFunctionsCore.getSlideBizInfoList();
        if (!FP.empty(slideBizInfoList)) {
            for (final SlideBizInfo slideBizInfo : slideBizInfoList) {

                if (!TextUtils.isEmpty(slideBizInfo.actionTag) && slideBizInfo.actionTag.equals(tag)) {
                    weight = slideBizInfo.weight;
                    break;
                }

            }
        }

        return weight;
    }

    /**
     * 构建默认的bizFunctionList
     */
    private List<ActionInfo> buildDefaultBizFunctionDataList() {
        List<ActionInfo> bizFunctionList = new ArrayList<>();
        //把所有的都要放在bizFunctionList中，执行ActionCallBack
        if (basicFunctionCore.getLuckyWheelCallBack() != null) {
            MLog.debug(TAG, "add LuckyWheelCallBack");
            ActionInfo luckyWheelInfo = new ActionInfo();
            luckyWheelInfo.actionIconResId = R.drawable.img_slide_menu_biz_wheel;
            luckyWheelInfo.actionName = "幸运转盘";
            luckyWheelInfo.actionClickListener = new ActionInfo.ActionClickListener() {
                @Override
                public void onClick() {
                    onHideSlideFunctionsComponent();
                    if (basicFunctionCore.getLuckyWheelCallBack() != null) {
                        basicFunctionCore.getLuckyWheelCallBack().onClick();
                    }
                }
            };
            bizFunctionList.add(luckyWheelInfo);
        }

        boolean result = bizFunctionList.addAll(basicFunctionCore.getCustomActionList());//业务方自己定义的actionInfo
        MLog.debug(TAG, "addrs=" + result + "  bizFunctionList=" + bizFunctionList);
        return bizFunctionList;
    }

    /**
     * 当isRefreshVisibility为true的时候 不再刷新收起和展开按钮的显示状态
     */
    private List<ActionInfo> buildBizFunctionDataList(boolean isRefreshVisibility) {
        List<ActionInfo> bizFunctionList = new ArrayList<>();
        if (isSupportedTemplate()) {
            bizFunctionList.addAll(buildEntBizFunctionDataList());
        } else {
            bizFunctionList.addAll(buildDefaultBizFunctionDataList());
        }

        //娱乐频道默认不显示下面两个大按钮
        boolean handle = !isSupportedTemplate();

        if (handle && llExpandBizItemsView != null) {
            try {
                if (!isRefreshVisibility) {
                    if (bizFunctionList.size() <= lineItemsSize) {
                        llExpandBizItemsView.setVisibility(View.GONE);
                        if (isPackViewVisible()) {
                            rlSettingLivingNoticeContainer.startAnimation(mSettingShowAnim);
                            rlSettingLivingNoticeContainer.setVisibility(View.VISIBLE);
                            llExpandBizItems2View.setVisibility(View.GONE);
                            BasicFunctionViewUtils.updateViewDimension(rlBizContainer, ViewGroup.LayoutParams.MATCH_PARENT, portraitBizLayoutHeight);
                            return bizFunctionList;
                        }
                    } else {
                        if (isPackViewVisible()) {
                            llExpandBizItemsView.setVisibility(View.GONE);
                            llExpandBizItems2View.setVisibility(View.VISIBLE);
                            return bizFunctionList;
                        }
                        llExpandBizItemsView.setVisibility(View.VISIBLE);
                        llExpandBizItems2View.setVisibility(View.GONE);
                    }
                }
                if (!isRefreshVisibility) {
                    if (bizFunctionList.size() > lineItemsSize && isExpandViewVisible()) {//展开按钮可见时 只显示一行按钮
                        List<ActionInfo> subList = new ArrayList<>();
                        for (int i = 0; i < lineItemsSize; i++) {
                            subList.add(bizFunctionList.get(i));
                        }
                        return subList;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Empty Catch on buildBizFunctionDataList", e);
            }
        }
        MLog.info(TAG, "[ouyangyj] bizFunctionList size=" + bizFunctionList);
        return bizFunctionList;
    }

    /**
     * 设置功能按钮中的未读角标
     */
    @BusEvent
    public void updateUnReadMessageCount(IPrivateChatClient_updateUnReadMessageCount_EventArgs eventArgs) {
        initBasicFunctionListView();
    }

    /**
     * 添加扩展的biz业务按钮
     */
    @BusEvent(sync = true)
    public void onAddExpandBizFunctionList(IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs eventArgs) {
        List<ActionInfo> bizList = eventArgs.getBizList();
        MLog.info(TAG, "onAddExpandBizFunctionList bizList:" + bizList);
        if (bizList != null) {
            if (mBizFunctionList == null) {
                mBizFunctionList = new ArrayList<>();
            } else {
                mBizFunctionList.clear();
            }
            mBizFunctionList.addAll(bizList);
            if (mBizFunctionAdapter != null) {
                mBizFunctionAdapter.updateFunctionOptionList(mBizFunctionList);
            }
        }
    }

    /**
     * 业务按钮网格固定为3列
     */
    public void updateSettingFunctionGridColumn() {
        mBizGridView.setNumColumns(3);
    }

    /**
     * Applies the cached brightness first, then syncs the seek bar to it.
     */
    private void initLightnessData() {
        initSystemBrightness();
        initLightnessSeekBar();
    }

    @BusEvent(sync = true)
    public void onSetFunctionMenuOptionList(IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs eventArgs) {
        List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions = eventArgs.getFunctionMenuOptions();
        MLog.debug(TAG, "runtime onSetFunctionMenuOptionList");
        if (mFunctionOptionGrid == null) {
            return;
        }

        List<ActionInfo> actionInfoList = buildBasicFunctionDataList(functionMenuOptions);
        updateBasicFunctionGridColumn();
        mBasicFunctionAdapter.updateFunctionOptionList(actionInfoList);
    }

    /**
     * Entries are added in a fixed order: private chat, sub-channel (needs the flag and the
     * option), clear screen (needs the flag), share, and rotation. The first three need a
     * non-empty option list; share and rotation depend only on flags and switches. For example,
     * null options with share and rotation on give 2 buttons, one row and an 85dp grid. The shared
     * list is cleared, and updateSettingLayout at the end needs mFunctionOptionGrid to exist.
     */
    public List<ActionInfo> buildBasicFunctionDataList(List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions) {
        MLog.debug(TAG, "buildBasicFunctionDataList functionMenuOptions=" + functionMenuOptions);
        if (basicFunctionList == null) {
            basicFunctionList = new ArrayList<>();
        } else {
            basicFunctionList.clear();
        }
        if (functionMenuOptions != null && functionMenuOptions.size() > 0) {
            // 消息Item
            if (functionMenuOptions.contains(IBasicFunctionCore.FunctionMenuOption.PRIVATECHAT)) {
                ActionInfo actionInfo = new ActionInfo();
                actionInfo.actionTag = ActionConfig.ActionTag.PRIVATECHAT.getTagName();
                actionInfo.actionIconResId = R.drawable.bg_slide_function_component_private_chat;
                actionInfo.actionName = "私聊";
                actionInfo.actionClickListener = new ActionInfo.ActionClickListener() {
                    @Override
                    public void onClick() {
                        onHideSlideFunctionsComponent();

                        // Opening private chat clears the unread count first, so the badge is gone
                        // on the next rebuild.
                        ICoreManagerBase.getCore(IPrivateChatCore.class).resetUnReadMessageCount();
                        privateChat();
                    }
                };

                basicFunctionList.add(actionInfo);
            }

            if (showSubChannelButton && functionMenuOptions.contains(IBasicFunctionCore.FunctionMenuOption.SUB_CHANNEL)) {
                ActionInfo actionInfo = new ActionInfo();
                actionInfo.actionTag = ActionConfig.ActionTag.SUB_CHANNEL.getTagName();
                actionInfo.actionIconResId = R.drawable.bg_slide_function_component_subchannel;
                actionInfo.actionName = "子频道";
                actionInfo.actionClickListener = new ActionInfo.ActionClickListener() {
                    @Override
                    public void onClick() {
                        onHideSlideFunctionsComponent();
                        startActivity(new Intent(getActivity(), ChannelLinkSubListActivity.class));
                    }
                };
                basicFunctionList.add(actionInfo);
            }

            if (showClearElementButton) {
                MLog.debug(TAG, "清屏");
                // 清屏Item
                ActionInfo hideElementsAction = new ActionInfo();
                hideElementsAction.actionTag = ActionConfig.ActionTag.HIDE_ELEMENTS.getTagName();
                hideElementsAction.actionIconResId = R.drawable.bg_slide_function_component_hide_element_mode;
                hideElementsAction.actionName = "清屏";
                hideElementsAction.actionClickListener = new ActionInfo.ActionClickListener() {
                    @Override
                    public void onClick() {
                        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel(LoginUtil.getUid(),"51001","0057");
                        onHideSlideFunctionsComponent();
                        basicFunctionCore.hideScreenElementsView();
                    }
                };
                basicFunctionList.add(hideElementsAction);
            }
        }


        // 分享Item
        if (showShareButton && uiSwitch.isShareShow()) {
            final ActionInfo shareAction = new ActionInfo();
            shareAction.actionTag = ActionConfig.ActionTag.SHARE.getTagName();
            shareAction.actionIconResId = R.drawable.btn_basic_share_selector;
            shareAction.actionName = "分享";
            shareAction.actionClickListener = new ActionInfo.ActionClickListener() {
                @Override
                public void onClick() {
                    Context context = getContext();
                    MLog.info(TAG, "[ouyangyj] trigger share, context = " + context);
                    if (context != null) {
                        onHideSlideFunctionsComponent();
                        ShareUtils shareUtils = new ShareUtils();
                        shareUtils.onShare(context);
                    }
                }
            };
            basicFunctionList.add(shareAction);
        }

        if (showRotationButton && uiSwitch.isRotationShow()) {
            // 横屏按钮
            final ActionInfo rotationAction = new ActionInfo();
            rotationAction.actionTag = ActionConfig.ActionTag.ROTATION.getTagName();
            rotationAction.actionIconResId = R.drawable.ic_orientation_mi;
            rotationAction.actionName = "横屏";
            rotationAction.actionClickListener = new ActionInfo.ActionClickListener() {
                @Override
                public void onClick() {
                    // Toggles orientation from the current one; the orientation change itself
                    // later closes the panel through onOrientationChanged.
                    if (ActivityUtilKt.isPortrait(getActivity())) {
                        ScreenRotationUtils.setScreenLandscape(getActivity());
                    } else {
                        ScreenRotationUtils.setScreenPortrait(getActivity());
                    }
                }
            };
            basicFunctionList.add(rotationAction);
        }

        MLog.debug(TAG, "buildBasicFunctionDataList basicFunctionList=" + basicFunctionList.size());
        updateSettingLayout();

        return basicFunctionList;
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenOrientationChanged();
    }

    /**
     * 转变UI 界面
     */
    public void onScreenOrientationChanged() {
        MLog.debug(TAG, "[onScreenOrientationChanged]");
        adaptPortraitScreen();
        packMorePlayMethod();
        onBizFunctionCallBackUpdate();
        initBasicFunctionListView();
    }

    /**
     * 是否是支持的娱乐模版
     */
    private boolean isSupportedTemplate() {
        // Entertainment behaviour is chosen only when the current business id is exactly
        // "entertainment".
        return "entertainment".equals(Temp.getCurrentBussinessId());
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onGetPlugs(IPluginCenterClient_onGetPlugs_EventArgs eventArgs) {
        initBasicFunctionListView();
    }

    /**
     * A cached live-room brightness of 0 or more is applied to the window; a negative cache means
     * none was set, so the system brightness stays.
     */
    public void initSystemBrightness() {
        int prefBrightness = CommonPref.instance().getInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, PERF_BASIC_FUNCTION_LIGTHNESS_VALUE_DEFAULT);

        int liveRoomCacheBrightness = basicFunctionCore.getLiveRoomBrightnessCache();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[ouyangyj] onEntertaimentTemplateInit prefBrightness=" + prefBrightness + " | liveRoomCacheBrightness=" + liveRoomCacheBrightness);
        }
        //调节屏幕亮度
        if (liveRoomCacheBrightness >= 0) {
            setScreenBrightness(liveRoomCacheBrightness);
        }
    }

    /**
     * The seek bar starts at the cached live-room brightness, or at the system brightness when the
     * cache is negative. On the first resume, progress is set before the listener exists; on later
     * resumes the earlier listener is still attached, fires for this setProgress, and applies the
     * value. Dragging applies and stores each value, but only releasing the bar updates the
     * live-room cache.
     */
    private void initLightnessSeekBar() {
        int sysBrightness = BrightnessUtils.getScreenBrightness(getActivity());
        int prefBrightness = CommonPref.instance().getInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, PERF_BASIC_FUNCTION_LIGTHNESS_VALUE_DEFAULT);
        int liveRoomCacheBrightness = basicFunctionCore.getLiveRoomBrightnessCache();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[ouyangyj] onEntertaimentTemplateInit systBrightness=" + sysBrightness + " | prefBrightness=" + prefBrightness
                    + " | liveRoomCacheBrightness=" + liveRoomCacheBrightness);
        }
        //初始化seekBar数值
        if (liveRoomCacheBrightness >= 0) {
            seekBarLightController.setProgress(liveRoomCacheBrightness);
        } else {
            seekBarLightController.setProgress(sysBrightness);
        }
        seekBarLightController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[ouyangyj] onProgressChanged saveBrightness " + progress);
                }
                CommonPref.instance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, progress);
                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
                hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51009", "0002", LiveStatistic.createliveChannelBaseProperty());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[ouyangyj] onStopTrackingTouch saveBrightness " + seekBar.getProgress());
                }
                CommonPref.instance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, seekBar.getProgress());
                basicFunctionCore.setLiveRoomBrightnessCache(seekBar.getProgress());
                setScreenBrightness(seekBar.getProgress());
            }
        });
        seekBarLightControllerVisible();
    }

    /**
     * 是否显示调整亮度
     */
    private void seekBarLightControllerVisible() {
        IPluginPropertyCore pluginPropertyCore = ICoreManagerBase.getCore(IPluginPropertyCore.class);
        boolean visible = (boolean) pluginPropertyCore.getCustomerConfig(PluginLivePropKey.SlideFunctionLightControl.getKey(), true);
        lightControlContain.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Negative values are ignored, and nothing is applied without a valid activity. A failure
     * while applying is logged and not thrown, so the seek bar keeps working.
     */
    private void setScreenBrightness(int progress) {
        if (progress < 0) {
            return;
        }
        if (checkActivityValid()) {
            try {
                MLog.info(TAG, "setScreenBrightness " + progress);
                CommonPref.instance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, progress);
                BrightnessUtils.setBrightness(getActivity(), progress);
            } catch (Throwable e) {
                MLog.error(TAG, "setScreenBrightness error! " + e);
            }
        }
    }

    @BusEvent
    public void onSetScreenBrightness(IBasicFunctionClient_onSetScreenBrightness_EventArgs eventArgs) {
        int progress = eventArgs.getProgress();
        if (seekBarLightController != null) {
            CommonPref.instance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, progress);
            basicFunctionCore.setLiveRoomBrightnessCache(progress);
            seekBarLightController.setProgress(progress);
        }
        setScreenBrightness(progress);
    }

    /**
     * Saves the cached brightness with the current channel and sub-channel ids in the core's
     * holder, creating one if needed, marked to keep. It runs in onDestroyView and expects current
     * channel info to exist.
     */
    private void updateBrightnessHolder() {
        BrightnessHolder brightnessHolder = basicFunctionCore.getBrightnessHolder();
        if (brightnessHolder == null) {
            brightnessHolder = new BrightnessHolder();
        }
        brightnessHolder.value = basicFunctionCore.getLiveRoomBrightnessCache();
        brightnessHolder.sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        brightnessHolder.subSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        brightnessHolder.isKeep = true;
        basicFunctionCore.setBrightnessHolder(brightnessHolder);
    }

    /**
     * 进入私聊
     */
    private void privateChat() {
        if (isLogined()) {
            //取最近一次私聊对象的uid
            ChannelOneChat0neMessage lastChannelOneChat0neMessage = ICoreManagerBase.getCore(IPrivateChatCore.class).getLastChannelOneChat0neMessage();
            long uid = 0;
            if (lastChannelOneChat0neMessage != null) {
                //如果是该用户的消息 显示发送人信息
                //如果是自己的消息 显示发送到对方的信息
                if (lastChannelOneChat0neMessage.formUid != LoginUtil.getUid()) {
                    uid = lastChannelOneChat0neMessage.formUid;
                } else if (lastChannelOneChat0neMessage.toUid != LoginUtil.getUid()) {
                    uid = lastChannelOneChat0neMessage.toUid;
                }
            }
            //娱乐频道私聊是麦上人员
            if (isSupportedTemplate()) {
                MLog.info(TAG, "privateChat: current is In Entertainment");
                uid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            }
            BasicFunctionViewUtils.showPrivateChatComponent(getFragmentManager(), uid);
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51032", "0010");
        } else {
            if (checkActivityValid() && CoreApiManager.getInstance() != null && CoreApiManager.getInstance()
                    .getApi(BaseFragmentApi.class) != null) {
                BaseFragmentApi dialogManagerApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
                dialogManagerApi.showLoginDialog(getActivity());
            }
        }
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs eventArgs) {
        long uid = eventArgs.getUid();
        onLoginSucceed(uid);
    }

    /**
     * If a fly-ticket transfer is pending, opens the chat activity for the current channel and
     * clears the flag so it happens only once. It also reopens the bench popup that the login
     * dialog hid.
     */
    public void onLoginSucceed(long uid) {
        if (basicFunctionCore.getFlyTicketTrans()) {
            BasicFunctionApi basicFunctionApi = CoreApiManager.getInstance().getApi(BasicFunctionApi.class);
            basicFunctionApi.toMyChatActivity(getActivity(),
                    true,
                    channelLinkCore.getCurrentChannelInfo().topASid,
                    channelLinkCore.getCurrentChannelInfo().subSid
            );
            basicFunctionCore.setFlyTicketTrans(false);
        }


        if (mLoginHide) { //如果是因为登录弹框而引起的隐藏，则登录后自动显示。
            mLoginHide = false;
            showCompeteBenchPopupComponent();
        }
    }

    @BusEvent(sync = true)
    public void onLoginFail(IAuthClient_onLoginFail_EventArgs eventArgs) {
        //登陆失败，则设为false
        basicFunctionCore.setFlyTicketTrans(false);
    }

    @BusEvent(sync = true)
    public void onCurrentChannelOneChat(IChannelLinkClient_onCurrentChannelOneChat_EventArgs eventArgs) {
        OneChatText et = eventArgs.getEt();
        MLog.info(TAG, "[onCurrentChannelOneChat] et = " + et);
        // Null messages are ignored; logged-in users get a rebuilt grid so the private chat button
        // reflects the new message.
        if (et == null) {
            return;
        }
        // 1v1私聊
        if (LoginUtil.isLogined()) {
            initBasicFunctionListView();
        }


    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs eventArgs) {

        // Clears the unread count and rebuilds for logged-in users, closes the line dialog, and
        // drops any forced panel mode so it does not carry into the next channel.
        MLog.debug(TAG, "[leaveCurrentChannel]");
        if (LoginUtil.isLogined()) {
            ICoreManagerBase.getCore(IPrivateChatCore.class).resetUnReadMessageCount();
            initBasicFunctionListView();
        }
        if (onMultiRoadBroadDialogLinkManager != null && onMultiRoadBroadDialogLinkManager.isDialogShowing()) {
            onMultiRoadBroadDialogLinkManager.dismissDialog();
        }
        forceSlidePaneMode = 0;
    }

    /**
     * 发生权限变化
     */
    @BusEvent(sync = true)
    public void onOwRightChange(IPluginCenterClient_onOwRightChange_EventArgs eventArgs) {
        MLog.info(TAG, "onOwRightChange: " + eventArgs.getOwRights());
        // Waits one second and then refreshes on the main thread; the disposable is kept so
        // onDestroy can cancel it.
        Disposable disposable = Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        refreshBasicFunctionListView();
                    }
                }, RxUtils.errorConsumer(TAG));

        mDisposableList.add(disposable);
    }

    /**
     * 刷新界面
     */
    private void refreshBasicFunctionListView() {
        if (ICoreManagerBase.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList() != null) {
            basicFunctionList = buildBasicFunctionDataList(ICoreManagerBase.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList());
        }

        updateBasicFunctionGridColumn();
        mBasicFunctionAdapter.updateFunctionOptionList(basicFunctionList);
    }

    /**
     * @return false 执行父类的onBackPressed方法  true 执行当前子类的onBackPressed方法
     */
    @Override
    public boolean onBackPressed() {
        if (checkActivityValid() && ICoreManagerBase.getCore(IBasicFunctionCore.class).isSlideFunctionComponentShowing()) {
            ICoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        MLog.debug(TAG, "[onOrientationChanged] onOrientationChanged");
        // 横竖屏切换的时候
        onHideSlideFunctionsComponent();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs eventArgs) {
        ChannelInfo info = eventArgs.getInfo();
        if (info != null) {
            forceSlidePaneMode = 0;
        }
        refreshBasicFunctionListView();
    }

    /**
     * 刷新当前频道业务数据
     */
    @BusEvent
    public void updateCurrentChannelInfo(IChannelLinkClient_updateCurrentChannelInfo_EventArgs eventArgs) {
        ChannelInfo channelInfo = eventArgs.getChannelInfo();
        updateCurrentChannelInfo(channelInfo);
    }

    /**
     * Queries business entries for the new channel only when the business id is supported;
     * channelInfo must not be null here.
     */
    public void updateCurrentChannelInfo(ChannelInfo channelInfo) {
        if (ChannelInfoSupportUtil.isSupportBusinessId()) {
            ISlideBizFunctionsCore iSlideBizFunctionsCore = CoreFactory.getCore(ISlideBizFunctionsCore.class);
            iSlideBizFunctionsCore.querySildeBizFunctions(channelInfo.topASid, channelInfo.subSid, "entertainment");
        }
    }

    /**
     * 第一次获取当前默认人物信息
     */
    @BusEvent(sync = true)
    public void onChannelCurrentLoginRolers(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs eventArgs) {
        MLog.info(TAG, "onChannelCurrentLoginRolers");
        // 延迟一秒钟后刷新功能列表
        Disposable disposable = Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        initBasicFunctionListView();
                    }
                }, RxUtils.errorConsumer(TAG, "mLaterToBuildDisposable error"));

        mDisposableList.add(disposable);
    }

    /**
     * 嘉宾角色变换以后，关闭线路相关弹窗
     */
    @BusEvent
    public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs eventArgs) {
        MLog.info(TAG, "onChannelTuoRenChanged");
        innerUpdateStreamLineInfo();
    }

    /**
     * 切换子频道成功以后
     */
    @BusEvent(sync = true)
    public void onChangeSubChannelSuccess(IChannelLinkClient_onChangeSubChannelSuccess_EventArgs eventArgs) {
        MLog.info(TAG, "onChangeSubChannelSuccess");
        innerUpdateStreamLineInfo();
    }

    /**
     * Closes both line-related UIs: the quality popup and the multi-road dialog.
     */
    private void innerUpdateStreamLineInfo() {
        dismissCodeLineListPopupWindow();
        if (onMultiRoadBroadDialogLinkManager != null && onMultiRoadBroadDialogLinkManager.isDialogShowing()) {
            onMultiRoadBroadDialogLinkManager.dismissDialog();
        }
    }

    // 弹出视频线路、码率的选择界面
    public void showCodeLineListPopupWindow() {
        FragmentActivity activity = getActivity();
        if (activity == null || !checkActivityValid() || !isResumed()) {
            return;
        }

        StreamLineCodeRatePopupComponent cmp = new StreamLineCodeRatePopupComponent();
        cmp.show(activity.getSupportFragmentManager(), "StreamLineCodeRatePopupComponent");
    }

    // 销毁码率的弹窗
    private void dismissCodeLineListPopupWindow() {
        FragmentActivity activity = getActivity();
        if (activity == null || !checkActivityValid()) {
            MLog.error(TAG, "dismissCodeLineListPopupWindow, do nothing, activity not valid");
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            StreamLineCodeRatePopupComponent f = (StreamLineCodeRatePopupComponent) fm.findFragmentByTag("StreamLineCodeRatePopupComponent");
            if (f != null && f.isShowing()) {
                MLog.info(TAG, "dismiss CodeLineListPopupWindow:" + f);
                f.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCurrentLineBroken() {
        //先强制隐藏码率的弹窗
        dismissCodeLineListPopupWindow();

        getLinkDialogManager().showDialog(new OkCancelDialog("当前视频线路可能已中断, 建议您尝试切换线路~",
                true,
                new OkCancelDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        MLog.info(TAG, "onCurrentLineBroken, OK clicked");
                        showCodeLineListPopupWindow();
                    }
                }));
    }

    /**
     * 无视频流时关闭线路相关弹窗
     */
    @BusEvent
    public void onNoVideoStreamEvent(NoVideoStreamEvent event) {
        // With no video stream, both the link dialog and the quality popup are closed, since there
        // is no line to choose.
        if (getLinkDialogManager() != null && getLinkDialogManager().isDialogShowing()) {
            getLinkDialogManager().dismissDialog();
        }
        dismissCodeLineListPopupWindow();
    }

    @BusEvent
    public void onVideoStreamSizeChange(VideoStreamListSizeChangeEvent event) {
        MLog.debug(TAG, "onVideoStreamSizeChange,size=%d", event.videoStreamListSize);
        // The quality popup is closed only when the stream list is empty while still in a channel.
        if (event.videoStreamListSize <= 0 && ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            MLog.info(TAG, "onVideoStreamSizeChange, size<=0, dismissCodeLineListPopupWindow");
            dismissCodeLineListPopupWindow();
        }
    }


    /**
     * Converts dp to whole pixels with the fragment's context and truncates the result;
     * getContext() can be null after the fragment is detached.
     */
    private int dp(int dp) {
        return (int) ResolutionUtils.convertDpToPixel(dp / 1.0f, getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 释放资源
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        updateBrightnessHolder();
        if (mShowAnimation != null) {
            if (!mShowAnimation.hasEnded()) {
                mShowAnimation.cancel();
            }
            mShowAnimation = null;
        }

        if (mHideAnimation != null) {
            if (!mHideAnimation.hasEnded()) {
                mHideAnimation.cancel();
            }
            mHideAnimation = null;
        }

        if (basicFunctionCore != null) {
            basicFunctionCore.clearData();
        }
        dismissCodeLineListPopupWindow();
        if (onMultiRoadBroadDialogLinkManager != null) {
            onMultiRoadBroadDialogLinkManager = null;
        }
        if (mSlideFunctionsComponentSniperEventBinder != null) {
            mSlideFunctionsComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        // Pending delayed refreshes are disposed before super.onDestroy so their callbacks never
        // touch released views.
        if (mDisposableList != null && mDisposableList.size() > 0) {
            for (Disposable disposable : mDisposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        super.onDestroy();
        if (lineRateModule != null) {
            lineRateModule.destroy();
            lineRateModule = null;
        }
    }

    // region Sniper Event

    private EventBinder mSlideFunctionsComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceStat) {
        // Binding happens before super.onViewCreated, so events posted during the parent's setup
        // already reach this component.
        if (mSlideFunctionsComponentSniperEventBinder == null) {
            mSlideFunctionsComponentSniperEventBinder = new SlideFunctionsComponent$$EventBinder();
        }
        mSlideFunctionsComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceStat);
    }

    // endregion

}
