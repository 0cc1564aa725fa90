/*
 * Manages a set of activity panels, each either an embedded web page fragment or a native view,
 * keyed by activity name and laid out inside the front RelativeLayout given to init and a
 * full-size behind layout that init creates. Bus events and page callbacks create panels, size and
 * place them from URL parameters, page JSON or pixel site maps, and remove them again on close,
 * channel leave or destory. The maps webViewModuleMap (layout model), webViewParentViewMap
 * (on-screen view), the fragment maps and mDragWebviewMap (panels laid out by Android) all share
 * the activity name as key. mModulePrioritylist with mCurrentShowActIndex decides which of the
 * Android-laid-out panels is visible, and the change button cycles through them. Stream mode,
 * orientation, video site and chat input state are pushed into each page through javascript:
 * calls, and init must run before any handler because it creates the maps and views they use.
 */
package com.yy.mobile.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.liveapi.revenue.WebViewLocationEventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentShow_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_pluginCenterViewShow_EventArgs;
import com.yy.mobile.plugin.main.events.IUserTask_onShowEntry_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addNewWebLayoutPX_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addNewWebLayout_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addTeamCompetNotice_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeWebByactId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_exeJs_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_hadActWebViewComponentReady_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_notifyDataToWeb_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_notifyResetVisible_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_resWebToServer_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setActWebSite_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setWebViewHeight_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setWebViewWidth_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_showOrHideWebByActId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_startAct_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_startWebByActId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_updateCompetRevenueAct_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_webviewwidth_EventArgs;
import com.yy.mobile.plugin.main.events.VivoSplitScreen_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.NativeActivityFragment;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.meidabasicvideoview.IMediaAuxiliaryVideoViewFrameCore;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.nativeactivity.event.CloseActNativeEventArg;
import com.yy.mobile.ui.nativeactivity.event.StartActNativeEventArg;
import com.yy.mobile.ui.utils.UrlUtils;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.revenue.ChannelRevenueConstant;
import com.yymobile.core.channel.revenue.IChannelRevenueCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveType;
import com.yymobile.core.plugincenter.IPluginCenterCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewController implements EventCompat, IWebViewController {

    private static final String TAG = "WebViewController";
    /**
     * Bottom gap that portrait panels keep above the bottom of their container, converted once
     * from 52dp with the application context when the class loads; at density 3.0 this is 156px.
     */
    public static final int DEFAULT_PADDING_BOTTOM = (int) ResolutionUtils.convertDpToPixel(52,
            BasicConfig.getInstance().getAppContext());
    /**
     * Current bottom gap. registerUserTaskEvent raises it by 53dp while the user task entry is
     * shown and resets it otherwise; adjustBottomMargin, updateWebViewHeight,
     * getAndroidLayoutParams and the drag clamp all read it.
     */
    private int PADDING_BOTTOM = DEFAULT_PADDING_BOTTOM;

    /**
     * Path under the disk cache where gift icons for kick notices are downloaded; initFileCache
     * resolves it into webviewFile.
     */
    private static final String CACHE_IMAGE_DIR = ICoreManagerBase.YYMOBILE_DIR_NAME + File.separator + "image";
    /**
     * Set by initScreenSize so that screenWidth is always the shorter side and screenHeight the
     * longer side, whatever the orientation at init; being static, the last initialised controller
     * wins.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Display density read in initScreenSize.
     */
    public static float screenScale = 0;
    /**
     * Layout model per activity name. Entries come from parseUrlToGetPosition,
     * genNativeViewModuleParams, addNewWebLayout, addNewWebLayoutPX and setActWebSite, and are
     * removed on close or cleared on channel leave and destory.
     */
    protected final Map<String, WebViewModule> webViewModuleMap = new HashMap<>();
    //控制展示顺序，全部使用下标来存储
    private List<WebViewModule> mModulePrioritylist = new ArrayList<>();
    /**
     * Index into mModulePrioritylist of the single Android-laid-out panel currently shown, or -1
     * when the list is empty. The list is kept ordered by checkAndSetVisible (higher nonzero
     * priority first, priority 0 at the front) and closeWebActByActName keeps this index pointing
     * at the same module when others are removed.
     */
    private int mCurrentShowActIndex = -1;
    /**
     * On-screen view per activity name: a web fragment's root view is stored when its page
     * finishes, a native fragment's root when its view is created, and a passed-in native view at
     * once.
     */
    protected final Map<String, View> webViewParentViewMap = new HashMap<>();
    /**
     * Web page fragments per activity name; created in init, so handlers that read it before init
     * would fail.
     */
    private Map<String, BaseLinkFragment> mWebViewFragmentMap;
    /**
     * Native activity fragments per activity name, added through the deprecated fragment path.
     */
    private Map<String, BaseLinkFragment> mNativeViewFragmentMap;
    /**
     * Names of panels whose position Android computes (isAndroidSetLayout); the value is always 1
     * and only the keys and size matter. A size above one is what makes the change button appear.
     */
    protected Map<String, Object> mDragWebviewMap;
    /**
     * Front container passed to init; behindRL is its child, so changing its visibility shows or
     * hides every panel at once.
     */
    protected RelativeLayout viewRoot;
    /**
     * Container created in init with id webviewcontrol_behind; fragments are added into it by id
     * and native views by tag, and isReadyOk checks it is still attached.
     */
    private RelativeLayout behindRL;

    protected Context context;
    protected boolean isPortrait = true;
    /**
     * Fragment manager used for every add and remove; set by the three-argument init or taken from
     * the FragmentActivity context.
     */
    private FragmentManager fm;

    /**
     * Popup管理类
     */
    private WebViewPopupController webViewPopupController;
    /**
     * 是否是双人模式，是1，否0
     */
    private int currentIsTwoStream = 0;

    /**
     * Last auxiliary video frame read by queryCurrentMediaVideoMode; when null,
     * parseCurrentVideoSite yields an empty string.
     */
    private MediaVideoViewSite mediaVideoViewSite;

    //banner坐标和长宽的基准元素，具体是出去statusbar和appbar高度的值
    protected int statusBarHeight;
    /**
     * Height of the bar below the status bar: 38dp when a business id is set, 40dp otherwise.
     * statusBarHeight plus this value is the highest a portrait panel's top may go.
     */
    protected int quitChannelViewHeight;
    /**
     * Raw Y of the previous drag event; each ACTION_MOVE moves the panel by the difference and
     * then stores the new Y, so steps add up.
     */
    private float touchStartY;
    /**
     * Half-transparent black strip inserted behind a panel while it is dragged; its measured
     * height is the range the panel may travel in updateWebviewParentLocation.
     */
    private View linearRectView;
    /**
     * Strip layout: matches the parent height, sits at the right edge, starts below the quit bar
     * plus the change button and stops at PADDING_BOTTOM; its width is copied from the panel when
     * a drag begins.
     */
    private RelativeLayout.LayoutParams linearRectViewLP = new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    /**
     * Button that cycles the shown panel; it is made visible only when more than one
     * Android-laid-out panel exists.
     */
    protected ImageView ivChange;
    /**
     * Scratch array filled by getLocationOnScreen in resetChangeButtonLayout.
     */
    private int[] webviewPosition = new int[2];
    /**
     * Fallback button size, replaced in init by the decoded bitmap's width and height; the height
     * sets the strip's top margin and the gap above a panel.
     */
    protected int ivChangePicWidth = 48;
    protected int ivChangePicHeight = 39;
    /**
     * One span instance shared by every notice message to colour its whole text.
     */
    private ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7bf0d6"));
    private File webviewFile;
    /**
     * Set by initFileCache once the cache directory exists; kick notices are dropped while it is
     * false.
     */
    private boolean isFileCacheReady = false;
    /**
     * Side length in pixels of the gift icon drawn inside a kick notice, 18dp converted at
     * construction.
     */
    private int giftBitmapSize = (int) ResolutionUtils.convertDpToPixel(18,
            BasicConfig.getInstance().getAppContext());

    /**
     * Bound to the thread that creates the controller; leaveChannel removes all its pending
     * callbacks and messages.
     */
    private Handler handler = new Handler();
    /**
     * 插件容器是否显示
     */
    private boolean isPluginContainerShow;
    /**
     * View handed over by onViewCreated of the listener set in startAct; startAct's onPageFinished
     * and setActWebSite toggle it from isWebShow. It is one field for all such panels, so the
     * latest created view wins.
     */
    private View mViewCreatedView;
    /**
     * When false, the drag handle returns false from onTouch and the panel stays put.
     */
    private Boolean isCanDragView = true;

    /**
     * 横向为活动位置模型。
     * 用来判断视频切换对应活动位置移动。
     *
     */
    protected WebViewLocationEventArgs mWebActLocationMode;

    /**
     * Holds the RxBus subscriptions made in init and registerUserTaskEvent; destory clears it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 重新绘制切换按钮的Runnable
     */
    protected Runnable repaintChangeButtonRunnable = new Runnable() {
        // Posted on a panel view so it runs after layout. With more than one Android-laid-out
        // panel it finds the first shown one in map order, moves the change button above it and
        // stops; with one or none it does nothing. destory sets the field to null and the post
        // sites check for that.
        @Override
        public void run() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "rapaint start run");
            }

            if (mDragWebviewMap == null || webViewModuleMap == null) {
                return;
            }

            // With a single panel there is nothing to switch to, so the button is not positioned.
            if (mDragWebviewMap.size() > 1) {
                Iterator<String> iterator = mDragWebviewMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (webViewModuleMap.get(key).isAndroidNotShow) {
                        continue;
                    }
                    resetChangeButtonLayout(key);
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "repaint the key:" + key);
                    }
                    break;
                }
            }
        }
    };


    /**
     * Posted after layout to report the initial width of the first shown Android-laid-out panel:
     * it broadcasts the width, stores it in ChannelRevenueConstant.actWidth and calls
     * onShowActWeb, then stops. A missing module reports 0.
     */
    protected Runnable notifyTheWebviewWidthIsOk = new Runnable() {
        @Override
        public void run() {
            if (mDragWebviewMap == null || webViewParentViewMap == null) {
                return;
            }
            Iterator<String> iterator = mDragWebviewMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Hidden panels are skipped so the reported width belongs to the panel the user
                // sees.
                if (webViewModuleMap.get(key).isAndroidNotShow) {
                    continue;
                }
                RxBus.getDefault().post(
                        new IWebViewClient_webviewwidth_EventArgs(
                                (webViewModuleMap.get(key) != null) ? ((int) webViewModuleMap.get(key).initW) : 0));
                ChannelRevenueConstant.actWidth = (int) ((webViewModuleMap.get(key) != null)
                        ? webViewModuleMap.get(key).initW : 0);
                onShowActWeb(ChannelRevenueConstant.actWidth);
                break;
            }
        }
    };
    private EventBinder mWebViewControllerSniperEventBinder;

    /**
     * Creates the binder once and binds it on every call; onEventUnBind releases it.
     */
    @Override
    public void onEventBind() {
        if (mWebViewControllerSniperEventBinder == null) {
            mWebViewControllerSniperEventBinder = new WebViewController$$EventBinder();
        }
        mWebViewControllerSniperEventBinder.bindEvent(this);

    }

    @Override
    public void onEventUnBind() {
        if (mWebViewControllerSniperEventBinder != null) {
            mWebViewControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Stores the given manager before delegating so the two-argument init keeps it instead of
     * taking the activity's own support manager.
     */
    public void init(Context context, RelativeLayout viewGroup, FragmentManager manager) {
        this.fm = manager;
        init(context, viewGroup);
    }

    /**
     * Sets up containers, the change button, screen metrics, cache, channel state, popups, margins
     * and subscriptions, then registers with the cores. When no manager was set, the context must
     * be a FragmentActivity, and initScreenSize and checkActivityValid also cast it to Activity.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context, RelativeLayout viewGroup) {
        MLog.info(TAG, "webviewcontrol is onEntertaimentTemplateInit " + this);
        mWebViewFragmentMap = new HashMap<String, BaseLinkFragment>();
        mNativeViewFragmentMap = new HashMap<String, BaseLinkFragment>();
        mDragWebviewMap = new HashMap<String, Object>();
        viewRoot = viewGroup;
        // The front root gets a fixed id so it can be found; the behind layout's own id is what
        // isReadyOk checks.
        viewRoot.setId(R.id.webviewcontrol_front);
        this.context = context;
        if (fm == null) {
            fm = ((FragmentActivity) context).getSupportFragmentManager();
        }

        behindRL = new RelativeLayout(this.context);
        behindRL.setId(R.id.webviewcontrol_behind);
        // Index -1 appends the behind layout as the last child, filling the root.
        viewRoot.addView(behindRL, -1, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        isPortrait = !isLandscape();

        // The decoded bitmap's size replaces the default button size so later margin maths match
        // the image; a null bitmap keeps the defaults and leaves the button without an image.
        ivChange = new ImageView(this.context);
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.webview_active_change_btn);
        if (bitmap != null) {
            ivChangePicWidth = bitmap.getWidth();
            ivChangePicHeight = bitmap.getHeight();
            ivChange.setImageBitmap(bitmap);
        }else{
            MLog.error(TAG,"init bitmap is null");
        }

        RelativeLayout.LayoutParams ivChangeLayoutParameter = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only the right edge is fixed here; resetChangeButtonLayout sets the top margin above the
        // shown panel.
        ivChangeLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivChange.setVisibility(View.INVISIBLE);
        behindRL.addView(ivChange, ivChangeLayoutParameter);
        ivChange.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onChangeButtonClick();
            }
        });

        // Runs after context is stored, since it reads the window and display through it.
        initScreenSize();
        initFileCache();
        // When the controller is created while already in a channel, leftovers are cleared and
        // activities requested right away; otherwise onJoinChannelSuccess does this later.
        // ivChange and the maps already exist by this point, which leaveChannel needs.
        if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            leaveChannel();
            initReq();
            checkCurrentStreamState();
        }

        // Reads the current auxiliary video frame so the first pages get the right stream flag and
        // video site.
        queryCurrentMediaVideoMode();
        webViewPopupController = new WebViewPopupController();
        webViewPopupController.init(context);

        if (Temp.getCurrentBussinessId() != null) {
            quitChannelViewHeight = (int) Math.floor(ResolutionUtils.convertDpToPixel(38, this.context));
        } else {
            quitChannelViewHeight = (int) Math.floor(ResolutionUtils.convertDpToPixel(40, this.context));
        }
        // Resets the shared width so no earlier controller's value leaks into this one.
        ChannelRevenueConstant.actWidth = 0;

        linearRectView = new View(this.context);
        linearRectView.setBackgroundResource(R.color.black);
        linearRectView.setAlpha(0.5f);

        // The drag strip starts below the quit bar and the change button, and ends at the current
        // bottom gap.
        linearRectViewLP.topMargin = quitChannelViewHeight + ivChangePicHeight;
        linearRectViewLP.bottomMargin = PADDING_BOTTOM;
        linearRectViewLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Location mode events: a nonzero mode that differs from the stored one is stored, turned
        // into a stream flag by checkLocationMode and pushed to pages, which also relays out
        // Android-positioned panels. Mode 0 or an equal event is only stored, with no push.
        mCompositeDisposable.add(RxBus.getDefault().register(
                WebViewLocationEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WebViewLocationEventArgs>() {
                    @Override
                    public void accept(@NonNull WebViewLocationEventArgs webViewPosCtrlEventArgs) throws Exception {
                        if (webViewPosCtrlEventArgs.getLocationMode() != 0 && (mWebActLocationMode == null || !mWebActLocationMode.equals(
                                webViewPosCtrlEventArgs))) {
                            mWebActLocationMode = webViewPosCtrlEventArgs;
                            MLog.info(TAG, " mWebActLocationMode=" + mWebActLocationMode.toString());

                            checkLocationMode();
                            notifyWebVideoStreamChangedOnUiThread(currentIsTwoStream);
                            return;
                        }
                        mWebActLocationMode = webViewPosCtrlEventArgs;
                        MLog.info(TAG, "return mWebActLocationMode=" + webViewPosCtrlEventArgs.toString());

                    }
                }, RxUtils.errorConsumer(TAG, "switch webview postion exception")));

        // Native activity start and close requests arrive on the main thread and are routed to
        // startActNative and closeActNative.
        mCompositeDisposable.add(RxBus.getDefault().register(
                StartActNativeEventArg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StartActNativeEventArg>() {
                    @Override
                    public void accept(StartActNativeEventArg eventArg) throws Exception {
                        startActNative(eventArg);
                    }
                }, RxUtils.errorConsumer(TAG)));

        mCompositeDisposable.add(RxBus.getDefault().register(
                CloseActNativeEventArg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CloseActNativeEventArg>() {
                    @Override
                    public void accept(CloseActNativeEventArg eventArg) throws Exception {
                        closeActNative(eventArg);
                    }
                }, RxUtils.errorConsumer(TAG)));

        // Registers for core callbacks and hands this controller to the revenue core.
        ICoreManagerBase.addClient(this);
        ICoreManagerBase.getCore(IChannelRevenueCore.class).setWebviewController(this);
        // Applies the plugin container's current visibility at once, so the root starts hidden if
        // the container is already showing.
        pluginCenterViewShow(new IPluginCenterClient_pluginCenterViewShow_EventArgs(
                ICoreManagerBase.getCore(IPluginCenterCore.class).isPluginContainerShow()));

        registerUserTaskEvent();

    }

    /**
     * Listens for the user task entry: when shown the bottom gap grows by 53dp, otherwise it
     * returns to the default, and adjustBottomMargin reapplies it. At density 3.0 the shown case
     * gives 156 + 159 = 315px.
     */
    private void registerUserTaskEvent() {
        mCompositeDisposable.add(RxBus.getDefault().registerSticky(IUserTask_onShowEntry_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IUserTask_onShowEntry_EventArgs>() {
                    @Override
                    public void accept(IUserTask_onShowEntry_EventArgs showEntryEventArgs) throws Exception {
                        MLog.info(TAG, "showEntry=" + showEntryEventArgs.getShow());
                        if (showEntryEventArgs.getShow()) {
                            PADDING_BOTTOM = DEFAULT_PADDING_BOTTOM +
                                    (int) ResolutionUtils.convertDpToPixel(
                                            53, BasicConfig.getInstance().getAppContext());
                        } else {
                            PADDING_BOTTOM = DEFAULT_PADDING_BOTTOM;
                        }
                        adjustBottomMargin();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error("TAG", " user task show entry error", throwable);
                    }
                }));
    }

    /**
     * Applies the current PADDING_BOTTOM to the drag strip and, in portrait, to every panel. A
     * panel whose bottom would pass the screen height is pulled up; the strip's params are only
     * pushed when it is attached.
     */
    private void adjustBottomMargin() {
        linearRectViewLP.bottomMargin = PADDING_BOTTOM;
        if (linearRectView != null && linearRectView.getParent() != null) {
            linearRectView.setLayoutParams(linearRectViewLP);
        }

        // Landscape panels are positioned from the top, so only the strip is updated.
        if (!isPortrait) {
            return;
        }

        Iterator<Map.Entry<String, View>> iterator = webViewParentViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, View> next = iterator.next();
            String key = next.getKey();
            View ver = next.getValue();

            int[] location = new int[2];
            ver.getLocationOnScreen(location);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ver.getLayoutParams();
            lp.bottomMargin = PADDING_BOTTOM;

            // Example: screenHeight 1920, statusBar 60, quit bar 110, gap 156, panel height 400 at
            // screen y 1600: 156+400+1600 > 1920, so topMargin = 1600 - 80 - 60 = 1460; 1460 - 170
            // - 156 > 0, so it moves up by the gap to 1304, still below 170.
            if(PADDING_BOTTOM + lp.height + location[1] > screenHeight){
                lp.topMargin = location[1] - (lp.height + location[1] - screenHeight) - statusBarHeight;
                // When there is room above to also absorb the gap, the panel shifts up by it;
                // otherwise the bottom gap is dropped instead.
                if (lp.topMargin - (statusBarHeight + quitChannelViewHeight) - PADDING_BOTTOM> 0) {
                    lp.topMargin -= PADDING_BOTTOM;
                } else {
                    lp.bottomMargin = 0;
                }

                // Never lets the top climb over the status bar and quit bar.
                if (lp.topMargin < statusBarHeight + quitChannelViewHeight) {
                    lp.topMargin = statusBarHeight + quitChannelViewHeight;
                }
            }
            ver.setLayoutParams(lp);

            // Only Android-laid-out panels need the button repainted and the width reported.
            if (mDragWebviewMap == null || !mDragWebviewMap.containsKey(key)) {
                continue;
            }

            if (repaintChangeButtonRunnable != null && mDragWebviewMap.size() > 1) {
                webViewParentViewMap.get(key).post(repaintChangeButtonRunnable);
            }
            if (notifyTheWebviewWidthIsOk != null) {
                webViewParentViewMap.get(key).post(notifyTheWebviewWidthIsOk);
            }
        }
    }

    public void onPause() {

    }

    /**
     * In landscape the panels are relaid out for landscape and the whole root is hidden on every
     * resume.
     */
    public void onResume() {
        if (isLandscape()) {
            onOrientationChange(true);
            if (viewRoot != null) {
                viewRoot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 点击按钮事件
     */
    protected void onChangeButtonClick() {
        // In the game template each click also reports a count event before the shown panel is
        // switched.
        if (ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {
            HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "55101", "0003");
        }
        changeVisibleView();
    }

    /**
     * Rebuilds each panel's layout with the builder that matches how its position was set:
     * Android-computed, pixel site or dp site. Each page is told through changeOrientation, 1 for
     * portrait and 0 for landscape, and shown Android-laid-out panels get a button repaint and
     * width report.
     */
    public void onOrientationChange(boolean isLandscape) {
        isPortrait = !isLandscape;
        // With no views or no models there is nothing to relayout, but isPortrait is already
        // updated for later layouts.
        if (FP.empty(webViewParentViewMap) || FP.empty(webViewModuleMap)) {
            return;
        }

        Iterator<String> iterator = webViewParentViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (webViewModuleMap.get(key) == null) {
                continue;
            }

            if (webViewModuleMap.get(key).isAndroidSetLayout) {
                webViewParentViewMap.get(key).setLayoutParams(getAndroidLayoutParams(key));
            } else if (webViewModuleMap.get(key).isPX) {
                webViewParentViewMap.get(key).setLayoutParams(getViewNewParamsPX(key));
            } else {
                webViewParentViewMap.get(key).setLayoutParams(getViewNewParams(key));
            }

            if (!FP.empty(mWebViewFragmentMap)) {
                BaseLinkFragment mWVFragment = mWebViewFragmentMap.get(key);
                if (mWVFragment instanceof IWebViewFragmentInterface) {
                    //触发orientation事件给web
                    ((IWebViewFragmentInterface) mWVFragment).loadJavaScript("javascript:changeOrientation("
                            + (!isLandscape ? 1 : 0) + ")");
                }
            }
            if (webViewModuleMap.get(key).isAndroidNotShow || !mDragWebviewMap.containsKey(key)) {
                continue;
            }
            if (mDragWebviewMap.size() > 1 && repaintChangeButtonRunnable != null) {
                webViewParentViewMap.get(key).post(repaintChangeButtonRunnable);
            }
            if (notifyTheWebviewWidthIsOk != null) {
                webViewParentViewMap.get(key).post(notifyTheWebviewWidthIsOk);
            }
        }
    }

    /**
     * Tears everything down: unregisters from the cores, clears models and the priority list,
     * detaches page listeners so callbacks from still-living fragments reach nothing, drops native
     * view listeners and nulls the runnables, context, root and manager. With context null,
     * checkActivityValid returns false and getAndroidLayoutParams returns wrap-content params.
     */
    public void destory() {
        MLog.info(TAG, "webviewcontrol is destory " + this);
        ICoreManagerBase.getCore(IChannelRevenueCore.class).removeWebviewController();
        CoreFactory.getCore(IChannelRevenueCore.class).clearCompet();
        ICoreManagerBase.removeClient(this);

        if (webViewModuleMap != null) {
            webViewModuleMap.clear();
        }
        if (mModulePrioritylist != null) {
            mModulePrioritylist.clear();
        }
        mCurrentShowActIndex = -1;

        if (webViewParentViewMap != null) {
            webViewParentViewMap.clear();
        }

        if (mWebViewFragmentMap != null) {
            Iterator<Entry<String, BaseLinkFragment>> iterator = mWebViewFragmentMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, BaseLinkFragment> next = iterator.next();
                BaseLinkFragment mWVFragment = next.getValue();
                if (mWVFragment == null) {
                    continue;
                }
                // Clearing the listener stops onPageFinished from writing into the cleared maps.
                if (mWVFragment instanceof IWebViewFragmentInterface) {
                    ((IWebViewFragmentInterface) mWVFragment).setWebViewEventLister(null);
                }
            }
            mWebViewFragmentMap.clear();
        }

        if (!FP.empty(mNativeViewFragmentMap)) {
            Iterator<String> iterator = mNativeViewFragmentMap.keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                NativeActivityFragment.removeNativeViewListenerByTag(next);
            }
            mNativeViewFragmentMap.clear();
        }

        if (mDragWebviewMap != null) {
            mDragWebviewMap.clear();
        }

        // Post sites check these runnables for null, so posts after this point are skipped.
        repaintChangeButtonRunnable = null;
        notifyTheWebviewWidthIsOk = null;

        context = null;
        viewRoot = null;
        fm = null;
        ChannelRevenueConstant.actWidth = 0;
        if (webViewPopupController != null) {
            webViewPopupController.onDestroy();
        }
        mViewCreatedView = null;
        mCompositeDisposable.clear();
        mWebActLocationMode = null;
    }

    /**
     * Page-supplied dp layout: JSON with actId plus portrait and landscape objects, each with x,
     * y, width and height. It answers "0" when the panel is Android-laid-out, has no view yet or a
     * key is missing, and "1" after storing the values and applying getViewNewParams.
     */
    @BusEvent
    public void addNewWebLayout(IWebViewClient_addNewWebLayout_EventArgs busEventArgs) {
        String json = busEventArgs.getJson();
        IApiModule.IJSCallback callback = busEventArgs.getCallback();
        try {
            MLog.info(TAG, "setlayout:" + json);
            JSONObject jsonObject = new JSONObject(json);

            String actName = jsonObject.optString("actId");

            // Panels whose position Android computes refuse page-driven layout.
            if (webViewModuleMap != null && webViewModuleMap.get(actName) != null &&
                    webViewModuleMap.get(actName).isAndroidSetLayout) {
                setCallback(callback, "0");
                return;
            }

            WebViewModule webViewModule;
            if (webViewModuleMap == null || webViewModuleMap.get(actName) == null) {
                webViewModule = new WebViewModule();
            } else {
                webViewModule = webViewModuleMap.get(actName);
            }

            webViewModule.actName = actName;
            // A panel must already be on screen; a new module is then stored only after all values
            // parse.
            if (webViewModuleMap == null || webViewParentViewMap == null || webViewParentViewMap.get(
                    webViewModule.actName) == null) {
                setCallback(callback, "0");
                return;
            }

            JSONObject jsonObjectP = jsonObject.getJSONObject("portrait");
            webViewModule.portraitX = jsonObjectP.getInt("x");
            webViewModule.portraitY = jsonObjectP.getInt("y");
            webViewModule.portraitWidth = jsonObjectP.getInt("width");
            webViewModule.portraitHeight = jsonObjectP.getInt("height");

            JSONObject jsonObjectL = jsonObject.getJSONObject("landscape");
            webViewModule.landscapeX = jsonObjectL.getInt("x");
            webViewModule.landscapeY = jsonObjectL.getInt("y");
            webViewModule.landscapeWidth = jsonObjectL.getInt("width");
            webViewModule.landscapeHeight = jsonObjectL.getInt("height");

            webViewModuleMap.put(webViewModule.actName, webViewModule);

            webViewParentViewMap.get(webViewModule.actName).setLayoutParams(getViewNewParams(webViewModule.actName));
            setCallback(callback, "1");
        } catch (JSONException e) {
            MLog.error(TAG, "setlayout json is parse error , json is %s", json);
            setCallback(callback, "0");
        }
    }

    /**
     * Sends the result code to the page; a null callback is ignored.
     */
    protected void setCallback(IApiModule.IJSCallback callback, String resultCode) {
        if (callback != null) {
            callback.invokeCallback(resultCode);
        }
    }

    /**
     * Page-driven show or hide: JSON with actId and isShow. A missing isShow reads as false and
     * hides the panel; INVISIBLE keeps its layout space. Android-laid-out panels, unknown names
     * and panels without a view answer "0".
     */
    @BusEvent
    public void showOrHideWebByActId(IWebViewClient_showOrHideWebByActId_EventArgs busEventArgs) {
        String json = busEventArgs.getJson();
        IApiModule.IJSCallback callback = busEventArgs.getCallback();
        String actName;
        boolean isShow;
        try {
            MLog.info(TAG, "showact:" + json);
            JSONObject jsonObject = new JSONObject(json);
            actName = jsonObject.optString("actId");
            isShow = jsonObject.optBoolean("isShow");
            if (webViewModuleMap != null && webViewModuleMap.get(actName) != null &&
                    webViewModuleMap.get(actName).isAndroidSetLayout) {
                setCallback(callback, "0");
                return;
            }

        } catch (JSONException e) {
            setCallback(callback, "0");
            return;
        }

        if (webViewParentViewMap == null || webViewModuleMap == null || webViewParentViewMap.get(
                actName) == null || webViewModuleMap.get(actName) == null) {
            setCallback(callback, "0");
            return;
        }

        if (isShow) {
            webViewModuleMap.get(actName).isWebShow = true;
            webViewParentViewMap.get(actName).setVisibility(View.VISIBLE);
        } else {
            webViewModuleMap.get(actName).isWebShow = false;
            webViewParentViewMap.get(actName).setVisibility(View.INVISIBLE);
        }
        setCallback(callback, "1");
    }

    /**
     * Bus entry for page-driven height changes; the work is done by updateWebViewHeight.
     */
    @BusEvent
    public void setWebViewHeight(IWebViewClient_setWebViewHeight_EventArgs busEventArgs) {
        updateWebViewHeight(busEventArgs);
    }

    /**
     * 通过callback返回结果："1" 表示修改成功，"0" 表示修改失败
     */
    protected void updateWebViewHeight(IWebViewClient_setWebViewHeight_EventArgs busEventArgs) {

        // Reads actId and h in dp, converts h to pixels and anchors the panel to its container's
        // bottom. In portrait it keeps the panel above the bottom gap and below the top bars, as
        // adjustBottomMargin does; in landscape only the height changes. Example: h 100 at density
        // 3.0 becomes 300px.
        String json = busEventArgs.getJson();
        IApiModule.IJSCallback callback = busEventArgs.getCallback();

        MLog.info(TAG, "setwebviewheight:" + json);
        String actName;
        int h;
        try {

            JSONObject jsonObject = new JSONObject(json);
            actName = jsonObject.optString("actId");
            h = jsonObject.optInt("h");

        } catch (JSONException e) {
            setCallback(callback, "0");
            return;
        }

        if (webViewParentViewMap == null || webViewModuleMap == null || webViewParentViewMap.get(
                actName) == null || webViewModuleMap.get(actName) == null || context == null) {
            setCallback(callback, "0");
            return;
        }

        //此处需要将dip 转换成px,运营给的直接是dip
        h = (int) ResolutionUtils.convertDpToPixel(h, context);

        ((RelativeLayout.LayoutParams) webViewParentViewMap.get(actName).getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM);

        //当前状态为竖屏情况，需要对可能有效的活动区域做一次检测，而横屏情况将直接无视此操作
        if (isPortrait) {
            /**
             * 调整同时，需要特别检测活动位置是否超出当前活动区域，如超出需要重新动态修改位置。
             */
            int[] location = new int[2];
            // The panel's screen position before the resize is what decides whether the new height
            // overflows the screen.
            webViewParentViewMap.get(actName).getLocationOnScreen(location);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webViewParentViewMap.get(
                    actName).getLayoutParams();
            lp.height = h;
            // The model keeps the new height so later rebuilds by getAndroidLayoutParams use it.
            webViewModuleMap.get(actName).h = lp.height;

            lp.bottomMargin = PADDING_BOTTOM;

            // Same pull-up rule as adjustBottomMargin: the top margin is lowered by the overflow,
            // then by the gap if room remains, and clamped below the top bars.
            if(PADDING_BOTTOM + lp.height + location[1] > screenHeight){
                lp.topMargin = location[1] - (lp.height + location[1] - screenHeight) - statusBarHeight;
                //如果此时计算得到的topMargin小于最小可允许的边境值，则说明活动可不做避让给appbar和statusbar的留出区域
                if (lp.topMargin - (statusBarHeight + quitChannelViewHeight) - PADDING_BOTTOM> 0) {
                    lp.topMargin -= PADDING_BOTTOM;
                } else {
                    lp.bottomMargin = 0;
                }

                if (lp.topMargin < statusBarHeight + quitChannelViewHeight) {
                    lp.topMargin = statusBarHeight + quitChannelViewHeight;
                }
            }
            webViewParentViewMap.get(actName).setLayoutParams(lp);
            // Panels that are not Android-laid-out need no button repaint or width report, so
            // success is reported at once.
            if (mDragWebviewMap == null || !mDragWebviewMap.containsKey(actName)) {
                setCallback(callback, "1");
                return;
            }
            if (repaintChangeButtonRunnable != null && mDragWebviewMap.size() > 1) {
                webViewParentViewMap.get(actName).post(repaintChangeButtonRunnable);
            }
            if (notifyTheWebviewWidthIsOk != null) {
                webViewParentViewMap.get(actName).post(notifyTheWebviewWidthIsOk);
            }
        } else{
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webViewParentViewMap.get(
                        actName).getLayoutParams();
                lp.height = h;
                webViewModuleMap.get(actName).h = lp.height;
                webViewParentViewMap.get(actName).setLayoutParams(lp);
            }
        setCallback(callback, "1");
    }

    /**
     * Page-driven width change: reads actId and w in dp and converts it to pixels. Widths wider
     * than screenWidth, the shorter screen side, answer "0"; for example w 400 at density 3.0 is
     * 1200px, above a 1080px width. On success the model's w changes but initW, the reported
     * width, does not.
     */
    @BusEvent
    public void setWebViewWidth(IWebViewClient_setWebViewWidth_EventArgs busEventArgs) {

        String json = busEventArgs.getJson();
        IApiModule.IJSCallback callback = busEventArgs.getCallback();
        MLog.info(TAG, "setwebviewWidth:" + json);
        String actName;
        int w;
        try {

            JSONObject jsonObject = new JSONObject(json);
            actName = jsonObject.optString("actId");
            w = jsonObject.optInt("w");

        } catch (JSONException e) {
            setCallback(callback, "0");
            return;
        }

        if (webViewParentViewMap == null || webViewModuleMap == null || webViewParentViewMap.get(
                actName) == null || webViewModuleMap.get(actName) == null || context == null) {
            setCallback(callback, "0");
            return;
        }

        //此处需要将dip 转换成px,运营给的直接是dip
        w = (int) ResolutionUtils.convertDpToPixel(w, context);
        if (w > screenWidth) {
            setCallback(callback, "0");
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webViewParentViewMap.get(
                actName).getLayoutParams();
        lp.width = w;
        webViewModuleMap.get(actName).w = lp.width;
        webViewParentViewMap.get(actName).setLayoutParams(lp);
        setCallback(callback, "1");
    }

    /**
     * Puts team competition notices into the channel message list. Type 0 shows the Base64-decoded
     * "public" text, all coloured. Type 1 shows a kick notice with the gift icon, from the cache
     * or downloaded first. Other types are ignored.
     */
    @BusEvent(sync = true)
    public void addTeamCompetNotice(IWebViewClient_addTeamCompetNotice_EventArgs busEventArgs) {
        Map<String,String> extData=busEventArgs.getExtData();
        int type=busEventArgs.getType();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "addPkNotice:");
        }
        switch (type) {
            case 0:
                String noticeMessage="";
                // The text arrives Base64-encoded and is read as UTF-8 after decoding.
                noticeMessage = new String(Base64Utils.decode(extData.get("public"), Base64.DEFAULT), StandardCharsets.UTF_8);
                NoticeMessage message = new NoticeMessage();
                message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
                message.uid = 0;
                message.nickname = "";
                SpannableStringBuilder spannable=new SpannableStringBuilder(noticeMessage);
                spannable.setSpan(foregroundColorSpan,0,noticeMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                message.spannable=spannable;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "publish to screen is " + message.spannable);
                }
                ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message);

                break;
            case 1:
                // Without a cache directory this notice is dropped, but the directory is created
                // so later notices can pass.
                if(!isFileCacheReady){
                    initFileCache();
                    return;
                }

                String nickName="";
                nickName = new String(Base64Utils.decode(extData.get("nickname"), Base64.DEFAULT), StandardCharsets.UTF_8);
                final String decodeNickname=nickName;
                final String url = extData.get("giftIcon");
                if(url!=null) {
                    // An icon already downloaded under the same file name is used at once without
                    // a request.
                    File file = new File(getCacheFilePath(url));
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(getCacheFilePath(url));
                        publishToScreenByBitmap(bitmap, decodeNickname, extData.get("giftNum"), extData.get("kickNum"));
                        break;
                    }
                    // Downloads the icon into the cache path and publishes the notice from the
                    // success callback; on error only a debug line is written and the notice is
                    // dropped.
                    RequestManager.instance().submitDownloadRequest(url, getCacheFilePath(url),
                            new ResponseListener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug("webviewcontrol", "download success");
                                    }

                                    Bitmap bitmap = BitmapFactory.decodeFile(getCacheFilePath(url));
                                    publishToScreenByBitmap(bitmap, decodeNickname, extData.get("giftNum"), extData.get("kickNum"));
                                }
                            }, new ResponseErrorListener() {
                                @Override
                                public void onErrorResponse(RequestError error) {
                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug("webviewcontrol", "download error");
                                    }
                                }
                            }, new ProgressListener() {
                                @Override
                                public void onProgress(ProgressInfo progressInfo) {
                                }
                            }, false, true);
                }
                break;
            default:
                return;
        }

    }

    /**
     * Builds a kick notice from a string resource filled with nickname, gift count and kick count,
     * colours all of it and swaps the literal placeholder "gifticon" for the icon, drawn as a
     * giftBitmapSize square aligned to the text bottom.
     */
    private void publishToScreenByBitmap(Bitmap bitmap,String nickName,String giftNum,String kickNum){
        final Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, giftBitmapSize, giftBitmapSize);
        NoticeMessage message = new NoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        String noticeMessage = BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_text_team_compet_kick_notice, nickName, giftNum, kickNum);

        message.uid = 0;
        message.nickname = "";
        SpannableStringBuilder spannable = new SpannableStringBuilder(noticeMessage);
        spannable.setSpan(foregroundColorSpan, 0, noticeMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), noticeMessage.indexOf("gifticon"), noticeMessage.indexOf("gifticon") + "gifticon".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.spannable = spannable;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "publish to screen is " + message.spannable);
        }
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
    }

    /**
     * Cache file name is the URL's last segment after the platform separator, which is '/' on
     * Android; for example "a/b/rose.png" becomes webviewFile plus "/rose.png". URLs ending in the
     * same name share one cached file.
     */
    private String getCacheFilePath(String url){
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "download image url=" + url);
        }
        String fileName = url;
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1) {
            fileName = url.substring(index + 1);
        }

        String filePath = webviewFile + File.separator + fileName;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "the local download image path = " + filePath);
        }
        return filePath;
    }


    /**
     * Bus entry that unpacks the event and calls the main startWebByActId.
     */
    @BusEvent(sync = true)
    public void startWebByActId(IWebViewClient_startWebByActId_EventArgs busEventArgs) {
        String url = busEventArgs.getUrl();
        String jsonStr = busEventArgs.getJsonStr();
        String actName = busEventArgs.getActName();
        boolean isCompet = busEventArgs.getIsCompet();
        boolean isLive = busEventArgs.getIsLive();
        long priority = busEventArgs.getPriority();
        String from = busEventArgs.getFrom();
        boolean isUnionH5 = busEventArgs.isUnionH5();
        startWebByActId(url, jsonStr, actName, isCompet, isLive, priority,from, isUnionH5);
    }


    /**
     * Starts or updates a web panel. If a fragment with a WebView exists: the same URL only pushes
     * new data, while a different URL re-reads the size and loads the new page with an update
     * listener. Otherwise a new fragment is created and placed by priority, then added to
     * behindRL. The panel view is stored only when the page finishes.
     */
    public void startWebByActId(final String url, String jsonStr, final String actName, boolean isCompet, boolean isLive,
            long priority, String from, boolean isUnionH5) {

        MLog.info(TAG, "new web is:" + url + ",actname:" + actName + ",priority=" + priority +",from="+from + ",isCompet:" + isCompet + ",islive:" + isLive + ",jsonstr:" + jsonStr);
        // The name is registered with the revenue API, when available, before anything else.
        if (CoreApiManager.getInstance().getApi(IRevenueActApi.class) != null) {
            CoreApiManager.getInstance().getApi(IRevenueActApi.class).putActName(actName, isCompet);
        }
        if (mWebViewFragmentMap.get(actName) != null && ((IWebViewFragmentInterface) mWebViewFragmentMap.get(
                actName)).getWebView()!= null) {
            // Same page already loaded: competition data goes through updateGiftCompetition, other
            // data through refreshAct, with no reload.
            if (url.equals(((IWebViewFragmentInterface) mWebViewFragmentMap.get(actName)).getWebView().getUrl())) {
                if (isCompet) {
                    updateCompetRevenueAct(jsonStr, actName);
                } else {
                    exeJs("refreshAct", jsonStr, actName);
                }

            } else {
                // New URL for an existing panel: size is re-read from the URL and the listener
                // marks the load as an update, so the panel keeps its visibility.
                parseUrlToGetPosition(url, actName, priority);
                BaseLinkFragment baseLinkFragment = mWebViewFragmentMap.get(actName);
                setWebViewListener(baseLinkFragment, jsonStr, actName, isCompet, true);
                ((IWebViewFragmentInterface) baseLinkFragment).setUrl(url, true);
            }

        } else {

            // Fragments can only be added once the behind layout created by init is still
            // attached.
            if (!isReadyOk()) {
                MLog.error(TAG, "startWebByActId behindRL not ready done!!!");
                return;
            }

            // A name whose fragment exists but has no WebView yet is refused rather than given a
            // second fragment.
            if (mWebViewFragmentMap.containsKey(actName)) {
                MLog.error(TAG, "fragment has added %s", actName);
                return;
            }

            // Parsing first creates the model and the draggable entry, which checkAndSetVisible
            // needs.
            parseUrlToGetPosition(url, actName, priority);
            BaseLinkFragment baseLinkFragment;
            baseLinkFragment = getOrCreatWebViewFragment(url);
            setWebViewListener(baseLinkFragment, jsonStr, actName, isCompet, false);

            mWebViewFragmentMap.put(actName, baseLinkFragment);

            if (isUnionH5) {
                CoreApiManager.getInstance().getApi(
                        WebViewFragmentApi.class).setMiH5Info(baseLinkFragment, isUnionH5, "union");
            }
            checkAndSetVisible(actName, isCompet);

            // The fragment goes into behindRL under the activity name as its tag;
            // commitAllowingStateLoss avoids the exception a commit raises after state is saved.
            if (checkActivityValid()
                    && fm != null && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
                BaseLinkFragment webViewFragment = mWebViewFragmentMap.get(actName);
                if (webViewFragment != null && !webViewFragment.isAdded()) {
                    fm.beginTransaction().add(behindRL.getId(), webViewFragment, actName).commitAllowingStateLoss();
                }
            }
        }
    }


    /**
     * Hook called with the reported panel width; empty here.
     */
    void onShowActWeb(int width) {
    }

    /**
     * Hook called when no panel views remain; empty here.
     */
    void onHideActWeb() {
    }

    /**
     * Sends data to a page through notifyActData, but only once its fragment has a WebView.
     */
    @BusEvent(sync = true)
    public void notifyDataToWeb(IWebViewClient_notifyDataToWeb_EventArgs busEventArgs) {
        String actName = busEventArgs.getActName();
        String jsonData = busEventArgs.getJsonData();
        if (mWebViewFragmentMap != null && mWebViewFragmentMap.get(actName) != null && ((IWebViewFragmentInterface) mWebViewFragmentMap.get(
                actName)).getWebView() != null) {
            exeJs("notifyActData", jsonData, actName);
        }
    }

    /**
     * 添加原生活动页面
     * @param eventArg
     */
    private void startActNative(StartActNativeEventArg eventArg) {
        MLog.info(TAG, "startActNative :" + eventArg.toString());
        String actName = eventArg.actName;
        long priority = eventArg.priority;
        Class<? extends NativeActivityFragment> actFragmentClz = eventArg.actClz;
        View actView = eventArg.actView;
        int actViewWidth = eventArg.width;
        int actViewHeight = eventArg.height;

        if (webViewParentViewMap != null && webViewParentViewMap.size() == 0) {
        }

        if (null != actFragmentClz) {
            startActNativeByFragmentClz(actName, actFragmentClz, priority);
        } else if (null != actView && actViewWidth > 0 && actViewHeight > 0) {
            startActNativeByView(actName, actView, actViewWidth, actViewHeight, priority);
        }
    }

    /**
     * 通过显示出来的View来添加原生活动页面
     * @param actName
     * @param actView
     * @param actViewWidth
     * @param actViewHeight
     * @param priority
     */
    private void startActNativeByView(@NonNull String actName, @NonNull View actView, int actViewWidth, int actViewHeight, long priority) {
        // Rejects empty names, null views and non-positive sizes before adding.
        if (FP.empty(actName) || null == actView || actViewWidth <= 0 || actViewHeight <= 0) {
            // params error.
            return;
        }
        // 调用下边actView方式添加。
        addActNativeByView(actName, actView, actViewWidth, actViewHeight, priority);
    }

    /**
     * 通过实例对象方式启动活动ActivityFragment
     * @param actName
     * @param actFragmentClz
     * @param priority
     */
    private void startActNativeByFragmentClz(@NonNull String actName, Class<? extends NativeActivityFragment> actFragmentClz, long priority) {
        // Reuses the fragment already stored for this name; otherwise it is created by class name
        // through Fragment.instantiate, which needs a public no-argument constructor. A failure is
        // logged and nothing is added.
        if (FP.empty(actName) || null == actFragmentClz) {
            // params error
            return;
        }

        NativeActivityFragment fragment = (NativeActivityFragment) mNativeViewFragmentMap.get(actName);
        if (null == fragment && null != context) {
            try {
                fragment = (NativeActivityFragment) Fragment.instantiate(context, actFragmentClz.getName());
            } catch (Exception e) {
                MLog.error(TAG, "instantiate fragment exception :", e);
            }
        }

        if (null != fragment) {
            addActNative(actName, fragment, priority);
        }
    }

    /**
     * 关闭活动页面
     * @param eventArg
     */
    private void closeActNative(CloseActNativeEventArg eventArg) {
        // Removes the native panel when a name is given, then calls onHideActWeb once no panel
        // views remain.
        MLog.info(TAG, "closeActNative :" + eventArg.toString());

        String actName = eventArg.actName;
        if (!FP.empty(actName)) {
            removeNativeByAct(actName);
        }

        if (webViewParentViewMap != null && webViewParentViewMap.size() == 0) {
            onHideActWeb();
        }
    }

    /**
     * 添加原生活动页面
     * @param actName           活动名称
     * @param actView           要显示的原生view页面
     * @param actViewWidth      显示View的宽度
     * @param actViewHeight     显示View的高度
     * @param priority          显示优先级
     */
    private void addActNativeByView(@NonNull String actName, @NonNull final View actView, int actViewWidth,
            int actViewHeight, long priority) {
        // Adds a ready-made native view as an Android-laid-out panel. The view is stored and
        // hidden at once, and the first global layout removes its listener, refreshes visibility
        // and posts button and width updates. The given width and height are used as pixel sizes,
        // and a name already on screen is ignored.
        MLog.info(TAG, "addActName :: actName :" + actName + " actView: " + actView + " priority :" + priority +
        " width :" + actViewWidth + " height :" + actViewHeight);
        if (FP.empty(actName)) {
            return;
        }
        if (CoreApiManager.getInstance().getApi(IRevenueActApi.class) != null) {
            CoreApiManager.getInstance().getApi(IRevenueActApi.class).putActName(actName, false);
        }
        if (checkActivityValid() && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
            if (webViewParentViewMap.containsKey(actName)) {
                return;
            }
            webViewParentViewMap.put(actName, actView);
            actView.setVisibility(View.INVISIBLE);

            actView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // The listener removes itself first so the follow-up runs only on the
                            // first layout.
                            actView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            notifyResetVisible();

                            if (mDragWebviewMap.size() > 1 && null != webViewModuleMap.get(actName)
                                    && !webViewModuleMap.get(actName).isAndroidNotShow
                                    && null != webViewParentViewMap.get(actName)
                                    && repaintChangeButtonRunnable != null) {
                                webViewParentViewMap.get(actName).post(repaintChangeButtonRunnable);
                            }
                            if (notifyTheWebviewWidthIsOk != null && null != webViewParentViewMap.get(
                                    actName)) {
                                webViewParentViewMap.get(actName).post(notifyTheWebviewWidthIsOk);
                            }
                        }
                    });



            // Model and draggable entry are created before checkAndSetVisible, which returns early
            // without both.
            genNativeViewModuleParams(actName, priority, actViewWidth, actViewHeight);
            checkAndSetVisible(actName, false);

            RelativeLayout.LayoutParams actViewParams = getAndroidLayoutParams(actName);
            // The view is found later by its tag for removal; if a view with this tag is already
            // in behindRL only its position is updated.
            if (null == behindRL.findViewWithTag(actName)) {
                actView.setTag(actName);
                if (null != actViewParams) {
                    behindRL.addView(actView, actViewParams);
                } else {
                    behindRL.addView(actView);
                }
            } else {
                // 已添加过的View只更新位置信息。
                actView.setLayoutParams(actViewParams);
            }
        }
    }

    /**
     * 旧的方式，使用Fragment来添加活动。
     * @param actName
     * @param actNativeFragment
     * @param priority
     */
    @Deprecated
    private void addActNative(@NonNull String actName, @NonNull final NativeActivityFragment actNativeFragment,
            long priority) {
        // Adds a native fragment as an Android-laid-out panel. A known name only re-adds a
        // detached fragment. A listener keyed by the name stores the root view when it is created,
        // blocks touches through it and keeps it hidden until a layout reports a nonzero size.
        MLog.info(TAG, "addActName :: actName :" + actName + " actNativeFragment: " + actNativeFragment.toString() +
        " priority :" + priority);
        if (FP.empty(actName)) {
            return;
        }
        if (CoreApiManager.getInstance().getApi(IRevenueActApi.class) != null) {
            CoreApiManager.getInstance().getApi(IRevenueActApi.class).putActName(actName, false);
        }
        if (checkActivityValid() && fm != null && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
            if (mNativeViewFragmentMap.containsKey(actName)) {
                BaseLinkFragment oldFragment = mNativeViewFragmentMap.get(actName);
                if (null != oldFragment && !oldFragment.isAdded()) {
                    fm.beginTransaction().add(behindRL.getId(), oldFragment, actName).commitAllowingStateLoss();
                    return;
                }
                return;
            }

            genNativeViewModuleParams(actName, priority);

            checkAndSetVisible(actName, false);

            mNativeViewFragmentMap.put(actName, actNativeFragment);

            NativeActivityFragment.addNativeViewListener(actName, new NativeActivityFragment.INativeViewLifyCycleListener() {
                private View mRootView;
                // Runs on every layout until the model has a positive width and height; only then
                // does it remove itself, show the view, apply Android params and post button and
                // width updates.
                private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        updateNativeViewModuleParams(actName, mRootView.getWidth(), mRootView.getHeight());
                        if (FP.empty(webViewModuleMap) || webViewModuleMap.get(actName) == null ||
                                webViewModuleMap.get(actName).w <= 0 || webViewModuleMap.get(actName).h <= 0 || !webViewModuleMap.get(actName).isAndroidSetLayout) {
                            return;
                        }
                        mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mRootView.setVisibility(View.VISIBLE);
                        if (null != webViewParentViewMap.get(actName)) {
                            webViewParentViewMap.get(actName).setLayoutParams(getAndroidLayoutParams(actName));

                            if (mDragWebviewMap.size() > 1 && !webViewModuleMap.get(actName).isAndroidNotShow
                                    && repaintChangeButtonRunnable != null) {
                                webViewParentViewMap.get(actName).post(repaintChangeButtonRunnable);
                            }
                            if (notifyTheWebviewWidthIsOk != null) {
                                webViewParentViewMap.get(actName).post(notifyTheWebviewWidthIsOk);
                            }
                        }
                    }
                };

                @Override
                public void onViewCreated(BaseFragment fragment) {
                    if (actName.equals(fragment.getTag())) {

                        mRootView = fragment.getView();
                        // The root view is stored only once per name, so a recreated view keeps
                        // the first entry.
                        if (null != mRootView && !webViewParentViewMap.containsKey(actName)) {
                            mRootView.setVisibility(View.INVISIBLE);
                            webViewParentViewMap.put(actName, mRootView);

                            // Returning true consumes every touch on the panel so it does not
                            // reach views below.
                            mRootView.setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

                        }
                        notifyResetVisible();
                    }
                }

                @Override
                public void onDestroyView(BaseFragment fragment) {
                    if (actName.equals(fragment.getTag())) {
                        if (null != mRootView) {
                            // Removing the layout listener here keeps it from firing on a
                            // destroyed view.
                            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
                        }
                    }
                }
            });

            if (!actNativeFragment.isAdded()) {
                fm.beginTransaction().add(behindRL.getId(), actNativeFragment, actName).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Creates the model if missing, marks it Android-laid-out with the given priority and size,
     * with initW equal to w, and registers the name as draggable. An existing web model under the
     * same name is overwritten in place.
     */
    private void genNativeViewModuleParams(@NonNull String actName, long priority, int width, int height) {
        if (null != webViewModuleMap && !webViewModuleMap.containsKey(actName)) {
            WebViewModule webViewModule = new WebViewModule();
            webViewModuleMap.put(actName, webViewModule);
        }
        if (null != webViewModuleMap && webViewModuleMap.containsKey(actName)) {
            //标记为原生的Fragment这里默认为true，方便后面逻辑处理
            WebViewModule webViewModule = webViewModuleMap.get(actName);
            webViewModule.isAndroidSetLayout = true;
            webViewModule.showPriority = priority;
            webViewModule.w = width;
            webViewModule.initW = webViewModule.w;
            webViewModule.h = height;
            webViewModule.actName = actName;
        }

        if (webViewModuleMap == null || webViewModuleMap.get(actName) == null || !webViewModuleMap.get(actName).isAndroidSetLayout) {
            return;
        }
        mDragWebviewMap.put(actName, 1);
    }

    /**
     * Fragment path: size is unknown until layout, so it starts at 0 and
     * updateNativeViewModuleParams fills it in.
     */
    private void genNativeViewModuleParams(@NonNull String actName, long priority) {
        genNativeViewModuleParams(actName, priority, 0, 0);
    }

    /**
     * Stores the measured size; initW follows w so the reported width is the measured one.
     */
    private void updateNativeViewModuleParams(@NonNull String actName, int width, int height) {
        if (null != webViewModuleMap && webViewModuleMap.containsKey(actName)) {
            WebViewModule webViewModule = webViewModuleMap.get(actName);
            webViewModule.w = width;
            webViewModule.initW = webViewModule.w;
            webViewModule.h = height;
        }
    }

    /**
     * Removes a native panel. The priority list is updated first, while the model is still in the
     * map, then the fragment or tagged view is removed, the maps and the listener are cleared,
     * width 0 is broadcast when no draggable panel is left, visibility is refreshed and a
     * close-window event is posted.
     */
    private void removeNativeByAct(@NonNull String actName) {
        MLog.info(TAG, "removeNativeByAct :" + actName);
        if (CoreApiManager.getInstance().getApi(IRevenueActApi.class) != null) {
            CoreApiManager.getInstance().getApi(IRevenueActApi.class).removeActName(actName);
        }
        closeWebActByActName(actName);
        if (checkActivityValid() && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
            // A fragment id above 0 means it was added to a container; otherwise the panel was
            // added as a plain view and is removed by tag.
            if (null != fm && null != mNativeViewFragmentMap && null != mNativeViewFragmentMap.get(actName)
                    && mNativeViewFragmentMap.get(actName).getId() > 0) {
                MLog.debug(TAG, "remove fragment :" + mNativeViewFragmentMap.get(actName).toString());
                fm.beginTransaction().remove(mNativeViewFragmentMap.get(actName)).commitAllowingStateLoss();
            } else if (webViewParentViewMap.containsKey(actName)) {
                View removeView = behindRL.findViewWithTag(actName);
                if (null != removeView) {
                    MLog.debug(TAG, "remove view :" + removeView.toString());
                    behindRL.removeView(removeView);
                }
            }
        }

        if (null != webViewParentViewMap) {
            webViewParentViewMap.remove(actName);
        }

        if (null != webViewModuleMap) {
            webViewModuleMap.remove(actName);
        }

        if (null != mNativeViewFragmentMap) {
            mNativeViewFragmentMap.remove(actName);
        }

        mDragWebviewMap.remove(actName);
        /**
         * 要求，只要执行到了移除函数，一定需要把监听中Fragment切换的回调一并移除。
         */
        NativeActivityFragment.removeNativeViewListenerByTag(actName);
        if (mDragWebviewMap.size() == 0) {
            RxBus.getDefault().post(new IWebViewClient_webviewwidth_EventArgs(0));
            ChannelRevenueConstant.actWidth = 0;
        }
        notifyResetVisible();
        RxBus.getDefault().post(new IWebViewClient_closeActWindow_EventArgs("{\"from\":\"1\"}"));
    }

    /**
     * True only while the behind layout created by init is still the root's attached child with
     * its original id.
     */
    private boolean isReadyOk() {
        return behindRL != null && behindRL.getParent() != null && behindRL.getId() == R.id.webviewcontrol_behind && viewRoot != null
                && viewRoot.indexOfChild(behindRL) != -1;
    }

    /**
     * Starts a page whose position comes from a pixel site map (setActWebSite) rather than from
     * Android. Priority 1 is used. Once the page finishes, its view is stored and, when a model
     * and a created view exist, placed by pixel params and shown or hidden from isWebShow.
     */
    @BusEvent(sync = true)
    public void startAct(IWebViewClient_startAct_EventArgs busEventArgs) {

        String url = busEventArgs.getUrl();
        String actName = busEventArgs.getActName();
        MLog.info(TAG, "startAct new web is:" + url + ",actName:" + actName);

        if (!isReadyOk()) {
            MLog.error(TAG, "startAct behindRL not ready done!!!");
            return;
        }

        // A panel already running with its view created is left as is.
        if (mWebViewFragmentMap.get(actName) != null && ((IWebViewFragmentInterface) mWebViewFragmentMap.get(
                actName)).getWebView()!= null && mViewCreatedView != null) {
            // do nothing.
        } else {
            if (mWebViewFragmentMap.containsKey(actName)) {
                MLog.error(TAG, " actName : %s has exist , return", actName);
                return;
            }

            parseUrlToGetPosition(url, actName, 1);
            BaseLinkFragment baseLinkFragment;
            baseLinkFragment = getOrCreatWebViewFragment(url);
            mWebViewFragmentMap.put(actName, baseLinkFragment);

            if (checkActivityValid()
                    && fm != null && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
                BaseLinkFragment webViewFragment = mWebViewFragmentMap.get(actName);
                if (webViewFragment != null && !webViewFragment.isAdded()) {
                    fm.beginTransaction().add(behindRL.getId(), webViewFragment, actName).commitAllowingStateLoss();
                }
            }

            ((IWebViewFragmentInterface) baseLinkFragment).setWebViewEventLister(new IWebViewEventListener() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (mWebViewFragmentMap == null || mWebViewFragmentMap.get(actName) == null || webViewParentViewMap == null || webViewModuleMap == null) {
                        return;
                    }
                    // The fragment's root view becomes the panel view on every page finish.
                    webViewParentViewMap.put(actName, mWebViewFragmentMap.get(actName).getView());
                    WebViewModule webViewModule = webViewModuleMap.get(actName);
                    // Without a model or a created view there is nothing to place yet;
                    // setActWebSite places it later.
                    if (webViewModule == null || mViewCreatedView == null) {
                        return;
                    }
                    webViewParentViewMap.get(webViewModule.actName)
                            .setLayoutParams(getViewNewParamsPX(webViewModule.actName));
                    if (webViewModule.isWebShow) {
                        mViewCreatedView.setVisibility(View.VISIBLE);
                    } else {
                        mViewCreatedView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (view != null) {
                        // The page background is cleared as loading starts so what is behind shows
                        // through.
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {
                }

                @Override
                public Animation createAnim(int transit, boolean enter, int nextAnim) {
                    // Null leaves the fragment's default animation.
                    return null;
                }

                @Override
                public void onViewCreated(View view) {
                    mViewCreatedView = view;
                }

                @Override
                public void changeHeight(int height) {

                }

                @Override
                public void handleBackAction() {

                }

                @Override
                public void onActWebData(String data) {

                }
            });
        }
    }

    /**
     * 设置活动位置信息。
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    public void setActWebSite (IWebViewClient_setActWebSite_EventArgs busEventArgs) {
        // Replaces the model with one built from a pixel site map; missing keys read as 0 and
        // isWebShow defaults to 1, so the page is shown. isPX makes orientation changes use pixel
        // params, and isAndroidNotShow keeps it hidden in notifyResetVisible if the name is also
        // draggable. When the view and created view exist, layout and visibility apply at once.
        String actName = busEventArgs.getActName();
        Map<String, Integer> site = busEventArgs.getSite();
        MLog.info(TAG, "setActWebSite actName : " + actName + " , site : " + site);
        WebViewModule webViewModule = new WebViewModule();
        webViewModule.actName = actName;
        webViewModule.isAndroidSetLayout = false;
        webViewModule.isAndroidNotShow = true;
        webViewModule.isPX = true;

        webViewModule.portraitX = mapGet(site, "portraitX", 0);
        webViewModule.portraitY = mapGet(site, "portraitY", 0);
        webViewModule.portraitWidth = mapGet(site, "portraitWidth", 0);
        webViewModule.portraitHeight = mapGet(site, "portraitHeight", 0);

        webViewModule.landscapeX = mapGet(site, "landscapeX", 0);
        webViewModule.landscapeY = mapGet(site, "landscapeY", 0);
        webViewModule.landscapeWidth = mapGet(site, "landscapeWidth", 0);
        webViewModule.landscapeHeight = mapGet(site, "landscapeHeight", 0);
        webViewModule.isWebShow = mapGet(site, "isWebShow", 1) == 1;

        webViewModuleMap.put(webViewModule.actName, webViewModule);

        if (webViewParentViewMap == null || webViewParentViewMap.get(webViewModule.actName) == null || mViewCreatedView == null) {
            return;
        }
        webViewParentViewMap.get(webViewModule.actName).
                setLayoutParams(getViewNewParamsPX(webViewModule.actName));
        if (webViewModule.isWebShow) {
            mViewCreatedView.setVisibility(View.VISIBLE);
        } else {
            mViewCreatedView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null-tolerant lookup: for example site {"portraitX":10} gives 10 for "portraitX" and the
     * default for "portraitY".
     */
    private int mapGet(Map<String, Integer> site, String key, int defaultValue) {
        if (site == null) {
            return defaultValue;
        }
        Integer value = site.get(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 处理分屏模式。
     * @param eventArgs
     */
    @BusEvent(sync = true)
    public void vivoSplitScreen (VivoSplitScreen_EventArgs eventArgs) {
        // Split-screen changes only reapply panel visibility.
        notifyResetVisible();
    }

    /**
     * Puts the change button's top margin at the panel's top minus the button height, so it sits
     * right above the panel; for example top 1200 and height 39 give 1161. finishedRunnable runs
     * between the two layout requests.
     */
    protected void resetChangeButtonLayout(@NonNull String actName, Runnable finishedRunnable) {
        if (FP.empty(webViewParentViewMap) || webViewParentViewMap.get(actName) == null) {
            return;
        }
        View view = webViewParentViewMap.get(actName);

        view.getLocationOnScreen(webviewPosition);

        RelativeLayout.LayoutParams tempLP = (RelativeLayout.LayoutParams) ivChange.getLayoutParams();
        tempLP.topMargin = view.getTop() - ivChangePicHeight;
        MLog.info(TAG, "lvchange position is:" + view.getTop() + ",height is:" + ivChangePicHeight);

        WebViewModule webViewModule = webViewModuleMap.get(actName);
        MLog.info(TAG, "view top is:" + view.getTop() + ",height is:" + view.getHeight() + ",webViewModule=" + webViewModule);
        ivChange.requestLayout();
        if (finishedRunnable != null) {
            finishedRunnable.run();
        }
        view.requestLayout();
    }

    private void resetChangeButtonLayout(@NonNull String actName) {
        resetChangeButtonLayout(actName, null);
    }
    /**
     * 添加活动时候需要确定一次当前活动是否需要显示至顶层
     * @param actName
     */
    private void checkAndSetVisible(String actName, boolean isCompet) {

        // Places a newly added Android-laid-out panel in the priority list and decides whether it
        // becomes the shown one; it needs both the model and the draggable entry.
        if (webViewModuleMap == null || mDragWebviewMap == null
                || !webViewModuleMap.containsKey(actName) || !mDragWebviewMap.containsKey(actName)) {
            return;
        }

        WebViewModule needAddModule = webViewModuleMap.get(actName);
        if (mModulePrioritylist == null) {
            mModulePrioritylist = new ArrayList<>();
        }

        // Insert index: the first entry with nonzero priority not above the new one, and index 0
        // for a new priority 0. Example: priorities [5,3] plus 4 gives index 1, so [5,4,3].
        int index = mModulePrioritylist.size();
        for (int i = 0; i < mModulePrioritylist.size(); i++) {
            if (needAddModule.showPriority == 0 ||
                    (mModulePrioritylist.get(i).showPriority != 0 && mModulePrioritylist.get(i).showPriority <= needAddModule.showPriority)) {
                index = i;
                break;
            }
        }

        // The first panel is always shown. One inserted after the shown index stays hidden; one
        // inserted at or before it takes over, hiding the old one. Example: [5] shown at 0, add 3
        // at index 1, hidden; add 7 at index 0, shown, index stays 0.
        if (mCurrentShowActIndex < 0) {
            mCurrentShowActIndex = 0;
            needAddModule.isAndroidNotShow = false;
        } else if (mCurrentShowActIndex < index) {
            needAddModule.isAndroidNotShow = true;
        } else {
            mModulePrioritylist.get(mCurrentShowActIndex).isAndroidNotShow = true;
            needAddModule.isAndroidNotShow = false;

            mCurrentShowActIndex = index;
        }
        mModulePrioritylist.add(index, needAddModule);

        MLog.info(TAG, "checkAndSetVisible current show pos=" + mCurrentShowActIndex + ",mModule=" + mModulePrioritylist.get(mCurrentShowActIndex).actName);
    }

    //点击切换按钮，切换当前展示视图
    private void changeVisibleView() {

        // Advances to the next panel in priority order and wraps round; for example with 3 panels
        // and current 2 the next is 0. The flags are set through webViewModuleMap by name, so
        // nothing changes unless both names are still known.
        if (webViewModuleMap == null && mDragWebviewMap == null) {
            return;
        }

        if (FP.empty(mModulePrioritylist) || mCurrentShowActIndex < 0) {
            return;
        }
        int nextShowWebModulePos = (mCurrentShowActIndex + 1) % mModulePrioritylist.size();
        //null 引用错误，需要另增加一层判断
        if (nextShowWebModulePos < mModulePrioritylist.size() && mCurrentShowActIndex < mModulePrioritylist.size() &&
                webViewModuleMap.containsKey(mModulePrioritylist.get(mCurrentShowActIndex).actName) && webViewModuleMap.containsKey(mModulePrioritylist.get(nextShowWebModulePos).actName)) {
            webViewModuleMap.get(mModulePrioritylist.get(mCurrentShowActIndex).actName).isAndroidNotShow = true;
            webViewModuleMap.get(mModulePrioritylist.get(nextShowWebModulePos).actName).isAndroidNotShow = false;
            MLog.info(TAG,
                    "changeVisibleView currenindex=" + mCurrentShowActIndex +
                            ",actname=" + mModulePrioritylist.get(mCurrentShowActIndex).actName +
                            ",nextpos=" + nextShowWebModulePos +
                            ",nactname=" + mModulePrioritylist.get(nextShowWebModulePos).actName);

            mCurrentShowActIndex = nextShowWebModulePos;
            notifyResetVisible();
        }
    }

    /**
     * With a null name every draggable panel is flagged hidden and no refresh runs; with a name,
     * only that panel is flagged hidden, the others are flagged shown, and visibility is
     * reapplied.
     */
    private void setParentViewInvisible(String actName) {
        if (webViewModuleMap == null && mDragWebviewMap == null) {
            return;
        }
        Iterator<String> iterator = mDragWebviewMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (actName == null) {
                webViewModuleMap.get(key).isAndroidNotShow = true;
            } else {
                webViewModuleMap.get(key).isAndroidNotShow = key.equals(actName);
            }
        }
        if (actName != null) {
            notifyResetVisible();
        }
    }

    /**
     * Applies each draggable panel's isAndroidNotShow flag to its view, clearing isFirstVisible on
     * the first show. The change button appears above the shown panel only when there are several
     * draggable panels, and the result is broadcast as whether any panel is visible.
     */
    private void notifyResetVisible() {

        if (FP.empty(webViewModuleMap) || FP.empty(mDragWebviewMap)) {
            return;
        }

        boolean hasWebViewVisible = false;
        String currentActName = null;
        Iterator<String> iterator = mDragWebviewMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Panels whose view is not stored yet are skipped; they get their visibility once
            // their page or layout completes.
            View operatorView = webViewParentViewMap.get(key);
            WebViewModule operatorModule = webViewModuleMap.get(key);
            if (operatorView == null) {
                continue;
            }
            if (null != operatorModule && !operatorModule.isAndroidNotShow) {
                if (operatorModule.isFirstVisible) {
                    operatorModule.isFirstVisible = false;
                    operatorView.setVisibility(View.VISIBLE);
                } else {
                    operatorView.setVisibility(View.VISIBLE);
                }
                currentActName = key;
                hasWebViewVisible = true;
            } else {
                operatorView.setVisibility(View.INVISIBLE);
            }
        }

        // With one panel or none shown the button is hidden, since there is nothing to switch to.
        if (mDragWebviewMap.size() > 1 && currentActName != null) {
            resetChangeButtonLayout(currentActName, new Runnable() {
                @Override
                public void run() {
                    MLog.debug(TAG, " dragWebViewMap size :" + mDragWebviewMap.size());
                    ivChange.setVisibility(mDragWebviewMap.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
            if (notifyTheWebviewWidthIsOk != null && webViewParentViewMap.get(currentActName) != null) {
                webViewParentViewMap.get(currentActName).post(notifyTheWebviewWidthIsOk);
            }
        } else {
            MLog.debug(TAG, "ivChange set invisible");
            ivChange.setVisibility(View.INVISIBLE);
        }
        RxBus.getDefault().post(new IWebViewClient_notifyResetVisible_EventArgs(hasWebViewVisible));
    }

    /**
     * Reads width and height in dp from the URL config and stores them in pixels. An existing
     * model keeps its flags and priority and only gets new sizes; a new one is Android-laid-out
     * with the given priority. A parse failure removes the model and the draggable entry. Only
     * Android-laid-out models are registered as draggable.
     */
    private void parseUrlToGetPosition(String url, String actName, long priority) {
        try {
            final UrlUtils.UrlEntity urlConfig = UrlUtils.parserUrlConfig(url);
            int w = DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), urlConfig.width);
            int h = DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), urlConfig.height);

            if ( webViewModuleMap != null && webViewModuleMap.get(actName) != null ) {

                WebViewModule webViewModule = webViewModuleMap.get(actName);
                webViewModule.w = w;
                webViewModule.initW = webViewModule.w;

            } else  {
                WebViewModule webViewModule = new WebViewModule();
                webViewModule.isAndroidSetLayout = true;
                webViewModule.w = w;
                webViewModule.initW = webViewModule.w;
                webViewModule.showPriority = priority;
                webViewModule.actName = actName;

                if (webViewModuleMap !=null ) {
                    webViewModuleMap.put(actName, webViewModule);
                }
            }

            if (webViewModuleMap != null) {
                if ( webViewModuleMap.get(actName) != null ) {
                    WebViewModule webViewModule = webViewModuleMap.get(actName);
                    webViewModule.h = h;
                }
                else {
                    WebViewModule webViewModule = new WebViewModule();
                    webViewModule.isAndroidSetLayout = true;
                    webViewModule.showPriority = priority;
                    webViewModule.actName = actName;
                    webViewModule.h = h;
                    if (webViewModuleMap !=null ) {
                        webViewModuleMap.put(actName, webViewModule);
                    }
                }
            }
        } catch (Exception e) {
            // On failure a partly built model is dropped so the panel does not take part in
            // switching.
            MLog.error(TAG, "parse url is error, the url is:" + url);
            if (!(webViewModuleMap == null || webViewModuleMap.get(actName) == null)) {
                webViewModuleMap.remove(actName);
                mDragWebviewMap.remove(actName);
            }
        }

        if (webViewModuleMap == null || webViewModuleMap.get(actName) == null || !webViewModuleMap.get(actName).isAndroidSetLayout) {
            return;
        }
        mDragWebviewMap.put(actName, 1);
    }


    /**
     * 给WebView上的Fragment设置WebView相关的Listener
     * @param baseLinkFragment 给指定的Fragment
     * @param jsonStr
     * @param actName
     * @param isCompet
     * @param isUpdate
     */
    private void setWebViewListener(final BaseLinkFragment baseLinkFragment, final String jsonStr, final String actName, final boolean isCompet,
            final boolean isUpdate) {

        ((IWebViewFragmentInterface) baseLinkFragment).setWebViewEventLister(new IWebViewEventListener() {
            // On page finish: stores the fragment view and blocks touches through it, hides it on
            // first load, sends the initial data, stream flag and video site, then either just
            // refreshes visibility for page-positioned panels or applies Android params and arms
            // the drag handle.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mWebViewFragmentMap == null || mWebViewFragmentMap.get(actName) == null || mWebViewFragmentMap.get(actName).getView() == null || webViewParentViewMap == null) {
                    return;
                }

                if (webViewParentViewMap != null && webViewParentViewMap.size() == 0) {

                }

                webViewParentViewMap.put(actName, mWebViewFragmentMap.get(actName).getView());
                // Consuming every touch keeps taps on the panel from reaching the views below.
                mWebViewFragmentMap.get(actName).getView().setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                // First loads stay hidden until notifyResetVisible decides; reloads keep the
                // current visibility.
                if (!isUpdate) {
                    webViewParentViewMap.get(actName).setVisibility(View.INVISIBLE);
                }

                view.setBackgroundColor(Color.TRANSPARENT);

                // The name is added to the data as actId; null or invalid JSON leaves an empty
                // string argument.
                String tempJsonStr = "";
                if (jsonStr != null) {
                    try {
                        JSONObject jo = new JSONObject(jsonStr);
                        jo.put("actId", actName);
                        tempJsonStr = jo.toString();
                    } catch (JSONException e) {
                        MLog.error(TAG, "Empty Catch on onPageFinished", e);
                    }
                }

                if (isCompet) {
                    updateCompetRevenueAct(tempJsonStr, actName);
                } else {
                    exeJs("refreshAct", tempJsonStr, actName);
                }

                BaseLinkFragment mWVFragment = mWebViewFragmentMap.get(actName);
                if (mWVFragment != null && (mWVFragment instanceof IWebViewFragmentInterface)) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "notify web current stream size");
                    }
                    ((IWebViewFragmentInterface) mWVFragment).loadJavaScript(
                            "javascript:dealSecondAnc(" + currentIsTwoStream + ")");
                    ((IWebViewFragmentInterface) mWVFragment).loadJavaScript(
                            "javascript:dealCurrentVideoMode(" + parseCurrentVideoSite() + ")");
                }

                // Page-positioned panels keep the layout the page set; only visibility is
                // refreshed.
                if (webViewModuleMap == null || webViewModuleMap.get(actName) == null || !webViewModuleMap.get(actName).isAndroidSetLayout) {
                    notifyResetVisible();

                    return;
                }
                webViewParentViewMap.get(actName).setLayoutParams(getAndroidLayoutParams(actName));
                if (mDragWebviewMap.size() > 1 && !webViewModuleMap.get(actName).isAndroidNotShow && repaintChangeButtonRunnable != null) {
                    webViewParentViewMap.get(actName).post(repaintChangeButtonRunnable);
                }
                if (notifyTheWebviewWidthIsOk != null) {
                    webViewParentViewMap.get(actName).post(notifyTheWebviewWidthIsOk);
                }
                // The drag handle lets the user move the panel vertically in portrait, within the
                // strip.
                View dragView = ((IWebViewFragmentInterface) mWebViewFragmentMap.get(actName)).getDragView();
                if (dragView != null) {
                    dragView.setVisibility(View.VISIBLE);

                    dragView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false lets the touch fall through in landscape or while
                            // dragging is turned off.
                            if (!isPortrait || !isCanDragView) {
                                return false;
                            }
                            float y = event.getRawY();
                            if (webViewParentViewMap == null || webViewParentViewMap.get(
                                    actName) == null) {
                                return true;
                            }

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:

                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "action down");

                                    }

                                    // The strip is first detached from any previous parent, sized
                                    // to the panel's width and inserted at index 0 of the panel's
                                    // parent so it draws below it.
                                    if (linearRectView.getParent() != null) {
                                        ((ViewGroup) linearRectView.getParent()).removeView(
                                                linearRectView);
                                    }
                                    RelativeLayout.LayoutParams tempLP =
                                            (RelativeLayout.LayoutParams) webViewParentViewMap.get(
                                                    actName).getLayoutParams();
                                    linearRectViewLP.width = tempLP.width;

                                    touchStartY = event.getRawY();

                                    ((RelativeLayout) webViewParentViewMap.get(actName).getParent()).addView(
                                            linearRectView, 0, linearRectViewLP);

                                    tempLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    // At touch-down the delta is 0, so this only anchors the panel
                                    // to the bottom before moves arrive.
                                    updateWebviewParentLocation(actName,
                                            (int) (y - touchStartY));

                                    if (ivChange != null) {
                                        ivChange.setVisibility(View.INVISIBLE);
                                    }

                                    break;
                                case MotionEvent.ACTION_MOVE:

                                    // Example: the finger moves from raw Y 1000 to 980, moveY is
                                    // -20, and the bottom margin grows by 20, moving the panel up.
                                    updateWebviewParentLocation(actName, (int) (y - touchStartY));
                                    touchStartY = y;
                                    break;
                                // On release the strip is removed and the button is repainted and
                                // shown again only when several draggable panels exist.
                                case MotionEvent.ACTION_UP:

                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "action up");

                                    }
                                    if (webViewParentViewMap == null || webViewParentViewMap.get(
                                            actName) == null) {
                                        return true;
                                    }
                                    if (webViewParentViewMap.get(actName).getParent() != null) {
                                        ((RelativeLayout) webViewParentViewMap.get(actName).getParent()).removeView(
                                                linearRectView);
                                    }
                                    if (repaintChangeButtonRunnable != null) {
                                        webViewParentViewMap.get(actName).post(repaintChangeButtonRunnable);
                                    }
                                    if (mDragWebviewMap == null || mDragWebviewMap.size() <= 1) {
                                        if (ivChange != null) {
                                            ivChange.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        if (ivChange != null) {
                                            ivChange.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                            }

                            return true;
                        }
                    });
                }
                notifyResetVisible();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                MLog.error(TAG, "error code:" + errorCode + ",description:" + description + ",url:" + failingUrl);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
            }

            @Override
            public Animation createAnim(int transit, boolean enter, int nextAnim) {
                return null;
            }

            @Override
            public void onViewCreated(View view) {
            }

            @Override
            public void changeHeight(int height) {
            }

            @Override
            public void handleBackAction() {

            }

            @Override
            public void onActWebData(String data) {

            }
        });
    }

    /**
     * Moves a panel by changing its bottom margin, clamped between PADDING_BOTTOM and strip height
     * plus gap minus panel height. Example: strip 1500, gap 156, panel 400 give a maximum of 1256;
     * margin 300 with moveY -100 becomes 400. Before the strip is measured its height is 0 and
     * moves are ignored.
     */
    private void updateWebviewParentLocation(String actName, int moveY) {
        if (context == null) {
            return;
        }

        if (0 >= linearRectView.getHeight()) {
            return;
        }

        RelativeLayout.LayoutParams webViewParentLP =
                (RelativeLayout.LayoutParams) webViewParentViewMap.get(
                        actName).getLayoutParams();

        webViewParentLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (webViewParentLP.bottomMargin - moveY < PADDING_BOTTOM) {
            webViewParentLP.bottomMargin = PADDING_BOTTOM;
        } else {
            if (webViewParentLP.bottomMargin - moveY > linearRectView.getHeight() + PADDING_BOTTOM - webViewParentLP.height) {
                webViewParentLP.bottomMargin = linearRectView.getHeight() + PADDING_BOTTOM -
                        webViewParentLP.height;
            } else {
                webViewParentLP.bottomMargin -= moveY;
            }
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "marginbottom is " + webViewParentLP.bottomMargin);
        }

        webViewParentViewMap.get(actName).requestLayout();

    }

    /**
     * Builds params for Android-laid-out panels from the model's pixel w and h. Portrait anchors
     * bottom-right above the gap, with location mode 2 using the event's bottom margin and mode 1
     * restoring the gap. Landscape anchors right, 84dp from the top. Without a context,
     * wrap-content params come back.
     */
    protected RelativeLayout.LayoutParams getAndroidLayoutParams(String actName) {
        if (context == null) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) webViewModuleMap.get(
                actName).w, (int) webViewModuleMap.get(actName).h);
        if (isPortrait) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.bottomMargin = PADDING_BOTTOM;
            int mode = mWebActLocationMode == null ?
                    0 : mWebActLocationMode.getLocationMode();
            // Mode 2 example: screenHeight 1920, margin 1500, h 400, top bars 170: 1920-1500-400 =
            // 20 is below 170, so the margin becomes 1920-170-400 = 1350 and the top sits just
            // under the bars.
            if (mode == 2) {
                if (screenHeight -  mWebActLocationMode.getMarginBottom() - webViewModuleMap.get(
                        actName).h < statusBarHeight + quitChannelViewHeight) {
                    params.bottomMargin = (int)(screenHeight - (statusBarHeight + quitChannelViewHeight) - webViewModuleMap
                            .get(actName).h);
                } else {
                    params.bottomMargin = mWebActLocationMode.getMarginBottom();
                }
            } else if (mode == 1){
                params.bottomMargin = PADDING_BOTTOM;
                // Mode 1 is applied once and replaced by a neutral (0, 0) mode, so later layouts
                // use the default gap.
                mWebActLocationMode = new WebViewLocationEventArgs(0, 0);
            }
        } else {
            params.topMargin = (int) ResolutionUtils.convertDpToPixel(84, context);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        return params;
    }

    /**
     * Creates a new page fragment through the fragment API each time and turns off
     * pull-to-refresh.
     */
    private BaseLinkFragment getOrCreatWebViewFragment(String url) {
        BaseLinkFragment wvFragment = CoreApiManager.getInstance().getApi(
                WebViewFragmentApi.class).
                createWebViewFragment(url, true, true);
        if (wvFragment instanceof IWebViewFragmentInterface) {
            ((IWebViewFragmentInterface) wvFragment).setEnablePullRefresh(false);
        }
        return wvFragment;
    }

    /**
     * Removes a panel's model from the priority list only, keeping mCurrentShowActIndex on the
     * same module. Removing the shown one shows whichever now sits at its index modulo the new
     * size. Example: [A,B,C] with C shown: removing C leaves [A,B], 2 % 2 = 0, so A is shown. The
     * maps are left to the caller.
     */
    public void closeWebActByActName(String actName) {

        if (FP.empty(actName)) {
            return;
        }
        if (webViewModuleMap == null || !webViewModuleMap.containsKey(actName)) {
            return;
        }

        WebViewModule webViewModule = webViewModuleMap.get(actName);

        int needRemovePos = mModulePrioritylist.indexOf(webViewModule);
        //异常情况
        if (needRemovePos == -1) {
            return;
        }

        if (mCurrentShowActIndex == needRemovePos) {
            if (mCurrentShowActIndex >= 0 && mCurrentShowActIndex < mModulePrioritylist.size()) {
                mModulePrioritylist.remove(mCurrentShowActIndex).isAndroidNotShow = true;
                if (mModulePrioritylist.size() <= 0) {
                    mCurrentShowActIndex = -1;
                } else {
                    mCurrentShowActIndex %= mModulePrioritylist.size();
                    if (mCurrentShowActIndex >= 0 && mCurrentShowActIndex < mModulePrioritylist.size()) {
                        mModulePrioritylist.get(mCurrentShowActIndex).isAndroidNotShow = false;
                    }
                }
                notifyResetVisible();
            }
        } else if (mCurrentShowActIndex < needRemovePos) {
            // Removing after the shown index does not move it.
            mModulePrioritylist.remove(needRemovePos);
        } else {
            // Removing before the shown index shifts it down by one; for example current 1 with
            // index 0 removed gives 0, still the same module.
            mCurrentShowActIndex--;
            mModulePrioritylist.remove(needRemovePos);
        }
        MLog.info(TAG, " remove act pos=" + needRemovePos + ",actname=" + actName +
                ",mcurrent=" + mCurrentShowActIndex + ",size=" + mModulePrioritylist.size() +
                ",actname=" + (mModulePrioritylist.size() <= 0 ? "" : mModulePrioritylist.get(mCurrentShowActIndex).actName));
    }

    /**
     * Closes a web panel: updates the priority list while the model still exists, removes the
     * fragment, queues removal of its view, clears the name from every map, broadcasts width 0
     * when no draggable panel remains, refreshes visibility, posts a close-window event and calls
     * onHideActWeb when no views are left.
     */
    @BusEvent(sync = true)
    public void closeWebByactId(IWebViewClient_closeWebByactId_EventArgs busEventArgs) {
        final String actName = busEventArgs.getActName();
        MLog.info(TAG, "web is close-----------------" + actName);
        if (CoreApiManager.getInstance().getApi(IRevenueActApi.class) != null) {
            CoreApiManager.getInstance().getApi(IRevenueActApi.class).removeActName(actName);
        }
        closeWebActByActName(actName);
        if (checkActivityValid()
                && null != mWebViewFragmentMap && null != mWebViewFragmentMap.get(actName)
                && mWebViewFragmentMap.get(actName).getId() > 0 && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
            fm.beginTransaction().remove(mWebViewFragmentMap.get(actName)).commitAllowingStateLoss();
        }
        // The view is captured before the maps are cleared; its removal is posted so it runs after
        // the current pass, from whichever container holds it.
        final View removeView = webViewParentViewMap.get(actName);
        if (removeView != null) {
            viewRoot.post(new Runnable() {
                @Override
                public void run() {
                    if (!checkActivityValid()) {
                        return;
                    }
                    if (viewRoot != null) {
                        viewRoot.removeView(removeView);
                    }
                    if (behindRL != null) {
                        behindRL.removeView(removeView);
                    }
                }
            });
        }
        if (null != webViewParentViewMap) {
            webViewParentViewMap.remove(actName);
        }
        if (null != webViewModuleMap) {
            webViewModuleMap.remove(actName);
        }
        if (null != mWebViewFragmentMap) {
            mWebViewFragmentMap.remove(actName);
        }
        mDragWebviewMap.remove(actName);

        if (mDragWebviewMap.size() == 0) {
            RxBus.getDefault().post(new IWebViewClient_webviewwidth_EventArgs(0));
            ChannelRevenueConstant.actWidth = 0;
        }
        notifyResetVisible();
        RxBus.getDefault().post(new IWebViewClient_closeActWindow_EventArgs("{\"from\":\"1\"}"));

        if (webViewParentViewMap != null && webViewParentViewMap.size() == 0) {
            onHideActWeb();
        }
    }

    @BusEvent(sync = true)
    public void updateCompetRevenueAct(IWebViewClient_updateCompetRevenueAct_EventArgs busEventArgs) {

        String json = busEventArgs.getJson();
        String actName = busEventArgs.getActName();
        updateCompetRevenueAct(json, actName);
    }

    /**
     * Adds actId to the data and passes it to updateGiftCompetition; null data is ignored and
     * invalid JSON is only logged.
     */
    public void updateCompetRevenueAct(String json, String actName) {
        if (json != null) {
            try {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "updateCompetRevenueAct-----------------" + actName + ",json:" +
                            json);
                }

                JSONObject jo = new JSONObject(json);
                jo.put("actId", actName);
                exeJs("updateGiftCompetition", jo.toString(), actName);
            } catch (JSONException e) {
                MLog.error(TAG, "Empty Catch on updateCompetRevenueAct", e);
            }
        }
    }

    /**
     * Passes the data unchanged to refreshAct.
     */
    @BusEvent(sync = true)
    public void resWebToServer(IWebViewClient_resWebToServer_EventArgs busEventArgs) {

        String json = busEventArgs.getJson();
        String actName = busEventArgs.getActName();
        exeJs("refreshAct", json, actName);
    }

    /**
     * Converts the model's dp site values to pixels for the current orientation, placed by top and
     * left margins without alignment rules; for example portraitX 10 at density 3.0 gives
     * leftMargin 30.
     */
    private RelativeLayout.LayoutParams getViewNewParams(String actName) {
        if (webViewModuleMap == null) {
            return new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams params;
        if (isPortrait) {
            params = new RelativeLayout.LayoutParams((int) ResolutionUtils.convertDpToPixel(
                    webViewModuleMap.get(actName).portraitWidth, context),
                    (int) ResolutionUtils.convertDpToPixel(
                            webViewModuleMap.get(actName).portraitHeight, context));
            params.topMargin = (int) ResolutionUtils.convertDpToPixel(
                    webViewModuleMap.get(actName).portraitY, context);
            params.leftMargin = (int) ResolutionUtils.convertDpToPixel(
                    webViewModuleMap.get(actName).portraitX, context);
        } else {
            params = new RelativeLayout.LayoutParams(
                    (int) ResolutionUtils.convertDpToPixel(webViewModuleMap.get(actName).landscapeWidth,
                            context),
                    (int) ResolutionUtils.convertDpToPixel(
                            webViewModuleMap.get(actName).landscapeHeight, context));
            params.topMargin = (int) ResolutionUtils.convertDpToPixel(
                    webViewModuleMap.get(actName).landscapeY, context);
            params.leftMargin = (int) ResolutionUtils.convertDpToPixel(
                    webViewModuleMap.get(actName).landscapeX, context);
        }
        return params;
    }

    /**
     * Bus entry that calls the page function named in the event.
     */
    @BusEvent(sync = true)
    public void exeJs(IWebViewClient_exeJs_EventArgs busEventArgs) {
        String funName = busEventArgs.getFunName();
        String jsonArgs = busEventArgs.getJsonArgs();
        String actName = busEventArgs.getActName();
        exeJs(funName, jsonArgs, actName);
    }

    /**
     * Mutable layout record for one panel: dp or pixel site values for both orientations,
     * Android-computed pixel size, visibility flags and show priority.
     */
    protected static class WebViewModule {

        @Override
        public String toString() {
            return "WebViewModule{" +
                    "actName='" + actName + '\'' +
                    ", portraitX=" + portraitX +
                    ", portraitY=" + portraitY +
                    ", portraitWidth=" + portraitWidth +
                    ", portraitHeight=" + portraitHeight +
                    ", landscapeX=" + landscapeX +
                    ", landscapeY=" + landscapeY +
                    ", landscapeWidth=" + landscapeWidth +
                    ", landscapeHeight=" + landscapeHeight +
                    ", isPX=" + isPX +
                    ", isAndroidSetLayout=" + isAndroidSetLayout +
                    ", w=" + w +
                    ", h=" + h +
                    ", initW=" + initW +
                    ", isAndroidNotShow=" + isAndroidNotShow +
                    ", isWebShow=" + isWebShow +
                    ", isFirstVisible=" + isFirstVisible +
                    ", showPriority=" + showPriority +
                    '}';
        }

        String actName;
        int portraitX;
        int portraitY;
        int portraitWidth;
        int portraitHeight;
        int landscapeX;
        int landscapeY;
        int landscapeWidth;
        int landscapeHeight;
        /**
         * Set by addNewWebLayoutPX and setActWebSite; tells onOrientationChange to rebuild with
         * pixel params.
         */
        boolean isPX = false;
        //标记为原生布局的活动，由android计算位置
        boolean isAndroidSetLayout = false;
        /**
         * Pixel width and height used by getAndroidLayoutParams; setWebViewWidth and
         * setWebViewHeight change them.
         */
        public float w;
        public float h;
        /**
         * Width reported as the panel width by notifyTheWebviewWidthIsOk; set with w when the size
         * is read from the URL or measured, but not by setWebViewWidth.
         */
        float initW;
        //在android原生的webview有效，如果为true，该componet不显示，默认为false
        boolean isAndroidNotShow = false;
        //标记是否需要展示webview
        boolean isWebShow = false;

        //标记是否为第一次显示
        boolean isFirstVisible = true;

        //标记该Fragment展示的优先级，用来判断如何调整当前显示的Fragment
        long showPriority = 1;
    }

    /**
     * Calls a page function with one quoted string argument. Example: refreshAct with {"a":1}
     * becomes javascript:refreshAct("{\"a\":1}"). Null or empty data becomes refreshAct("").
     * Unknown names and non-page fragments are ignored.
     */
    public void exeJs(String funName, String jsonArgs, String actName) {

        MLog.info(TAG, "[startWebByActId] exeJs funName=" + funName + ",actName=" + actName);
        if (FP.empty(mWebViewFragmentMap)) {
            return;
        }
        BaseLinkFragment mWVFragment = mWebViewFragmentMap.get(actName);
        if (mWVFragment != null && (mWVFragment instanceof IWebViewFragmentInterface)) {

            if (FP.empty(jsonArgs)) {
                jsonArgs = "";
            }
            ((IWebViewFragmentInterface) mWVFragment).loadJavaScript(
                    "javascript:" + funName + "(" + JSONObject.quote(jsonArgs.trim()) + ")");
        }
    }


    /**
     * On joining a channel, panels are reset and activities requested, then the web component is
     * announced as ready.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        MLog.info(TAG, "join channel");
        initReq();
        RxBus.getDefault().post(new IWebViewClient_hadActWebViewComponentReady_EventArgs(true));
    }

    /**
     * Leaving the channel tears down every panel.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        MLog.debug(TAG, "[zhk]leaveCurrentChannel");
        leaveChannel();
    }

    /**
     * On this channel change, panels are torn down and activities requested again.
     */
    @BusEvent(sync = true)
    public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        MLog.info(TAG, "tuoren event");
        leaveChannel();
        initReq();

    }

    /**
     * Removes every panel while keeping the controller usable: clears competition state,
     * broadcasts width 0, removes web and native fragments, queues view removals, clears all maps
     * and the priority list and closes popups.
     */
    private void leaveChannel() {
        MLog.info(TAG, "do leave channel things");
        mWebActLocationMode = null;
        handler.removeCallbacksAndMessages(null);
        CoreFactory.getCore(IChannelRevenueCore.class).clearCompet();
        CoreFactory.getCore(IChannelRevenueCore.class).clearTeamCompet();
        ChannelRevenueConstant.actWidth = 0;
        RxBus.getDefault().post(new IWebViewClient_webviewwidth_EventArgs(0));
        ivChange.setVisibility(View.INVISIBLE);
        // Fragments and views are found through the model keys, so panels without a model are not
        // reached here.
        Iterator<String> iterator = webViewModuleMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (checkActivityValid()
                    && null != mWebViewFragmentMap.get(key)
                    && mWebViewFragmentMap.get(key).getId() > 0 && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
                fm.beginTransaction().remove(mWebViewFragmentMap.get(key)).commitAllowingStateLoss();
            }
            final View removeView = webViewParentViewMap.get(key);
            if (removeView != null) {
                // View removal is posted and skipped if the activity has gone away.
                viewRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!checkActivityValid()) {
                            return;
                        }
                        if (viewRoot != null) {
                            viewRoot.removeView(removeView);
                        }
                        if (behindRL != null) {
                            behindRL.removeView(removeView);
                        }
                    }
                });
            }
        }

        /**
         * 处理原生活动页面
         */
        if (!FP.empty(mNativeViewFragmentMap)) {
            // Native listeners are dropped by name before their fragments are removed.
            for (Entry<String, BaseLinkFragment> entry : mNativeViewFragmentMap.entrySet()) {
                NativeActivityFragment.removeNativeViewListenerByTag(entry.getKey());

                if (checkActivityValid()
                        && null != fm && entry.getValue().getId() > 0 && behindRL != null && behindRL.getParent() != null && behindRL.getId() > 0) {
                    fm.beginTransaction().remove(entry.getValue()).commitAllowingStateLoss();
                }
            }
            mNativeViewFragmentMap.clear();
        }

        if (webViewModuleMap != null) {
            webViewModuleMap.clear();
        }
        if (mModulePrioritylist != null) {
            mModulePrioritylist.clear();
        }
        mCurrentShowActIndex = -1;

        if (webViewParentViewMap != null) {
            webViewParentViewMap.clear();
        }
        if (mWebViewFragmentMap != null) {
            mWebViewFragmentMap.clear();
        }
        if (mDragWebviewMap != null) {
            mDragWebviewMap.clear();
        }

        if (webViewPopupController != null) {
            webViewPopupController.closeActWindow(null, "");
        }
    }

    /**
     * Clears models, priority list, views and page fragments, then asks the revenue core for
     * activities. Team competition is always requested; competition and channel activities are
     * requested without a business id only when a mobile live type is known, or with the
     * entertainment business id.
     */
    private void initReq() {

        if (webViewModuleMap != null) {
            webViewModuleMap.clear();
        }
        if (mModulePrioritylist != null) {
            mModulePrioritylist.clear();
        }
        mCurrentShowActIndex = -1;

        if (webViewParentViewMap != null) {
            webViewParentViewMap.clear();
        }
        if (mWebViewFragmentMap != null) {
            mWebViewFragmentMap.clear();
        }

        reqTeamCompetAct(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, LoginUtil.isLogined());

        if (Temp.getCurrentBussinessId() == null) {
            if (ICoreManagerBase.getCore(IMobileLiveCore.class).getMobileLiveType() != null) {
                reqCompetitionAct(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
                reqChannelAct(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
            }
        } else if ("entertainment".equals(Temp.getCurrentBussinessId())) {
            reqCompetitionAct(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
            reqChannelAct(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
        }
    }

    /**
     * Asks the revenue core whether competition activities are shown for this channel.
     */
    private void reqCompetitionAct(long topSid, long subSid) {
        MLog.info(TAG, "reqCompetitionAct");
        ICoreManagerBase.getCore(IChannelRevenueCore.class).reqIsCompetRevenueActShow(topSid,subSid);
    }

    /**
     * Asks the revenue core whether channel activities are shown, passing 0 as the third argument.
     */
    private void reqChannelAct(long topSid, long subSid) {
        MLog.info(TAG, "reqChannelAct");
        CoreFactory.getCore(IChannelRevenueCore.class).reqIsChannelRevenueActShow(topSid,subSid,0);
    }

    private void reqChannelLiveAct(long topSid, long subSid) {
        MLog.info(TAG, "reqChannelLiveAct");
    }

    /**
     * Asks the revenue core whether team competition is open, including login state.
     */
    private void reqTeamCompetAct(long topSid, long subSid, boolean isLogin) {
        MLog.info(TAG, "reqTeamCompetAct");
        CoreFactory.getCore(IChannelRevenueCore.class).reqIsTeamCompetActOpen(topSid,subSid,isLogin);
    }

    /**
     * On a video site change, stream state is rechecked, the width is reported at once and each
     * page gets the new video site.
     */
    @BusEvent
    public void onMediaVideoViewSiteChange(MediaVideoViewSiteChangeEvent event) {
        MLog.info(TAG, "onMediaVideoViewSiteChange called with: event = [" + event + "]");
        checkCurrentStreamState();
        notifyTheWebviewWidthIsOk.run();
        onMediaVideoModeChange();
    }

    /**
     * 视频画面状态，和活动通知（单双人模式）
     */
    private void checkCurrentStreamState() {
        // Derives the two-stream flag. Live mobile streams count as two with one stream or more;
        // otherwise two streams and a secondary uid above 0 are needed. checkLocationMode may
        // override it, and with a business id queryCurrentMediaVideoMode runs last and overrides
        // again; the final value is pushed to pages.
        if (ICoreManagerBase.getMediaCore() == null) {
            return;
        }
        int streamSize = ICoreManagerBase.getMediaCore().getStreamListSize();
        long secUid = ICoreManagerBase.getMediaCore().getVideoStreamSecUid();

        MLog.info(TAG, "onVideoChanged streamSize =" + streamSize + "  secUid = " + secUid);

        if (Temp.getCurrentBussinessId() == null &&
                ICoreManagerBase.getCore(IMobileLiveCore.class).getMobileLiveType() != null &&
                !(ICoreManagerBase.getCore(IMobileLiveCore.class).getMobileLiveType() == MobileLiveType.NOT_LIVING)) {
            if (streamSize >= 1) {
                currentIsTwoStream = 1;
            } else {
                currentIsTwoStream = 0;
            }
            checkLocationMode();
            notifyWebVideoStreamChangedOnUiThread(currentIsTwoStream);
        } else {
            if (streamSize >= 2 && secUid > 0) {
                currentIsTwoStream = 1;
            } else {
                currentIsTwoStream = 0;
            }
            checkLocationMode();
            if (Temp.getCurrentBussinessId() != null) {
                queryCurrentMediaVideoMode();
            }
            notifyWebVideoStreamChangedOnUiThread(currentIsTwoStream);
        }
    }

    /**
     *  在Webview活动位置变化的情况下，如果需要视频改变，更改模式。
     *
     */
    public void checkLocationMode() {
        // Location mode 2 forces the two-stream flag to 1 and mode 1 to 0; other modes leave it.
        if (mWebActLocationMode == null) {
            return;
        }

        if (mWebActLocationMode.getLocationMode() == 2 ) {
            currentIsTwoStream = 1;
        } else if (mWebActLocationMode.getLocationMode() == 1 ) {
            currentIsTwoStream = 0;
        }

    }

    /**
     * Media 模式发生变化
     */
    private void onMediaVideoModeChange() {
        // Refreshes the video frame and sends its site to every page that has a model.
        queryCurrentMediaVideoMode();
        if (FP.empty(webViewParentViewMap) || FP.empty(webViewModuleMap) || FP.empty(mWebViewFragmentMap)) {
            return;
        }
        String jsonData = parseCurrentVideoSite();
        Iterator<String> iterator = webViewParentViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (webViewModuleMap.get(key) == null) {
                continue;
            }
            BaseLinkFragment mWVFragment = mWebViewFragmentMap.get(key);
            if (mWVFragment != null && (mWVFragment instanceof IWebViewFragmentInterface)) {
                ((IWebViewFragmentInterface) mWVFragment).loadJavaScript(
                        "javascript:dealCurrentVideoMode(" + jsonData + ")");
            }
        }
    }

    /**
     * A 0 by 0 auxiliary frame means single stream, anything else two streams; no frame leaves the
     * flag unchanged.
     */
    private void queryCurrentMediaVideoMode() {
        mediaVideoViewSite =
                ICoreManagerBase.getCore(IMediaAuxiliaryVideoViewFrameCore.class).getAuxiliaryVideoViewFrame();
        if (mediaVideoViewSite == null) {
            return;
        }

        if (mediaVideoViewSite.getVideoWidth() == 0 && mediaVideoViewSite.getVideoHeight() == 0) {
            currentIsTwoStream = 0;
        } else {
            currentIsTwoStream = 1;
        }
    }

    /**
     * Builds a JSON object of the frame's style, position and size plus currentSec, and returns it
     * quoted so pages get a string literal. With no frame the empty string makes the call
     * dealCurrentVideoMode() with no argument.
     */
    private String parseCurrentVideoSite() {
        if (mediaVideoViewSite == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (mediaVideoViewSite.getVideoWidth() == 0 && mediaVideoViewSite.getVideoHeight() == 0) {
                jsonObject.put("currentSec", 0);
            } else {
                jsonObject.put("currentSec", 1);
            }
            jsonObject.put("videoMode", mediaVideoViewSite.getStyle());
            jsonObject.put("x", mediaVideoViewSite.getViewX());
            jsonObject.put("y", mediaVideoViewSite.getViewY());
            jsonObject.put("w", mediaVideoViewSite.getVideoWidth());
            jsonObject.put("h", mediaVideoViewSite.getVideoHeight());
        } catch (JSONException e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "mediaVideoViewSite is wrong:" + e);
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "current video model json is:" + jsonObject);
        }
        return JSONObject.quote(jsonObject.toString());
    }

    /**
     * Page calls and layout changes must run on the main thread, so calls from other threads are
     * posted to the root view.
     */
    private void notifyWebVideoStreamChangedOnUiThread(final int flag) {
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            notifyWebVideoStreamChanged(flag);
        } else {
            viewRoot.post(new Runnable() {
                @Override
                public void run() {
                    notifyWebVideoStreamChanged(flag);
                }
            });
        }
    }

    /**
     * Sends the stream flag to each page, rebuilds Android-laid-out panels so the location mode
     * takes effect and, with several draggable panels, repaints the button above the shown one.
     */
    private void notifyWebVideoStreamChanged(int flag) {
        if (FP.empty(webViewParentViewMap) || FP.empty(webViewModuleMap) || FP.empty(mDragWebviewMap)) {
            return;
        }

        Iterator<String> iterator = webViewParentViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (webViewModuleMap.get(key) == null) {
                continue;
            }

            if (!FP.empty(mWebViewFragmentMap)) {
                BaseLinkFragment mWVFragment = mWebViewFragmentMap.get(key);
                if (mWVFragment instanceof IWebViewFragmentInterface) {
                    ((IWebViewFragmentInterface) mWVFragment).loadJavaScript(
                            "javascript:dealSecondAnc(" + flag + ")");
                }
            }

            if (webViewModuleMap.get(key).isAndroidSetLayout) {
                if (webViewParentViewMap.get(key) != null) {
                    webViewParentViewMap.get(key).setLayoutParams(getAndroidLayoutParams(key));
                }
            }
            if (mDragWebviewMap.size() > 1 && !webViewModuleMap.get(key).isAndroidNotShow &&
                    repaintChangeButtonRunnable != null) {
                webViewParentViewMap.get(key).post(repaintChangeButtonRunnable);
            }
        }
    }


    /**
     * Bus entry for the chat input opening or closing.
     */
    @BusEvent
    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs eventArgs) {
        boolean chatInputSwitch = eventArgs.getChatInputSwitch();
        onChatInputSwitch(chatInputSwitch);
    }

    /**
     * In portrait, while the plugin container is hidden, tells each page through
     * dealKeyboardEvent(open, 0, stream flag) and hides the root while the input is open.
     * Landscape and a shown plugin container skip everything.
     */
    public void onChatInputSwitch(boolean chatInputSwitch) {
        if (isPluginContainerShow || webViewParentViewMap == null || webViewModuleMap == null) {
            return;
        }

        if (isLandscape()) {
            return;
        }

        Iterator<String> iterator = webViewParentViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (webViewModuleMap.get(key) == null) {
                continue;
            }
            if (FP.empty(mWebViewFragmentMap)) {
                continue;
            }

            BaseLinkFragment mWVFragment = mWebViewFragmentMap.get(key);
            if (mWVFragment != null && mWVFragment instanceof IWebViewFragmentInterface) {
                //聊天发言框出现与消失回调,即固定输出当前展示，决策者为native
                ((IWebViewFragmentInterface) mWVFragment).loadJavaScript(
                        "javascript:dealKeyboardEvent(" + chatInputSwitch + ",0," + currentIsTwoStream + ")");
            }
        }

        if (chatInputSwitch && viewRoot != null) {
            viewRoot.setVisibility(View.INVISIBLE);
        } else if (!chatInputSwitch && viewRoot != null) {
            viewRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The emotion panel counts as chat input opening.
     */
    @BusEvent(sync = true)
    public void onChatEmotionComponentShow(IChatEmotionClient_onChatEmotionComponentShow_EventArgs eventArgs) {
        onChatInputSwitch(true);
    }

    /**
     * Dismissing the emotion panel counts as chat input closing.
     */
    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs eventArgs) {
        onChatInputSwitch(false);
    }

    /**
     * Same as addNewWebLayout but the values are pixels, stored with isPX set and applied through
     * getViewNewParamsPX.
     */
    @BusEvent
    public void addNewWebLayoutPX(IWebViewClient_addNewWebLayoutPX_EventArgs busEventArgs) {
        String json = busEventArgs.getJson();
        IApiModule.IJSCallback callback = busEventArgs.getCallback();
        try {
            MLog.info(TAG, "setPXlayout:" + json);
            JSONObject jsonObject = new JSONObject(json);

            String actName = jsonObject.optString("actId");

            if (webViewModuleMap != null && webViewModuleMap.get(actName) != null &&
                    webViewModuleMap.get(actName).isAndroidSetLayout) {
                setCallback(callback, "0");
                return;
            }

            WebViewModule webViewModule;
            if (mWebViewFragmentMap == null || webViewModuleMap.get(actName) == null) {
                webViewModule = new WebViewModule();
            } else {
                webViewModule = webViewModuleMap.get(actName);
            }

            webViewModule.actName = actName;
            if (webViewModuleMap == null || webViewParentViewMap == null || webViewParentViewMap.get(
                    webViewModule.actName) == null) {
                setCallback(callback, "0");
                return;
            }

            JSONObject jsonObjectP = jsonObject.getJSONObject("portrait");
            webViewModule.isPX = true;
            webViewModule.portraitX = jsonObjectP.getInt("x");
            webViewModule.portraitY = jsonObjectP.getInt("y");
            webViewModule.portraitWidth = jsonObjectP.getInt("width");
            webViewModule.portraitHeight = jsonObjectP.getInt("height");

            JSONObject jsonObjectL = jsonObject.getJSONObject("landscape");
            webViewModule.landscapeX = jsonObjectL.getInt("x");
            webViewModule.landscapeY = jsonObjectL.getInt("y");
            webViewModule.landscapeWidth = jsonObjectL.getInt("width");
            webViewModule.landscapeHeight = jsonObjectL.getInt("height");

            webViewModuleMap.put(webViewModule.actName, webViewModule);

            webViewParentViewMap.get(webViewModule.actName)
                    .setLayoutParams(getViewNewParamsPX(webViewModule.actName));
            setCallback(callback, "1");
        } catch (JSONException e) {
            MLog.error(TAG, "setlayout json is parse error , json is %s", json);
            setCallback(callback, "0");
        }
    }

    /**
     * Uses the model's pixel site values for the current orientation directly as size and top-left
     * margins.
     */
    private RelativeLayout.LayoutParams getViewNewParamsPX(String actName) {
        if (webViewModuleMap == null) {
            return new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams params;
        if (isPortrait) {
            params = new RelativeLayout.LayoutParams(webViewModuleMap.get(actName).portraitWidth,
                    webViewModuleMap.get(actName).portraitHeight);
            params.topMargin = webViewModuleMap.get(actName).portraitY;
            params.leftMargin = webViewModuleMap.get(actName).portraitX;
        } else {
            params = new RelativeLayout.LayoutParams(webViewModuleMap.get(actName).landscapeWidth,
                    webViewModuleMap.get(actName).landscapeHeight);
            params.topMargin = webViewModuleMap.get(actName).landscapeY;
            params.leftMargin = webViewModuleMap.get(actName).landscapeX;
        }
        return params;
    }

    /**
     * Reads the status bar height from the visible frame's top, falling back to a resource lookup
     * when that is 0, plus density and screen size. A context that is not an Activity raises,
     * which is logged and leaves the earlier values.
     */
    private void initScreenSize() {
        if (context != null) {
            try {
                Activity act = (Activity) context;
                DisplayMetrics dm;
                dm = new DisplayMetrics();
                Window window = act.getWindow();
                Rect rectangle = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

                statusBarHeight = rectangle.top;
                if (statusBarHeight == 0) {
                    statusBarHeight = getStatusBarHeight(context);
                }

                if (act.getWindowManager() != null && act.getWindowManager().getDefaultDisplay() != null) {
                    act.getWindowManager().getDefaultDisplay().getMetrics(dm);
                }
                screenScale = dm.density;

                int tempw = ResolutionUtils.getScreenWidth(act);
                int temph = ResolutionUtils.getScreenHeight(act);
                // Sorting the sides makes a 1920 by 1080 landscape reading give width 1080 and
                // height 1920.
                if (tempw < temph) {
                    screenWidth = tempw;
                    screenHeight = temph;
                } else {
                    screenWidth = temph;
                    screenHeight = tempw;
                }
            } catch (Exception e) {
                MLog.error(TAG, "getScreensize error cannot change context to activity:" + e);
            }
        }
    }

    /**
     * Resolves the gift icon cache directory and creates it if needed; isFileCacheReady is set
     * only once it exists.
     */
    private void initFileCache() {
        webviewFile = DiskCache.getCacheDir(BasicConfig.getInstance().getAppContext(),
                CACHE_IMAGE_DIR);
        if (!webviewFile.exists() && !webviewFile.mkdirs()) {
            MLog.error(TAG, "Can't create webviewcontrol cache dir " + webviewFile);
            return;
        }
        isFileCacheReady = true;
    }

    /**
     * Reads the status bar dimension id from the platform's internal resource class by reflection
     * and returns its pixel size, or 0 when any step fails.
     */
    private int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            MLog.error(TAG, "Empty Catch on getStatusBarHeight", e1);
        }
        return statusBarHeight;
    }

    /**
     * Returns the panel's left edge and vertical centre in screen coordinates; for example
     * location (700, 1200) with height 400 gives (700, 1400). Null when the name is empty or has
     * no view.
     */
    public Point getWebViewCenterLeftPosition(String actName) {

        if (StringUtils.isNullOrEmpty(actName) || webViewParentViewMap == null || webViewParentViewMap.get(
                actName) == null) {
            return null;
        }

        Point point = new Point();
        int[] location = new int[2];
        View view = webViewParentViewMap.get(actName);
        view.getLocationOnScreen(location);

        point.x = location[0];
        point.y = location[1] + view.getHeight() / 2;

        MLog.info(TAG, "get webview actname is:" + actName + ", position is x:" + point.x +
                ", y:" + point.y);
        return point;
    }

    /**
     * Hides the root while the plugin container is shown and records that, so onChatInputSwitch
     * leaves the root alone meanwhile; it does nothing before init.
     */
    @BusEvent(sync = true)
    public void pluginCenterViewShow(IPluginCenterClient_pluginCenterViewShow_EventArgs eventArgs) {
        boolean isShow = eventArgs.getIsShow();

        MLog.info(TAG, "pluginCenterViewShow isShow:" + isShow);
        if (null == viewRoot) {
            return;
        }
        isPluginContainerShow = isShow;
        if (isShow) {
            viewRoot.setVisibility(View.INVISIBLE);
        } else {
            viewRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False without a context or once the activity is finishing, or destroyed on API 17 and above,
     * where isDestroyed exists; the context is cast to Activity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        if (null == context) {
            return false;
        }

        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * 设置组建的隐藏与展示~
     * @param currentStatus 1:invisible 0-visible 2-GONE
     */
    public void setComponentVisibility(int currentStatus) {
        // Maps 1 to INVISIBLE, 0 to VISIBLE and 2 to GONE on the root; other values leave it as
        // is.
        MLog.info(TAG, "setComponentVisibility " + currentStatus);
        if (viewRoot != null) {
            if (currentStatus == 1) {
                viewRoot.setVisibility(View.INVISIBLE);
            } else if (currentStatus == 0) {
                viewRoot.setVisibility(View.VISIBLE);
            } else if (currentStatus == 2) {
                viewRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns drag handle movement on or off for every panel.
     */
    public void setEnableDragView(boolean isEnableDragView) {
        this.isCanDragView = isEnableDragView;
    }

    /**
     * Checks the current foreground activity from the activity manager, not this controller's
     * context.
     */
    private boolean isLandscape() {
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        return ActivityUtilKt.isLandScape(activity);
    }
}
