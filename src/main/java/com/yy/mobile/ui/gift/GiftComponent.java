/*
 * Runs the bottom gift panel of a live channel as a fragment: a paged gift grid, a package (bag)
 * tab, amount pickers and send buttons, with separate portrait and landscape layouts. onCreateView
 * inflates the root, then initView, initGiftTab and onInitTopView look up and wire the views;
 * onViewCreated binds the bus handlers that later refresh the pager adapter from GiftConfigParser,
 * flower and AR gift events. Selecting a gift decides which amount adapter (normal, AR or noble)
 * feeds the amount button. Pressing send runs login, network, mic and parents-mode checks, then
 * goes to doSendGift or sendFlower and closes the panel. The shared flags isTabGift,
 * mIsFullScreen, mIsAnimationEnd and update gate most actions, and subclasses change behaviour
 * through hooks such as getSendToUid, isMulitLiveTemplate, createPopupWindownPos and
 * isCanSendArGift.
 */
package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftFailNotify_EventArgs;
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftLockStatus_EventArgs;
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftUpgradeNotify_EventArgs;
import com.duowan.mobile.entlive.events.IArGiftClient_onUpdateArGiftLockInfo_EventArgs;
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerErrorResult_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerRemained_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerSendResult_EventArgs;
import com.duowan.mobile.entlive.events.IFlowerClient_onGetFlowerInfo_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftConfigUpdate_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onGiftConfigGet_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onGiftConfigUpdate_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onUserPacketPropChangeNotify_EventArgs;
import com.duowan.mobile.entlive.events.IGiftComboClient_onSend_EventArgs;
import com.duowan.mobile.entlive.events.IMultiClient_OnUpdateGiftReceiptTokenByUid_EventArgs;
import com.duowan.mobile.entlive.events.IPackageClient_onPackageGiftSelect_EventArgs;
import com.duowan.mobile.entlive.events.IRedPacketClient_onCloseStateChanged_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIDataInit_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUISelected_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onUpdateWeekGift_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_showGiftBag_EventArgs;
import com.yy.mobile.plugin.main.events.IPayClient_onQueryMoneyBalance_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.gift.packages.PackageFragment;
import com.yy.mobile.ui.gift.widget.FastScrollViewPager;
import com.yy.mobile.ui.truelove.TreasureMedal;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.AdvancedRadioGroup;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.ParentsModeTipInfo;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.flower.FlowerInfo;
import com.yymobile.core.flower.IFlowerCore;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.IArGiftCore;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.gift.SendGiftBtnClickEventArgs;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.noble.bean.NobleTypeBean;
import com.yymobile.core.parentsmode.IParentsModeCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.MoneyBalance;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.IUserCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：礼物控制器
 */
public class GiftComponent extends Component implements IGiftComponentBehavior {

    /**
     * Factory with no arguments; callers configure the instance afterwards through setters such as
     * setFrom, setFullScreenMode, setLoadBagFirst and setSelectFixedGiftById.
     */
    public static GiftComponent newInstance() {
        return new GiftComponent();
    }

    public static final String TAG = "GiftComponent";
    /**
     * Static statistics property shared by every instance; its "key1" entry holds the current top
     * channel id as a string, written in initView and onJoinChannelSuccess and attached to the
     * recharge, amount-button and flower statistics events.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

    /**
     * Per-account preference key; once true, giftBagTabAnim no longer starts the bag tab wiggle.
     * It is written true when the animator reaches its end callback and reset to false by
     * playGiftBagAnim before restarting.
     */
    protected static final String TAB_BAG_ANIM_TIP = "tab_bag_anim_tip";

    /**
     * Passed to setLastSendGiftType in initView together with -1, so a fresh panel starts with no
     * last-sent gift remembered.
     */
    protected static final int DEFAULT_SELECTED_GIFT_ID = -1;

    /**
     * Global (not per-account) preference keys written after each paid send; the amount key is
     * read back in initView to seed the normal amount adapter, defaulting to 1.
     */
    protected static final String LAST_SENT_GIFT_TYPE = "gift_last_sent_type";
    protected static final String LAST_AMOUNT_KEY = "gift_last_amount";


    /**
     * Static flag, true while the numeric amount dialog opened from the portrait panel is up;
     * cleared on cancel and on accepted input.
     */
    public static boolean mInputGiftNum = false;

    public static final String FROM_RITCH_TOP = "from_ritch_top";
    //webSelectGiftType:从web进入预选中的礼物id
    private int webSelectGiftType = 0;

    /**
     * Root of the inflated layout; every findViewById in the class goes through it or through the
     * view passed to initView, so it must be set by inflaterView before initView runs.
     */
    protected RelativeLayout mRootView;

    protected View mTopLineView;

    protected View mGiftPageView;
    protected FastScrollViewPager mGiftViewPager;
    protected GiftItemPagerAdapter mGiftItemPagerAdapter;
    protected LinearLayout mIndicatorLayout;
    /**
     * One indicator dot per pager page, rebuilt by updateIndicatorViews and recoloured in
     * onPageSelected; the list index is the page position.
     */
    protected List<ImageView> mIndicatorViews = new ArrayList<ImageView>();

    protected View mAmountView;
    protected TextView mAmountButton;
    protected ListView mAmountListView;
    private ListView mNGiftAmountListView;
    protected View mAmountButtonView;

    protected View mLoadingView;
    /**
     * False from the start of either slide animation; only the slide-in end callback sets it back
     * to true. The amount and send click listeners do nothing while it is false.
     */
    private boolean mIsAnimationEnd = true;
    protected IGiftCore mGiftCore;
    /**
     * mFrom is set by setFrom, with null stored as ""; mSendFrom takes a copy of it after each
     * paid or free send.
     */
    private String mFrom;
    private String mSendFrom;

    protected View mBottomView;

    /**
     * Landscape layout flag, changed only through setFullScreenMode; it picks the tab group,
     * balance label, red dot and popup offsets that the rest of the class uses.
     */
    protected boolean mIsFullScreen = false;
    protected View mFullScreenSendView;
    protected TextView mFullScreenAmountTv;
    protected TextView mTvRechargeFull;
    /**
     * Attached to the landscape balance label. Clicks on an invisible label are ignored; a
     * logged-in user gets the red diamond web view, otherwise the login dialog is shown.
     */
    protected View.OnClickListener moneyBalanceClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            if (LoginUtil.isLogined()) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(
                        getActivity(), LinkUriProvider.RED_DIAMOND_CENTER, "我的红钻");
            } else {
                showLoginDialog("请先登录");
            }
        }
    };
    /**
     * Passed on to the adapter's setFreePropsItemList each time the free item list is replaced.
     */
    boolean isTrueLoveUserAutoFlower;

    public void setTrueLoveUserAutoFlower(boolean trueLoveUserAutoFlower) {
        isTrueLoveUserAutoFlower = trueLoveUserAutoFlower;
    }

    /**
     * Stores a gift type to preselect the next time the panel is shown; selectFixedGift consumes
     * it and resets it to 0.
     */
    public void setSelectFixedGiftById(int type) {
        this.webSelectGiftType = type;
    }

    protected RelativeLayout mStarTaskRoot;

    protected ViewGroup giftBagLayout;
    /**
     * Portrait and landscape tab bars; both share onCheckedChangeListener, which reads
     * mIsFullScreen to know which ids to expect.
     */
    AdvancedRadioGroup giftTabLayout;
    AdvancedRadioGroup giftTabLayoutLand;
    protected RadioButton tabGift;
    protected RadioButton tabGiftLand;
    protected RadioButton tabBag;
    protected RadioButton tabBagLand;
    /**
     * True while the gift tab is active and false on the bag tab; it decides whether the pager
     * selection or mPackageSelectedGiftItem drives the amount button, and whether the balance
     * label is visible.
     */
    protected boolean isTabGift;


    protected TextView tvBalance;
    protected TextView tvBalanceLand;

    /**
     * Tip controllers are null-checked before every use and destroyed in onDestroy.
     */
    GiftBagTabTipController mGiftBagTabTipController;
    FirstSendTipsController mFirstSendGiftTipController;


    /**
     * True when the activity asked for landscape while the view was being created; the first
     * onOrientationChanged then skips hideGiftList and clears it.
     */
    boolean isLandScapeInit;
    /**
     * rd is the rotating drawable loaded lazily on the first animation start; rotate is the
     * looping animator that drives its level.
     */
    protected RotateDrawable rd;
    protected ValueAnimator rotate;

    /**
     * 是否有权限向该主播发本版本不支持的礼物
     */
    Map<Long, Boolean> anchorPermittedMap = new HashMap<>();

    /**
     * flowerCore is fetched before any view exists because onCreateView reads the current flower
     * info from it; the slide animations are loaded here so onCreateAnimation always has them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flowerCore = CoreFactory.getCore(IFlowerCore.class);
        initAnimation();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Re-queries the balance on every resume; the reply arrives through the onQueryMoneyBalance
     * bus handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryMoneyBalance();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Removes the pending showGiftListRunnable posted by dismissInputAmountDialog so it cannot
     * reopen the panel after destruction, and clears any pending preselected gift type.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GiftUIClientController.hasInstance()) {
            GiftUIClientController.getInstance().destory();
        }
        if (mGiftBagTabTipController != null) {
            mGiftBagTabTipController.destroy();
        }
        if (mFirstSendGiftTipController != null) {
            mFirstSendGiftTipController.destroy();
        }
        if (getHandler() != null) {
            getHandler().removeCallbacks(showGiftListRunnable);
        }

        webSelectGiftType = 0;
        if (null != mMultiFightPKGiftTopController) {
            mMultiFightPKGiftTopController.onDestroy();
        }
    }

    protected DialogLinkManager dialogLinkManager;

    /**
     * Closes any dialog, tears down the noble header and the bag animation, marks the component
     * hidden in IGiftUICore and unbinds the bus handlers bound in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialogLinkManager != null)
            dialogLinkManager.dismissDialog();
        if (null != giftNobleNew) {
            giftNobleNew.onDestroy();
        }
        if (rotate != null) {
            // Listeners are removed before end(), because end() would otherwise run
            // onAnimationEnd, write TAB_BAG_ANIM_TIP as true and touch a tab button whose view is
            // going away.
            rotate.removeAllListeners();
            rotate.end();
        }
        ICoreManagerBase.getCore(IGiftUICore.class).setGiftComponentShow(false);
        if (mGiftComponentSniperEventBinder != null) {
            mGiftComponentSniperEventBinder.unBindEvent();
        }
    }

    private ViewGroup.LayoutParams mParams;
    /**
     * True means the next slide-in end reloads all gift data through initGiftData; it starts true
     * and is set again by setFullScreenMode and by a successful first_send free gift, then cleared
     * after the reload.
     */
    private boolean update = true;

    /**
     * Returns the preloaded slide animations for show and hide; returning null when disabled makes
     * the fragment transition run without animation.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (isDisableAnim)
            return null;
        if (enter) {
            return slideInAnimation;
        } else {
            return slideOutAnimation;
        }
    }

    private boolean isDisableAnim = false;

    public void setAnimDisable(boolean anim) {
        isDisableAnim = anim;
    }

    /**
     * On show, repeats the top-area styling of onInitTopView against mStarTaskRoot: multi-live
     * templates get a transparent area with the PK controller, others hide that controller and use
     * the noble header. Nothing happens on hide.
     */
    protected void doOnHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (isMulitLiveTemplate()) {
                mTopLineView.setBackgroundResource(R.color.color_white);
                mStarTaskRoot.setVisibility(View.VISIBLE);
                mStarTaskRoot.setBackgroundResource(android.R.color.transparent);
                initMultiFightPKGiftTopControllerIfNotExits();
                updateMultPKController();
            } else {
                if(mMultiFightPKGiftTopController != null) {
                	mMultiFightPKGiftTopController.hide();
                }
                mTopLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_phone_number_hint));
                mStarTaskRoot.setBackgroundResource(android.R.color.white);
                initGiftNoble();
            }
        }
    }

    /**
     * Records visibility in IGiftUICore, then on show refreshes the balance, hides the bag tip on
     * the gift tab, re-queries config if needed, posts the show event, turns danmu off and applies
     * any preselected gift. On hide it posts the hide event, turns danmu back on and hides the
     * first-send tip.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ICoreManagerBase.getCore(IGiftUICore.class).setGiftComponentShow(!hidden);
        if (!hidden) {
            queryMoneyBalance();
            if (isTabGift) {
                toggoleGfitBagTabTip(false);
            }
            // Two or fewer pages in the "entertainment" business is taken as config not yet
            // loaded, so both paid config and free gifts are queried again; the replies refill the
            // pager through the config bus handlers.
            if (mGiftItemPagerAdapter != null && mGiftItemPagerAdapter.getCount() <= 2
                    && Temp.getCurrentBussinessId() != null
                    && "entertainment".equals(Temp.getCurrentBussinessId())) {
                MLog.info(TAG, "initGiftData paidGiftItem is empty");
                ICoreManagerBase.getCore(IGiftCore.class).queryGiftConfig();
                ICoreManagerBase.getCore(IGiftCore.class).queryFreeGift();
            }
            RxBus.getDefault().post(new IGiftUIListener_onGiftUIShow_EventArgs());
            PluginBus.INSTANCE.get().post(new IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(false));
            selectFixedGift();
        } else {
            RxBus.getDefault().post(new IGiftUIListener_onGiftUIHide_EventArgs());
            PluginBus.INSTANCE.get().post(new IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(true));
            if (mFirstSendGiftTipController != null) {
                mFirstSendGiftTipController.hide();
            }
        }
        doOnHiddenChanged(hidden);
    }

    /**
     * A receipt-token change can change getSendToUid, so the PK header is re-evaluated.
     */
    @BusEvent(sync = true)
    public void onUpdateGiftReceiptTokenByUid(IMultiClient_OnUpdateGiftReceiptTokenByUid_EventArgs eventArgs) {
        updateMultPKController();
    }

    /**
     * Shows the PK header bound to the target uid only when getSendToUid is positive; the base
     * class returns 0, so here the header is hidden unless a subclass overrides it.
     */
    protected void updateMultPKController() {
        if (null != mMultiFightPKGiftTopController) {
            if (getSendToUid() > 0) {
                mMultiFightPKGiftTopController.show();
                mMultiFightPKGiftTopController.setSendToUid(getSendToUid());
            } else {
                mMultiFightPKGiftTopController.hide();
            }
        }
    }

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * Slide-in is shortened to 150 ms; its listeners keep mIsAnimationEnd in step so clicks during
     * the slide are ignored.
     */
    private void initAnimation() {
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        slideInAnimation.setDuration(150);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // First show after a data-affecting change (update true) runs a full initGiftData;
                // later shows only scroll back to the page of the selected gift.
                if (mGiftItemPagerAdapter != null && update) {
                    initGiftData();
                    update = false;
                } else {
                    switchToSelectedItemPage(false);
                }
                mIsAnimationEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Created once and reused; bound in onViewCreated and unbound in onDestroyView, so the bus
     * handlers only run while the view exists.
     */
    private EventBinder mGiftComponentSniperEventBinder;

    /**
     * Binds bus handlers before calling super, marks the component shown, posts the created event
     * with the root view so listeners can attach to it, turns danmu off and applies a pending
     * bag-first request.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mGiftComponentSniperEventBinder == null) {
            mGiftComponentSniperEventBinder = new GiftComponent$$EventBinder();
        }
        mGiftComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        ICoreManagerBase.getCore(IGiftUICore.class).setGiftComponentShow(true);
        RxBus.getDefault().post(new IGiftUIListener_onGiftUICreated_EventArgs(mRootView));
        PluginBus.INSTANCE.get().post(new IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(false));
        checkTab();
        MLog.info(TAG, "webSelectGiftType = " + webSelectGiftType);
    }

    /**
     * When bag-first was requested, checks the bag tab of the group for the current orientation;
     * the shared listener then switches to the package fragment. Null checks cover calls from
     * setLoadBagFirst before the views exist.
     */
    private void checkTab() {
        if (mLoadBagFirst) {
            if (mIsFullScreen && null != giftTabLayoutLand) {
                giftTabLayoutLand.check(R.id.tab_bag_land);
            } else if (!mIsFullScreen && null != giftTabLayout) {
                giftTabLayout.check(R.id.tab_bag);
            }
        }
    }

    /**
     * Hook for subclasses that need a different layout; it must assign mRootView because
     * onCreateView uses it right after.
     */
    protected void inflaterView(LayoutInflater inflater, ViewGroup container) {
        mRootView = (RelativeLayout) inflater.inflate(R.layout.gift_link_componet_layout, container, false);
    }

    /**
     * Builds the whole panel: inflate, detect a landscape start, initView, flower info, controller
     * singleton, star task area, tabs and top area, then schedules the bag tab animation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView(inflater, container);
        mGiftCore = CoreFactory.getCore(IGiftCore.class);
        final int orientation = getActivity().getRequestedOrientation();
        // Only the two landscape request values set isLandScapeInit; other values such as sensor
        // or unspecified leave it false.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            isLandScapeInit = true;
        }
        initView(mRootView);
        flowerInfo = flowerCore.getCurrentFlowerInfo();
        GiftUIClientController.instance(getActivity());
        mStarTaskRoot = (RelativeLayout) mRootView.findViewById(R.id.star_task);
        // Must be assigned before onInitTopView, which colours this divider line.
        mTopLineView=mRootView.findViewById(R.id.gift_div_line);
        ICoreManagerBase.getCore(IGiftUICore.class).setStarTaskLayout(mStarTaskRoot);

        initGiftTab();

        onInitTopView(mStarTaskRoot);

        // The 100 ms delay lets the tab buttons settle before the animation swaps their drawable;
        // the button matching the current orientation is chosen.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsFullScreen) {
                    giftBagTabAnim(tabBagLand);
                } else {
                    giftBagTabAnim(tabBag);
                }
            }
        }, 100);

        return mRootView;
    }

    /**
     * The multi-live branch makes the top area transparent and attaches the PK header; the default
     * branch (isMulitLiveTemplate returns false here) uses a white background and the noble
     * header.
     */
    protected void onInitTopView(ViewGroup topView) {
        if (isMulitLiveTemplate()) {
            mTopLineView.setBackgroundResource(R.color.color_white);
            topView.setVisibility(View.VISIBLE);
            topView.setBackgroundResource(android.R.color.transparent);
            initMultiFightPKGiftTopControllerIfNotExits();
            updateMultPKController();
        } else {
            mTopLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_phone_number_hint));
            topView.setBackgroundResource(android.R.color.white);
            initGiftNoble();
        }
    }

    /**
     * Creates, attaches and builds the PK header inside mStarTaskRoot at most once; later calls
     * reuse the existing controller.
     */
    protected void initMultiFightPKGiftTopControllerIfNotExits() {
        if (null == mMultiFightPKGiftTopController) {
            mMultiFightPKGiftTopController = new MultiFightPKGiftTopController();
            mMultiFightPKGiftTopController.attach(getActivity());
            mMultiFightPKGiftTopController.create(null, mStarTaskRoot);
        }
    }

    /**
     * Hook; the base panel is never a multi-live template.
     */
    protected boolean isMulitLiveTemplate() {
        return false;
    }

    /**
     * Returns the view's on-screen bounds, or null when the view is null or getLocationOnScreen
     * throws. Example: a 60x40 view at screen position (100, 1500) gives left 100, top 1500, right
     * 160, bottom 1540.
     */
    protected static Rect locateView(View v) {
        int[] locInt = new int[2];
        if (v == null) return null;
        try {
            v.getLocationOnScreen(locInt);
        } catch (NullPointerException npe) {
            //Happens when the view doesn't exist on screen anymore.
            return null;
        }
        Rect location = new Rect();
        location.left = locInt[0];
        location.top = locInt[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    /**
     * Maps a check in either tab group to isTabGift and onGiftBagTabChanged. Which ids count
     * depends on mIsFullScreen, so a check in the group for the other orientation is ignored.
     */
    AdvancedRadioGroup.OnCheckedChangeListener onCheckedChangeListener = new AdvancedRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AdvancedRadioGroup group, int checkedId) {
            if (!mIsFullScreen) {
                if (checkedId == R.id.tab_gift) {
                    isTabGift = true;
                    onGiftBagTabChanged(false);
                } else if (checkedId == R.id.tab_bag) {
                    isTabGift = false;
                    onGiftBagTabChanged(true);
                    // A statistics event is sent each time the bag tab is chosen in portrait; the
                    // landscape branch below sends the same event.
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0068");
                }
            } else {
                if (checkedId == R.id.tab_gift_land) {
                    isTabGift = true;
                    onGiftBagTabChanged(false);
                } else if (checkedId == R.id.tab_bag_land) {
                    isTabGift = false;
                    onGiftBagTabChanged(true);
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0068");
                }
            }
        }
    };

    /**
     * On kick-off the bag tip is hidden if it is showing, and the panel is closed.
     */
    @BusEvent(sync = true)
    public void onKickOff(IAuthClient_onKickOff_EventArgs busEventArgs) {
        if (mGiftBagTabTipController != null && !mGiftBagTabTipController.isHidden()) {
            mGiftBagTabTipController.hide();
        }
        hideGiftList();
    }

    /**
     * Shows or hides the bag tip only while the per-account "tab_bag_tip" flag is still false;
     * once it is true, the tip is left as it is.
     */
    protected void toggoleGfitBagTabTip(boolean show) {
        if (mGiftBagTabTipController != null) {
            AccountPref accountPref = AccountPref.instance(LoginUtil.getUid());
            boolean res = accountPref.getBoolean("tab_bag_tip", false);
            if (!res) {
                if (show) {
                    mGiftBagTabTipController.show();
                } else {
                    mGiftBagTabTipController.hide();
                }
            }
        }
    }

    /**
     * Starts the looping wiggle on the given bag tab button only for a logged-in user with a bag
     * whose per-account TAB_BAG_ANIM_TIP flag is still false.
     */
    protected void giftBagTabAnim(final RadioButton rb) {
        if (LoginUtil.isLogined() && mGiftCore.hasGiftBag()) {
            final AccountPref accountPref = AccountPref.instance(LoginUtil.getUid());
            boolean res = accountPref.getBoolean(TAB_BAG_ANIM_TIP, false);
            if (!res) {
                // Runs from -100 to 100 and repeats Integer.MAX_VALUE times, so in practice it
                // only stops through end() or cancel().
                rotate = ObjectAnimator.ofInt(-100, 100);
                rotate.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The rotate drawable is loaded on the first start and reused by later
                        // runs.
                        if (rd == null) {
                            rd = (RotateDrawable) getResources().getDrawable(R.drawable.gift_bag_rotate);
                        }
                        rb.setCompoundDrawablesWithIntrinsicBounds(rd, null, null, null);
                    }

                    // Reached on end() and also after cancel(); it restores the normal bag icon
                    // and marks the animation as done for this account.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_bag_sel, 0, 0, 0);
                        accountPref.putBoolean(TAB_BAG_ANIM_TIP, true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_bag_sel, 0, 0, 0);
                    }
                });
                rotate.setInterpolator(new AccelerateDecelerateInterpolator());
                rotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (rd != null) {
                            int val = (int) animation.getAnimatedValue();
                            // Level is the animated value plus 500 times the interpolated
                            // fraction, i.e. -100 + 700f. Example: f = 0 gives -100, f = 0.5 gives
                            // 0 + 250 = 250, f = 1 gives 100 + 500 = 600.
                            int level = val + (int) (500 * animation.getAnimatedFraction());
                            rd.setLevel(level);
                            rb.invalidate();
                        }
                    }
                });
                rotate.setRepeatCount(Integer.MAX_VALUE);
                rotate.start();
            }
        }
    }

    /**
     * Moves a running wiggle to the tab button of the new orientation; if the animation is not
     * running, nothing restarts.
     */
    private void playGiftBagAnim(boolean isLandScape) {
        if (rotate != null && rotate.isRunning()) {
            // cancel() also delivers onAnimationEnd, which writes the flag as true, so the flag is
            // written false only after cancel; otherwise giftBagTabAnim would refuse to restart.
            rotate.cancel();
            AccountPref accountPref = AccountPref.instance(LoginUtil.getUid());
            accountPref.putBoolean(TAB_BAG_ANIM_TIP, false);
            if (isLandScape) {
                giftBagTabAnim(tabBagLand);
            } else {
                giftBagTabAnim(tabBag);
            }
        }
    }

    /**
     * Asks the pay core for the balances of money types 7 and 8 for the current uid; the result
     * comes back asynchronously through onQueryMoneyBalance.
     */
    protected void queryMoneyBalance() {
        ArrayList<Integer> moneyTypes = new ArrayList<Integer>();
        moneyTypes.add(7);
        moneyTypes.add(8);
        ICoreManagerBase.getCore(IPayCore.class).queryMoneyBalance(LoginUtil.getUid(), moneyTypes);
    }

    /**
     * Switches the panel between the bag and gift tabs and keeps the pager, amount button, balance
     * and recharge views in step with the chosen tab.
     */
    protected void onGiftBagTabChanged(boolean isCheck) {
        if (isCheck) {
            // On the bag tab the gift pager stops paging, the amount button follows the last
            // package selection, and end() stops the wiggle, which through onAnimationEnd also
            // marks it done for the account.
            loadGiftBagTab();
            queryMoneyBalance();
            mGiftViewPager.setPagingEnabled(false);

            setAmountButtonStatus(mPackageSelectedGiftItem);
            if (!mIsFullScreen) {
                if (rotate != null) {
                    rotate.end();
                }
            } else {
                mTvRechargeFull.setVisibility(View.GONE);
                tvBalanceLand.setVisibility(View.VISIBLE);
                if (rotate != null) {
                    rotate.end();
                }
            }
            toggoleGfitBagTabTip(true);
            ICoreManagerBase.getCore(IGiftCore.class).queryFreeGift();
            hidePakcetRedDot();
        } else {
            // On the gift tab the package fragment is hidden and the amount button follows the
            // pager's selected item.
            toggoleGfitBagTabTip(false);
            hideGiftBagTab();
            mGiftViewPager.setPagingEnabled(true);

            setAmountButtonStatus(mGiftItemPagerAdapter.getSelectedItem());
            if (mIsFullScreen) {
                mTvRechargeFull.setVisibility(View.VISIBLE);
                tvBalanceLand.setVisibility(View.INVISIBLE);
            }
        }

        // With no logged-in uid the landscape balance stays hidden whatever tab was chosen.
        if (LoginUtil.getUid() <=0) {
            tvBalanceLand.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the package fragment by tag, reusing it if present: a detached fragment is
     * re-attached, a new one replaces giftBagLayout's content, and a hidden one is shown.
     * commitAllowingStateLoss lets this run even after the activity saved its state.
     */
    public void loadGiftBagTab() {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag("PackageFragment");
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            fragment = new PackageFragment();
        }
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (!fragment.isAdded()) {
            ft.replace(giftBagLayout.getId(), fragment, "PackageFragment");
        } else if (fragment.isHidden()) {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides the package fragment if it exists; the empty transaction committed when it does not is
     * harmless.
     */
    public void hideGiftBagTab() {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag("PackageFragment");
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment != null) {
            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Looks up both tab groups, tab buttons and balance labels, wires the shared listener and
     * starts on the gift tab of the current orientation.
     */
    protected void initGiftTab() {
        giftBagLayout = (ViewGroup) mRootView.findViewById(R.id.gift_bag_layout);
        giftTabLayout = (AdvancedRadioGroup) mRootView.findViewById(R.id.gift_tab_layout);
        giftTabLayoutLand = (AdvancedRadioGroup) mRootView.findViewById(R.id.gift_tab_layout_land);

        tabGift = (RadioButton) mRootView.findViewById(R.id.tab_gift);
        tabGiftLand = (RadioButton) mRootView.findViewById(R.id.tab_gift_land);
        tabBag = (RadioButton) mRootView.findViewById(R.id.tab_bag);
        tabBagLand = (RadioButton) mRootView.findViewById(R.id.tab_bag_land);

        giftTabLayout.setOnCheckedChangeListener(onCheckedChangeListener);
        giftTabLayoutLand.setOnCheckedChangeListener(onCheckedChangeListener);

        tvBalance = (TextView) mRootView.findViewById(R.id.tv_balance);
        tvBalanceLand = (TextView) mRootView.findViewById(R.id.tv_balance_land);
        // The landscape balance starts blank until the first successful balance reply fills it.
        tvBalanceLand.setText("");
        tvBalanceLand.setOnClickListener(moneyBalanceClick);

        if (!mIsFullScreen) {
            tabGift.setChecked(true);
            isTabGift = true;
        } else {
            tabGiftLand.setChecked(true);
            isTabGift = true;
        }

        changeRadioButtonSize();
    }

    /**
     * Hook for subclasses that resize the tab buttons; the base does nothing.
     */
    protected void changeRadioButtonSize() {
    }

    /**
     * Unpacks the bus event and delegates to the overload below.
     */
    @BusEvent(sync = true)
    public void onQueryMoneyBalance(IPayClient_onQueryMoneyBalance_EventArgs busEventArgs) {
        int result = busEventArgs.getResult();
        MoneyBalance moneyBalance = busEventArgs.getMoneyBalance();

        onQueryMoneyBalance(result, moneyBalance);
    }

    /**
     * Only a zero result with a balance updates the label: it is shown on the bag tab and hidden
     * on the gift tab, and the amount is formatted by getMathValue. Exceptions, for example from
     * getString on a detached fragment, are logged instead of thrown.
     */
    public void onQueryMoneyBalance(int result, MoneyBalance moneyBalance) {
        if (result == 0 && moneyBalance != null) {
            try {
                if (!isTabGift) {
                    tvBalanceLand.setVisibility(View.VISIBLE);
                } else {
                    tvBalanceLand.setVisibility(View.INVISIBLE);
                }

                float v = moneyBalance.amount * 1.0f;

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "money balance=" + v);
                }

                String amount = getMathValue(v);
                tvBalanceLand.setText(getString(R.string.gift_bag_balance, amount));
            } catch (Exception ex) {
                MLog.error(TAG, ex);
            }
        }
    }

    /**
     * Hook returning the string id for the portrait balance text.
     */
    protected int getPortraitBagBalanceId() {
        return R.string.gift_bag_balance;
    }

    /**
     * Trims only strings with a dot after the first character: trailing zeros go first, then a
     * trailing dot. Example: "12.500" becomes "12.5", "3.0" becomes "3", and "100" is left alone
     * because it has no dot.
     */
    private String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }

    /**
     * Floors the value to one decimal and adds a unit word. Example: 12345 becomes 1.2345,
     * floor(12.345)/10 = 1.2, giving "1.2万"; 25000000 becomes 2.5 in tens of millions, giving
     * "2.5千万"; 50 gives "50.0", which is trimmed to "50".
     */
    protected String getMathValue(float value) {
        String result = "";
        if (value >= 1e7f) {
            value = value / (1e7f);
            result = subZeroAndDot(String.valueOf(Math.floor(value * 10) / 10)) + "千万";
        } else if (value >= 1e6f) {
            value = value / 10000;
            result = subZeroAndDot(String.valueOf(Math.floor(value * 10) / 10)) + "万";
        } else if (value >= 10000) {
            value = value / 10000;
            result = subZeroAndDot(String.valueOf(Math.floor(value * 10) / 10)) + "万";
        } else {
            result = subZeroAndDot(String.valueOf(Math.floor(value * 10) / 10));
        }

        return result;
    }

    /**
     * Updates the shared statistics property with the new top channel id after each successful
     * channel join.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onJoinChannelSuccess],@@@@@@@@@@@");
        }
        GiftComponent.HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelInfo.topSid));
    }

    /**
     * Hook so subclasses can supply their own pager adapter; it receives the full-screen flag at
     * creation.
     */
    protected GiftItemPagerAdapter createViewPager(View view) {
        return new GiftItemPagerAdapter(getActivity(), mIsFullScreen, view);
    }

    /**
     * Builds the gift pager, its listeners, the loading view, the three amount adapters and both
     * control panels; most other methods assume this has run.
     */
    protected void initView(View view) {
        // Reads the current channel info straight away, so the channel link core must already have
        // one when the view is created.
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        mGiftPageView = view.findViewById(R.id.rl_gift_list);
        mGiftViewPager = (FastScrollViewPager) view.findViewById(R.id.vp_gift_views);
        // Keeps up to five pages on each side of the current one alive, so switching pages does
        // not rebuild them.
        mGiftViewPager.setOffscreenPageLimit(5);
        mGiftItemPagerAdapter = createViewPager(view);
        mGiftItemPagerAdapter.setHandler(getHandler());
        mGiftViewPager.setAdapter(mGiftItemPagerAdapter);
        // On each page change, the adapter and statistics hook are told and the indicator dots are
        // recoloured so only the current position is highlighted.
        mGiftViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                mGiftItemPagerAdapter.onPageSelected(position);
                showGiftStatistics(position);

                for (int i = 0; i < mIndicatorViews.size(); i++) {
                    if (i == position) {
                        mIndicatorViews.get(i).setImageResource(R.drawable.ic_gift_page_indicator_current);
                    } else {
                        mIndicatorViews.get(i).setImageResource(R.drawable.ic_gift_page_indicator);
                    }
                }
            }
        });

        // Starts with no last-sent gift remembered.
        mGiftItemPagerAdapter.setLastSendGiftType(-1, DEFAULT_SELECTED_GIFT_ID);

        // Called for each gift picked in the pager; it handles noble and AR specifics, updates the
        // amount button on the gift tab and posts the selection event.
        mGiftItemPagerAdapter.setOnGiftSelectListener(new GiftItemPagerAdapter.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(GiftConfigItemBase giftItem) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("ly", "onGiftSelected giftItem=" + giftItem);
                }
                boolean isArGiftChoose = GiftConfigParser.getInstance().isArGift(giftItem.type);
                if (GiftConfigParser.getInstance().isNobleGift(giftItem.type)) {
                    int temLevel = isNobleLevelBelowHou();
                    // Level 2 and level 3 from isNobleLevelBelowHou each get their own toast;
                    // level 1 gets none. In every case the noble amount is reset to 1.
                    if(temLevel == 2){
                        toast(getString(R.string.frozen_oldnoble_shoud_charge));
            		}else if(temLevel == 3){
            			toast(getString(R.string.gift_belongto_level_more_hou));
            		}
                    mNGiftListAdapter.setCurrentAmount(1);
                    updateAmountButton();
                }

                // Only the gift tab drives the amount button from here; on the bag tab the button
                // follows onPackageGiftSelect instead.
                if (isTabGift) {
                    setAmountButtonStatus(giftItem);
                }

                onGiftSelectedNotify(giftItem);

                if (isArGiftChoose) {
                    // Until the server replies, the AR adapter assumes lock level 1 with 0
                    // completed sets; curArGiftType is recorded so later lock replies for other
                    // types are ignored.
                    final long anchorUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
                    if (mArGiftListAdapter != null) {
                        mArGiftListAdapter.setArGiftInfo(giftItem.type, 1, 0);
                    }
                    curArGiftType = giftItem.type;
                    //查询是否能向该主播发该ar礼物
                    ICoreManagerBase.getCore(IArGiftCore.class).queryArGiftLockStatus(anchorUid, giftItem.type);
                }
            }
        });
        // Hides the loading view as soon as the adapter reports at least one page.
        mGiftItemPagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mGiftItemPagerAdapter.getCount() > 0) {
                    MLog.info(TAG, "huiping, data change, gift count > 0, hide loading.");
                    hideLoadingView();
                }
            }
        });
        mLoadingView = view.findViewById(R.id.view_loading);

        mGiftAmountListAdapter = new GiftAmountListAdapter(getActivity());
        // The normal amount starts from the last paid amount saved in CommonPref, or 1 if none was
        // saved.
        mGiftAmountListAdapter.setCurrentAmount(CommonPref.instance().getInt(LAST_AMOUNT_KEY, 1));
        mArGiftListAdapter = new ArGiftListAdapter(getActivity());
        mNGiftListAdapter = new NobleGiftListAdapter(getActivity());

        // Tapping the dimmed background closes the panel.
        view.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGiftList();
            }
        });

        // Both control panels are set up before initGiftSelectPanel and updateAmountButton, which
        // write to mAmountButton and mFullScreenAmountTv.
        initBottomControlPanel(view);
        initFullScreenControlPanel(view);
        initGiftSelectPanel(view, true);
        updateAmountButton();

        mIvPacketRedDot = (YYImageView) mRootView.findViewById(R.id.iv_packet_red_dot);
        mIvPacketRedDotLand = (YYImageView) mRootView.findViewById(R.id.iv_packet_red_dot_land);
        // For a logged-in user the packet red dot is restored from the account preference straight
        // away.
        if (LoginUtil.isLogined()) {
            onUserPacketPropChangeNotify(LoginUtil.getUid());
        }

    }

    /**
     * Hook that broadcasts the selected gift; subclasses may add behaviour.
     */
    protected void onGiftSelectedNotify(GiftConfigItemBase giftItem){
    	RxBus.getDefault().post(new IGiftUIListener_onGiftUISelected_EventArgs(giftItem));
    }
    
    /**
     * Enables or disables the amount picker for the given item, so flower items and items the
     * adapter reports as fixed cannot have their amount changed. The landscape amount label gets
     * the pressed background while disabled.
     */
    protected void setAmountButtonStatus(GiftConfigItemBase giftItem) {
        // Flower items are tested first, so they take this branch even if they are also
        // FreeGiftConfigItem instances.
        if (giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
            mGiftAmountListAdapter.setCantSelectGiftAmount();
            mAmountButtonView.setClickable(false);
            mAmountButton.setEnabled(false);

            mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
            mFullScreenAmountTv.setEnabled(false);
        } else if (giftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
            boolean isPrepaid = false;
            if (giftItem instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                isPrepaid = true;
            }
            GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = (GiftConfigParser.FreeGiftConfigItem) giftItem;
            // The adapter sets up the amounts for this free item and returns true when the amount
            // cannot be chosen; prepaid items pass isPrepaid as true.
            boolean isCantSelect = mGiftAmountListAdapter.setCurrentFreeGiftAmount(
                    freeGiftConfigItem.num, freeGiftConfigItem.grade, freeGiftConfigItem.type, freeGiftConfigItem.business, isPrepaid);

            if (isCantSelect) {
                mAmountButtonView.setClickable(false);
                mAmountButton.setEnabled(false);

                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
                mFullScreenAmountTv.setEnabled(false);
            } else {
                mAmountButtonView.setClickable(true);
                mAmountButton.setEnabled(true);

                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                mFullScreenAmountTv.setEnabled(true);
            }
        } else if (giftItem instanceof GiftConfigParser.PaidGiftConfigItem) {
            GiftConfigParser.PaidGiftConfigItem paidGiftConfigItem = (GiftConfigParser.PaidGiftConfigItem) giftItem;
            boolean isCantSelect = mGiftAmountListAdapter.setCurrentPaidGiftAmount(
                    paidGiftConfigItem.grade, paidGiftConfigItem.type, ((GiftConfigParser.PaidGiftConfigItem) giftItem).isBig);

            if (isCantSelect) {
                mAmountButtonView.setClickable(false);
                mAmountButton.setEnabled(false);

                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
                mFullScreenAmountTv.setEnabled(false);
            } else {
                mAmountButtonView.setClickable(true);
                mAmountButton.setEnabled(true);

                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                mFullScreenAmountTv.setEnabled(true);
            }
        } else if (giftItem == null){
            mGiftAmountListAdapter.setCantSelectGiftAmount();
            mAmountButtonView.setClickable(false);
            mAmountButton.setEnabled(false);

            mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
            mFullScreenAmountTv.setEnabled(false);
        }

        // On the bag tab with no bag, the picker is locked whatever the item is.
        if (!isTabGift && !mGiftCore.hasGiftBag()) {
            mGiftAmountListAdapter.setCantSelectGiftAmount();
            mAmountButtonView.setClickable(false);
            mAmountButton.setEnabled(false);

            mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
            mFullScreenAmountTv.setEnabled(false);
        }
        updateAmountButton();
    }

    /**
     * Builds the page indicators and jumps to the page holding the selected gift; the
     * needFixedGift argument is not read here.
     */
    protected void initGiftSelectPanel(View view, boolean needFixedGift) {
        mIndicatorLayout = (LinearLayout) view.findViewById(R.id.ll_indicators);
        updateIndicatorViews();
        switchToSelectedItemPage(true);
    }

    protected ArGiftListAdapter mArGiftListAdapter;
    protected NobleGiftListAdapter mNGiftListAdapter;
    /**
     * Type of the AR gift whose lock info the AR adapter currently shows; lock replies for other
     * types do not touch the adapter.
     */
    protected int curArGiftType;

    /**
     * Always remembers the package selection so onGiftBagTabChanged can reuse it, but updates the
     * amount button only while the bag tab is active.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onPackageGiftSelect(IPackageClient_onPackageGiftSelect_EventArgs busEventArgs) {
        GiftConfigItemBase giftItem = busEventArgs.mGiftItem;
        if (!isTabGift) {
            setAmountButtonStatus(giftItem);
        }
        mPackageSelectedGiftItem = giftItem;
    }

    /**
     * Stores the AR lock level and completed set count for the current AR type, and records per
     * anchor whether unsupported gifts may be sent.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onArGiftLockStatus(IArGiftClient_onArGiftLockStatus_EventArgs busEventArgs) {
        int type = busEventArgs.mType;
        long anchorId = busEventArgs.mAnchorId;
        int lockLevel = busEventArgs.mLockLevel;
        int curLevelGiftSetNum = busEventArgs.mCurLevelGiftSetNum;
        Map<String, String> extendInfo = busEventArgs.mExtendInfo;

        MLog.info(TAG, "onArGiftLockStatus type:" + type + ", anchorId:" + anchorId + ", lockLevel:" + lockLevel + ", levelGiftSetNum:" + curLevelGiftSetNum + ", extend:" + extendInfo);
        if (mArGiftListAdapter != null && curArGiftType == type) {
            mArGiftListAdapter.setArGiftInfo(type, lockLevel, curLevelGiftSetNum);
        }
        // Only an extend map entry "isAnchorPermitted" equal to "true" stores true; any other
        // value, a missing key, an empty map or a null map stores false, replacing any earlier
        // entry for that anchor.
        if (extendInfo != null && extendInfo.size() > 0) {
            String isAnchorPermitted = extendInfo.get("isAnchorPermitted");
            if ("true".equals(isAnchorPermitted)) {
                anchorPermittedMap.put(anchorId, true);
            } else {
                anchorPermittedMap.put(anchorId, false);
            }
        } else {
            anchorPermittedMap.put(anchorId, false);
        }
    }

    /**
     * On an AR upgrade, the adapter moves to the new level with 0 sets, a custom public message
     * naming the user (blank if unknown) and the level is appended to the channel, and a 3-second
     * toast is shown.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onArGiftUpgradeNotify(final IArGiftClient_onArGiftUpgradeNotify_EventArgs busEventArgs) {
        int level = busEventArgs.mLevel;
        int type = busEventArgs.mType;

        if (mArGiftListAdapter != null && curArGiftType == type) {
            mArGiftListAdapter.setArGiftInfo(type, level, 0);
        }

        ArGiftUpgradeMessage message = new ArGiftUpgradeMessage();
        String username = LoginUtil.getAccountName();
        if(username == null){
        	username = "";
        }
        message.text = String.format(getContext().getResources().getString(R.string.str_ar_gift_upgrade_revenue_text), username, level);
        message.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
        String msg = String.format(getString(R.string.str_ar_gift_upgrade_text), level);
        toast(msg, 3000);
    }

    /**
     * Shows the server's AR failure text for 2 seconds; empty text shows nothing.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onArGiftFailNotify(IArGiftClient_onArGiftFailNotify_EventArgs busEventArgs) {
        String errorMsg = busEventArgs.mErrorMsg;
        if (!FP.empty(errorMsg)) {
            toast(errorMsg, 2000);
        }
    }

    /**
     * Counts another completed set at the current lock level when the logged-in user's own AR send
     * matches that level's amount.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onUpdateArGiftLockInfo(final IArGiftClient_onUpdateArGiftLockInfo_EventArgs busEventArgs) {
        int type = busEventArgs.mType;
        int sendId = busEventArgs.mSendId;
        int num = busEventArgs.mNum;
        long userId = LoginUtil.getUid();

        MLog.info(TAG, "onUpdateArGiftLockInfo type:" + type + ", sendId:" + sendId + ", userId:" + userId + ", num:" + num);
        // Only sends by the logged-in user count, and a uid of 0 (not logged in) never matches.
        if (mArGiftListAdapter != null && sendId == userId && userId != 0) {
            ArGiftLockInfo arGiftLockInfo = mArGiftListAdapter.getArGiftInfo(type);
            if (arGiftLockInfo != null) {
                int amount = mArGiftListAdapter.getAmountFromLevel(arGiftLockInfo.getLockLevel());
                // Example: if the current lock level maps to amount N and this send was N gifts, a
                // set count of 3 becomes 4; any other amount leaves it unchanged.
                if (amount == num) {
                    mArGiftListAdapter.setArGiftInfo(type, arGiftLockInfo.getLockLevel(), arGiftLockInfo.getLevelGiftSetNum() + 1);
                }
            }
        }
    }

    /**
     * Rebuilds one indicator dot per adapter page with 4 dp horizontal padding, highlighting the
     * pager's current page. A missing context skips dots, leaving fewer dots than pages.
     */
    public void updateIndicatorViews() {
        if (mGiftItemPagerAdapter == null) {
            return;
        }

        mIndicatorLayout.removeAllViews();
        mIndicatorViews.clear();
        int pading = (int) ResolutionUtils.convertDpToPixel(4, getActivity());
        for (int i = 0; i < mGiftItemPagerAdapter.getCount(); ++i) {
            if (getContext() == null) {
                continue;
            }
            ImageView indicatorView = new ImageView(getContext());
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorView.setPadding(pading, 0, pading, 0);
            indicatorView.setLayoutParams(p);
            indicatorView.setScaleType(ImageView.ScaleType.CENTER);
            if (i == mGiftViewPager.getCurrentItem()) {
                indicatorView.setImageResource(R.drawable.vv_ic_gift_page_indicator_current);
            } else {
                indicatorView.setImageResource(R.drawable.vv_ic_gift_page_indicator);
            }

            mIndicatorViews.add(indicatorView);
            mIndicatorLayout.addView(indicatorView);
        }
    }

    /**
     * Hook called with each newly selected page index; the base does nothing.
     */
    protected void showGiftStatistics(int pageNum) {

    }

    /**
     * Scrolls to the page holding the selected gift, or page 0 when none is known, and hides the
     * loading view.
     */
    public void switchToSelectedItemPage(boolean anim) {
        if (mGiftItemPagerAdapter == null) {
            return;
        }
        Integer selectedItemPageIndex = mGiftItemPagerAdapter.getSelectedItemPageIndex();
        if (selectedItemPageIndex != null) {
            mGiftViewPager.setCurrentItem(selectedItemPageIndex, anim);
            // The adapter and statistics hook are told directly because setCurrentItem on the page
            // already shown does not fire onPageSelected.
            mGiftItemPagerAdapter.onPageSelected(selectedItemPageIndex);
            showGiftStatistics(selectedItemPageIndex);
        } else {
            mGiftViewPager.setCurrentItem(0, false);
            mGiftItemPagerAdapter.onPageSelected(0);
            showGiftStatistics(0);
        }
        hideLoadingView();
    }

    /**
     * Rebuilds every page, then after 100 ms selects the preselected gift and sets its amount.
     */
    private void setLuckyStarGiftInfo() {
        mGiftItemPagerAdapter.forceUpdateAllPage();
        // Copied to a final local because selectFixedGift resets the field to 0 right after this
        // call, before the delayed runnable runs.
        final int selectGiftType = webSelectGiftType;
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGiftItemPagerAdapter.setSelectedGiftItemView(selectGiftType);
                switchToSelectedItemPage(false);
                if (mGiftAmountListAdapter != null) {
                    // Type 1513 gets a preset amount of 66; any other preselected type gets 1.
                    if (selectGiftType == 1513) {
                        mGiftAmountListAdapter.setCurrentAmount(66);
                    } else {
                        mGiftAmountListAdapter.setCurrentAmount(1);
                    }
                    updateAmountButton();
                }
            }
        }, 100);

    }

    /**
     * When true, each show preselects type 1513; selectFixedGift does not clear it, so it stays
     * until the setter changes it.
     */
    private boolean needShowTurntableBanner = false;

    public void setNeedShowTurntableBanner(boolean needShowTurntableBanner) {
        this.needShowTurntableBanner = needShowTurntableBanner;
    }

    public boolean isNeedShowTurntableBanner() {
        return needShowTurntableBanner;
    }

    /**
     * Runs only when a preselect is pending or the turntable flag is set. Example:
     * webSelectGiftType 0 with the flag true becomes 1513, setLuckyStarGiftInfo captures 1513,
     * then the field returns to 0.
     */
    private void selectFixedGift() {
        MLog.info(TAG,"selectGiftByTurntable ======> webSelectGiftType = " + webSelectGiftType);
        if (webSelectGiftType != 0 || needShowTurntableBanner) {

            if (needShowTurntableBanner) {
                webSelectGiftType = 1513;
            }
            setLuckyStarGiftInfo();

            webSelectGiftType = 0;
        }
    }

    /**
     * Writes the current amount to both the portrait button and the landscape label. The normal
     * adapter's amount is the default; the AR or noble adapter's amount replaces it when the
     * selected gift is of that kind. Returns early before initView has built the adapter.
     */
    protected void updateAmountButton() {
        if (mGiftItemPagerAdapter == null) {
            return;
        }
        int maxAmout = mGiftAmountListAdapter.getCurrentAmount();
        GiftConfigItemBase itemBase = getCurrentSelectedGiftItem();
        if (mArGiftListAdapter != null && itemBase != null && GiftConfigParser.getInstance().isArGift(itemBase.type)) {
            maxAmout = mArGiftListAdapter.getCurrentAmount();
        }
        if (mNGiftListAdapter != null && itemBase != null && GiftConfigParser.getInstance().isNobleGift(itemBase.type)) {
            maxAmout = mNGiftListAdapter.getCurrentAmount();
        }
        mAmountButton.setText(String.valueOf(maxAmout));

        mFullScreenAmountTv.setText(String.valueOf(maxAmout));
    }

    /**
     * Wires the landscape send row: amount label, recharge and send buttons.
     */
    protected void initFullScreenControlPanel(View view) {
        mFullScreenSendView = view.findViewById(R.id.ll_amount_send_layout_full_screen);
        mFullScreenAmountTv = (TextView) view.findViewById(R.id.tv_amount_full_screen);

        mFullScreenAmountTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mFullScreenAmountTv.getText() != null) {
                    CharSequence cs = mFullScreenAmountTv.getText();
                    // Three or more characters drop the label to size 10, so "1314" is drawn at 10
                    // and "66" at 13.
                    if (cs.length() >= 3) {
                        mFullScreenAmountTv.setTextSize(10f);
                    } else {
                        mFullScreenAmountTv.setTextSize(13f);
                    }
                }
            }
        });

        mTvRechargeFull = (TextView) view.findViewById(R.id.tv_recharge_full);
        mTvRechargeFull.setOnClickListener(mRechargeClick);

        TextView tvSendGiftFullScreen = (TextView) view.findViewById(R.id.tv_send_gift_full_screen);
        tvSendGiftFullScreen.setOnClickListener(mSendOnClickListener);

        view.findViewById(R.id.tv_amount_full_screen).setOnClickListener(mAmountOnClickListener);
    }

    /**
     * Wires the portrait amount picker and send button; both share the listeners used by the
     * landscape row.
     */
    protected void initBottomControlPanel(View view) {
        mBottomView = view.findViewById(R.id.rl_gift_control);

        mAmountView = view.findViewById(R.id.ll_amount);
        mAmountButton = (TextView) view.findViewById(R.id.btn_amount);
        mAmountButtonView = view.findViewById(R.id.fl_amount);
        mAmountButtonView.setOnClickListener(mAmountOnClickListener);

        view.findViewById(R.id.fl_send_gift).setOnClickListener(mSendOnClickListener);
    }

    /**
     * Opens a numeric input dialog capped at getMaxAmount. In portrait the panel is hidden while
     * it is open and is reopened 100 ms after the dialog closes.
     */
    protected void showInputAmountDialog() {

        String msg = String.format("输入赠送数量，至多%d", getMaxAmount());
        if (dialogLinkManager == null) {
            dialogLinkManager = new DialogLinkManager(getActivity());
        }
        dialogLinkManager.showSimpleNumberInputDialog(msg, true, true, 4, new DialogLinkManager.InputDialogListener() {
            @Override
            public void cancel() {
                mInputGiftNum = false;
                dismissInputAmountDialog();
            }

            @Override
            public boolean confirm(String input) {
                int mMaxAmount = getMaxAmount();
                // Empty input, values above the cap and zero each show a toast and keep the dialog
                // open; only values from 1 to the cap are applied. Returning true in every case
                // leaves closing the dialog to dismissInputAmountDialog.
                if (!FP.empty(input)) {
                    long amount = Long.valueOf(input);
                    if (amount > mMaxAmount) {
                        Toast.makeText(getActivity(), String.format("一次至多送%d个礼物哦", mMaxAmount), 0).show();
                    } else if (amount == 0) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_gift_amount_text), 0).show();
                    } else {
                        mInputGiftNum = false;
                        dismissInputAmountDialog();
                        updateSelectedGiftAmount(input);
                    }

                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_gift_amount_text), 0).show();
                }

                return true;
            }

            public void onExit() {
            }
        });
        if (!mIsFullScreen) {
            // On the bag tab, keepGiftBagShowing makes the hideGiftList below keep the bag tab
            // selected instead of resetting to the gift tab.
            if (!isTabGift) {
                keepGiftBagShowing = true;
            }
            mInputGiftNum = true;
            hideGiftList();
        }
    }

    /**
     * Closes the dialog together with the keyboard, then posts showGiftListRunnable to bring the
     * panel back after 100 ms; nothing happens once the activity is no longer valid.
     */
    protected void dismissInputAmountDialog() {
        if (!checkActivityValid()) {
            return;
        }
        if (dialogLinkManager != null)
            dialogLinkManager.dismissDialogHideIME();

        if (getHandler() != null) {
            getHandler().postDelayed(showGiftListRunnable, 100);
        }
    }

    /**
     * Requires login; the pay dialog opens only when the navigation API is available, and the
     * statistics event is sent either way.
     */
    protected View.OnClickListener mRechargeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isLogined()) {
                showLoginDialog("请先登录");
                return;
            }
            if (null != CoreApiManager.getInstance().getApi(NavigationUtilApi.class)) {
                PayComponentDelegation.getInstances().showPayDialog(getContext());
            }
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0029", HIIDO_CHANNEL_PROPERTY);
        }
    };

    /**
     * Held in a field so onDestroy can remove it from the handler.
     */
    private Runnable showGiftListRunnable = new Runnable() {
        @Override
        public void run() {
            showGiftList(mIsFullScreen);
        }
    };

    /**
     * Opens the login dialog through the base fragment API when that API is available.
     */
    protected void showLoginDialog(String msg) {
        if(CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
        }
    }

    private boolean mLoadBagFirst;

    /**
     * Applies at once if the tab groups exist; otherwise the checkTab call in onViewCreated
     * applies it later.
     */
    public void setLoadBagFirst(boolean loadBagFirst) {
        mLoadBagFirst = loadBagFirst;
        checkTab();
    }

    public void setFrom(String from) {
        mFrom = from == null ? "" : from;
    }

    /**
     * Switches the panel layout between landscape and portrait; it does nothing if the mode is
     * unchanged, and it lays out views only after initView has built the adapter.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        if (mIsFullScreen == isFullScreen) {
            return;
        }
        mIsFullScreen = isFullScreen;
        // Marks the data for a full reload on the next slide-in, so the adapter is rebuilt for the
        // new mode.
        update = true;

        if (mGiftItemPagerAdapter != null) {
            // Landscape uses one item row height; portrait uses the full grid height.
            mParams = mGiftViewPager.getLayoutParams();
            if (isFullScreen) {
                mParams.height = (int) (getActivity().getResources().getDimension(R.dimen.gift_grid_item_height));
                ((RelativeLayout.LayoutParams) mAmountView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
                mIndicatorLayout.setVisibility(View.GONE);
                mBottomView.setVisibility(View.GONE);
                mFullScreenSendView.setVisibility(View.VISIBLE);

                giftTabLayoutLand.setVisibility(View.VISIBLE);
                // mIsFullScreen is already updated, so when the landscape group reports this
                // check, the shared listener matches the landscape ids and keeps the same tab.
                if (isTabGift) {
                    tabGiftLand.setChecked(true);
                } else {
                    tabBagLand.setChecked(true);
                }
                ((RelativeLayout.LayoutParams) mGiftPageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            } else {
                mParams.height = (int) (getActivity().getResources().getDimension(R.dimen.gift_grid_height));
                ((RelativeLayout.LayoutParams) mAmountView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.fl_send_gift);
                mIndicatorLayout.setVisibility(View.VISIBLE);
                mBottomView.setVisibility(View.VISIBLE);
                mFullScreenSendView.setVisibility(View.GONE);

                giftTabLayoutLand.setVisibility(View.GONE);
                if (isTabGift) {
                    tabGift.setChecked(true);
                } else {
                    tabBag.setChecked(true);
                }
                ((RelativeLayout.LayoutParams) mGiftPageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }
            mGiftViewPager.setLayoutParams(mParams);
        }
    }

    /**
     * The first orientation callback after a landscape start leaves the panel open; later changes
     * close it. It then updates the layout, moves the bag animation and red dot, and closes the
     * shown component unless the change came from start.
     */
    @Override
    protected void onOrientationChanged(final boolean isLandscape, boolean fromStart) {
        super.onOrientationChanged(isLandscape, fromStart);
        if (!isLandScapeInit) {
            hideGiftList();
        }
        isLandScapeInit = false;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The tip controller is told about the new orientation only after 500 ms.
                if (mGiftBagTabTipController != null) {
                    mGiftBagTabTipController.orientationChanged(isLandscape);
                }
            }
        }, 500);
        setFullScreenMode(isLandscape);
        playGiftBagAnim(isLandscape);
        if (LoginUtil.isLogined()) {
            onUserPacketPropChangeNotify(LoginUtil.getUid());
        }

        if (!fromStart && ICoreManagerBase.getCore(IGiftUICore.class).isGiftComponentShow()) {
            ICoreManagerBase.getCore(IGiftUICore.class).hideGiftComponent();
        }

    }

    protected PopupWindow mAmountListPopupView;
    protected PopupWindow mNGiftAmountListPopupView;
    protected PopupWindow mArAmountListPopupView;
    protected ListView mArAmountListView;

    protected GiftAmountListAdapter mGiftAmountListAdapter;
    /**
     * Last item chosen inside the package fragment; onGiftBagTabChanged uses it to set the amount
     * button when the bag tab opens.
     */
    protected GiftConfigItemBase mPackageSelectedGiftItem;

    /**
     * Builds the normal amount popup once, then shows it next to the anchor. Row 0 opens the
     * numeric input dialog; any other row sets the amount shown on that row.
     */
    protected void showPopupAmountList(View anchorView) {
        if (mAmountListPopupView == null) {
            mAmountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            mAmountListView.setAdapter(mGiftAmountListAdapter);
            mAmountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismissPopupAmountList();
                    if (position == 0) {
                        showInputAmountDialog();
                    } else {
                        Integer amount = mGiftAmountListAdapter.getAmount(position);
                        if (amount != null) {
                            mGiftAmountListAdapter.setCurrentAmount(amount);
                            updateAmountButton();
                        }
                    }
                }
            });

            mAmountListPopupView = new PopupWindow(getActivity());
            mAmountListPopupView.setContentView(mAmountListView);
            mAmountListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mAmountListPopupView.setOutsideTouchable(true);
            mAmountListPopupView.setFocusable(true);
            mAmountListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mAmountListPopupView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mAmountListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                }
            });
        }
        int[] poss = null;
        // A subclass position from createPopupWindownPos wins; the base returns null, so the
        // anchor-based position below is used.
        if ((poss = createPopupWindownPos(anchorView, mAmountListPopupView)) != null && poss.length >= 2) {
            mAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, poss[0], poss[1]);
        } else {
            Rect rect = locateView(anchorView);
            MLog.info(TAG, "showPopupAmountList mAmountButton :" + rect);
            if (rect == null)
                return;
            // x centres the popup on the anchor's right edge; y is measured from the screen bottom
            // because of Gravity.BOTTOM. Example: right 700 and popup width 200 give x 600; an 80
            // px high anchor gives y 80 in portrait and 160 in landscape.
            int x = rect.right - mAmountListPopupView.getWidth() / 2;
            int y = ((anchorView.getHeight()) + rect.height()) / 2;
            if (mIsFullScreen) {
                y = 2 * rect.height();
            }
            mAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, x, y);
        }
        mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
    }

    /**
     * Builds the noble amount popup once and positions it through setPopupAmountListPosition.
     */
    public void  showNobleGiftPopupAmountList(View anchorView) {
        if (mNGiftAmountListPopupView == null) {
            mNGiftAmountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            mNGiftAmountListView.setAdapter(mNGiftListAdapter);
            mNGiftAmountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 opens the noble gift introduction web page; levels 1 and 3 from
                    // isNobleLevelBelowHou each send their own statistics event first.
                    if (position == 0) {
                        if (isNobleLevelBelowHou() == 1) {
                            ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                                    .sendEventStatistic(LoginUtil.getUid(), "51716", "0012");
                        } else if (isNobleLevelBelowHou() == 3) {
                            ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                                    .sendEventStatistic(LoginUtil.getUid(), "51716", "0011");
                        }

                        StringBuffer sb = new StringBuffer();
                        sb.append(MobileLiveUriProvider.NOBLE_GIFT_INTRODUCTION_URL);
                        if (null != CoreApiManager.getInstance().getApi(NavigationUtilApi.class)) {
                            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(
                                    getActivity(), sb.toString());
                        }
                    } else if (isNobleLevelBelowHou() == 1) {
                        // Only level 1 users can pick an amount; any other level is sent to the
                        // introduction page instead, with a statistics event for level 3.
                        Integer amount = mNGiftListAdapter.getAmount(position);
                        if (amount != null) {
                            mNGiftListAdapter.setCurrentAmount(amount);
                            updateAmountButton();
                        }
                    } else {
                        if (isNobleLevelBelowHou() == 3) {
                            ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                                    .sendEventStatistic(LoginUtil.getUid(), "51716", "0011");
                        }
                        StringBuffer sb = new StringBuffer();
                        sb.append(MobileLiveUriProvider.NOBLE_GIFT_INTRODUCTION_URL);
                        if (null != CoreApiManager.getInstance().getApi(NavigationUtilApi.class)) {
                            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(
                                    getActivity(), sb.toString());
                        }
                    }
                    // The popup closes after every row tap, whichever branch ran.
                    dismissPopupNGAmountList();
                }
            });

            mNGiftAmountListPopupView = new PopupWindow(getActivity());
            mNGiftAmountListPopupView.setContentView(mNGiftAmountListView);
            mNGiftAmountListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mNGiftAmountListPopupView.setOutsideTouchable(true);
            mNGiftAmountListPopupView.setFocusable(true);
            mNGiftAmountListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mNGiftAmountListPopupView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mNGiftAmountListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                }
            });
        }
        setPopupAmountListPosition(anchorView);
    }
    
    /**
     * Classifies the user for noble gifts: 1 means allowed to send them, 2 means an old-style
     * noble whose status flag is 1 (the selection handler asks them to recharge), and 3 covers
     * everyone else. Checks run in order, so a valid growth level 1–3 returns 1 before the
     * old-noble test.
     */
    public int isNobleLevelBelowHou(){
	    NobleInfoBean bean = ICoreManagerBase.getCore(INNobleCore.class).getNobleInfoBean();
	    NobleTypeBean typeBean = ICoreManagerBase.getCore(INNobleCore.class).getNobleTypeBean();
	    //非过期并且是贵族等级不到侯爵的用户
	    if (!EntIdentity.isNobleOverDue() && null != EntIdentity.currentNobleGrowthInfo
	    		&& EntIdentity.currentNobleGrowthInfo.nobelLevel<4
	    		&& EntIdentity.currentNobleGrowthInfo.nobelLevel>0) {
	        return 1;
	    }else if(typeBean != null && typeBean.isOldNoble == 1 && typeBean.oldNobleStatus == 1){
	    	 return 2;
	    } else if (ICoreManagerBase.getCore(INNobleCore.class).isNewNobleType()) {
	        // For new-style noble types, a bean type from 1 to 3 or a growth level from 1 to 3
	        // also returns 1.
	        if (null != bean && bean.type>0 && bean.type<4) {
	            return 1;
	        } else if (null != EntIdentity.currentNobleGrowthInfo && EntIdentity.currentNobleGrowthInfo.nobelLevel<4
	        		&& EntIdentity.currentNobleGrowthInfo.nobelLevel>0) {
	            return 1;
	        } else {
	            return 3;
	        }
	    } else {
	        return 3;
	    }
    }

    /**
     * Places the noble popup the same way as showPopupAmountList; it assumes
     * showNobleGiftPopupAmountList has already created the popup.
     */
    public void setPopupAmountListPosition(View anchorView) {
        int[] poss = null;
        if ((poss = createPopupWindownPos(anchorView, mNGiftAmountListPopupView)) != null && poss.length >= 2) {
            mNGiftAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, poss[0], poss[1]);
        } else {
            Rect rect = locateView(anchorView);
            MLog.info(TAG, "showPopupAmountList mAmountButton :" + rect);
            if (rect == null)
                return;
            int x = rect.right - mNGiftAmountListPopupView.getWidth() / 2;
            int y = ((anchorView.getHeight()) + rect.height()) / 2;
            if (mIsFullScreen) {
                y = 2 * rect.height();
            }
            mNGiftAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, x, y);
        }
        mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
    }


    /**
     * Each dismiss helper does nothing if its popup was never created or is not showing.
     */
    protected void dismissPopupAmountList() {
        if (mAmountListPopupView != null && mAmountListPopupView.isShowing()) {
            mAmountListPopupView.dismiss();
        }
    }

    protected void dismissPopupArAmountList() {
        if (mArAmountListPopupView != null && mArAmountListPopupView.isShowing()) {
            mArAmountListPopupView.dismiss();
        }
    }
    
    private void dismissPopupNGAmountList() {
        if (mNGiftAmountListPopupView != null && mNGiftAmountListPopupView.isShowing()) {
            mNGiftAmountListPopupView.dismiss();
        }
    }


    /**
     * Opens the AR lock web page for curArGiftType with a black status bar, defaulting to level 1
     * with 0 sets when no lock info is known.
     */
    protected void toArGiftLockWeb() {
        int lockLevel = 1;
        int levelGiftSetNum = 0;
        if (mArGiftListAdapter != null) {
            ArGiftLockInfo info = mArGiftListAdapter.getArGiftInfo(curArGiftType);
            if (info != null) {
                lockLevel = info.getLockLevel();
                levelGiftSetNum = info.getLevelGiftSetNum();
            }
        }
        // Lock level and set count are appended as query parameters, e.g. lockLevel=2 and
        // curLevelGiftSetNum=3.
        String url = "http://web.example/group_act/argift/mobile.html?lockLevel=" + lockLevel + "&curLevelGiftSetNum=" + levelGiftSetNum;
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebViewStateBarBlack(getActivity(), url, false);
    }

    /**
     * Builds the AR amount popup once. Row 0 and locked rows open the lock web page and leave the
     * popup open; an unlocked row with a non-zero amount writes that amount to both labels and
     * closes it.
     */
    protected void showPopupArAmountList(View anchorView) {
        if (mArAmountListPopupView == null) {
            mArAmountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            mArAmountListView.setAdapter(mArGiftListAdapter);
            mArAmountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        toArGiftLockWeb();
                    } else {
                        boolean isLock = mArGiftListAdapter.getLockState(position);
                        if (!isLock) {
                            int amount = mArGiftListAdapter.getAmount(position);
                            if (amount != 0) {
                                mArGiftListAdapter.setCurrentAmount(amount);
                                if (mArGiftListAdapter == null) {
                                    return;
                                }
                                int maxAmout = mArGiftListAdapter.getCurrentAmount();
                                mAmountButton.setText(String.valueOf(maxAmout));
                                mFullScreenAmountTv.setText(String.valueOf(maxAmout));
                            }
                            dismissPopupArAmountList();
                        } else {
                            toArGiftLockWeb();
                        }
                    }
                }
            });

            mArAmountListPopupView = new PopupWindow(getActivity());
            mArAmountListPopupView.setContentView(mArAmountListView);
            mArAmountListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mArAmountListPopupView.setOutsideTouchable(true);
            mArAmountListPopupView.setFocusable(true);
            mArAmountListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mArAmountListPopupView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mArAmountListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                }
            });
        }
        // Unlike the other popups, a null anchor rect returns before any subclass position is
        // consulted.
        Rect rect = locateView(anchorView);
        MLog.info(TAG, "showPopupAmountList mAmountButton :" + rect);
        if (rect == null)
            return;
        int[] poss = null;
        if ((poss = createPopupWindownPos(anchorView, mArAmountListPopupView)) != null && poss.length >= 2) {
            mArAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, poss[0], poss[1]);
        } else {
            int x = rect.right - mArAmountListPopupView.getWidth() / 2;
            int y = ((anchorView.getHeight()) + rect.height()) / 2;
            if (mIsFullScreen) {
                y = 2 * rect.height();
            }

            mArAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, x, y);
        }
        mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
    }

    /**
     * Hook for a subclass popup position as {x, y}; null means use the anchor-based position.
     */
    protected int[] createPopupWindownPos(View view, PopupWindow popupWindow) {
        return null;
    }

    /**
     * Opens the amount picker that matches the selected gift; it is ignored while the panel is
     * hidden or sliding, and does nothing with no selection.
     */
    protected View.OnClickListener mAmountOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isHidden() || !mIsAnimationEnd) {
                return;
            }

            GiftConfigItemBase item = getCurrentSelectedGiftItem();
            if (item != null && GiftConfigParser.getInstance().isArGift(item.type)) {
                curArGiftType = item.type;
                showPopupArAmountList(v);
            } else if(item != null && GiftConfigParser.getInstance().isNobleGift(item.type)){
				showNobleGiftPopupAmountList(v);
			}else {
                // For normal gifts the adapter is re-primed for the item type without changing the
                // button state; the popup then opens only on the gift tab or when a bag exists.
                // Exceptions are logged.
                if (item != null) {
                    if (item instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                        mGiftAmountListAdapter.setCantSelectGiftAmount();
                    } else if (item instanceof GiftConfigParser.FreeGiftConfigItem) {
                        boolean isPrepaid = false;
                        if (item instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                            isPrepaid = true;
                        }
                        GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = (GiftConfigParser.FreeGiftConfigItem) item;
                        mGiftAmountListAdapter.setCurrentFreeGiftAmount(
                                freeGiftConfigItem.num, freeGiftConfigItem.grade, freeGiftConfigItem.type, freeGiftConfigItem.business, isPrepaid);
                    } else if (item instanceof GiftConfigParser.PaidGiftConfigItem) {
                        GiftConfigParser.PaidGiftConfigItem paidGiftConfigItem = (GiftConfigParser.PaidGiftConfigItem) item;
                        mGiftAmountListAdapter.setCurrentPaidGiftAmount(paidGiftConfigItem.grade, paidGiftConfigItem.type, paidGiftConfigItem.isBig);
                    }

                    try {
                        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(
                                LoginUtil.getUid(), "51001", "0028", HIIDO_CHANNEL_PROPERTY);
                        if (isTabGift || mGiftCore.hasGiftBag()) {
                            showPopupAmountList(v);
                        }
                    } catch (Exception e) {
                        MLog.error(TAG, e);
                    }
                }
            }
        }
    };

    /**
     * Cap for the numeric input dialog: 1314 before the adapters exist, otherwise the normal
     * adapter's amount on row 1, row 0 being the input row.
     */
    protected int getMaxAmount() {
        if ((mGiftItemPagerAdapter == null) || (mGiftAmountListAdapter == null)) {
            return 1314;
        }

        int mMaxAmount = mGiftAmountListAdapter.getAmount(1);

        GiftConfigItemBase item = getCurrentSelectedGiftItem();
        // Free items with at least 10 in stock change the cap: prepaid items lower it to the
        // stock, e.g. a row-1 value of 1314 with 50 in stock gives 50, while other free items use
        // the stock as it is. Stock below 10 leaves the row-1 value.
        if (item instanceof GiftConfigParser.FreeGiftConfigItem) {
            if (((GiftConfigParser.FreeGiftConfigItem) item).num >= 10) {
                if (item instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                    if (mMaxAmount > ((GiftConfigParser.FreeGiftConfigItem) item).num) {
                        mMaxAmount = ((GiftConfigParser.FreeGiftConfigItem) item).num;
                    }
                } else {
                    mMaxAmount = ((GiftConfigParser.FreeGiftConfigItem) item).num;
                }
            }
        }

        return mMaxAmount;
    }

    public void updateSelectedGiftAmount(String giftAmount) {
        // confirm only passes digits between 1 and getMaxAmount, so this parse fits an int.
        Integer amount = Integer.valueOf(giftAmount);
        if (amount != null) {
            mGiftAmountListAdapter.setCurrentAmount(amount);
            dismissPopupAmountList();
            updateAmountButton();
        }
    }

    /**
     * Send button for both orientations; it requires login, closes all three amount popups and
     * sends only once the slide animation has finished.
     */
    protected View.OnClickListener mSendOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MLog.info(TAG, "[mSendOnClickListener] mIsAnimationEnd=" + mIsAnimationEnd);

            if (!isLogined()) {
                showLoginDialog("请先登录");
                return;
            }
            // Outside the "social" business any gift interceptor is cleared before sending.
            if(!"social".equals(Temp.getCurrentBussinessId())) {
            	ICoreManagerBase.getCore(IGiftCore.class).setGiftInterceptor(null);
            }
            dismissPopupAmountList();
            dismissPopupArAmountList();
            dismissPopupNGAmountList();

            if (mIsAnimationEnd) {
                PluginBus.INSTANCE.get().post(new SendGiftBtnClickEventArgs());
                sendGift();
            }
        }
    };

    /**
     * 送出礼物。
     */
    protected void sendGift() {
        // Sends the selected gift after network and mic checks, choosing the target uid and the
        // amount adapter that match the gift's kind.
        if (!checkNetToast()) {
            return;
        }
        if (!checkCurrentOnMicUser()) {
            return;
        }

        if (getCurrentSelectedGiftItem() == null) {
            noticeToast("请选择您要赠送的礼物");
            return;
        }

        // Target is getSendToUid when positive; otherwise the first uid in the mic queue, or 0
        // when the queue is empty.
        long sendToUid = getSendToUid();
        long anchorId = -1;
        if(sendToUid <= 0){
             anchorId = getSendGiftTopMicId();
        }else{
             anchorId = sendToUid;
        }
        
        // In white-listed game rooms the channel owner replaces any other target.
        if(ICoreManagerBase.getChannelLinkCore().isGameTeplate() && ICoreManagerBase.getCore(ILiveFilterCore.class).isGameWhiteListRoom(String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid))){
        	anchorId = ICoreManagerBase.getChannelLinkCore().getChannelOwUid();
        }

        GiftConfigItemBase item = getCurrentSelectedGiftItem();
        if (item != null) {
            // Flowers go through sendFlower, which targets the top mic itself and ignores
            // anchorId.
            if (item instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                sendFlower();
            } else {
            	// In parents mode nothing is sent: a tip dialog is shown unless one is already up,
            	// and the method returns.
            	if(ICoreManagerBase.getCore(IParentsModeCore.class).isParentMode()){
    				if (null == dialogLinkManager) {
    					dialogLinkManager = new DialogLinkManager(getActivity());
    				}

    				if (!dialogLinkManager.isDialogShowing()) {
    					ICoreManagerBase.getCore(IParentsModeCore.class).sendHiidoDataToDialog();
    					ParentsModeTipInfo parentsModeTipInfo = new ParentsModeTipInfo();
    					dialogLinkManager.showTitleAndMessageOkDialog(parentsModeTipInfo.getTitle(), parentsModeTipInfo.getMsgContent(), parentsModeTipInfo.getOkLableStr(),false,false,new DialogLinkManager.OkDialogListener() {
    										
    									@Override
    									public void onOk() {
    										dialogLinkManager.dismissDialog();
    									}
    								});
    				}
    				
    				return;
    			}
            	
                if (GiftConfigParser.getInstance().isArGift(item.type)) {
                    if(!isCanSendArGift()) {
                        return;
                    }
                    // Only an explicit false for this anchor blocks the send; the lock status is
                    // queried again so the map can change.
                    if (anchorPermittedMap.get(anchorId) != null && !anchorPermittedMap.get(anchorId)) {
                        ICoreManagerBase.getCore(IArGiftCore.class).queryArGiftLockStatus(anchorId, item.type);
                        toast("当前主播设备或版本不支持播放特效，赠送失败");
                    } else {
                        doSendGift(anchorId, item, mArGiftListAdapter.getCurrentAmount());
                    }
                } else if(GiftConfigParser.getInstance().isNobleGift(item.type)) {
                	// Noble gifts need level 1 from isNobleLevelBelowHou; other users get a toast
                	// and nothing is sent.
                	if(isNobleLevelBelowHou() == 1){
                		doSendGift(anchorId, item, mNGiftListAdapter.getCurrentAmount());
                	}else{
                		toast(getString(R.string.gift_belongto_level_more_hou));
                	}
                    
                } else {
                    doSendGift(anchorId, item, mGiftAmountListAdapter.getCurrentAmount());
                }
            }
        }
    }

    /**
     * First uid of the current mic queue, or 0 when the queue is null or empty.
     */
    private long getSendGiftTopMicId() {
    	List<Long> currentMicQueue = ICoreManagerBase.getChannelLinkCore().getCurrentMicQueue();
    	if(currentMicQueue != null && currentMicQueue.size() > 0){
    		long topMicUid = currentMicQueue.get(0);
    		return topMicUid;
		}
		return 0;
	}

    /**
     * Hook; a subclass can name a specific recipient, and the base value 0 makes sendGift use the
     * mic queue.
     */
    protected long getSendToUid() {
        return 0l;
    }

    /**
     * Hook that can veto AR sends; the base always allows them.
     */
    protected boolean isCanSendArGift() {
        return true;
    }

    /**
     * Sends through the gift core and closes the panel; the combo event is posted before the
     * request.
     */
    protected void doSendGift(long toUid, GiftConfigItemBase giftItem, int amount) {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "send gift, to: %d, name: %s, type: %d, amount: %d", toUid, giftItem.name, giftItem.type, amount);
        }
        PluginBus.INSTANCE.get().post(buildGiftComboSendEvent(giftItem, amount));

        // Paid gifts are sent with group 1; a non-empty extend map uses the overload that carries
        // it, and the map (or null) is cached for combo sends.
        if (giftItem instanceof GiftConfigParser.PaidGiftConfigItem) {
            int group = 1;
            Map<String, String> extendInfo = getExtendInfo();
            if (extendInfo != null) {
                if (extendInfo.size() > 0) {
                    mGiftCore.sendGift(giftItem.type, toUid, amount, group, extendInfo);
                } else {
                    mGiftCore.sendGift(giftItem.type, toUid, amount, group);
                }
                mGiftCore.setExtendCacheForCombo(extendInfo);
            } else {
                mGiftCore.sendGift(giftItem.type, toUid, amount, group);
                mGiftCore.setExtendCacheForCombo(null);
            }
            mSendFrom = mFrom;
            // The saved amount is the normal adapter's current amount, not the amount argument.
            CommonPref.instance().putInt(LAST_SENT_GIFT_TYPE, getCurrentSelectedGiftItem().type);
            CommonPref.instance().putInt(LAST_AMOUNT_KEY, mGiftAmountListAdapter.getCurrentAmount());
        } else {
            int freeGiftAvailabelInterval = mGiftCore.getGiftContainer().getFreeGiftAvailabelInterval();
            // A free item that is not counting down is blocked while an interval is active.
            // Example: interval 60, max countdown 180, item countdown 150 gives 60 - (180 - 150) =
            // 30 in the toast; the panel stays open.
            if (freeGiftAvailabelInterval > 0 && !((GiftConfigParser.FreeGiftConfigItem) giftItem).isCountDown) {
                noticeToast(String.format(getString(R.string.free_gift_unvailable_tip),
                        freeGiftAvailabelInterval - (ICoreManagerBase.getCore(IGiftCore.class).getGiftContainer()
                                .getFreeGiftMaxCountDown() - ((GiftConfigParser.FreeGiftConfigItem) giftItem).countDown)));
                return;
            }
            Map<String, String> extendInfo = getExtendInfo();
            if (extendInfo != null && !extendInfo.isEmpty()) {
                mGiftCore.setExtendCacheForCombo(extendInfo);
            } else {
                mGiftCore.setExtendCacheForCombo(null);
            }
            // The extend map is passed to sendFreeGift even when empty; only the combo cache
            // treats empty as null.
            mGiftCore.sendFreeGift(giftItem.type, toUid, amount, extendInfo);
            mSendFrom = mFrom;
        }

        hideGiftList();
    }

    /**
     * Always returns a new map: the true-love medal fields when that info exists, plus the current
     * top channel id whenever the channel link core exists.
     */
    protected Map<String, String> getExtendInfo() {
        Map<String, String> extendInfo = new HashMap<>();

        if (TreasureMedal.getTrueLoveInfo() != null) {
            extendInfo.put("treasureFansLevelV2", TreasureMedal.getTrueLoveInfo().v5fansLv);
            extendInfo.put("treasureBgUrlV2PC", TreasureMedal.getTrueLoveInfo().v5FansMURLP);
            extendInfo.put("treasureBgUrlV2MO", TreasureMedal.getTrueLoveInfo().v5FansMURLM);
            extendInfo.put("treasureAnchorUidV2", String.valueOf(TreasureMedal.getTrueLoveInfo().aid));
            extendInfo.put("treasureGroupLevelV2", String.valueOf(TreasureMedal.getTrueLoveInfo().v5duanweiLv));
            extendInfo.put("treasureGroupOWNick", TreasureMedal.getTrueLoveInfo().nick);
        }

        if (ICoreManagerBase.getCore(IChannelLinkCore.class)!=null) {
            long topSid = ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentChannelInfo().topSid;
            extendInfo.put("treasureGroupRoomId", String.valueOf(topSid));
        }
        return extendInfo;
    }

    /**
     * Nothing is shown once the activity is finishing. Any result other than success posts the
     * hide-immediately event and shows the server message, a per-code message, or a generic one
     * carrying the code.
     */
    public void onSendFreeGiftResult(int resultCode, String errmsg) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, onSendFreeGiftResult: " + resultCode);
        }
        if (getActivity().isFinishing()) {
            return;
        }

        if (resultCode == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL) {
            MLog.info(TAG, "huiping, send free gift successful");
        } else if (resultCode != GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL) {
            RxBus.getDefault().post(new IGiftUIListener_onHideImmediately_EventArgs());
            MLog.info(TAG, "onSendFreeGiftResult error " + errmsg);
            if (!StringUtils.isEmpty(errmsg)) {
                noticeToast(errmsg);
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_SENDTOONESELF) {
                noticeToast("不能把礼物送给自己哦");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_NOTONFIRSTMIC) {
                noticeToast("你赠送的对象不在首麦");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_TICKET_NOTASINGER) {
                noticeToast("对不起，月票只能送给签约歌手哦~选择其他礼物赠送吧！");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_NO_BINDING) {
                noticeToast("抱歉，绑定密保手机后才能赠送月票哦");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_PC_LIMIT) {
                noticeToast("你今天送的太多了");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_TIME_LIMIT) {
                noticeToast("该礼物需要在频道中停留够时间才能赠送");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_VOTE_PAUSE) {
                noticeToast("投票暂停中");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_ACT_END) {
                noticeToast("投票已经结束");
            } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_NOT_ENOUGH) {
                noticeToast("礼物数量不足！");
            } else {
                noticeToast(String.format("赠送失败(%d)", resultCode));
            }
        }
    }

    /**
     * Full reload of the pager: paid items from the parser, an empty free list, the current mode,
     * then indicators, selected page, preselected gift and the data-init event.
     */
    private void initGiftData() {
        MLog.info(TAG, "initGiftData");
        if (mGiftItemPagerAdapter == null) {
            MLog.info(TAG, "giftItemPagerAdapter is null");
            return;
        }
        mGiftItemPagerAdapter.setForceUpdate(true);

        List<GiftConfigParser.PaidGiftConfigItem> paidGiftItems = getPaidPropsList();

        // With no paid items yet, config and free gifts are queried; the replies refill the pager
        // through onGiftConfigGet and onFreeGiftConfigUpdate.
        if (!FP.empty(paidGiftItems)) {
            MLog.info(TAG, "initGiftData setPaidGiftItems");
            mGiftItemPagerAdapter.setItemList(paidGiftItems);
        } else {
            MLog.info(TAG, "initGiftData paidGiftItem is empty");
            ICoreManagerBase.getCore(IGiftCore.class).queryGiftConfig();
            ICoreManagerBase.getCore(IGiftCore.class).queryFreeGift();
        }

        List<GiftConfigParser.FreeGiftConfigItem> copyItems = new ArrayList<GiftConfigParser.FreeGiftConfigItem>();
        mGiftItemPagerAdapter.setFreePropsItemList(copyItems, isTrueLoveUserAutoFlower);

        mGiftItemPagerAdapter.setFullScreenMode(mIsFullScreen);

        mGiftItemPagerAdapter.notifyDataSetChanged();
        updateIndicatorViews();
        switchToSelectedItemPage(true);
        selectFixedGift();

        RxBus.getDefault().post(new IGiftUIListener_onGiftUIDataInit_EventArgs());
    }

    /**
     * An empty paid list leaves the pages shown as they are.
     */
    public void updateGiftItems() {
        List<GiftConfigParser.PaidGiftConfigItem> paidGiftItems = getPaidPropsList();

        if (FP.empty(paidGiftItems)) {
            MLog.info(TAG, "huiping, updateGiftItems paidGiftItems is empty!");
            return;
        }

        updateGiftItems(paidGiftItems);

    }

    /**
     * Game templates ask the parser for list "2", all other templates for list "1".
     */
    private List<GiftConfigParser.PaidGiftConfigItem> getPaidPropsList() {
        List<GiftConfigParser.PaidGiftConfigItem> paidGiftItems;
        if (ICoreManagerBase.getChannelLinkCore().isGameTeplate()) {
            paidGiftItems = GiftConfigParser.getInstance().getPaidPropsList("2");
        } else {
            paidGiftItems = GiftConfigParser.getInstance().getPaidPropsList("1");
        }
        return paidGiftItems;
    }

    /**
     * Replaces the paid items with force update on, after removeNullViews drops any null page
     * views.
     */
    private void updateGiftItems(List<GiftConfigParser.PaidGiftConfigItem> data) {
        MLog.info(TAG, "huiping, updateGiftItems: " + data.size());
        if (mGiftItemPagerAdapter == null) {
            return;
        }
        mGiftItemPagerAdapter.setForceUpdate(true);
        mGiftItemPagerAdapter.removeNullViews();
        mGiftItemPagerAdapter.setItemList(data);
        mGiftItemPagerAdapter.notifyDataSetChanged();
        switchToSelectedItemPage(true);
    }

    /**
     * Passes a new empty list as the free items.
     */
    public void updateFreeGiftItems() {
        List<GiftConfigParser.FreeGiftConfigItem> copyItems = new ArrayList<GiftConfigParser.FreeGiftConfigItem>();

        updateFreeGiftItems(copyItems);
    }

    private void updateFreeGiftItems(List<GiftConfigParser.FreeGiftConfigItem> data) {
        MLog.info(TAG, "huiping, updateFreeGiftItems: %s" + data);
        if (mGiftItemPagerAdapter == null) {
            return;
        }
        // Force update is needed only when the free item count changes, e.g. 3 items before and 4
        // now.
        if (mGiftItemPagerAdapter.getFreeItemList().size() != FP.size(data)) {
            mGiftItemPagerAdapter.setForceUpdate(true);
        }
        mGiftItemPagerAdapter.removeNullViews();
        mGiftItemPagerAdapter.setFreePropsItemList(data, isTrueLoveUserAutoFlower);
        mGiftItemPagerAdapter.notifyDataSetChanged();
        switchToSelectedItemPage(true);
    }

    /**
     * Game white-list rooms need a channel owner; all other rooms need someone on the top mic. A 0
     * uid shows a toast and blocks the send.
     */
    private boolean checkCurrentOnMicUser() {
        if(ICoreManagerBase.getChannelLinkCore().isGameTeplate() && ICoreManagerBase.getCore(ILiveFilterCore.class).isGameWhiteListRoom(String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid))){
			long anchorId = ICoreManagerBase.getChannelLinkCore().getChannelOwUid();
			if(anchorId == 0){
				noticeToast("当前频道没有ow,请稍候再试");
				return false;
			}
		}else{
			if (ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == 0) {
	            noticeToast("当前麦上无人,请稍候再试");
	            return false;
	        }
		}
        
        return true;
    }

    /**
     * Skipped once the activity is no longer valid; the application context is used for the toast.
     */
    private void noticeToast(String message) {
        if (!checkActivityValid()) {
            return;
        }
        Toast.makeText(getActivity().getApplicationContext(), message, 0).show();
    }

    /**
     * Hides the loading view only when it is visible and the adapter has pages; initView assigns
     * the adapter before mLoadingView, so the adapter is set whenever getCount is reached.
     */
    protected void hideLoadingView() {
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE && mGiftItemPagerAdapter.getCount() > 0) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Config events are not marked sync, unlike most handlers here; each one reloads the paid
     * list.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onGiftConfigGet(IGiftClient_onGiftConfigGet_EventArgs busEventArgs) {
        onGiftConfigGet();
    }


    public void onGiftConfigGet() {
        MLog.info(TAG, "huiping, onGiftConfigGet()");
        updateGiftItems();
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onGiftConfigUpdate(IGiftClient_onGiftConfigUpdate_EventArgs busEventArgs) {
        onGiftConfigUpdate();
    }

    public void onGiftConfigUpdate() {
        MLog.info(TAG, "huiping, onGiftConfigUpdate()");
        updateGiftItems();
    }

    /**
     * Free gift config changes replace the adapter's free items with the event's list.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onFreeGiftConfigUpdate(IGiftClient_onFreeGiftConfigUpdate_EventArgs busEventArgs) {
        updateFreeGiftItems(busEventArgs.getItems());
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onSendFreeGiftWithError(IGiftClient_onSendFreeGiftWithError_EventArgs busEventArgs) {
        int resultCode = busEventArgs.mResultCode;
        int type = busEventArgs.mType;
        String errmsg = busEventArgs.mErrorMsg;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, onSendFreeGift()");
        }

        GiftConfigParser.FreeGiftConfigItem item = GiftConfigParser.getInstance().getFreeGiftConfigByType(type);
        // A successful first_send free gift sets update, so the next slide-in reloads everything
        // through initGiftData.
        if (resultCode == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL && item != null &&
                item.business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {

            update = true;
        }
        onSendFreeGiftResult(resultCode, errmsg);
    }

    /**
     * The orientation argument is not used; the panel is simply shown.
     */
    public void showGiftList(boolean isLandscape) {
        showSelf();
    }

    /**
     * Hides the panel and resets to the gift tab unless keepGiftBagShowing was set, which is
     * one-shot and cleared here. Nothing happens once the activity is no longer valid.
     */
    public void hideGiftList() {
        if (!checkActivityValid()) {
            return;
        }
        hideSelf();
        if (!keepGiftBagShowing) {
            if (mIsFullScreen) {
                tabGiftLand.setChecked(true);
            } else {
                tabGift.setChecked(true);
            }
            isTabGift = true;
        } else {
            isTabGift = false;
        }
        keepGiftBagShowing = false;
        GiftUIClientController.instance(getActivity()).hide();
    }

    /**
     * Back closes a visible panel and consumes the press; when hidden it passes the press on.
     */
    @Override
    public boolean onBackPressed() {
        if (!isHidden()) {
            hideGiftList();
            return true;
        }

        return false;
    }

    // flower
    private FlowerInfo flowerInfo;
    /**
     * flowerInfo holds the latest flower state from the flower events; sendFlower falls back to
     * flowerCore when it is still null.
     */
    private IFlowerCore flowerCore;

    /**
     * Replaces the flower state, refreshes the free items and writes the owned flower count to the
     * adapter; the debug log prints the previous value.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onGetFlowerInfo(IFlowerClient_onGetFlowerInfo_EventArgs busEventArgs) {
        FlowerInfo info = busEventArgs.mInfo;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hjinw", "onGetFlowerInfo: flowerInfo = " + flowerInfo);
        }
        flowerInfo = info;
        updateFreeGiftItems();
        if (mGiftItemPagerAdapter != null) {
            mGiftItemPagerAdapter.updateFolwerFreePropsItemNum(flowerInfo.getFlowerOwnedNums());
        }
    }

    /**
     * Only result 0 updates the state; re-running the selection listener refreshes the amount
     * button for the new count.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onFlowerSendResult(IFlowerClient_onFlowerSendResult_EventArgs busEventArgs) {
        int result = busEventArgs.mResult;
        FlowerInfo info = busEventArgs.mInfo;
        if (result == 0) {
            flowerInfo = info;
            if (mGiftItemPagerAdapter != null) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hjinw", "onFlowerSendResult: flowerInfo = " + flowerInfo);
                }
                mGiftItemPagerAdapter.updateFolwerFreePropsItemNum(flowerInfo.getFlowerOwnedNums());
                mGiftItemPagerAdapter.performOnGiftSelectListener();
            }
        }
    }

    /**
     * Codes 240007 and 240008 each get a fixed message; any other code is shown with its number.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onFlowerErrorResult(IFlowerClient_onFlowerErrorResult_EventArgs busEventArgs) {
        int result = busEventArgs.mResult;
        String tips = "";
        if (result == 240007) {
            tips = "频道禁止送花";
            Toast.makeText(getContext(), tips, 0).show();
        } else if (result == 240008) {
            tips = "送花对象不是首麦";
            Toast.makeText(getContext(), tips, 0).show();
        } else {
            tips = "送花失败，错误码：" + result;
            Toast.makeText(getContext(), tips, 0).show();
        }
    }

    /**
     * Updates the flower item's countdown and count only while the adapter exists; -1 increased
     * seconds is the same value sendFlower treats as a timed-out query, and is skipped.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onFlowerRemained(IFlowerClient_onFlowerRemained_EventArgs busEventArgs) {
        FlowerInfo info = busEventArgs.mInfo;
        int time = busEventArgs.mTime;
        if (mGiftItemPagerAdapter != null) {
            flowerInfo = info;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("hjinw", "onFlowerRemained: info = " + flowerInfo + " time = " + time);
            }
            if (flowerInfo.getHasIncreasedSecs() != -1) {
                mGiftItemPagerAdapter.updateFolwerFreePropsItemStatus(time, flowerInfo.getFlowerOwnedNums(), flowerInfo.getFlowerIncInterval(), flowerInfo.hasMaxOwnerNums());
                mGiftItemPagerAdapter.performOnGiftSelectListener();
            }
        }
    }

    /**
     * Sends one flower to the top mic user when any are owned; otherwise re-requests the flower
     * info or shows the wait time.
     */
    private void sendFlower() {
        if (flowerInfo == null) {
            flowerInfo = flowerCore.getCurrentFlowerInfo();
            if (flowerInfo == null) {
                MLog.info(TAG, "sendFlower: flowerInfo is null");
                return;
            }
        }
        if (flowerInfo.getFlowerOwnedNums() > 0) {
            long topMicUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            MLog.info(TAG, "sendFlower: topMicUid = " + topMicUid);
            if (topMicUid > 0) {
                // In landscape a local public-screen message is built and put first in the gift
                // container; it uses the placeholder {-1000} and gift type -1000, with uid -1 when
                // no cached user exists.
                if (mIsFullScreen) {
                    // 新增一条横屏触发横屏的飘屏上礼物飘屏公屏
                    GiftChannelMessage giftChannelMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.FreeGift);
                    giftChannelMessage.nickname = ICoreManagerBase.getCore(IUserCore.class).getCacheLoginUserInfo() == null ? "" : ICoreManagerBase.getCore(IUserCore.class).getCacheLoginUserInfo().nickName;
                    giftChannelMessage.uid = ICoreManagerBase.getCore(IUserCore.class).getCacheLoginUserInfo() == null ? -1l : ICoreManagerBase.getCore(IUserCore.class).getCacheLoginUserInfo().userId;
                    giftChannelMessage.text = giftChannelMessage.nickname + "送 {-1000} 1朵";
                    giftChannelMessage.sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                    giftChannelMessage.giftTypeId = -1000;
                    int nobleLv = 0;
                    int nobleV2Lv = 0;
                    // Old-style nobles get level 1 or 2 from their level or act type, and overdue
                    // ones get 0. For new-style nobles, a type below getVulgarTag is used as is;
                    // otherwise type + level * 10000 is stored, e.g. type 5 level 3 gives 30005.
                    if (!ICoreManagerBase.getCore(INNobleCore.class).isNewNobleType()) {
                        if (!EntIdentity.isNobleOverDue()) {
                            if (EntIdentity.UserNobleInfo.level == 1 || EntIdentity.UserNobleInfo.level == 2) {
                                nobleLv = EntIdentity.UserNobleInfo.level;
                            } else if (EntIdentity.UserNobleInfo.actNobleType == 1 || EntIdentity.UserNobleInfo.actNobleType == 2) {
                                nobleLv = EntIdentity.UserNobleInfo.actNobleType;
                            }
                        }
                    } else {
                        NobleInfoBean bean = ICoreManagerBase.getCore(INNobleCore.class).getNobleInfoBean();
                        if (bean != null) {
                            if (bean.type > 0 && bean.type < ICoreManagerBase.getCore(INNobleCore.class).getVulgarTag()) {
                                nobleLv = bean.type;
                            } else {
                                nobleV2Lv = bean.type + bean.level * 10000;
                            }
                        }
                    }
                    giftChannelMessage.nobleLevel = nobleLv;
                    giftChannelMessage.vulgarLevel = nobleV2Lv;
                    CoreFactory.getCore(IGiftCore.class).getGiftContainer().addFirst(giftChannelMessage);
                }
                GiftConfigParser.FolwerFreeGiftConfigItem folwerFreeGiftConfigItem = new GiftConfigParser.FolwerFreeGiftConfigItem();
                folwerFreeGiftConfigItem.num = flowerInfo.getFlowerOwnedNums();
                folwerFreeGiftConfigItem.iconPath = String.valueOf(R.drawable.icon_hua);
                PluginBus.INSTANCE.get().post(buildGiftComboSendEvent(folwerFreeGiftConfigItem, 1));

                // Exactly one flower is sent per tap, while the combo event carries the owned
                // count on its item.
                flowerCore.sendFlower(topMicUid, 1);
                ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51001", "0017", HIIDO_CHANNEL_PROPERTY);

            } else {
                MLog.info(TAG, "sendFlower: flowerInfo  topMicUid is 0");
                if (checkActivityValid()) {
                    Toast.makeText(getActivity(), "麦上无人", 0).show();
                }
            }
            // The panel closes whether or not someone was on the mic.
            hideGiftList();
        } else {
            int time = flowerInfo.getHasIncreasedSecs();
            // -1 means the flower info query timed out, so it is requested again; otherwise the
            // toast shows the seconds until the next flower.
            if (time == -1) {
                MLog.info(TAG, "sendFlower flower info query time out");
                flowerCore.requestFlowerInfo();
                if (checkActivityValid()) {
                    Toast.makeText(getActivity(), "等待服务器数据返回", 0).show();
                }
            } else {
                if (checkActivityValid()) {
                    MLog.info(TAG, "sendFlower 鲜花积累中，还有" + time + "秒可获取一朵鲜花");
                    Toast.makeText(getContext(), String.format("鲜花积累中，还有%d秒可获取一朵鲜花", flowerInfo.getFlowerRemainedSecs()), 0).show();
                }
            }
        }
    }

    /**
     * One-shot flag read and cleared by hideGiftList; true keeps the bag tab selected across that
     * hide.
     */
    protected boolean keepGiftBagShowing = false;

    /**
     * Hook so subclasses can build their own combo event.
     */
    protected IGiftComboClient_onSend_EventArgs buildGiftComboSendEvent(GiftConfigItemBase giftItem, int number) {
        return new IGiftComboClient_onSend_EventArgs(giftItem, number);
    }

    private int onBackPressedToken;


    /**
     * Switches to the bag tab of the current orientation once the tab buttons exist; the shared
     * listener then loads the package fragment.
     */
    @BusEvent(sync = true)
    public void showGiftBag(IGiftUIListener_showGiftBag_EventArgs busEventArgs) {
        if (null == tabBagLand || null == tabBag) {
            return;
        }
        isTabGift = false;
        if (mIsFullScreen) {
            tabBagLand.setChecked(true);
        } else {
            tabBag.setChecked(true);
        }
    }

    protected YYImageView mIvPacketRedDot;
    protected YYImageView mIvPacketRedDotLand;

    /**
     * The adapter is told about the red packet state and the paid list is reloaded.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onCloseStateChanged(IRedPacketClient_onCloseStateChanged_EventArgs busEventArgs) {
        boolean close = busEventArgs.mClose;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onCloseStateChanged close=" + close);
        }
        if (mGiftItemPagerAdapter != null) {
            mGiftItemPagerAdapter.onCloseRedPacket(close);
            updateGiftItems();
        }
    }

    /**
     * Closes the panel when the login is for the current uid. On the gift tab with a selection, it
     * re-queries AR lock status for the top mic with the selected type and resets an AR amount to
     * 1.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        long userId = busEventArgs.getUid();

        if (userId == LoginUtil.getUid()) {
            hideGiftList();
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onLoginSucceed status " + isTabGift);
        }
        GiftConfigItemBase item = getCurrentSelectedGiftItem();
        if (!isTabGift || item == null) {
            return;
        }

        ICoreManagerBase.getCore(IArGiftCore.class).queryArGiftLockStatus(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), item.type);
        if (mArGiftListAdapter != null && GiftConfigParser.getInstance().isArGift(item.type)) {
            mArGiftListAdapter.setCurrentAmount(1);
            mAmountButton.setText(String.valueOf(1));
            mFullScreenAmountTv.setText(String.valueOf(1));
        }
    }

    /**
     * Rebuilds only the current page, and only when the adapter has more than two pages.
     */
    @BusEvent(sync = true)
    public void onUpdateWeekGift(IGiftUIListener_onUpdateWeekGift_EventArgs busEventArgs) {
        if (mGiftViewPager != null && mGiftItemPagerAdapter != null && mGiftItemPagerAdapter.getCount() > 2)
            mGiftItemPagerAdapter.forceUpdatePage(mGiftViewPager.getCurrentItem());
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onUserPacketPropChangeNotify(IGiftClient_onUserPacketPropChangeNotify_EventArgs busEventArgs) {
        long uid = busEventArgs.mUid;
        onUserPacketPropChangeNotify(uid);
    }

    /**
     * When the account's red-dot flag is true, shows the dot for the current orientation and hides
     * the other; a false flag leaves both as they are.
     */
    public void onUserPacketPropChangeNotify(long uid) {
        AccountPref accountPref = AccountPref.instance(uid);
        boolean result = accountPref.getBoolean("USER_PACKET_RED_HOT_NOTIFY", false);
        if (result) {
            if (mIsFullScreen) {
                mIvPacketRedDotLand.setVisibility(View.VISIBLE);
                mIvPacketRedDot.setVisibility(View.GONE);
            } else {
                mIvPacketRedDot.setVisibility(View.VISIBLE);
                mIvPacketRedDotLand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created at most once in initGiftNoble with the root view, handler and this component;
     * destroyed in onDestroyView.
     */
    protected GiftNobleNew giftNobleNew;

    protected void initGiftNoble() {
        if (giftNobleNew == null) {
            giftNobleNew = new GiftNobleNew();
            giftNobleNew.init(mRootView, getHandler(), this);
        }
    }

    /**
     * Clears the visible red dot for the current orientation and the account flag, so
     * onUserPacketPropChangeNotify will not show it again until the flag is set once more.
     */
    protected void hidePakcetRedDot() {
        if (LoginUtil.isLogined()) {
            if (mIsFullScreen && mIvPacketRedDotLand.getVisibility() == View.VISIBLE) {
                mIvPacketRedDotLand.setVisibility(View.GONE);
                AccountPref accountPref = AccountPref.instance(LoginUtil.getUid());
                accountPref.putBoolean("USER_PACKET_RED_HOT_NOTIFY", false);
            } else if (!mIsFullScreen && mIvPacketRedDot.getVisibility() == View.VISIBLE) {
                mIvPacketRedDot.setVisibility(View.GONE);
                AccountPref accountPref = AccountPref.instance(LoginUtil.getUid());
                accountPref.putBoolean("USER_PACKET_RED_HOT_NOTIFY", false);
            }
        }
    }

    /**
     * Created lazily only for multi-live templates and destroyed in onDestroy.
     */
    protected MultiFightPKGiftTopController mMultiFightPKGiftTopController;

}
