/*
 * Hosts the public chat message list of a live room as a fragment component and sizes it to fit
 * the video area, side panels and input state. onCreate works out portrait-oriented screen sizes,
 * restores the model type and builds a BasicChatPresenter that owns the list adapter. onCreateView
 * inflates and sizes the list. Later size changes arrive through the view interface, orientation
 * changes and web panel width events, and go through measureUILocation or a debounced
 * setChatListLayoutParams. Touches freeze the feed; a shared Runnable unfreezes it and resumes
 * auto-scroll. Bus handlers are bound in onViewCreated and unbound in onDestroyView, and the
 * presenter is detached in onDestroy.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ISlipChannel_onSlipStart_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.utils.TextUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onTouchPublicChat_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_webviewwidth_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basefunction.followguide.LoginGuideFlowerPopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.chatemotion.LiteChatPopupComponent;
import com.yy.mobile.ui.meidabasicvideoview.IMediaAuxiliaryVideoViewFrameCore;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.commomscreen.ICommonScreenCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveType;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.liveapi.plugincenter.PluginLivePropKey;

import mobile.yy.com.toucheventbus.TouchEventHandlerUtil;

/**
 * 基础版-频道聊天消息列表fragment
 * <p>
 */
public class BasicChatPluginComponent extends Component implements IBasicChatView {

    /**
     * Delay in milliseconds before auto-scroll resumes after a touch that was not a tap.
     */
    public static final int SCROLL_REFRESH_DELAY = 3000;

    /**
     * Bundle key for the model type's int code, used in both the arguments and the saved state.
     */
    public final static String MODEL_TYPE = "model_type";
    private static final String TAG = "BasicChatPluginComponent";
    @NonNull
    protected PublicChatBaseModel.ModelType modelType;

    /**
     * The list view, the layout wrapping it and the revenue marquee container all come from the
     * inflated root in onCreateView, and are null before it runs.
     */
    protected ComplexTouchListView mChatList;
    protected RelativeLayout mChatListLayout;
    protected ViewGroup revenueLayout;
    /**
     * Height budget in dp for the list, computed in onCreateView.
     */
    int layoutMultiHeight = 0;
    private RelativeLayout mRootView;
    /**
     * False while the user touches the list, so scrollToBottom(true) leaves the position alone;
     * mChatListScrollTask and the scroll listener set it back to true.
     */
    protected boolean mCanAutoScroll = true;
    private boolean mIsLandscape;
    /**
     * Portrait-oriented sizes in pixels: screenWidth is always the short side, even when created
     * in landscape, because onCreate swaps the display values.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Lamp width is getLampWidth() dp converted to pixels; webWidth stays 0 until a webviewwidth
     * event arrives and is capped at half of screenWidth.
     */
    private int lampWidth;
    private int webWidth;
    private FragmentManager fragmentManager;

    private LiteChatPopupComponent component;

    /**
     * True between onPause and onResume; the person-card and login handlers do nothing while it is
     * set.
     */
    protected boolean isonPause = false;

    /**
     * Created in onCreate and set to null in onDestroy.
     */
    protected BasicChatPresenter mPresenter;

    {
        // Default used when the component is built with the no-argument constructor; newInstance
        // and onCreate overwrite it.
        modelType = PublicChatBaseModel.ModelType.LIVE;
    }

    public static BasicChatPluginComponent newInstance(PublicChatBaseModel.ModelType type, boolean anchorCardShowContribution, boolean anchorCardTrueLove, boolean anchorCardNoble) {
        BasicChatPluginComponent chatFragment = new BasicChatPluginComponent();
        chatFragment.modelType = type;
        Bundle argument = new Bundle();
        argument.putBoolean("anchorCardContribution", anchorCardShowContribution);
        argument.putBoolean("anchorCardTrueLove", anchorCardTrueLove);
        argument.putBoolean("anchorCardNoble", anchorCardNoble);
        argument.putInt(MODEL_TYPE, type.type);
        chatFragment.setArguments(argument);
        return chatFragment;
    }

    /**
     * Defaults apply when nothing is injected; the names match the argument keys written by
     * newInstance.
     */
    @Autowired(name = "anchorCardContribution", desc = "个人信息卡是否需要显示贡献")
    boolean anchorCardShowContribution = true;

    @Autowired(name = "anchorCardTrueLove", desc = "用户资料卡上是否显示珍爱团入口")
    boolean anchorCardTrueLove = true;

    @Autowired(name = "anchorCardNoble", desc = "用户资料卡上是否显示贵族入口")
    boolean anchorCardNoble = false;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written so that onCreate prefers the saved type over the original arguments after
        // recreation.
        outState.putInt(MODEL_TYPE, modelType.type);
    }

    protected int getRootViewResId() {
        return R.layout.fragment_live_chat;
    }

    /**
     * Ends a touch freeze: re-enables auto-scroll, lets the presenter deliver data again and
     * records a statistics event. It is posted immediately after a tap and with a 3000 ms delay
     * after any other touch, and a new ACTION_DOWN cancels any pending run.
     */
    protected Runnable mChatListScrollTask = new Runnable() {

        @Override
        public void run() {
            mCanAutoScroll = true;
            mPresenter.setDataFreeze(false);
            LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(),
                    "51001",
                    "0049");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.debug(TAG, "BasicChatPluginComponent onCreate");

        // Saved state wins over arguments. Bundle.getInt returns 0 for a missing key, so a bundle
        // without MODEL_TYPE still passes 0 to ModelType.of.
        mIsLandscape = isLandScape();
        if (savedInstanceState != null) {
            modelType = PublicChatBaseModel.ModelType.of(savedInstanceState.getInt(MODEL_TYPE));
        } else if (getArguments() != null) {
            modelType = PublicChatBaseModel.ModelType.of(getArguments().getInt(MODEL_TYPE));
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // In landscape the display reports the long side as width, so the two values are swapped.
        // For example, a 1920x1080 landscape display gives screenWidth 1080 and screenHeight 1920,
        // the same as portrait.
        if (ActivityUtilKt.isLandScape(getActivity())) {
            screenWidth = wm.getDefaultDisplay().getHeight();
            screenHeight = wm.getDefaultDisplay().getWidth();
        } else {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
        MLog.debug(TAG, "onCreate getScreenWidth = " + screenWidth
                + " screenHeight = " + screenHeight);
        fragmentManager = getActivity().getSupportFragmentManager();
        // With the default getLampWidth of 40 dp and a density of 3, lampWidth is 120 px.
        lampWidth = (int) ResolutionUtils.convertDpToPixel(getLampWidth(), BasicConfig.getInstance().getAppContext());
        // The presenter must exist before onCreateView, because initView takes its adapter from
        // it.
        mPresenter = createChatPresenter(modelType);
        mPresenter.attachView(this);
    }

    /**
     * Width of the lamp area in dp, subtracted in getLayoutWidth when a web panel is open;
     * subclasses can override it.
     */
    protected int getLampWidth() {
        return 40;
    }

    /**
     * Sizing rule: with two or more streams the list is sized at once through measureUILocation,
     * otherwise through the debounced setChatListLayoutParams. In landscape the whole root is
     * hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.debug(TAG, "onCreateView");

        mRootView = (RelativeLayout) inflater.inflate(getRootViewResId(), container,
                false);

        mChatList = (ComplexTouchListView) mRootView.findViewById(R.id.basic_live_plugin_chat_screen);
        mChatListLayout = (RelativeLayout) mRootView.findViewById(R.id.chatlist_layout);
        //计算聊天列表的最大高度
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // Display height minus the visible-frame top minus the display width, converted by
        // DensityUtil.px2dip, minus 130 dp. Example: 1920 - 72 - 1080 = 768 px; if px2dip yields
        // 256, the result is 126.
        layoutMultiHeight = DensityUtil.px2dip(getContext(), defaultDisplay.getHeight()
                - frame.top
                - defaultDisplay.getWidth()) - 80 - 50;
        initView();

        if (ICoreManagerBase.getMediaCore().getStreamListSize() >= 2) {
            measureUILocation(false);
        } else {
            setChatListLayoutParams(false);
        }
        if (ActivityUtilKt.isLandScape(getActivity())) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }

        revenueLayout = (ViewGroup) mRootView.findViewById(R.id.public_chat_revenue);

        if (revenueLayout != null) {
            ViewGroup.LayoutParams params = revenueLayout.getLayoutParams();
            // Width comes from plugin config; the default -1 equals
            // ViewGroup.LayoutParams.MATCH_PARENT.
            params.width = (int) ICoreManagerBase.getCore(IPluginPropertyCore.class).getCustomerConfig(PluginLivePropKey.RevenueMarqueWidth.getKey(), -1);
            revenueLayout.setLayoutParams(params);
            // Only LIVE rooms show the revenue marquee and get its controller; other types hide
            // the container.
            if (modelType == PublicChatBaseModel.ModelType.LIVE) {
                setRevenueLayoutVisible(true);
                mPresenter.createChatRevenueController(savedInstanceState, revenueLayout);
                if (mChatListLayout != null) {
                    mPresenter.setMarqueWidth(mChatListLayout.getWidth());
                }
            } else {
                setRevenueLayoutVisible(false);
            }
        }
        //初始化登录引导
        LoginFollowGuideManager.instance().initFollowGuideCarrier(TAG);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoginFollowGuideManager.instance().checkShowLoginFlower();
    }

    /**
     * Factory hook so subclasses can supply their own presenter; it is called once from onCreate
     * with the restored type.
     */
    @NonNull
    protected BasicChatPresenter createChatPresenter(@NonNull PublicChatBaseModel.ModelType type) {
        return new BasicChatPresenter(type);
    }

    private String getTemplateId() {
        return Temp.getCurrentBussinessId();
    }

    @Nullable
    public FragmentManager getViewFragmentManager() {
        return fragmentManager;
    }

    /**
     * Height from the current template's vertical params when a template id exists and the common
     * screen core has params for it; otherwise the new_chatlist_height dimension.
     */
    protected int getLayoutHeightDefaultParams() {
        String templateId = getTemplateId();
        if (templateId != null) {
            RelativeLayout.LayoutParams layoutParams = ICoreManagerBase.getCore(ICommonScreenCore.class).getVerticalParams(templateId);
            if (layoutParams != null) {
                MLog.info(TAG, "templateId = " + templateId + "  getLayoutHeightDefaultParams : height = " + layoutParams.height + " width = " + layoutParams.width);
                return layoutParams.height;
            }
        }
        MLog.info(TAG, "templateId = " + templateId + "  getLayoutHeightDefaultParams : ");
        return (int) getResources().getDimension(R.dimen.new_chatlist_height);
    }


    /**
     * True when there is no template id or no vertical params for it. Callers then compute their
     * own width; otherwise they call getLayoutSpecifyWidthParams, which reads the same params.
     */
    protected boolean isUseLayoutWidthDefaultParams() {
        String templateId = getTemplateId();
        MLog.info(TAG, "getLayoutHeightDefaultParams getTemplate id = " + templateId);
        if (templateId != null) {
            RelativeLayout.LayoutParams layoutParams = ICoreManagerBase.getCore(ICommonScreenCore.class).getVerticalParams(templateId);
            if (layoutParams != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only called after isUseLayoutWidthDefaultParams returned false, so the params lookup has
     * already found an entry.
     */
    protected int getLayoutSpecifyWidthParams() {
        return ICoreManagerBase.getCore(ICommonScreenCore.class).getVerticalParams(getTemplateId()).width;
    }

    /**
     * Height used while the chat input is open.
     */
    protected int getLayoutHeightOpenInputParams() {
        String templateId = getTemplateId();
        if (templateId != null) {
            RelativeLayout.LayoutParams layoutParams = ICoreManagerBase.getCore(ICommonScreenCore.class).getVerticalOpenInputParams(templateId);
            if (layoutParams != null) {
                MLog.info(TAG, "getLayoutHeightOpenInputParams getTemplate id = "
                        + templateId + "height = " + layoutParams.height);
                return layoutParams.height;
            }
        }
        //屏幕高度减去视频区域和输入区域占用的高度
        return screenHeight - (DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 70 + 16 + 4 + 40) + screenWidth * 3 / 4);
    }

    /**
     * Changes only the root's height; the width argument is ignored.
     */
    @Override
    public void setLayoutWidthAndHeight(int width, int height) {
        MLog.info(TAG, "update chatList height %d", height);
        ViewGroup.LayoutParams param = mRootView.getLayoutParams();
        param.height = height;
        mRootView.setLayoutParams(param);
    }

    private void initView() {
        ChatFragmentAdapter adapter = mPresenter.getChatFragmentAdapter();
        mChatList.setAdapter(adapter);
        setScrollFreezeChat();
        setPreTouchFreezeChat();
        setLongPressLiteChatPopup(adapter);
        // The vertical fading edge is skipped on devices whose model name contains the given text.
        if (!Build.MODEL.contains("Meitu")) {
            mChatList.setVerticalFadingEdgeEnabled(true);
        }

        // false ignores the touch freeze so the list starts at the newest message.
        scrollToBottom(false);

        mChatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * After a drag or fling that stops on the last row, the freeze is lifted at once. If it stops
     * elsewhere, the feed stays frozen until mChatListScrollTask runs.
     */
    protected void setScrollFreezeChat() {
        mChatList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean scrolling = false;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        // scrolling guards against idle reports without a preceding scroll; the
                        // last visible position is compared with adapter count - 1.
                        if (scrolling && absListView.getLastVisiblePosition() == (absListView
                                .getAdapter()
                                .getCount() - 1)) {
                            mCanAutoScroll = true;
                            mPresenter.setDataFreeze(false);
                        }
                        scrolling = false;
                        break;
                    }
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                        scrolling = true;
                        break;
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }

    /**
     * Watches raw touches before the list handles them: ACTION_DOWN freezes the feed and cancels a
     * pending resume, and UP or CANCEL schedules the resume. The listener returns false in every
     * case.
     */
    protected void setPreTouchFreezeChat() {
        mChatList.setPreDispatchTouchEventListener(new ComplexTouchListView.OnPreDispatchTouchEventListener() {

            private float x;
            private float y;
            private long downTime;

            @Override
            public boolean onPreDispatchTouchEvent(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        x = ev.getX();
                        y = ev.getY();
                        downTime = System.currentTimeMillis();

                        // Removing the pending resume keeps a timer left from an earlier touch
                        // from unfreezing the feed while the finger is still down.
                        getHandler().removeCallbacks(mChatListScrollTask);
                        mCanAutoScroll = false;
                        mPresenter.setDataFreeze(true);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A tap resumes right away. Any other gesture waits SCROLL_REFRESH_DELAY
                        // ms and broadcasts a public-chat touch event.
                        if (isPerformClick(ev)) {

                            getHandler().post(mChatListScrollTask);
                        } else {

                            getHandler().postDelayed(mChatListScrollTask, SCROLL_REFRESH_DELAY);
                            RxBus.getDefault().post(new IPublicChatBroadcastClient_onTouchPublicChat_EventArgs());
                        }
                        break;
                    default:
                        break;
                }

                return false;
            }

            // A tap means moving less than 10 px from the down point within 500 ms. For example, a
            // 6 px move released after 300 ms counts, but the same move after 600 ms does not.
            private boolean isPerformClick(MotionEvent event) {
                final float cx = event.getX();
                final float cy = event.getY();
                final float dis = TouchEventHandlerUtil.distance(cx, cy, x, y);
                final long duration = System.currentTimeMillis() - downTime;

                return dis < 10 && duration < 500;
            }
        });
    }

    /**
     * Long-press popups exist only in LIVE rooms; other types get no listener.
     */
    protected void setLongPressLiteChatPopup(ChatFragmentAdapter adapter){
        if (modelType == PublicChatBaseModel.ModelType.LIVE) {

            mChatList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // Returning false leaves the long press unconsumed for items with no message,
                    // messages with empty text, and while the parent's hot-words bar is visible.
                    ChannelMessage message = (ChannelMessage) adapter.getItem(position);
                    if (message == null) {
                        return false;
                    }

                    MLog.info(TAG, "onLongClick position=" + position + " msg=" + message.pureText);
                    if (TextUtils.isEmpty(message.pureText)) {
                        return false;
                    }

                    //添加判断fragment中热词滚动条是否显示，此时不应弹出弹框
                    if (getParentFragment() != null && getParentFragment() instanceof ChatEmotionComponent
                            && ((ChatEmotionComponent) getParentFragment()).getHotWordsViewVisibility()) {
                        MLog.info(TAG, "current hotwords is showing");
                        return false;
                    }


                    // A logged-out user's long press is still consumed (true) but shows nothing.
                    if (LoginUtil.isLogined()) {
                        showLiteChatPopup(message.pureText);
                    }

                    return true;
                }
            });

        }
    }

    /**
     * Only one popup at a time: a visible one is dismissed first. The feed is unfrozen because the
     * long press began with an ACTION_DOWN that froze it. An IllegalStateException from showing is
     * caught and logged, and no popup appears.
     */
    protected void showLiteChatPopup(String inputText) {
        if (!checkActivityValid()) {
            return;
        }
        try{
            if (component != null && component.isVisible()) {
                component.dismiss();
            }
            mPresenter.setDataFreeze(false);
            component = LiteChatPopupComponent.newInstance(inputText);
            component.show(getChildFragmentManager(), "精简版输入框");
        } catch (IllegalStateException ise) {
            MLog.info(TAG, "show LiteChatPopupComponent fail");
        }

    }

   @Override
    public void setRevenueLayoutVisible(boolean isShow) {
       MLog.debug(TAG, "setRevenueLayoutVisible :" + isShow);
       if (revenueLayout == null) {
           return;
       }
       // Visibility requires both the request and a LIVE room; any other type always hides it.
       // Does nothing before the revenue container exists.
       if (isShow && modelType == PublicChatBaseModel.ModelType.LIVE) {
           revenueLayout.setVisibility(View.VISIBLE);
       } else {
           revenueLayout.setVisibility(View.GONE);
       }
    }

    @Override
    public void measureUILocation(boolean chatInputSwitch) {
        if (!checkActivityValid()) {
            return;
        }

        if (mChatListLayout != null) {
            if (!ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()
                    && ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().originalScreen == 0
                    && !ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().mNeedSpecialDeal) {
                MLog.debug(TAG, "originalScreen :" + ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().originalScreen+" mNeedSpecialDeal :"+ ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().mNeedSpecialDeal);
                setSmallChatListLayoutParams(chatInputSwitch, 0);
                return;
            }


            int w;
            if (isUseLayoutWidthDefaultParams()) {
                w = screenWidth - DensityUtil.dip2px(getActivity(), 140);
            } else {
                w = getLayoutSpecifyWidthParams();
            }

            int h = getLayoutHeightDefaultParams();

            RelativeLayout.LayoutParams landscapeLayoutParams =
                    new RelativeLayout.LayoutParams(w, h);
            landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            mChatListLayout.setLayoutParams(landscapeLayoutParams);
            MLog.debug(TAG, "measureUiLocation width = %d, height = %d", w, h);
            mPresenter.setMarqueWidth(w);
        }
    }

    /**
     * Debounces layout: each call replaces any pending update, so only the last chatInputSwitch
     * within getSetChatLayoutParamsDelayTime ms is applied. Before onCreateView the value is
     * stored but nothing is posted.
     */
    @Override
    public void setChatListLayoutParams(boolean chatInputSwitch) {
        MLog.info(TAG, "setChatListLayoutParams : chatInputSwitch=" + chatInputSwitch);
        lastChatInputSwitch = chatInputSwitch;
        if (mChatListLayout != null) {
            mChatListLayout.removeCallbacks(updateChatListLayoutRunable);
            mChatListLayout.postDelayed(updateChatListLayoutRunable, getSetChatLayoutParamsDelayTime());
        }
    }

    /**
     * Debounce delay in milliseconds; subclasses may override it.
     */
    protected int getSetChatLayoutParamsDelayTime() {
        return 150;
    }

    /**
     * Written just before posting, and read when the debounced Runnable runs.
     */
    private Boolean lastChatInputSwitch = false;
    private Runnable updateChatListLayoutRunable = new Runnable() {
        @Override
        public void run() {
            startUpdateChatListLayoutParams(lastChatInputSwitch);
        }
    };

    /**
     * Three branches. A user broadcasting from mobile gets a bottom-left box whose width prefers
     * getLayoutWidth, then screenWidth minus 140 dp. With originalScreen 0 and video style, or
     * when the link core asks for the common show position, the small layout is used. Otherwise
     * the bottom-left box falls back to 3/4 of screenWidth. In every branch template width
     * overrides the computed one and the marquee width follows.
     */
    private void startUpdateChatListLayoutParams(boolean chatInputSwitch) {
        MLog.info(TAG, "startUpdateChatListLayoutParams start : chatInputSwitch=" + chatInputSwitch);
        if (mChatListLayout != null) {
            int width = getLayoutWidth(chatInputSwitch);

            if (ICoreManagerBase.getCore(IMobileLiveCore.class) != null && ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                MLog.debug(TAG, "setChatListLayoutParams isLoginUserMobileLive");
                int w;
                if (isUseLayoutWidthDefaultParams()) {
                    w = width > 0 ? width : screenWidth - DensityUtil.dip2px(getActivity(), 140);
                } else {
                    w = getLayoutSpecifyWidthParams();
                }

                int h = getLayoutHeightDefaultParams();

                RelativeLayout.LayoutParams landscapeLayoutParams =
                        new RelativeLayout.LayoutParams(w, h);
                landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                landscapeLayoutParams.setMargins(0, 0, 0, 0);
                mChatListLayout.setLayoutParams(landscapeLayoutParams);
                mPresenter.setMarqueWidth(w);
            } else {
                boolean showPosition = ICoreManagerBase.getChannelLinkCore().getPublicCommonShowPosition();
                MLog.debug(TAG, "originalScreen :" + ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().originalScreen + " videoStyle :" + isVideoStyle()+" showPosition :"+showPosition);
                // && binds tighter than ||, so showPosition alone selects the small layout
                // whatever originalScreen and video style are.
                if (ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().originalScreen == 0 && isVideoStyle()||showPosition) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "setChatListLayoutParams originalScreen == 0");
                    }
                    setSmallChatListLayoutParams(chatInputSwitch, width);
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "setChatListLayoutParams originalScreen != 0");
                    }
                    int w;
                    if (isUseLayoutWidthDefaultParams()) {
                        w = width > 0 ? width : screenWidth * 3 / 4;
                    } else {
                        w = getLayoutSpecifyWidthParams();
                    }
                    int h = getLayoutHeightDefaultParams();

                    RelativeLayout.LayoutParams landscapeLayoutParams =
                            new RelativeLayout.LayoutParams(w, h);
                    landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    mChatListLayout.setLayoutParams(landscapeLayoutParams);
                    mPresenter.setMarqueWidth(w);
                }

            }
        }
        MLog.info(TAG, "setChatListLayoutParams end");
    }

    @Override
    public void setSmallChatListLayoutParams(boolean chatInputSwitch, int width) {
        MLog.info(TAG, "setSmallChatListLayoutParams : chatInputSwitch=" + chatInputSwitch + " ,width=" + width);
        if (mChatListLayout != null) {
            // Input open: aligned to the bottom with the open-input height, so the list sits above
            // the input area.
            if (chatInputSwitch) {
                int w = width > 0 ? width : screenWidth * 3 / 4;
                int h = getLayoutHeightOpenInputParams();

                RelativeLayout.LayoutParams params = ICoreManagerBase.getCore(ICommonScreenCore.class).getVerticalParams(getTemplateId());
                if (params != null && params.height > 0) {
                    h = params.height;
                    w = params.width;
                }
                RelativeLayout.LayoutParams landscapeLayoutParams =
                        new RelativeLayout.LayoutParams(w, h);
                landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                mChatListLayout.setLayoutParams(landscapeLayoutParams);
                MLog.debug(TAG,"setSmallChatListLayoutParams width :"+w+" height :"+h);
                mPresenter.setMarqueWidth(w);
            } else {
                // Input closed: placed below the video by a top margin of 80 dp plus a 4:3 video
                // height. At density 3 and screenWidth 1080 the margin is 240 + 810 = 1050 px, and
                // the height fills the parent unless the plugin config turns that off.
                int w = width > 0 ? width : screenWidth * 3 / 4;
                int h = ViewGroup.LayoutParams.MATCH_PARENT;
                boolean match = (boolean) ICoreManagerBase.getCore(IPluginPropertyCore.class).getCustomerConfig(PluginLivePropKey.SmallChatListLayoutHeightMatch.getKey(), true);
                if (!match) {
                    h = getLayoutHeightDefaultParams();
                }

                RelativeLayout.LayoutParams params = ICoreManagerBase.getCore(ICommonScreenCore.class).getVerticalParams(getTemplateId());
                if (params != null && params.height > 0) {
                    h = params.height;
                    w = params.width;
                }

                RelativeLayout.LayoutParams landscapeLayoutParams =
                        new RelativeLayout.LayoutParams(w, h);
                landscapeLayoutParams.setMargins(0,
                        DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 80) + screenWidth * 3/4, 0, 0);
                landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mChatListLayout.setLayoutParams(landscapeLayoutParams);
                mPresenter.setMarqueWidth(w);
                MLog.debug(TAG,"setSmallChatListLayoutParams width :"+w+" height :"+h);
            }
        }
    }

    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public int getLayoutWidth(boolean chatInputSwitch) {
        MLog.info(TAG, "getLayoutWidth : chatInputSwitch=" + chatInputSwitch);

        IMediaAuxiliaryVideoViewFrameCore iMediaAuxiliaryVideoViewFrameCore =
                ICoreManagerBase.getCore(IMediaAuxiliaryVideoViewFrameCore.class);
        MediaVideoViewSite mediaVideoViewSite = null;
        if (iMediaAuxiliaryVideoViewFrameCore != null) {
            mediaVideoViewSite = iMediaAuxiliaryVideoViewFrameCore.getAuxiliaryVideoViewFrame();
        }

        if (null == mPresenter || null == ICoreManagerBase.getMediaCore()
                || null == ICoreManagerBase.getCore(IMobileLiveCore.class)) {
            MLog.error(TAG, "getLayoutWidth: -> some null happened");
            return 0;
        }

        // The reduced width, screenWidth minus 140 dp, applies in small mode. It also applies when
        // the auxiliary video site exists with style 0 and the stream check below fails, that is,
        // unless there are fewer than two streams and a template id exists, the live type is
        // unknown or NOT_LIVING, or no stream exists.
        if (mPresenter.isSmallMode() || (
                !(ICoreManagerBase.getMediaCore().getStreamListSize() < 2
                        && (Temp.getCurrentBussinessId() != null
                        || ICoreManagerBase.getCore(IMobileLiveCore.class).getMobileLiveType() == null
                        || ICoreManagerBase.getCore(IMobileLiveCore.class).getMobileLiveType() == MobileLiveType.NOT_LIVING
                        || ICoreManagerBase.getMediaCore().getStreamListSize() < 1))
                        && null != mediaVideoViewSite && mediaVideoViewSite.getStyle() == 0)) {
            return screenWidth - DensityUtil.dip2px(getActivity(), 140);
        }
        // With the input closed and a web panel open, the list fills what remains beside it.
        // Example: 1080 - 540 - 120 = 420 px.
        if (!chatInputSwitch && webWidth != 0) {
            return screenWidth - webWidth - lampWidth;
        }
        MLog.info(TAG, "getLayoutWidth : 0");
        return 0;
    }

    @Override
    public void scrollToBottom(boolean needCheckAutoScroll) {
        if (needCheckAutoScroll && !mCanAutoScroll) {
            return;
        }

        ChatFragmentAdapter adapter = mPresenter.getChatFragmentAdapter();
        if (mChatList != null && adapter != null && adapter.getCount() > 0) {
            mChatList.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        mIsLandscape = isLandscape;
        if (!mIsLandscape) {
            mRootView.setVisibility(View.VISIBLE);
            if (ICoreManagerBase.getMediaCore().getStreamListSize() >= 2) {
                measureUILocation(false);
            } else {
                setChatListLayoutParams(false);
            }
            mPresenter.onOrientationChange(isLandscape);
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending debounced layout before the views go away.
        if (mChatListLayout != null) {
            mChatListLayout.removeCallbacks(updateChatListLayoutRunable);
        }
        super.onDestroyView();

        if (mBasicChatPluginComponentSniperEventBinder != null) {
            mBasicChatPluginComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before nulling stops the presenter from calling back into this view once it is
        // destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // A delayed resume may still be queued from the last touch, and it would otherwise run
        // against the released presenter.
        getHandler().removeCallbacks(mChatListScrollTask);
        mIsLandscape = false;
        fragmentManager = null;
        super.onDestroy();
    }

    @BusEvent(sync = true)
    public void onShowPersonCard(IAnchorInfoCardClient_onShowPersonCard_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        if (!isonPause) {
            boolean isReplay = modelType == PublicChatBaseModel.ModelType.REPLAY;
            new PersonalInfoCardBuilder(uid)
                    .setIsReplay(isReplay)
                    .addViewVisibility(PersonalInfoCardParams.OrignBtn.PrivateChat, !isReplay)
                    .setHasDimBehind(true)
                    .setShowContribution(anchorCardShowContribution)
                    .setShowTrasureLove(anchorCardTrueLove)
                    .setHasNoble(anchorCardNoble)
                    .withFragmentManager(fragmentManager)
                    .show();
        }
    }

    @BusEvent(sync = true)
    public void onShowPersonCardAnchor(IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        String hdid = busEventArgs.getHdid();
        if (!isonPause) {
            boolean isReplay = modelType == PublicChatBaseModel.ModelType.REPLAY;
            new PersonalInfoCardBuilder(uid)
                    .addViewVisibility(PersonalInfoCardParams.OrignBtn.PrivateChat, !isReplay)
                    .setIsReplay(isReplay)
                    .setHasDimBehind(true)
                    .setUserHdid(hdid)
                    .setHasNoble(anchorCardNoble)
                    .setShowContribution(anchorCardShowContribution)
                    .setShowTrasureLove(anchorCardTrueLove)
                    .withFragmentManager(fragmentManager)
                    .show();
        }
    }

    @BusEvent(sync = true)
    public void webviewwidth(IWebViewClient_webviewwidth_EventArgs busEventArgs) {
        int width = busEventArgs.getWidth();
        MLog.debug(TAG, "webviewwidth=" + width);
        if (width > screenWidth / 2) {
            if (webWidth == screenWidth / 2) {
                MLog.info(TAG, "IWebViewClient_webviewwidth_EventArgs get too many times why?");
                return;
            }
            webWidth = screenWidth / 2;
        } else {
            if (webWidth == width) {
                MLog.info(TAG, "IWebViewClient_webviewwidth_EventArgs get too many times why why?");
                return;
            }
            webWidth = width;
        }
        setChatListLayoutParams(ICoreManagerBase.getCore(IChatEmotionCore.class).getChatInputState());
    }

    /**
     * True in landscape, or when the vertical style code is anything but 1.
     */
    private boolean isVideoStyle() {
        return isLandScape() ||
                ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().verticalStyle
                        != 1;
    }

    /**
     * False whenever the activity is not valid, so callers during teardown see portrait.
     */
    private boolean isLandScape() {
        if (checkActivityValid()) {
            return ActivityUtilKt.isLandScape(getActivity());
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isonPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isonPause = true;
    }

    @Override
    public void updateRevenueMarginTop(int top) {
        if (revenueLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) revenueLayout.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.topMargin = ScreenUtil.getInstance().dip2px(top);
            revenueLayout.setLayoutParams(layoutParams);
            MLog.debug(TAG, "updateRevenueMarginTop :" + top + "dp");
        }
    }

    @Override
    public Activity getChatActivity() {
        return getActivity();
    }

    @Override
    public boolean isReadyForChangData() {
        return checkActivityValid() && ActivityUtilKt.isPortrait(getActivity()) && getUserVisibleHint() && isResumed();
    }

    @Override
    public void addGuideViewToContainer(ViewGroup guideView, ViewGroup.LayoutParams layoutParams) {
        RelativeLayout rlGuideContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_follow_guide_chat_container);
        if (rlGuideContainer != null) {
            rlGuideContainer.removeAllViews();
            rlGuideContainer.addView(guideView, layoutParams);
            MLog.debug(TAG, "addGuideViewToContainer");
        }
    }

    @Override
    public void clearGuideViewContainer() {

        RelativeLayout rlGuideContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_follow_guide_chat_container);
        if (rlGuideContainer != null) {
            rlGuideContainer.removeAllViews();
        }
    }

    @Override
    public boolean isGuideContainerHasView(int resId) {
        RelativeLayout rlGuideContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_follow_guide_chat_container);
        if (rlGuideContainer != null) {
            View childView = rlGuideContainer.findViewById(resId);
            return childView != null;
        }
        return false;
    }

    @Override
    public void showLoginGuideFlower() {
        MLog.info(TAG, "showLoginGuideFlower:");
        final LoginGuideFlowerPopupComponent flowerPopupComponent = LoginGuideFlowerPopupComponent.newInstance();
        flowerPopupComponent.show(getChildFragmentManager(), "LoginGuideFlowerPopupComponent");
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        if (!isonPause) {
            LoginFollowGuideManager.instance().checkShowLoginFlower();
        }
    }

    @BusEvent(sync = true)
    public void onSlipStart(ISlipChannel_onSlipStart_EventArgs eventArgs) {
        MLog.info(TAG, "onSlipStart");
        mPresenter.getChatFragmentAdapter().clearData();
    }

    private EventBinder mBasicChatPluginComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mBasicChatPluginComponentSniperEventBinder == null) {
            mBasicChatPluginComponentSniperEventBinder = new BasicChatPluginComponent$$EventBinder();
        }
        mBasicChatPluginComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
