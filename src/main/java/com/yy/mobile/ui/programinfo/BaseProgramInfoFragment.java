/*
 * Drives the anchor header shown over a live room: avatar, name, verification badge, online count,
 * channel number, anchor tags, noble and true-love slots, and the follow button. Android lifecycle
 * callbacks find the views, bind the bus event handlers in onViewCreated and unbind them in
 * onDestroyView, and an IProgramInfoPresenter gets matching lifecycle calls. Channel, mic-queue
 * and video events resolve the current anchor uid and pass it to refreshAnchorInfo, which stores
 * it in mUid and, for a non-official channel with a non-zero uid, fires profile, detail,
 * subscription and tag requests whose replies come back as further bus events. Follow state lives
 * in isFollowed and isFollowing, and updateFollowState turns it into icon visibility, while
 * abstract hooks let subclasses add their own steps. Most channel-driven work runs only when
 * isLiveRoomUsage is true, meaning the presenter is a LiveProgramInfoPresenter.
 */
package com.yy.mobile.ui.programinfo;

import android.arch.lifecycle.MutableLiveData;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onAddNobleGradeView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onAddRealLoveView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onFollowResult_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onRemoveNobleGradeView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onRemoveRealLoveView_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthVBackground_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthVImgHidden_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthVListener_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetAuthV_EventArgs;
import com.duowan.mobile.entlive.events.IProgramInfoClient_onSetNickName_EventArgs;
import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onScrollStart_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.LeftTopWebView.TopLeftConnerActUtils;
import com.yy.live.module.followguide.FollowGuideModule;
import com.yy.live.module.followguide.IFollowGuideFragment;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.multifightpk.IMultiFightPKCore;
import com.yy.mobile.liveapi.multifightpk.MultiFightPK_OnGameStartChanged_EventArgs;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.home.BasicFaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.pop.IGuidePop;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoView;
import com.yy.mobile.ui.programinfo.mvp.LiveProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore;
import com.yy.mobile.ui.utils.NoRepeatClickListener;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.anchortag.AnchorTagInfo;
import com.yymobile.core.anchortag.IAnchorTagCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OnOfficialChannelRequstEvent;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.im.event.QueryUserNickNameByIMEventArgs;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IDataReportCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.event.programinfo.ChangeProgramInfoVisibilityArgs;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Map;

/**
 * Subclasses fill in the abstract hooks, which are called at fixed points inside the lifecycle and
 * event handlers below. The class also serves as the presenter's view through IProgramInfoView and
 * as the host of the follow-guide module through IFollowGuideFragment.
 */
public abstract class BaseProgramInfoFragment extends Component implements IProgramInfoView<Component>, View.OnClickListener, IFollowGuideFragment {

    /**
     * The follow-guide module only exists after onCreateView, so orientation changes that arrive
     * earlier reach only the superclass.
     */
    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (mFollowGuideModule != null) {
            mFollowGuideModule.onOrientationChanged(isLandscape);
        }
    }

    /**
     * Must be called before onCreate to take effect, because onCreate installs a
     * LiveProgramInfoPresenter only when this field is still null. Passing any other presenter
     * type makes isLiveRoomUsage false, which switches off most channel-driven updates in this
     * class.
     */
    public void setProgramInfoPresenter(IProgramInfoPresenter mIProgramInfoPresenter) {
        this.mIProgramInfoPresenter = mIProgramInfoPresenter;
    }

    public static final String TAG = "BaseProgramInfoFragment";

    public static final String EXTRA_UID = "extra_uid";
    public static final String IS_NEED_CLEAR_DATA = "IS_NEED_CLEAR_DATA";
    public static final String UNNEED_NOBLE = "showNoble";

    protected Context mContext;
    protected View mRootView;

    /**
     * Starts as true so the follow icon stays hidden until a subscription query says otherwise;
     * onStart forces it to false for a logged-out user, and onLeaveChannel sets it back to true.
     */
    protected boolean isFollowed = true; //当前主播是否已经被关注了
    /**
     * Set when the user taps follow and when a subscribe result arrives for the current anchor;
     * updateFollowState reads it once and then clears it.
     */
    protected boolean isFollowing = false; //当前主播是否主动关注。
    /**
     * Cleared on every channel join and set when any subscription batch result arrives, even one
     * this fragment goes on to ignore.
     */
    protected boolean hasQueryFollow = false; //是否请求过关注状态
    protected boolean isClearScreen = false; //是否进入了清屏模式
    protected boolean chatInputSwitch = false; //是否键盘弹起

    protected CircleImageView mAnchorImg;
    protected View mIvAttentionIcon;   //实际上是个View
    protected RecycleImageView mAuthVImg;
    protected EntUserInfo mEntUserInfo;
    protected TextView mAnchorName;
    protected TextView tvOnlineCount;

    /**
     * 主播信息区域
     */
    protected RelativeLayout rlAnchorInfoLayout;

    /**
     * 主播标签区域
     */
    protected LinearLayout mRlAnchorTagLayout;

    /**
     * 节目信息core
     */
    protected IProgramInfoCore programInfoCore;

    protected IChannelLinkCore channelLinkCore;
    /**
     * Marks that the pending subscribe came from a tap here, which enables the toasts and the
     * source name in the follow-result event; onSubscribeResult resets it after each result for
     * the current anchor.
     */
    protected boolean isMyProfile = false; //订阅是主动还是被动


    /**
     * 贵族的图标
     */
    protected RelativeLayout rlNobleGradeView;

    /**
     * 真爱团视图容器
     */
    protected RelativeLayout rlRealLoveLayout;

    /**
     * 控制是否需要清除真爱团视图
     */
    protected boolean isNeedClearData = true;

    /**
     * 主播左标签
     */
    protected TextView mAnchorTagLeft;

    /**
     * 主播右标签
     */
    protected TextView mAnchorTagRight;

    protected TextView mChannelIdView;

    protected TextView mChannelTextView;

    protected View mChannelIdLayout;

    /**
     * Holds topASid when that is non-zero and topSid otherwise; this value is what gets copied to
     * the clipboard.
     */
    protected long mChannelId = 0L;

    /**
     * True from the end of onStart until onStop. The subscribe handlers and updateFollowState
     * return early while it is false.
     */
    protected boolean isUIVisibleToUser = false; // 该界面是否对用户可见

    protected IProgramInfoPresenter mIProgramInfoPresenter;//mvp presenter

    /**
     * Zero means there is no anchor on the mic; refreshAnchorInfo, initMicModeEmptyInfo and
     * onLeaveChannel are the only writers.
     */
    protected long mUid; //主播的uid
    protected long mOnlineAudienceNum = 0L;  //直播间在线人数

    /**
     * These card flags and showNoble keep their defaults unless the fragment arguments carry the
     * matching keys read in onCreate.
     */
    private boolean anchorCardTrueLove = true; //主播卡片是否显示真爱团
    private boolean anchorCardContribution = true;  //主播卡片是否显示贡献榜
    protected boolean showNoble = false;//主播卡片是否显示贵族
    /**
     * Set when the profile of the current anchor arrives; the next subscription batch result uses
     * it to pick the source name of the follow-result event and then clears it.
     */
    protected boolean isMyProfileReq = false; //是否已收到当前主播的资料

    /**
     * Last value sent through onChangeProgramInfoVisibility; while false, showProgramInfoComponent
     * uses INVISIBLE instead of showing the root.
     */
    protected boolean isRootVisible = true;
    /**
     * An empty value makes the next detail-info reply load the avatar. The value is also handed to
     * the personal info card as the user icon.
     */
    protected String iconUrlCache = "";    //缓存头像地址
    protected int userInfoIndexCache = -1;    //缓存头像索引
    protected String nameCache = ""; //缓存主播名字
    /**
     * Records uids whose info was already requested, so refreshAnchorInfo can skip a repeat that
     * is not forced. It is cleared on leaving the channel, on a mic-queue top change and when the
     * mic becomes empty.
     */
    protected LongSparseArray<Boolean> sparseUidLongArray = new LongSparseArray();

    /**
     * Together with lastQueryTime this suppresses a second subscription query for the same uid
     * within 500 ms.
     */
    private long lastQueryUid = -1;
    private long lastQueryTime = 0;

    /**
     * Mirrors the follow icon's visibility for observers; hideFollowIcon and showFollowIcon write
     * it with setValue, so both must run on the main thread.
     */
    protected MutableLiveData<Boolean> subscribeIconVisible = new MutableLiveData<Boolean>();

    protected FollowGuideModule mFollowGuideModule;

    /**
     * Posted 500 ms after a follow tap and removed in onStop and onDestroy, so it never fires
     * after the fragment stops.
     */
    protected Runnable mAttentionRunnable = new Runnable() {
        @Override
        public void run() {
            updateFollowState();
        }
    };

    /**
     * 抽象方法
     * 作用：在onCreate生命周期执行时以及完成了内部的一些逻辑后调用
     */
    public abstract void onCreateAbstract(Bundle savedInstanceState);

    /**
     * 抽象方法
     */
    public abstract void onCreateViewAbstract(View rootView);

    /**
     * 抽象方法
     * 返回true时隐藏关注按钮
     */
    public abstract boolean hideUpdateFollow();

    /**
     * 抽象方法
     */
    public abstract void setOnRequestDetailUserInfo(final long uid,
                                                    final UserInfo info,
                                                    final boolean isLocalData,
                                                    final CoreError error);

    /**
     * 抽象方法
     */
    public abstract void onJoinChannelSuccessAbstract(final ChannelInfo channelInfo);

    /**
     * 抽象方法
     */
    public abstract boolean requestSubscribeActionAbstract();

    /**
     * 抽象方法
     */
    public abstract void noRepeatClickAbstract();

    /**
     * 抽象方法
     */
    public abstract boolean onShowUnNeedNobleAbstract();

    /**
     * 抽象方法
     */
    public abstract void leaveCurrentChannelAbstract(ChannelInfo channelInfo);

    /**
     * Cores and the default presenter are set up before the subclass hook, which runs last so it
     * sees the presenter and the argument flags already in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        programInfoCore = ICoreManagerBase.getCore(IProgramInfoCore.class);
        channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        if (mIProgramInfoPresenter == null) {
            mIProgramInfoPresenter = new LiveProgramInfoPresenter(this);
        }
        // Each lookup passes the field's current value as the default, so a missing key leaves
        // that field as declared.
        if (getArguments() != null) {
            anchorCardContribution = getArguments().getBoolean("anchorCardContribution", anchorCardContribution);
            anchorCardTrueLove = getArguments().getBoolean("anchorCardTrueLove", anchorCardTrueLove);
            showNoble = getArguments().getBoolean("anchorCardNoble", showNoble);
        }
        onCreateAbstract(savedInstanceState);
    }

    /**
     * Every view lookup here feeds the event handlers, most of which null-check these fields
     * because events can arrive before the view exists or after it is torn down.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);

        rlAnchorInfoLayout = mRootView.findViewById(R.id.rl_anchor_info_layout);
        mAnchorImg = mRootView.findViewById(R.id.img_anchor_head_big);
        mAuthVImg = mRootView.findViewById(R.id.img_auth_v_big);
        mIvAttentionIcon = mRootView.findViewById(R.id.img_attention_icon);
        // Taps on the follow icon go to needsToLoginClickListener, which logs the user in first
        // when needed.
        mIvAttentionIcon.setOnClickListener(needsToLoginClickListener);
        mAnchorName = mRootView.findViewById(R.id.tv_nick_name);
        tvOnlineCount = mRootView.findViewById(R.id.tv_online_count);
        rlRealLoveLayout = mRootView.findViewById(R.id.rl_real_love_layout);
        rlNobleGradeView = mRootView.findViewById(R.id.rl_noble_grade);
        mRlAnchorTagLayout = mRootView.findViewById(R.id.rl_anchor_tag_layout);
        mChannelIdLayout = mRootView.findViewById(R.id.channel_id_layout);
        mAnchorTagLeft = mRootView.findViewById(R.id.anchor_tag_left);
        mAnchorTagRight = mRootView.findViewById(R.id.anchor_tag_right);
        mChannelIdView = mRootView.findViewById(R.id.channel_id);
        mChannelTextView = mRootView.findViewById(R.id.liveroom_id_icon);
        mAnchorTagLeft.setOnClickListener(this);
        mAnchorTagRight.setOnClickListener(this);
        // Runs before the subclass hook so the online count is already filled when subclasses
        // adjust the view.
        initOnlineAudienceNum();
        onCreateViewAbstract(mRootView);

        // 新建关注引导模块
        SpdtFollowGuide followGuide = Spdt.ofOrNull(SpdtFollowGuide.class);
        // When the follow-guide service is not available, mFollowGuideModule stays null and every
        // later use of it is skipped by its null check.
        if (followGuide != null){
            mFollowGuideModule = followGuide.getFollowGuideMode(this, false);
        }
        // The join-success event may have fired before this view existed, so a fragment created
        // while already in a channel starts the guide here; official channels never get the guide.
        if (mFollowGuideModule != null && channelLinkCore.getChannelState() == ChannelState.In_Channel && !isChannelOfficial()) {
            mFollowGuideModule.onJoinChannelSuccess();
        }
        return mRootView;
    }

    private EventBinder mBaseProgramInfoFragmentSniperEventBinder;

    /**
     * The event binder is created once and bound on every view creation; onDestroyView unbinds it.
     * Binding happens before initProgramInfo, so replies to the requests made there reach this
     * fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mBaseProgramInfoFragmentSniperEventBinder == null) {
            mBaseProgramInfoFragmentSniperEventBinder = new BaseProgramInfoFragment$$EventBinder();
        }
        mBaseProgramInfoFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        // initProgramInfo needs the views found in onCreateView, and it runs before the
        // presenter's onCreate.
        initProgramInfo();
        if (mIProgramInfoPresenter != null) {
            mIProgramInfoPresenter.onCreate();
        }
        initChannelId();
        showProgramInfoComponent();
        MLog.info(TAG, "[onCreateViewAbstract] mUid: " + mUid);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The channel number is always filled in, but copy-on-click is attached only outside the
     * entertainment scene.
     */
    private void initChannelId() {
        updateChannelId(channelLinkCore.getCurrentChannelInfo());
        if (ViewingRoomProcessor.getInstance().getCurrentScene() != Scene.ENTERTAINMENT) {
            mChannelIdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkActivityValid()) {
                        // Any failure while copying, toasting or reporting is logged rather than
                        // thrown out of the click.
                        try {
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb != null)
                                cmb.setPrimaryClip(ClipData.newPlainText("content", String.valueOf(mChannelId)));
                            toast(getString(R.string.str_channel_copy_tips));
                            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51019", "0005");
                        } catch (Throwable e) {
                            MLog.error(TAG, e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless the channel state is In_Channel. For example, topASid 0 with topSid
     * 12345 shows 12345, while topASid 777 shows 777 whatever topSid is.
     */
    protected void updateChannelId(final ChannelInfo info) {
        if (info != null && mChannelIdView != null && channelLinkCore.getChannelState() == ChannelState.In_Channel) {
            mChannelId = (info.topASid == 0L) ? info.topSid : info.topASid;
            mChannelIdView.setText(String.valueOf(mChannelId));
            if (isMultiLiveTemplate() && isMultiFightPKStarted()) {
                mChannelIdLayout.setVisibility(View.GONE);
            } else {
                // The channel-number row is shown only for the live-room presenter; with any other
                // presenter it is hidden.
                if (isLiveRoomUsage()) {
                    mChannelIdLayout.setVisibility(View.VISIBLE);
                    // The entertainment template gets a bare row with lighter, larger text, and
                    // other templates get the bg_channel_id background with darker, smaller text.
                    if (isEntTemplate()) {
                        mChannelIdLayout.setBackgroundResource(0);
                        mChannelIdLayout.setPadding(4, 0, 0, 0);
                        mChannelIdView.setTextColor(0x80FFFFFF);
                        mChannelIdView.setTextSize(10);
                        mChannelTextView.setText("直播间号 ");
                        mChannelTextView.setTextSize(10);
                        mChannelTextView.setTextColor(0x80FFFFFF);
                    } else {
                        mChannelIdLayout.setBackgroundResource(R.drawable.bg_channel_id);
                        mChannelIdLayout.setPadding(8, 0, 8, 0);
                        mChannelIdView.setTextColor(0x99000000);
                        mChannelIdView.setTextSize(9);
                        mChannelTextView.setText("直播间号：");
                        mChannelTextView.setTextColor(0x99000000);
                        mChannelTextView.setTextSize(9);
                    }
                } else {
                    mChannelIdLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Marked sync, so the channel-number row is recomputed in the same call that reports the
     * game-state change.
     */
    @BusEvent(sync = true)
    public void onMultiFightPKGameStartChanged(MultiFightPK_OnGameStartChanged_EventArgs eventArgs) {
        updateChannelId(channelLinkCore.getCurrentChannelInfo());
    }

    private boolean isMultiLiveTemplate() {
        return false;
    }

    private boolean isMultiFightPKStarted() {
        return ICoreManagerBase.getCore(IMultiFightPKCore.class).isGameStarted();
    }

    /**
     * The literal is the receiver of equals, so a null business id simply yields false.
     */
    private boolean isEntTemplate() {
        return "entertainment".equals(Temp.getCurrentBussinessId());
    }

    /**
     * The official-channel status may have just changed, and it decides how
     * showProgramInfoComponent treats the root.
     */
    @BusEvent
    public void onOfficialChannelRequest(OnOfficialChannelRequstEvent event) {
        showProgramInfoComponent();
    }

    /**
     * The subclass hook runs before anything here reads the new channel. hasQueryFollow is cleared
     * so the new room's follow status counts as unknown until a fresh batch result arrives, and
     * old guide popups are dismissed before the guide restarts for a non-official channel.
     */
    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        final ChannelInfo channelInfo = busEventArgs.getInfo();
        onJoinChannelSuccessAbstract(channelInfo);
        updateChannelId(channelInfo);
        hasQueryFollow = false;
        if (mFollowGuideModule != null) {
            mFollowGuideModule.dismissAll();
            if (!isChannelOfficial()) {
                mFollowGuideModule.onJoinChannelSuccess();
            }
        }
    }

    /**
     * The follow icon is first set from the cached isFollowed so it looks right before any query
     * returns: a logged-in user sees it only when not followed, with showFollowIcon(false) leaving
     * its visibility unchanged, and a logged-out user always gets it shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onStart]");
        }
        if (LoginUtil.isLogined()) {
            if (isFollowed) {
                hideFollowIcon();
            } else {
                showFollowIcon(false);
            }
        } else {
            isFollowed = false;
            showFollowIcon(true);
        }
        // Both the manager and the API are checked, because either can be missing and the nickname
        // lookup is optional.
        if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null) {
            CoreApiManager.getInstance().getApi(ProgramInfoApi.class).getAnchorNickNameByIM(mUid);
        }
        // The subclass decides whether starting the fragment should also refresh the profile and
        // subscription state.
        if (requestSubscribeActionAbstract()) {
            requestSubscribe();
        }
        //假如初次进入的时候，进入房间的请求就发送失败了，要再初始化一次。
        if (programInfoCore.getJoinChannelError()) {
            initJoinChannelFailed();
        }
        if (mIProgramInfoPresenter != null) {
            mIProgramInfoPresenter.onStart();
        }
        // Set last, so subscribe results and updateFollowState calls become effective only once
        // the start steps above have run.
        isUIVisibleToUser = true;
    }

    /**
     * 根据直播间状态、官方频道和输入框状态决定根视图是否可见
     */
    protected void showProgramInfoComponent() {
        // Outside a live room the root is INVISIBLE when hidden on request and VISIBLE only while
        // neither the chat input nor the emotion panel is showing; otherwise it is left as it was.
        // In a live room the state is applied only while in a channel with topSid above 0, and
        // when not in a channel the root becomes INVISIBLE.
        if (!isLiveRoomUsage()) {
            if (mRootView != null) {
                if (!isRootVisible) {
                    mRootView.setVisibility(View.INVISIBLE);
                } else if (!ICoreManagerBase.getCore(IChatEmotionCore.class).getChatInputState()
                        && !ICoreManagerBase.getCore(IGiftCore.class).isChatEmotionShown()) {
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        } else if (channelLinkCore != null && channelLinkCore.getChannelState() == ChannelState.In_Channel) {
            if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null
                    && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
                if (!isChannelOfficial()) {
                    if (!ICoreManagerBase.getCore(IChatEmotionCore.class).getChatInputState()
                            && !ICoreManagerBase.getCore(IGiftCore.class).isChatEmotionShown()
                            && mRootView != null) {
                        if (!isRootVisible) {
                            mRootView.setVisibility(View.INVISIBLE);
                        } else {
                            mRootView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (mRootView != null) {
                    if (!isRootVisible) {
                        mRootView.setVisibility(View.INVISIBLE);
                    } else {
                        mRootView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (mRootView != null) {
            mRootView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIProgramInfoPresenter != null) {
            mIProgramInfoPresenter.onResume();
        }
    }

    /**
     * Both caches are emptied first so the next detail-info reply reloads the avatar and the IM
     * nickname can be applied. The verification background takes priority, and the bitmap is used
     * only when no background is set.
     */
    protected void initProgramInfo() {
        iconUrlCache = "";
        nameCache = "";
        if (programInfoCore != null) {
            if (programInfoCore.getAuthVBackground() != null) {
                onSetAuthVBackground(programInfoCore.getAuthVBackground());
            } else {
                if (programInfoCore.getAuthV() != null) {

                    onSetAuthV(programInfoCore.getAuthV());
                }
            }
        }

        mAnchorImg.setOnClickListener(mNoRepeatClickListener);
        rlAnchorInfoLayout.setOnClickListener(mNoRepeatClickListener);
        // For an official channel, or when there is no anchor yet, the channel's own name and logo
        // stand in, except in mic-queue mode where the anchor will come from the mic. In every
        // other case, including non-live usage, the anchor's detail info is requested.
        if ((isChannelOfficial() || mUid == 0) && isLiveRoomUsage()) {
            if (!isCurrentMicMode()) {
                onSetNickName(channelLinkCore.getCurrentChannelInfo().channelName);
                setHeadIconAsChannelLogo();
            }
        } else {
            ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(mUid, true);
        }
        // 请求主播标签
        if (!isChannelOfficial() && isLiveRoomUsage() && mUid != 0) {
            // Anchor tags exist only for a real anchor in a non-official live room.
            ICoreManagerBase.getCore(IAnchorTagCore.class).requestLiveLabelData(mUid);
        }
        onSetAuthVListener();
        // If the core already reports the program info as shown, this root stays GONE; otherwise
        // this fragment shows it and sets the flag, which onDestroy clears again.
        if (programInfoCore != null) {
            if (programInfoCore.isProgramInfoShow()) {
                mRootView.setVisibility(View.GONE);
            } else {
                mRootView.setVisibility(View.VISIBLE);
                programInfoCore.setProgramInfoShow(true);
            }
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs) {
        // Replies for any user arrive here, so only an error-free reply for the current non-zero
        // anchor, carrying a nickname or reserve1, is applied.
        final long userId = busEventArgs.getUserId();
        final UserInfo info = busEventArgs.getInfo();
        final boolean isLocalData = busEventArgs.getIsLocalData();
        final CoreError error = busEventArgs.getError();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[" + "onRequestDetailUserInfo" + "]" + " info=" + info + " isLocalData=" + isLocalData + " error = " + error + " iconUrlCache=" + iconUrlCache + " nameCache=" + nameCache);
        }
        if (error == null && info != null && userId > 0 && userId == mUid && mAnchorName != null) {
            if (!StringUtils.isNullOrEmpty(info.nickName) || !StringUtils.isNullOrEmpty(info.reserve1)) {
                String iconUrl = "";
                // The avatar URL is the first non-empty of the 100, 144 and 640 pixel sizes, and
                // stays empty when none is set.
                if (!StringUtils.isNullOrEmpty(info.iconUrl_100_100)) {
                    iconUrl = info.iconUrl_100_100;
                } else if (!StringUtils.isNullOrEmpty(info.iconUrl_144_144)) {
                    iconUrl = info.iconUrl_144_144;
                } else if (!StringUtils.isNullOrEmpty(info.iconUrl_640_640)) {
                    iconUrl = info.iconUrl_640_640;
                }
                // Reloads when nothing is cached yet, or when a non-empty URL differs from the
                // cache. For example, with an empty cache even an empty URL is passed to loadFace
                // along with the icon index. The cache then holds the URL that getFriendHeadUrl
                // builds.
                if (StringUtils.isNullOrEmpty(iconUrlCache) || (!StringUtils.isNullOrEmpty(iconUrl) && !iconUrlCache.equals(iconUrl))) {
                    if (mAnchorImg != null) {
                        BasicFaceHelper.loadFace(iconUrl, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, mAnchorImg, ImageConfig.defaultImageConfig(), getDefaultPortraitResId());
                    }
                    iconUrlCache = BasicFaceHelper.getFriendHeadUrl(iconUrl, info.iconIndex);
                    userInfoIndexCache = info.iconIndex;
                }
                // The subclass always receives a null error here, because error replies never get
                // this far.
                setOnRequestDetailUserInfo(userId, info, isLocalData, null);
            }
        }
    }

    /**
     * The requested state is stored even when the view already matches. Only the VISIBLE and
     * INVISIBLE states are used, so a GONE root becomes VISIBLE on a show request but is untouched
     * by a hide request.
     */
    @BusEvent(busType = 0)
    public void onChangeProgramInfoVisibility(@NonNull ChangeProgramInfoVisibilityArgs args) {
        if (mRootView == null) return;
        isRootVisible = args.isVisibile;
        if (mRootView.getVisibility() != View.VISIBLE && args.isVisibile) {
            mRootView.setVisibility(View.VISIBLE);
        } else if (mRootView.getVisibility() == View.VISIBLE && !args.isVisibile) {
            mRootView.setVisibility(View.INVISIBLE);
        }
    }

    @BusEvent
    public void onRequestUserNickNameByIM(@NonNull QueryUserNickNameByIMEventArgs userEventArgs) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onRequestUserNickNameByIM] uid=" + userEventArgs.getUid() + " nickName=" + userEventArgs.getNick() + " nameCache=" + nameCache);
        }
        // The IM nickname is applied only when no name is cached or when it equals the cached one,
        // so a different name already in nameCache is not replaced by the IM reply.
        if (userEventArgs.getUid() == mUid && !StringUtils.isNullOrEmpty(userEventArgs.getNick())) {
            if (StringUtils.isNullOrEmpty(nameCache) || (!StringUtils.isNullOrEmpty(nameCache) && nameCache.equals(userEventArgs.getNick()))) {
                onSetNickName(userEventArgs.getNick());
                nameCache = userEventArgs.getNick();
            }
        }
    }

    /**
     * 直播间在线人数的初始化
     */
    protected void initOnlineAudienceNum() {
        // A count of zero or less shows the placeholder text instead of a number. The current
        // channel info is read without a null check, so it must exist in live usage.
        if (isLiveRoomUsage()) {
            if (ICoreManagerBase.getChannelLinkCore() != null) {
                long subSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                mOnlineAudienceNum = ICoreManagerBase.getChannelLinkCore().getSubChannelOnlineCount(subSid);
            }
            MLog.info(TAG, " initOnlineAudienceNum " + " mOnlineAudienceNum =" + mOnlineAudienceNum);
            if (mOnlineAudienceNum <= 0) {
                tvOnlineCount.setText("...人");
            } else {
                tvOnlineCount.setText(String.format("%s人", String.valueOf(mOnlineAudienceNum)));
            }
        }
    }

    /**
     * 更新直播间在线人数
     *
     * @param busEventArgs
     */
    @BusEvent
    public void updateCurrentChannelOnlineCount(IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs busEventArgs) {
        // The count is read back from the channel core for the current sub-channel instead of from
        // the event. Unlike initOnlineAudienceNum, a zero count is written as a number.
        if (checkActivityValid() && isLiveRoomUsage()) {
            if (ICoreManagerBase.getChannelLinkCore() != null) {
                long subSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                mOnlineAudienceNum = ICoreManagerBase.getChannelLinkCore().getSubChannelOnlineCount(subSid);
            }
            if (tvOnlineCount != null) {
                tvOnlineCount.setText(String.format("%s人", String.valueOf(mOnlineAudienceNum)));
            }
        }
    }

    @BusEvent
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs busEventArgs) {
        // The profile of the current anchor is kept for the personal info card. A profile with uid
        // 0 while logged in hides the follow icon.
        final EntUserInfo info = busEventArgs.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestProfile info=" + info);
        }
        if (info != null && info.uid == mUid && mUid != 0) {
            mEntUserInfo = info;
            isMyProfileReq = true;
        } else {
            if (info != null && info.uid == 0 && LoginUtil.isLogined()) {
                hideFollowIcon();
            }
        }
    }

    /**
     * Handles the result of a subscribe for the current anchor. On success after a tap here
     * (isMyProfile true, isFollowed false) it toasts, shows the subscribed notice and push dialog,
     * sets isFollowed and reports feedback; on failure after a tap it toasts the server message or
     * a default text.
     */
    @BusEvent
    public void onSubscribeResult(ISubscribeClient_onSubscribeResult_EventArgs busEventArgs) {
        final long anchorUid = busEventArgs.getAnchorUid();
        final boolean success = busEventArgs.getSuccess();
        final String errorMsg = busEventArgs.getErrorMsg();
        MLog.info(TAG, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + success);
        // Results that arrive while the fragment is stopped are dropped entirely, including the
        // follow-result event and the core update below.
        if (!isUIVisibleToUser) {
            return;
        }
        if (isChannelOfficial() && isLiveRoomUsage()) {
            return;
        }
        if (mUid != 0 && anchorUid == mUid && checkActivityValid()) {
            // With isFollowing set, updateFollowState below takes its immediate branch: it hides
            // the icon when followed and then clears isFollowing, instead of posting a delayed
            // show or hide.
            isFollowing = true;
            if (success) {
                if (!isFollowed) {
                    if (isMyProfile) {
                        toast(R.string.str_subscribe_succed);
                        SubscribedNotify.instance().subcribedSuceefulNotifyMessage(getContext(), SubscribedNotify.TYPE.Subcribe);
                        SubscribedNotifyOpenPushPermissionManager.showSubscribedNotifyDialog(this, mUid, mAnchorName != null ? mAnchorName.getText().toString() : "", IGuidePop.Companion.getFROM_FOLLOW());
                    }
                    isFollowed = true;
                    MLog.debug(TAG, "update isFollowed true");
                    ICoreManagerBase.getCore(ISubscribeBroadcastCore.class).subscribeSuccessFeedBack(String.valueOf(mUid));
                }
            } else {
                if (isMyProfile) {
                    if (!StringUtils.isEmpty(errorMsg)) {
                        toast(errorMsg);
                    } else {
                        toast(R.string.str_subscribe_failed);
                    }
                }
            }
            updateFollowState();
            if (isFollowed) {
                dealWithUnionFansClub(true);
            }
            // The source name tells listeners whether the result came from a tap in this fragment;
            // an empty name marks a subscribe started elsewhere.
            if (isMyProfile) {
                PluginBus.INSTANCE.get().post(new IProgramInfoClient_onFollowResult_EventArgs(anchorUid, "BaseProgramInfoFragment", true, success));
            } else {
                PluginBus.INSTANCE.get().post(new IProgramInfoClient_onFollowResult_EventArgs(anchorUid, "", true, success));
            }

            isMyProfile = false;
            // The core keeps the last follow result for this anchor, flagged true here as a
            // subscribe action, unlike the false passed by the batch query handler.
            ICoreManagerBase.getCore(IProgramInfoCore.class).setProfileInfo(anchorUid, true, success);
        }
    }

    @BusEvent
    public void onUnSubscribeResult(ISubscribeClient_onUnSubscribeResult_EventArgs busEventArgs) {
        final long anchorUid = busEventArgs.getAnchorUid();
        final boolean success = busEventArgs.getSuccess();
        if (!isUIVisibleToUser) {
            return;
        }
        // Only a successful unsubscribe for the current anchor changes anything; failures are
        // logged and ignored.
        if (anchorUid == mUid && mUid != 0) {
            MLog.info(TAG, "onUnSubscribeResult anchorUid:" + anchorUid + ",success=" + success);
            if (success) {
                isFollowed = false;
                isFollowing = false;
                onRemoveRealLoveView();
                unionFansClubState(false);
                // With both flags now false, this schedules the follow icon to appear after 500
                // ms.
                updateFollowState();
                SubscribedNotifyOpenPushPermissionManager.unSubscribeAnchor(mUid);
            }
        }
    }

    @BusEvent
    public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs busEventArgs) {
        // The uid in the event is the user who ran the query, so only replies to the logged-in
        // user's own queries are handled.
        final long uid = busEventArgs.getAnchorUid(); //真正请求的uid
        final Map<Long, Boolean> friendList = busEventArgs.getFriendList();
        MLog.info(TAG, "onQueryBookAnchorBatchResult reqUid:" + uid + ", myUid:" + LoginUtil.getUid() + ", friendList=" + friendList + ", mUid:" + mUid);
        // Set before any early return, so even an ignored reply counts as a completed query.
        hasQueryFollow = true;
        if (uid == LoginUtil.getUid() && LoginUtil.isLogined()) {
            if (isUIVisibleToUser) {
                // When the logged-in user is the anchor of this room, the follow icon is hidden
                // and the list is not read.
                if (uid != 0 && (uid == mUid && mIvAttentionIcon != null)) {
                    MLog.info(TAG, "onQueryBookAnchorBatchResult but is my self.");
                    hideFollowIcon();
                    return;
                }
            } else {
                MLog.info(TAG, "onQueryBookAnchorBatchResult but UI is not VisibleToUser.");
                return;
            }
            if (isChannelOfficial() && isLiveRoomUsage()) {
                MLog.info(TAG, "onQueryBookAnchorBatchResult but is Official or isLiveRoomUsage.");
                return;
            }
            // Only a reply whose map has an entry for the current anchor updates isFollowed; the
            // map value is the followed state. For example, a map of {42=false} with mUid 42 sets
            // isFollowed false and then shows the icon after 500 ms.
            if (uid != 0 && uid == LoginUtil.getUid() && friendList != null && uid != mUid && friendList.containsKey(mUid)) {
                boolean isMyFriend = friendList.get(mUid);
                isFollowed = isMyFriend;
                MLog.info(TAG, "update " + "uid = " + mUid + ", isFollowed:" + isFollowed);
                updateFollowState();
                if (isMyProfileReq) {
                    PluginBus.INSTANCE.get().post(new IProgramInfoClient_onFollowResult_EventArgs(mUid, "BaseProgramInfoFragment", false, isMyFriend));
                } else {
                    PluginBus.INSTANCE.get().post(new IProgramInfoClient_onFollowResult_EventArgs(mUid, "", false, isMyFriend));
                }
                isMyProfileReq = false;
                ICoreManagerBase.getCore(IProgramInfoCore.class).setProfileInfo(mUid, false, isMyFriend);
                // The hook receives false here, while onSubscribeResult passes true.
                dealWithUnionFansClub(false);
            }
        } else {
            MLog.info(TAG, "onQueryBookAnchorBatchResult but is not my req.");
        }
    }

    /**
     * 更新关注状态
     */
    public void updateFollowState() {
        // Returns early while stopped, without a view, or when the user is the anchor, in which
        // case the icon is hidden. A pending tap result is consumed once: the icon is hidden if
        // now followed, otherwise left as is. Without a pending tap, an unfollowed anchor gets the
        // icon shown with animation after 500 ms and a followed one has it hidden after 300 ms.
        MLog.info(TAG, "[" + "updateFollowState" + "]" + " isFollowing=" + isFollowing + ", isFollowed=" + isFollowed);
        if (!isUIVisibleToUser) {
            return;
        }
        if (mIvAttentionIcon == null) {
            return;
        }
        if (LoginUtil.getUid() == mUid) {
            hideFollowIcon();
            return;
        }
        if (hideUpdateFollow()) {
            hideFollowIcon();
        } else {
            if (checkActivityValid()) {
                if (isFollowing) {
                    if (isFollowed) {
                        hideFollowIcon();
                    }
                    isFollowing = false;
                } else {
                    if (!isFollowed) {
                        // The delay runs on the component handler; showFollowIcon re-checks the
                        // activity and mic queue when it fires, and onDestroy clears every pending
                        // callback.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIvAttentionIcon != null) {
                                    showFollowIcon(true);
                                }
                            }
                        }, 500);
                    } else {
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideFollowIcon();
                            }
                        }, 300);
                    }
                }
            }
        }
    }

    protected void hideFollowIcon() {
        MLog.info(TAG, "hideFollowIcon" + " icon = " + (mIvAttentionIcon != null));
        // The LiveData is updated only when the icon exists, so observers never see a hidden state
        // for a missing view.
        if (mIvAttentionIcon != null) {
            mIvAttentionIcon.setVisibility(View.GONE);
            subscribeIconVisible.setValue(false);
        }
    }

    /**
     * Returns without change when the activity is invalid, or when the host is a
     * LiveTemplateActivity with an empty mic queue. Only an unfollowed anchor is affected, and
     * only isAnim true makes the icon visible; with false it still clears the true-love slot and
     * the name padding but leaves the icon's visibility as it was.
     */
    protected void showFollowIcon(boolean isAnim) {
        MLog.info(TAG, "showFollowIcon: " + isAnim + ", isFollowed:" + isFollowed + ", icon = " + (mIvAttentionIcon != null));
        if (!checkActivityValid()) {
            MLog.info(TAG, "showFollowIcon but act not valid");
            return;
        }
        if (getActivity() instanceof LiveTemplateActivity &&
                FP.empty(ICoreManagerBase.getChannelLinkCore().getCurrentMicQueue())) {
            MLog.info(TAG, "showFollowIcon but empty mic queue");
            return;
        }
        if (mIvAttentionIcon != null) {
            if (!isFollowed) {
                if (isAnim) {
                    mIvAttentionIcon.setVisibility(View.VISIBLE);
                    subscribeIconVisible.setValue(true);
                }
                if (rlRealLoveLayout != null && rlRealLoveLayout.getVisibility() == View.VISIBLE) {
                    rlRealLoveLayout.removeAllViews();
                    rlRealLoveLayout.setVisibility(View.GONE);
                }
                if (mAnchorName != null) {
                    mAnchorName.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    @BusEvent
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        // After login both the subscription state and the anchor's detail info are fetched again,
        // now on behalf of the logged-in user.
        requestSubscribe();
        ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(mUid, false);
    }

    /**
     * Subclasses return true to turn off the repeat check in refreshAnchorInfo, so every call
     * reloads the anchor.
     */
    protected boolean isCanRefreshAnchorInfo() {
        return false;
    }

    /**
     * The profile request is always sent, even when logged out; the subscription query needs a
     * login and is throttled. For example, two calls for uid 42 at 0 ms and 200 ms send one query,
     * and a third call at 600 ms sends another. The channel controller may take over the query for
     * a uid.
     */
    public void requestSubscribe() {
        ICoreManagerBase.getCore(IProfileCore.class).requestProfile(mUid); //查询uid信息
        final ArrayList<Long> uids = new ArrayList<>();
        uids.add(mUid);
        if (LoginUtil.isLogined()) {//已登录则查询订阅关系
            if (lastQueryUid == mUid && System.currentTimeMillis() - lastQueryTime < 500) {
                return;
            }
            lastQueryUid = mUid;
            lastQueryTime = System.currentTimeMillis();
            MLog.info(TAG, "[" + "requestSubscribe" + "]" + " mUid = " + mUid);
            AbsChannelControllerCore channelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
            if (channelControllerCore == null || !channelControllerCore.isInterceptSecondVideoQuerySubscribe(mUid)) {
                ICoreManagerBase.getCore(ISubscribeCore.class).queryBookAnchorBatchReqNoCache(LoginUtil.getUid(), uids);
            }
        }
    }

    /**
     * Synchronized so concurrent callers update mUid and the uid record one at a time. Callers
     * pass refresh as mUid != newUid, so a repeat for the same recorded uid returns early unless
     * isCanRefreshAnchorInfo is true or the record was cleared.
     */
    protected synchronized void refreshAnchorInfo(final boolean refresh, long uid, String form) {

        MLog.info(TAG, "refreshAnchorInfo uid: " + uid + " refresh: " + refresh + " mUid: " + mUid + " sparseUidLongArray : " + sparseUidLongArray + " form = " + form);
        if (!isCanRefreshAnchorInfo() && !refresh &&
                sparseUidLongArray.indexOfKey(uid) >= 0 &&
                sparseUidLongArray.get(uid, false)) {
            MLog.info(TAG, "refreshAnchorInfo  return ");
            return;
        }
        // Only positive uids are recorded, so uid 0 never blocks a later call.
        if (uid > 0 && sparseUidLongArray.indexOfKey(uid) < 0) {
            sparseUidLongArray.put(uid, true);
        }
        mUid = uid;
        if (!LoginUtil.isLogined()) {
            // A logged-out user always gets the follow icon, whatever anchor is loaded.
            showFollowIcon(true);
        }
        if (isLiveRoomUsage()) {
            // Uid 0 means the mic is empty: the badge and follow icon are cleared and the
            // empty-mic placeholder is shown; a real uid triggers all the anchor requests except
            // in official channels.
            if (mUid == 0) {
                if (mAuthVImg != null) {
                    mAuthVImg.setImageDrawable(null);
                    mAuthVImg.setBackgroundResource(0);
                    mAuthVImg.setVisibility(View.GONE);
                }
                hideFollowIcon();
                initMicModeEmptyInfo();
            } else {
                if (!isChannelOfficial()) {
                    requestSubscribe();
                    ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(mUid, false);
                    ICoreManagerBase.getCore(IAnchorTagCore.class).requestLiveLabelData(mUid);
                }
            }
        }
    }

    @BusEvent
    public void updateCurrentChannelInfo(IChannelLinkClient_updateCurrentChannelInfo_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getChannelInfo();
        updateCurrentChannelInfoEvent(channelInfo);
    }

    /**
     * 更新频道信息，被更新频道数据事件触发
     */
    protected void updateCurrentChannelInfoEvent(ChannelInfo channelInfo) {
        // Visibility is recomputed first. In mic-queue mode or with an anchor on the mic, the
        // follow icon is re-evaluated for the old mUid and then refreshAnchorInfo switches to the
        // new uid; otherwise the header shows the channel itself, with no follow icon, fan club or
        // true-love view.
        MLog.info(TAG, "[" + "updateCurrentChannelInfo" + "]");
        if (!isLiveRoomUsage()) {
            return;
        }
        showProgramInfoComponent();
        IChannelLinkCore channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        final long newUid = getUidAbstract();
        if (isCurrentMicMode() || newUid != 0) {
            updateFollowState();
            refreshAnchorInfo(mUid != newUid, newUid, "updateCurrentChannelInfoEvent");
        } else {
            hideFollowIcon();
            unionFansClubState(false);
            onSetNickName(channelLinkCore.getCurrentChannelInfo().channelName);
            setHeadIconAsChannelLogo();
            onRemoveRealLoveView();
        }
    }

    /**
     * Resets all anchor state to the empty-mic look: the caches and the uid record are cleared so
     * the next anchor reloads fully, and the follow icon is re-evaluated with mUid now 0.
     */
    public void initMicModeEmptyInfo() {
        MLog.info(TAG, "[" + "initMicModeEmptyInfo" + "]");
        if (!isLiveRoomUsage()) {
            return;
        }
        mUid = 0;
        mEntUserInfo = null;
        onSetNickName("主播暂时不在");
        nameCache = "";
        iconUrlCache = "";
        sparseUidLongArray.clear();
        ImageLoader.loadImageResource(getDefaultPortraitResId(), mAnchorImg, ImageConfig.defaultImageConfig());
        updateFollowState();
        unionFansClubState(false);
        // 重置主播标签
        mRlAnchorTagLayout.setVisibility(View.GONE);
        TopLeftConnerActUtils.getInstance().onAnchorLabelLayoutChange(false);
    }

    public void setHeadIconAsChannelLogo() {
        MLog.info(TAG, "[setHeadIconAsChannelLogo]");
        // A channel logo becomes the avatar and is cached in iconUrlCache; without one the default
        // channel icon is loaded, but only while the activity is valid, and the cache is emptied.
        // The image size comes from the avatar view's current width and height.
        if (!StringUtils.isNullOrEmpty(channelLinkCore.getCurrentChannelInfo().channelLogo)) {
            ImageLoader.loadImage(channelLinkCore.getCurrentChannelInfo().channelLogo, mAnchorImg,
                    new ImageConfig(mAnchorImg.getWidth(), mAnchorImg.getHeight()), getDefaultPortraitResId(), getDefaultPortraitResId());
            iconUrlCache = channelLinkCore.getCurrentChannelInfo().channelLogo;
        } else {
            if (checkActivityValid()) {
                ImageLoader.loadImageResource(R.drawable.channel_icon_default, mAnchorImg, ImageConfig.defaultImageConfig());
            }
            iconUrlCache = "";
        }
        // 重置主播标签
        mRlAnchorTagLayout.setVisibility(View.GONE);
        TopLeftConnerActUtils.getInstance().onAnchorLabelLayoutChange(false);
    }

    /**
     * Falls back to MicQueue_Mode when the channel info or its mode is missing, so an unknown mode
     * counts as mic-queue mode.
     */
    protected ChannelInfo.ChannelMode getChannelMode() {
        IChannelLinkCore channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        if (channelLinkCore.getCurrentChannelInfo() != null && channelLinkCore.getCurrentChannelInfo().channelMode != null) {
            return channelLinkCore.getCurrentChannelInfo().channelMode;
        } else {
            return ChannelInfo.ChannelMode.MicQueue_Mode;
        }
    }

    protected boolean isCurrentMicMode() {
        IChannelLinkCore channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        // True only while inside a channel; outside one the channel mode is not consulted.
        return channelLinkCore.getChannelState() == ChannelState.In_Channel && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    @BusEvent
    public void onJoinChannelProgress(IChannelLinkClient_onJoinChannelProgress_EventArgs busEventArgs) {
        final long topSid = busEventArgs.getTopSid();
        final long subSid = busEventArgs.getSubSid();
        onJoinChannelProgressEvent(topSid, subSid);
    }

    /**
     * While joining, live usage shows the loading placeholder as the anchor name; subclasses may
     * override this step.
     */
    protected void onJoinChannelProgressEvent(final long topSid, final long subSid) {
        if (checkActivityValid()) {
            if (isLiveRoomUsage()) {
                onSetNickName(mContext.getString(R.string.str_default_loading_nick));
            }
        }
    }

    @BusEvent
    public void onRequestJoinChannelNoChannel(IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs busEventArgs) {
        // No channel, join error and join timeout all clear the header in the same way.
        initJoinChannelFailed();
    }

    @BusEvent
    public void onRequestJoinChannelError(IChannelLinkClient_onRequestJoinChannelError_EventArgs busEventArgs) {
        initJoinChannelFailed();
    }

    @BusEvent
    public void onRequestJoinChannelTimeout(IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs busEventArgs) {
        initJoinChannelFailed();
    }

    /**
     * 进入直播间失败时清除旧的显示数据
     */
    private void initJoinChannelFailed() {
        // Also run from onStart when the core still reports a failed join. The name and count are
        // blanked directly, bypassing setAnchorName, which ignores empty text.
        if (mAnchorName != null)
            mAnchorName.setText("");
        if (tvOnlineCount != null)
            tvOnlineCount.setText("");
        if (mIvAttentionIcon != null) {
            hideFollowIcon();
            MLog.debug(TAG, "mIvAttentionIcon gone 10");
        }
    }

    @Override
    public void onStop() {
        // Only the pending follow-tap runnable is removed here; delayed show or hide posts from
        // updateFollowState stay queued until onDestroy.
        super.onStop();
        if (getHandler() != null) {
            getHandler().removeCallbacks(mAttentionRunnable);
        }
        if (mIProgramInfoPresenter != null) {
            mIProgramInfoPresenter.onStop();
        }
        // From here on, subscribe results and follow-state updates are ignored until the next
        // onStart.
        isUIVisibleToUser = false;
    }

    @Override
    public void onDestroy() {
        // The core's shown flag is released so initProgramInfo can show a later header. The
        // true-love container is dropped and nulled, which turns later add and remove calls into
        // no-ops, and once the presenter is nulled isLiveRoomUsage returns false.
        super.onDestroy();
        isFollowing = false;
        isFollowed = false;
        mContext = null;
        if (programInfoCore != null) {
            programInfoCore.setProgramInfoShow(false);
        }
        if (rlRealLoveLayout != null) {
            rlRealLoveLayout.removeAllViews();
            rlRealLoveLayout = null;
        }
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
            getHandler().removeCallbacks(mAttentionRunnable);
        }
        if (mIProgramInfoPresenter != null) {
            mIProgramInfoPresenter.onDestroy();
            mIProgramInfoPresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The binder is unbound but kept, so a recreated view binds the same instance again in
        // onViewCreated.
        super.onDestroyView();
        if (mFollowGuideModule != null){
            mFollowGuideModule.onDestroyView();
        }
        if (mBaseProgramInfoFragmentSniperEventBinder != null) {
            mBaseProgramInfoFragmentSniperEventBinder.unBindEvent();
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onSetAuthVListener(IProgramInfoClient_onSetAuthVListener_EventArgs busEventArgs) {
        onSetAuthVListener();
    }

    /**
     * 显示认证图标并请求当前主播的认证图
     */
    public void onSetAuthVListener() {
        // Needs a valid activity and a real anchor. The badge is made visible at once, and the
        // core then loads the anchor's verification image into it.
        if (checkActivityValid() && mUid != 0) {
            if (mAuthVImg != null) {
                if (mAuthVImg.getVisibility() != View.VISIBLE) {
                    mAuthVImg.setVisibility(View.VISIBLE);
                }
                ICoreManagerBase.getCore(IProgramInfoCore.class).getAuthVBitmap(mUid, mAuthVImg);
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onSetAuthV(IProgramInfoClient_onSetAuthV_EventArgs busEventArgs) {
        final Bitmap bitmap = busEventArgs.mBitmap;
        onSetAuthV(bitmap);
    }

    /**
     * 设置认证图
     */
    public void onSetAuthV(Bitmap bitmap) {
        // A null bitmap clears the image but still leaves the badge visible.
        if (mAuthVImg != null) {
            mAuthVImg.setImageBitmap(bitmap);
            if (mAuthVImg.getVisibility() != View.VISIBLE) {
                mAuthVImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onSetAuthVBackground(IProgramInfoClient_onSetAuthVBackground_EventArgs busEventArgs) {
        final Drawable drawable = busEventArgs.mDrawable;
        onSetAuthVBackground(drawable);
    }

    public void onSetAuthVBackground(Drawable drawable) {
        // Any failure here, for example before the badge view exists, is logged instead of thrown
        // to the bus.
        try {
            mAuthVImg.setBackgroundDrawable(drawable);
            if (mAuthVImg.getVisibility() != View.VISIBLE) {
                mAuthVImg.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ex) {
            MLog.error(TAG, "Empty Catch on onSetAuthVBackground" + ex);
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onSetAuthVImgHidden(IProgramInfoClient_onSetAuthVImgHidden_EventArgs busEventArgs) {
        final boolean isHidden = busEventArgs.mIsHidden;
        // Visibility is set only when it differs, so repeated events leave the badge untouched.
        if (mAuthVImg != null) {
            if (isHidden) {
                if (mAuthVImg.getVisibility() != View.GONE) {
                    mAuthVImg.setVisibility(View.GONE);
                }
            } else if (mAuthVImg.getVisibility() != View.VISIBLE) {
                mAuthVImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onAddNobleGradeView(IProgramInfoClient_onAddNobleGradeView_EventArgs busEventArgs) {
        final View view = busEventArgs.mView;
        MLog.info(TAG, "onAddNobleGradeView");
        // A missing view or container makes this a no-op.
        if (view == null || rlNobleGradeView == null) {
            return;
        }
        // A view can have only one parent, so it is detached from its previous container before
        // being added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rlNobleGradeView.addView(view);
        // 隐藏主播标签
        mRlAnchorTagLayout.setVisibility(View.GONE);
        TopLeftConnerActUtils.getInstance().onAnchorLabelLayoutChange(false);
        rlNobleGradeView.setVisibility(View.VISIBLE);
        onAddNobleGradeViewLayoutParams();
    }

    /**
     * 贵族图标显示时频道号区域的LayoutParams
     */
    protected void onAddNobleGradeViewLayoutParams() {
        // The new params replace any earlier rules, such as BELOW from
        // onRemoveNobleGradeViewLayoutParams, and push the channel-number row 70 dp from the top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DimenConverter.dip2px(getContext(), 70f), 0, 0);
        mChannelIdLayout.setLayoutParams(layoutParams);
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onRemoveNobleGradeView(IProgramInfoClient_onRemoveNobleGradeView_EventArgs busEventArgs) {
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onAddRealLoveView(IProgramInfoClient_onAddRealLoveView_EventArgs busEventArgs) {
        View view = busEventArgs.mView;
        MLog.info(TAG, "onAddRealLoveView");
        // Ignored outside a channel and for official channels.
        if (channelLinkCore == null || channelLinkCore.getChannelState() != ChannelState.In_Channel || isChannelOfficial()) {
            return;
        }
        // The true-love view appears only for a followed anchor: the name gets 30 dp of right
        // padding, the follow icon is hidden, and the view is moved into the container.
        if (isFollowed) {
            if (mAnchorName != null) {
                mAnchorName.setPadding(0, 0, (int) ResolutionUtils.convertDpToPixel(30f, getContext()), 0);
            }

            if (mIvAttentionIcon != null) {
                hideFollowIcon();
            }
            if (view == null || rlRealLoveLayout == null) {

                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rlRealLoveLayout.addView(view);
            rlRealLoveLayout.setVisibility(View.VISIBLE);
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onRemoveRealLoveView(IProgramInfoClient_onRemoveRealLoveView_EventArgs busEventArgs) {
        onRemoveRealLoveView();
    }

    public void onRemoveRealLoveView() {
        MLog.info(TAG, "onRemoveRealLoveView");
        // Does nothing outside a channel, in official channels, or while isNeedClearData is false,
        // which lets subclasses keep the view across anchor changes.
        if (channelLinkCore == null || channelLinkCore.getChannelState() != ChannelState.In_Channel || isChannelOfficial()) {
            return;
        }
        if (!isNeedClearData) {
            return;
        }
        if (rlRealLoveLayout != null) {
            rlRealLoveLayout.removeAllViews();
            rlRealLoveLayout.setVisibility(View.GONE);
        }
        // Undoes the 30 dp right padding added by onAddRealLoveView.
        if (mAnchorName != null) {
            mAnchorName.setPadding(0, 0, 0, 0);
        }
    }

    @BusEvent
    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {
        // The input state is stored before any guard, so isChatInputShow stays accurate even when
        // nothing below runs.
        chatInputSwitch = busEventArgs.getChatInputSwitch();
        MLog.info(TAG, "onChatInputSwitch");
        if (!isLiveRoomUsage() || !isRootVisible) {
            return;
        }
        if (channelLinkCore == null || channelLinkCore.getChannelState() != ChannelState.In_Channel || isChannelOfficial()) {
            return;
        }
        MLog.info(TAG, "onChatInputSwitch = " + chatInputSwitch);
        if (mRootView != null) {
            // Only the inner program_info_llt block is toggled, not the root, so the root
            // visibility set elsewhere stays intact.
            if (chatInputSwitch) {
                mRootView.findViewById(R.id.program_info_llt).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(R.id.program_info_llt).setVisibility(View.VISIBLE);

            }
        }
    }

    @BusEvent
    public void onScrollStart(ITouchComponentClient_onScrollStart_EventArgs eventArgs) {
        MLog.info(TAG, "onScrollStart() invoked.");
        // Scrolling the room dismisses every follow-guide popup.
        if (mFollowGuideModule != null) {
            mFollowGuideModule.dismissAll();
        }
    }

    @BusEvent
    public void onClearScreen(ITouchClearScreen_EventArgs eventArgs) {
        MLog.info(TAG, "onClearScreen() invoked.");
        // The flag is only stored here; nothing else in this class reads it.
        isClearScreen = eventArgs.getCleanSceen();
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        onLeaveChannel(busEventArgs.getInfo());
    }

    /**
     * isRootVisible is reset before the usage check, so it applies to every presenter type. The
     * subclass hook runs while mUid still holds the departing anchor.
     */
    protected void onLeaveChannel(ChannelInfo channelInfo) {
        MLog.info(TAG, "onLeaveChannel");
        isRootVisible = true;
        if (!isLiveRoomUsage()) {
            return;
        }
        leaveCurrentChannelAbstract(channelInfo);
        mUid = 0;
        // 离开房间时需要清除nameCache内容。
        iconUrlCache = "";
        nameCache = "";
        sparseUidLongArray.clear();
        mOnlineAudienceNum = 0;
        if (tvOnlineCount != null) {
            tvOnlineCount.setText("...人");
        }
        // isFollowed is set to true so the follow icon stays hidden until the next room's query;
        // the view resets run only with a valid activity, and any failure is logged.
        try {
            if (checkActivityValid()) {
                ImageLoader.loadImageResource(getDefaultPortraitResId(), mAnchorImg, ImageConfig.defaultImageConfig());
                isFollowing = false;
                isFollowed = true;
                hideFollowIcon();
                unionFansClubState(false);
                if (mAuthVImg != null) {
                    mAuthVImg.setImageDrawable(null);
                    mAuthVImg.setBackgroundResource(0);
                    mAuthVImg.setVisibility(View.GONE);
                }
                isMyProfileReq = false;
                if (rlNobleGradeView != null) {
                    rlNobleGradeView.removeAllViews();
                }
                if (rlRealLoveLayout != null) {
                    rlRealLoveLayout.removeAllViews();
                }
            }
        } catch (Throwable ex) {
            MLog.error(TAG, "Empty Catch on leaveCurrentChannel", ex);
        }
    }


    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent busEventArgs) {
        // Acts only when the top mic uid is non-zero and differs from mUid, so a stream of the
        // same anchor changes nothing.
        if (channelLinkCore == null || !isLiveRoomUsage()) {
            return;
        }
        final long newUid = getUidAbstract();
        if (newUid != 0 && newUid != mUid) {
            if (mIvAttentionIcon != null) {
                // isFollowed still describes the previous anchor here. A logged-out user gets the
                // icon at once; a logged-in, unfollowed case calls showFollowIcon(false) after 500
                // ms, which does not itself make the icon visible. All of this, including
                // refreshAnchorInfo, is skipped when the icon view is missing.
                if (LoginUtil.isLogined()) {
                    if (isFollowed) {
                        hideFollowIcon();
                    } else {
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIvAttentionIcon != null) {
                                    showFollowIcon(false);
                                }
                            }
                        }, 500);
                    }
                } else {
                    showFollowIcon(true);
                }
                refreshAnchorInfo(mUid != newUid, newUid, "onMediaVideoArrive");
            }
        }
    }

    @BusEvent
    public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs busEventArgs) {
        final long oldTopUid = busEventArgs.getOldTopUid();
        final long newTopUid = busEventArgs.getNewTopUid();
        final boolean changeTop = busEventArgs.getChangeTop();
        MLog.info(TAG, "[" + "updateCurrentChannelMicQueue" + "]" + " changeTop: " + changeTop + " newTopUid = " + newTopUid + " oldTopUid = " + oldTopUid);
        // Applies only in mic-queue mode of a live room.
        if (!isLiveRoomUsage() || !isCurrentMicMode()) {
            return;
        }
        // The uid record is cleared so refreshAnchorInfo runs even when the uid is unchanged. For
        // example, if the same anchor leaves and returns as top, refresh is false but the cleared
        // record still lets the requests go out.
        if (changeTop || newTopUid == 0) {
            sparseUidLongArray.clear();
            long newUid = getUidAbstract();
            refreshAnchorInfo(mUid != newUid, newUid, "updateCurrentChannelMicQueue");
        }
    }

    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onVideoStreamStopEvent(VideoStreamStopCompatEvent event) {
        MLog.info(TAG, "onVideoStreamStopEvent called with: event = [" + event + "]");
        // No usage check here; refreshAnchorInfo itself returns early for a uid already recorded
        // unless it changed.
        final long newUid = getUidAbstract();
        refreshAnchorInfo(mUid != newUid, newUid, "onMobileVideoStop");
    }

    public boolean isLiveRoomUsage() {
        // True only for a LiveProgramInfoPresenter or a subclass of it; it turns false after
        // onDestroy nulls the presenter.
        return mIProgramInfoPresenter != null && mIProgramInfoPresenter instanceof LiveProgramInfoPresenter;
    }

    @Override
    public Component getIViewHost() {
        return this;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    public void onLoadFace(String faceUrl, int userInfoIndex) {
    }

    @Override
    public void onLoadAuthV(int authVResId) {
        // The resource is loaded with full image config and the badge is always made visible.
        if (mAuthVImg != null) {
            ImageLoader.loadImageResource(authVResId,
                    mAuthVImg, ImageConfig.fullImageConfig());
            mAuthVImg.setVisibility(View.VISIBLE);
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onSetNickName(IProgramInfoClient_onSetNickName_EventArgs busEventArgs) {
        final String nickName = busEventArgs.mNickName;
        onSetNickName(nickName);
    }

    public void onSetNickName(String nickName) {
        // Both the bus event and direct callers end up in onSetNickNameEvent, which subclasses can
        // override to change how the name is shown.
        onSetNickNameEvent(nickName);
    }

    /**
     * 设置主播名
     *
     * @param nickName
     */
    protected void onSetNickNameEvent(String nickName) {
        setAnchorName(nickName);
    }

    /**
     * Null or empty names are ignored, so the previous text stays; for example, setAnchorName("")
     * leaves the current name showing.
     */
    protected void setAnchorName(CharSequence anchorName) {
        MLog.info(TAG, "setAnchorName：" + anchorName);
        if (mAnchorName != null && !FP.empty(anchorName)) {
            mAnchorName.setText(anchorName);
        }
    }

    @Override
    public void onUpdateOnlineCount(String realCount) {
        // The presenter's text replaces the label as is, with no formatting.
        if (tvOnlineCount != null) {
            tvOnlineCount.setText(realCount);
        }
    }

    protected int getDefaultPortraitResId() {
        return R.drawable.default_portrait;
    }

    public void onUpdateFollowState() {
    }

    @Override
    public long getCurrentUid() {
        return mUid;
    }

    public void onProfileAnchor(long anchorUid) {
    }

    @Override
    public boolean isLandscape() {
        return isLandScapeMode();
    }

    @Override
    public boolean isFollowed() {
        return isFollowed;
    }

    @Override
    public Context provideContext() {
        return getContext();
    }

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public View getFollowIcon() {
        return mIvAttentionIcon;
    }

    @Override
    public boolean hasQueryFollow() {
        return hasQueryFollow;
    }

    @Override
    public boolean isChatInputShow() {
        return chatInputSwitch;
    }

    ///////begin star tag ///////////

    /**
     * 优先使用reserve1作为主播名，否则使用nickName
     *
     * @param userInfo
     */
    protected void setUserInfo(UserInfo userInfo) {
        // reserve1 wins when non-empty, otherwise nickName is used, and nameCache always ends up
        // holding the name shown. nickName is dereferenced without a null check when reserve1 is
        // empty.
        if (!FP.empty(userInfo.reserve1)) {
            if (!userInfo.reserve1.equals(nameCache)) {
                nameCache = userInfo.reserve1;
            }
        } else {
            if (!userInfo.nickName.equals(nameCache)) {
                nameCache = userInfo.nickName;
            }
        }
        setAnchorName(nameCache);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag text comes from the view tag set in onAnchorLiveLabelResponse. It is placed in
        // the route unencoded and URI-encoded for the statistics event.
        if (id == R.id.anchor_tag_left || id == R.id.anchor_tag_right) {
            String tagName = (String) v.getTag();
            ARouter.getInstance().build(Uri.parse("yymobile://YY5LiveIndex/labelList/" + tagName + "/" + 1))
                    .navigation(mContext);
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(), "51024", "0002", Uri.encode(tagName));
        }
    }

    /**
     * 监听主播标签请求响应
     *
     * @param busEventArgs
     */
    @BusEvent
    public void onAnchorLiveLabelResponse(IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs busEventArgs) {
        final long uid = busEventArgs.getUid();
        AnchorTagInfo anchorTagInfo = busEventArgs.getInfo();
        // Official channels and the entertainment scene return with the tag row untouched.
        if (isChannelOfficial()) {
            return;
        }
        if (ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT) {
            return;
        }
        // Tags are shown only for the current anchor, only with at least two of them, and only
        // while no noble view occupies the slot; in any other case the row is hidden. If the
        // subclass hook returns true, this returns without showing or hiding anything.
        if (uid == mUid && anchorTagInfo.atags.size() > 1 && rlNobleGradeView.getVisibility() == View.GONE) {
            if (onShowUnNeedNobleAbstract()) {
                return;
            }
            mRlAnchorTagLayout.setVisibility(View.VISIBLE);
            TopLeftConnerActUtils.getInstance().onAnchorLabelLayoutChange(true);
            mAnchorTagLeft.setText(anchorTagInfo.atags.get(0));
            mAnchorTagLeft.setTag(anchorTagInfo.atags.get(0));
            mAnchorTagRight.setText(anchorTagInfo.atags.get(1));
            mAnchorTagRight.setTag(anchorTagInfo.atags.get(1));
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(), "51024", "0001", Uri.encode(anchorTagInfo.atags.get(0)));
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(), "51024", "0001", Uri.encode(anchorTagInfo.atags.get(1)));
        } else {
            mRlAnchorTagLayout.setVisibility(View.GONE);
            TopLeftConnerActUtils.getInstance().onAnchorLabelLayoutChange(false);
        }
    }
    ///////end star tag ///////////

    @Override
    public boolean isChannelOfficial() {
        // Decided by the topSid of the current channel, so the current channel info must not be
        // null when this is called.
        return ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).isOfficialProgram(channelLinkCore.getCurrentChannelInfo().topSid);
    }

    ///////begin noble ///////////

    /**
     * 贵族图标移除后频道号区域的LayoutParams，位于主播标签下方
     */
    protected void onRemoveNobleGradeViewLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Places the channel-number row 28 dp below the tag row, replacing the params set by
        // onAddNobleGradeViewLayoutParams.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_anchor_tag_layout);
        layoutParams.setMargins(0, DimenConverter.dip2px(getContext(), 28f), 0, 0);
        mChannelIdLayout.setLayoutParams(layoutParams);
    }

    ///////end noble ///////////

    ///////begin fans club ///////////

    protected void dealWithUnionFansClub(boolean isUserSurcribe) {

    }

    /**
     * Subclasses override this; it is called with false whenever the anchor is unfollowed, changes
     * to none, or the room is left.
     */
    protected void unionFansClubState(boolean isShown) {

    }
    ///////end fans club ///////////

    protected int getLayoutResId() {
        // Subclasses may supply another layout, but onCreateView looks up the same view ids in it,
        // so those ids must exist.
        return R.layout.fragment_program_info;
    }

    /**
     * Uses the top mic holder's uid; callers read 0 as no anchor on the mic.
     */
    protected long getUidAbstract() {
        return ProgramInfoGetUidUtils.getCurrentChannelTopMicId();
    }

    protected View.OnClickListener needsToLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without network only a toast is shown. With network the tap is reported and the
            // presenter's profileAnchor runs in every case, even when the user is logged out or
            // already follows.
            if (isNetworkAvailable()) {
                IDataReportCore dataReportCore = Spdt.ofOrNull(IDataReportCore.class);
                if (dataReportCore != null) {
                    dataReportCore.reportOnLiveSubscribe();
                }
                if (!isLogined()) {
                    if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    }
                } else if (!isFollowing && !isFollowed) {
                    // A subscribe is sent only when neither a tap nor an existing follow is
                    // pending, and isMyProfile marks the coming result as started here.
                    isMyProfile = true;
                    AbsChannelControllerCore channelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
                    if (channelControllerCore == null || !channelControllerCore.isInterceptSubscribe(mUid)) {
                        ICoreManagerBase.getCore(ISubscribeCore.class).subscribe(mUid);
                    }
                    if (mFollowGuideModule != null && !isChannelOfficial()) {
                        mFollowGuideModule.dismissTips();
                    }
                    MLog.info(TAG, "[" + "ProgramInfoFragment" + " fucus]" + " onclick");
                    // isFollowing also blocks repeated taps until onSubscribeResult or
                    // updateFollowState clears it; mAttentionRunnable re-evaluates the icon after
                    // 500 ms.
                    isFollowing = true;
                    if (getHandler() != null) {
                        getHandler().postDelayed(mAttentionRunnable, 500);
                    }
                }
                if (mIProgramInfoPresenter != null) {
                    mIProgramInfoPresenter.profileAnchor(mUid);
                }
            } else {
                toast("网络不给力");
            }
        }
    };

    protected NoRepeatClickListener mNoRepeatClickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View view) {
            if (view == rlAnchorInfoLayout || view == mAnchorImg) {
                MLog.info(TAG, "[" + "onNoRepeatClick" + "]" + "   mEntUserInfo = " + mEntUserInfo);
                // A non-live presenter handles the click itself. In a live room the personal info
                // card opens only after the anchor's profile has loaded, unless the channel
                // controller takes over; otherwise the subclass hook runs.
                if (mIProgramInfoPresenter != null && !isLiveRoomUsage()) {
                    mIProgramInfoPresenter.clickAnchorInfo(mUid);
                } else {
                    if (checkActivityValid() && mEntUserInfo != null && mEntUserInfo.uid != 0) {
                        AbsChannelControllerCore channelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
                        if (channelControllerCore == null || !channelControllerCore.isInterceptShowPersonalCard(mUid, true, 0, getChildFragmentManager(), false, iconUrlCache)) {
                            // The card is built from the loaded profile uid; userType 1 marks a
                            // signed anchor, and the card flags come from the fragment arguments.
                            new PersonalInfoCardBuilder(mEntUserInfo.uid)
                                    .setIsSignAnchor(mEntUserInfo.userType == 1)
                                    .setShowTrasureLove(anchorCardTrueLove)
                                    .setShowContribution(anchorCardContribution)
                                    .setHasNoble(showNoble)
                                    .setUserIcon(iconUrlCache)
                                    .setHasDimBehind(false)
                                    .withFragmentManager(getChildFragmentManager()).show();
                        }
                    } else {
                        noRepeatClickAbstract();
                    }
                }
            }
        }
    };
}
