/*
 * Drives the contribution-list entry of a live room. It shows a label with the running
 * contribution total or an ad icon, an hour-rank badge with animated tip text, and a week-star
 * badge. Bus events from the rich-top, week-star, ad, true-love and channel-link cores arrive in
 * the handlers below and become view changes, while queries go back out to those cores. Hour-rank
 * state is kept in mCurrentHourRank, mHourRankResult and mTotalRichRank, and is polled through
 * checkHourRankRunnable on the controller's handler. onCreateView must build the
 * WeekStarController before onViewCreated embeds its view, and the hour-rank views are looked up
 * lazily by initHourRankView.
 */
package com.yy.mobile.ui.richtop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.IAdvertisementClient_removeAd_EventArgs;
import com.duowan.mobile.entlive.events.IAdvertisementClient_updateAd_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryHourRankInfoRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountError_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryWeekTotalRsp_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankNotify_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankRsp_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.base.utils.DensityUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.channelofficialInfo.uicore.IChannelInfoOfficialUICore;
import com.yy.mobile.ui.noble.NobleSaleNotifyController;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.richtop.core.IExtRichTopCore;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.ui.RichTopComponent;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.ui.weekstar.WeekStarController;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.IOUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.advertisement.Advertisement;
import com.yymobile.core.advertisement.IAdvertisementCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.ent.EntError;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.truelove.ITrueLoveCore;
import com.yymobile.event.richtop.GetRichTopAccessWidthArgs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A view controller that is also the click listener of the contribution layout. The EnvType passed
 * at construction fixes, for the instance's whole lifetime, which layout is inflated and which
 * view ids are looked up.
 */
public class RichTopAccess extends AbstractViewController implements EventCompat, View.OnClickListener {
    protected static final String TAG = "RichTopAccess";
    public static final String MOBILETYPE = "mobile live";
    /**定义默认的检测间隔为5分钟*/
    public static int TIME_INTERVAL = 300000;
    /**定义一个TOP50*/
    private static int HOUR_RANK_TOP50 = 50;
    /**定义TOP10 */
    private static int HOUR_RANK_TOP10 = 10;
    /**
     * Extra click handlers registered through addClickListener. onClick runs each of them in
     * insertion order, after showing the contribution fragment. A listener added twice runs twice.
     */
    ArrayList<View.OnClickListener> listeners =  new ArrayList<View.OnClickListener>();
    /**
     * Built by nobleSaleRunnable, which onViewCreated posts only when the logged-in user is
     * mobile-live, so in other rooms it stays null. onOrientationChanged forwards to it when
     * present, and onDestroy destroys and clears it.
     */
    NobleSaleNotifyController nobleSaleNotifyController;
    IAdvertisementCore mAdvertisementCore;
    /**
     * tvRichTop shows the styled label, tvVal the plain formatted total and ivAd the ad icon.
     * updateAd swaps the label for tvVal plus ivAd, and removeAd swaps back outside mobile-live
     * rooms.
     */
    protected TextView tvRichTop;
    protected TextView tvVal;
    ImageView ivAd;

    /**
     * Looked up under the mobile ids or the regular ids depending on env type. It is the click
     * target for the contribution fragment and the layout whose width compulateRichTopAccessWidth
     * broadcasts.
     */
    private RelativeLayout newRichTopLayout;//周贡献榜
    private RelativeLayout addWeekStarLayout;//周星榜

    /**
     * Created by initWeekStar during onCreateView, and its view is added into addWeekStarLayout in
     * onViewCreated. The week-star handlers drive what it shows, and onDestroy destroys it and
     * sets the field to null.
     */
    protected WeekStarController weekStarController;

    /**
     * The hour-rank views start null and are looked up once by initHourRankView. That runs on the
     * first response that gets past the filter in onQueryHourRankInfoRsp. Code that can run
     * earlier, such as recoveryHourRank and needResetLayoutPosition, checks them for null.
     */
    private View mHourRankLayout;
    private ImageView mHourRankImg;
    private ImageView mHourRankNumBg;
    private TextView mHourRankNum;
    private TextView mHourRankAnimTips;
    /**
     * Hour-rank mode marker. -2 means not in hour-rank mode, the only state in which
     * setRichTopTextViewText redraws the label. -1 means a response arrived but the anchor is off
     * the chart, and 0 to 50 is the last rank drawn in the badge.
     */
    protected int mCurrentHourRank = -2;
    /**
     * Result code of the last handled hour-rank response, or -1 until one is handled. While it is
     * -1 the rank-change tips are skipped, so the first badge appears without animation. Responses
     * with result 2 leave it untouched.
     */
    private int mHourRankResult = -1;
    /**
     * Last total handed to setRichTopTextViewText. It is recorded even in hour-rank mode, so
     * ending that mode through hideHourRank with status 1 can redraw it. -1 means no total is
     * known, and then nothing is redrawn.
     */
    protected long mTotalRichRank = -1L;
    /**
     * Gate read by queryHourRank, and every caller sets it to true right before calling.
     * queryHourRank clears it only when the top mic id is positive. A query sent for id 0
     * therefore leaves it set, and the next call queries again.
     */
    private boolean isNeedReqHourRank = false;

    /**
     * 检测小时排行rank
     */
    public Runnable checkHourRankRunnable = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG,"hour-rank checkHourRankRunnable");
            // queryHourRank ignores calls unless the flag is set, so the poll sets it first. This
            // runnable is posted with TIME_INTERVAL after responses whose rank is 0 to 50. It is
            // removed when any response arrives, when the top mic changes, and in onDestroy.
            isNeedReqHourRank = true;
            queryHourRank();
        }
    };
    /**
     * Counts the 5-second retries that onQueryHourRankInfoRsp schedules while the channel owner
     * uid is still 0. The count is capped at 3 and reset to 0 by clearHourRankData, for example on
     * joining a channel.
     */
    private int retryTimes = 0;
    /**
     * Upper bound in milliseconds for the random wait in queryHourRankRandomDelay. Each hour-rank
     * response with a maxDelay of 0 or more replaces it, and 0 turns the random wait off.
     */
    private int mMaxDelayTimes = 3000;//毫秒

    private boolean isSwithChannel = false;
    /**
     * True while a room-id lookup started by isRequest is pending. onQueryAnchorRoomId ignores
     * responses unless it is set, and it is cleared once a week-star query has been scheduled.
     */
    protected boolean isNeedReq = false;
    /**
     * First-mic uid for which the anchor mic-change request was last sent. Repeated mic-queue
     * updates with the same logged-in user on first mic therefore send the request once. It is
     * reset to 0 when the mic list empties.
     */
    private long reqUid = 0;
    private String mobileType = "";
    private EnvType mEnvType;
    private View mHourRankNumLayout;
    /**
     * The single tip animation. startHourRankTipsAnim ends and replaces it on every call, and
     * recoveryHourRank cancels it.
     */
    private AnimatorSet animatorSet;
    private RelativeLayout weekStarBroadcastRelativelayout;
    private TextView tvWeekstarInfo;
    /**
     * Set by setComponentVisibility when an outside caller hides the component (modes 1 and 2).
     * While it is set, officeHideRichTop and removeAd do not make the root visible again. Official
     * channels can still hide it.
     */
    private boolean outSizeVisibleLock = false;
    private RelativeLayout weekStarBroadcastMobileLiveRelativelayout;
    private TextView tvWeekstarMobileLiveInfo;

    /**
     * The generated binder is created on first bind and then reused. onEventUnBind unbinds it
     * without discarding it, so binding again uses the same binder object.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if(mRichTopAccessSniperEventBinder==null){
            mRichTopAccessSniperEventBinder = new RichTopAccess$$EventBinder();
        }
        mRichTopAccessSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(mRichTopAccessSniperEventBinder!=null){
            mRichTopAccessSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Only stores the environment type. Views and cores are resolved later, in onCreateView and
     * onViewCreated.
     */
    public RichTopAccess(EnvType type) {
        mEnvType = type;
        MLog.info(TAG," richTop type =  " + type);
    }

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onCreateView],mEnvType::" + mEnvType);
        }
        // initWeekStar has to run here, before onViewCreated, because that method adds
        // weekStarController.getView() into addWeekStarLayout.
        mRootView = createView(inflater, container, mEnvType);
        initWeekStar();
        return mRootView;
    }

    @SuppressLint("InflateParams")
    protected View createView(LayoutInflater inflater, ViewGroup container, EnvType entType) {
        // The mobile layout is used for OPEN_LIVE, and for MULTI_MIC_OPEN_LIVE when the current
        // top mic is the logged-in user (for example top mic 123 with login uid 123). Every other
        // case, including LIVE, uses layout_richtop_view. With a non-null root,
        // LayoutInflater.inflate attaches the mobile layout to container and returns container
        // itself. The other layout is returned unattached.
        boolean openLive = (mEnvType == EnvType.OPEN_LIVE);
        boolean multiMicLive = (mEnvType == EnvType.MULTI_MIC_OPEN_LIVE) &&
                ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId() == LoginUtil.getUid();
        return openLive || multiMicLive ? inflater.inflate(R.layout.mobile_live_rich_top, container) : inflater.inflate(R.layout.layout_richtop_view, null);
    }

    /**
     * These ids are instance fields. Reassigning them before onViewCreated changes which views the
     * mobile-layout branches and needResetLayoutPosition look up.
     */
    public int mobile_live_new_richtop_layout = R.id.mobile_live_new_richtop_layout;

    public int moble_live_add_week_star_layout = R.id.moble_live_add_week_star_layout;

    public int weekstar_broadcast_anmi_mobile_live = R.id.weekstar_broadcast_anmi_mobile_live;
    public int tv_info_weekstar_broadcast_moblie_live = R.id.tv_info_weekstar_broadcast_moblie_live;
    private EventBinder mRichTopAccessSniperEventBinder;

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first, so the root is hidden in official channels before any content is set up. In
        // other channels it is shown again, unless an outside caller has locked it hidden.
        officeHideRichTop();
        // The ids must match the layout that createView inflated. OPEN_LIVE, and multi-mic with
        // the user holding the top mic, use the mobile ids; the rest use the regular ids. Only
        // OPEN_LIVE and LIVE look up the week-star broadcast views.
        if (mEnvType == EnvType.OPEN_LIVE) {
            newRichTopLayout = (RelativeLayout)mRootView.findViewById(mobile_live_new_richtop_layout);
            addWeekStarLayout = (RelativeLayout)mRootView.findViewById(moble_live_add_week_star_layout);
            weekStarBroadcastMobileLiveRelativelayout = (RelativeLayout) mRootView.findViewById(weekstar_broadcast_anmi_mobile_live);
            tvWeekstarMobileLiveInfo = (TextView) mRootView.findViewById(tv_info_weekstar_broadcast_moblie_live);
        } else if (mEnvType == EnvType.MULTI_MIC_OPEN_LIVE) {
            if (ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId() == LoginUtil.getUid()) {
                newRichTopLayout = (RelativeLayout)mRootView.findViewById(mobile_live_new_richtop_layout);
                addWeekStarLayout = (RelativeLayout)mRootView.findViewById(moble_live_add_week_star_layout);
            } else {
                newRichTopLayout = (RelativeLayout)mRootView.findViewById(R.id.new_richtop_layout);
                addWeekStarLayout = (RelativeLayout)mRootView.findViewById(R.id.add_week_star_layout);
            }
        } else if (mEnvType == EnvType.LIVE) {
            newRichTopLayout = (RelativeLayout)mRootView.findViewById(R.id.new_richtop_layout);
            addWeekStarLayout = (RelativeLayout)mRootView.findViewById(R.id.add_week_star_layout);
            weekStarBroadcastRelativelayout = (RelativeLayout) mRootView.findViewById(R.id.weekstar_broadcast_anmi);
            tvWeekstarInfo = (TextView) mRootView.findViewById(R.id.tv_info_weekstar_broadcast);
        }
        if (addWeekStarLayout != null) {
            // Embeds the week-star controller's own view. This depends on initWeekStar having run
            // in onCreateView.
            addWeekStarLayout.addView(weekStarController.getView());
        }
        if (newRichTopLayout != null) {
            newRichTopLayout.setOnClickListener(this);
        }

        tvRichTop = (TextView)mRootView.findViewById(R.id.tv_richtop);
        int richTopColor = Spdt.color(R.color.main_bg_color);
        tvRichTop.setTextColor(richTopColor);

        tvVal = (TextView)mRootView.findViewById(R.id.tv_val);
        ivAd = (ImageView)mRootView.findViewById(R.id.iv_ad);

        mAdvertisementCore = ICoreManagerBase.getCore(IAdvertisementCore.class);
        // mCurrentHourRank is -2 at this point, so this draws a zero total at once instead of
        // leaving the label empty until a response arrives.
        setRichTopTextViewText(0);
        // A positive top sid means the room is already joined, so the live-count and weekly-total
        // queries are sent now rather than waiting for onJoinChannelSuccess. Their answers arrive
        // in onQueryLiveCountRsp and onQueryWeekTotalRsp.
        if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
            MLog.info(TAG, "richtop view onEntertaimentTemplateInit");
            ChannelInfo channelInfo = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
            ICoreManagerBase.getCore(IRichTopCore.class).queryLiveCount(channelInfo.topSid, channelInfo.subSid, LoginUtil.getUid());
            ICoreManagerBase.getCore(IRichTopCore.class).queryWeekTotal();
            if (mAdvertisementCore.getCurrentAd() != null) {
                updateAd(mAdvertisementCore.getCurrentAd());
            } else {
                // With no current ad, the default room logo goes to the official-channel listeners
                // instead. setOfficeRichTopAdLogo forwards it only when the channel has official
                // program info.
                Drawable liveDefault = getActivity().getResources().getDrawable(R.drawable.lr_official_live_room_default_logo);
                BitmapDrawable bitmapDrawable = (BitmapDrawable) liveDefault;
                if (bitmapDrawable != null) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    setOfficeRichTopAdLogo(bitmap);
                    ICoreManagerBase.getCore(IChannelInfoOfficialUICore.class).setOfficialProgramLogo(getActivity().getResources().getDrawable(R.drawable.official_defaultlogo));
                }
            }
        }

        if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            // The noble-sale controller is built 100 ms later. The anchor position it reads from
            // this view is measured at that time.
            getHandler().postDelayed(nobleSaleRunnable, 100);
        }

        // When already in a channel, this checks whether the current top mic should show a
        // week-star badge and sends the first hour-rank query.
        if (ICoreManagerBase.getCore(IChannelLinkCore.class).getChannelState() == ChannelState.In_Channel) {
            isRequest(ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId());
            isNeedReqHourRank = true;
            queryHourRank();
        }

        recoveryRichTopView(tvRichTop);

        // Runs after all views are bound, because it repositions newRichTopLayout and, when
        // present, the hour-rank and week-star layouts.
        needResetLayoutPosition();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending width broadcast, the hour-rank poll and the noble-sale runnable. It
        // then resets the hour-rank fields to their sentinels before the controllers are torn
        // down.
        if(null != newRichTopLayout) {
            newRichTopLayout.removeCallbacks(mRichtopSizeChangeRunnable);
        }
        if(getHandler() != null){
            getHandler().removeCallbacks(checkHourRankRunnable);
        }
        clearHourRankData();
        getHandler().removeCallbacks(nobleSaleRunnable);
        RichTopComponent.clean();

        if (nobleSaleNotifyController != null) {
            nobleSaleNotifyController.destroy();
        }
        nobleSaleNotifyController = null;
        if (weekStarController != null) {
            weekStarController.destroy();
            weekStarController = null;
        }
        super.onDestroy();
    }

    /**
     * Resets all per-channel state for the new channel. recoveryHourRank must come before
     * setRichTopTextViewText(0): it puts mCurrentHourRank back to -2, and without that the zero
     * would not be drawn. Clearing the live flag before queryLiveCount lets the weekly-total
     * response draw, until the live-count response says a live list exists.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess richtop view ");
        hideWeekStarLayout();
        isSwithChannel = true;
        isNeedReqHourRank = true;
        recoveryHourRank();
        setRichTopTextViewText(0);
        ICoreManagerBase.getCore(IRichTopCore.class).setLiveRichTop(false);
        ICoreManagerBase.getCore(IRichTopCore.class).queryLiveCount(channelInfo.topSid, channelInfo.subSid, LoginUtil.getUid());
        ICoreManagerBase.getCore(IRichTopCore.class).queryWeekTotal();
        queryHourRank();
        officeHideRichTop();

        needResetLayoutPosition();
    }

    /**
     * 判断是否是子频道,子频道id与顶级频道id一样时为顶级频道
     */
    public boolean isSubChannel() {
        // Example: topSid 100 with subSid 200 is a sub-channel. Equal ids such as 100 and 100 are
        // not, and neither is a pair where either id is 0.
        ChannelInfo info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        return info != null && info.topSid > 0 && info.subSid > 0
                && info.topSid != info.subSid;
    }

    /**
     * True only when the owner uid is known (positive) and equals the current top mic, for example
     * owner 500 on top mic 500.
     */
    public boolean isChannelOw() {
        if (ICoreManagerBase.getChannelLinkCore().getChannelOwUid() > 0
                && ICoreManagerBase.getChannelLinkCore().getChannelOwUid() == ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()) {
            return true;
        }
        return false;
    }

    /**
     *  请求当前麦的小时排行
     */
    public void queryHourRank() {
        // The request goes out whenever the flag is set, even with anchor id 0. The flag is
        // cleared only for a positive id, so with nobody on mic the next trigger asks again.
        // Answers come back through onQueryHourRankInfoRsp.
        long mAnchorId = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        if (isNeedReqHourRank) {
            if (mAnchorId > 0) {
                isNeedReqHourRank = false;
            }
            ((IExtRichTopCore) ICoreManagerBase.getCore(IRichTopCore.class)).queryHourRank(mAnchorId);
        }
    }

    /**
     * Returns the hour-rank display to the plain label: sentinels cleared, any tip animation
     * cancelled and hidden, label style restored and badge hidden. It does not redraw the total,
     * so callers that need it, such as onJoinChannelSuccess, call setRichTopTextViewText
     * afterwards.
     */
    protected void recoveryHourRank() {
        clearHourRankData();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (mHourRankAnimTips != null) {
            mHourRankAnimTips.setVisibility(View.GONE);
        }
        recoveryRichTopView(tvRichTop);
        if (mHourRankLayout != null) {
            mHourRankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * -2, -1, -1 and 0 are the "no hour-rank data" values that the rest of the class tests for.
     */
    public void clearHourRankData() {

        mCurrentHourRank = -2;
        mTotalRichRank = -1L;
        mHourRankResult = -1;
        retryTimes = 0;
    }

    /**
     * 初始化小时排行view,获取相关控件
     */
    public void initHourRankView() {
        // Each view is looked up once. A badge click falls back to the video stream uid when
        // nobody is on mic. It reports statistic event 0025 for ranks 1 to 50 and 0026 otherwise,
        // so rank 0, -1 or -2 counts as off the chart. It then opens the hour-rank web page with
        // the anchor uid as the uid query parameter.
        if(mHourRankLayout == null) {
            mHourRankLayout = mRootView.findViewById(R.id.hour_rank_layout);
            mHourRankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long mAnchorId = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
                    if (mAnchorId == 0) {
                        // 麦顶为0时使用视频流uid来请求数据
                        mAnchorId = ICoreManagerBase.getMediaCore().getVideoStreamUid();
                    }

                    if (mCurrentHourRank <= HOUR_RANK_TOP50 && mCurrentHourRank > 0) {
                        // 在小时榜前50名内
                        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0025");
                    } else {
                        // 未上榜
                        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0026");
                    }

                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(),
                            MobileLiveUriProvider.LIVE_HOUR_RANK_URL + "?uid=" + mAnchorId);
                }
            });
        }
        if(mHourRankImg == null) {
            mHourRankImg = (ImageView) mRootView.findViewById(R.id.hour_rank_img);
        }
        if(mHourRankNum == null) {
            mHourRankNum = (TextView) mRootView.findViewById(R.id.hour_rank_num);
        }
        if(mHourRankAnimTips == null) {
            mHourRankAnimTips = (TextView) mRootView.findViewById(R.id.hour_rank_anim_tips);
        }
        if(mHourRankNumBg == null) {
            mHourRankNumBg = (ImageView) mRootView.findViewById(R.id.hour_rank_img_bg);
        }
        if(mHourRankNumLayout == null) {
            mHourRankNumLayout =  mRootView.findViewById(R.id.layout_hour_rank_num);
        }
    }

    /**@功能描述 离开频道
     * @param eventArgs
     */
    @BusEvent
    public void onLeaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs eventArgs) {
        // Only the label is reset here. Hour-rank and week-star state are reset by
        // leaveCurrentChannel, which takes the same event type.
        setRichTopTextViewText(0);
        MLog.debug(TAG,"leave liveroom");
    }

    /**
     * status selects the end state. 0 hides the rank number and pads the icon by 7 dp; 1 hides the
     * whole badge and redraws the stored total; 2 only plays the tip. Nothing happens when the
     * badge is not visible. With a prior result, or with status 2, the tip animates and the end
     * state is applied when the shrink finishes; otherwise it is applied at once. It relies on
     * initHourRankView having run, as it has for every call from onQueryHourRankInfoRsp.
     */
    public void hideHourRank(final String tips, final int status, final long delay) {

        if(mHourRankLayout.getVisibility() != View.VISIBLE){
            return;
        }
        if(mHourRankResult != -1 || (mHourRankResult == -1 && status == 2)) {
            startHourRankTipsAnim(mHourRankAnimTips, tips, new MyAnimatorListener() {

                @Override
                public void onFirstAnimationEnd(Animator animation) {
                    super.onFirstAnimationEnd(animation);
                    // The tip is fully expanded at this point. Marquee scrolling lets long tips
                    // for statuses 1 and 2 scroll during the hold, and onLastAnimationStart
                    // switches back to END truncation before the shrink.
                    if((status == 2 || status == 1) && mHourRankAnimTips !=null){
                        mHourRankAnimTips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mHourRankAnimTips.setSelected(true);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The shrink ends about 1 s plus the delay after the call, so the activity may
                    // be gone by then. The end state is applied only if it is still valid.
                    if(checkActivityValid()) {
                        if (status == 1) {
                            if (mHourRankLayout != null) {
                                mHourRankLayout.setVisibility(View.GONE);
                            }
                            recoveryRichTopView(tvRichTop);
                            if (mTotalRichRank >= 0) {
                                setRichTopTextViewText(mTotalRichRank);
                            }
                        } else if (status == 0) {
                            if (mHourRankNumLayout != null) {
                                mHourRankNumLayout.setVisibility(View.GONE);
                            }
                            mHourRankImg.setPadding(0, 0, DensityUtil.dip2px(getActivity(), 7), 0);
                        } else if (status == 2) {
                        }
                    }
                }

                @Override
                public void onLastAnimationStart(Animator animation) {
                    super.onLastAnimationStart(animation);
                    if((status == 2 || status == 1) && mHourRankAnimTips !=null)
                    mHourRankAnimTips.setEllipsize(TextUtils.TruncateAt.END);
                }
            }, delay);
        } else {
            if (checkActivityValid()) {
                if (status == 1) {
                    if (mHourRankLayout != null) {
                        mHourRankLayout.setVisibility(View.GONE);
                    }
                    recoveryRichTopView(tvRichTop);
                    if (mTotalRichRank >= 0) {
                        setRichTopTextViewText(mTotalRichRank);
                    }
                } else if (status == 0) {
                    if (mHourRankNumLayout != null) {
                        mHourRankNumLayout.setVisibility(View.GONE);
                    }
                    mHourRankImg.setPadding(0, 0, DensityUtil.dip2px(getActivity(), 7), 0);
                }
            }
        }
    }

    /**
     * Adds two hooks that startHourRankTipsAnim calls. onFirstAnimationEnd fires after the expand,
     * and onLastAnimationStart fires when the shrink starts after its delay. The inherited
     * onAnimationEnd is called when the shrink ends, not when the set ends.
     */
    public class MyAnimatorListener extends AnimatorListenerAdapter {
        public void onFirstAnimationEnd(Animator animation){};
        public void onLastAnimationStart(Animator animation){};
    }

    /**
     * Plays the tip as two animators in sequence. The width grows from 1 to 500 px over 500 ms,
     * holds for delay ms, then shrinks from 500 to 1 px over 500 ms, and the view is set GONE at
     * width 1. With delay 2000 the tip is on screen for about 3 s. A non-empty tip replaces the
     * text; an empty one replays the current text.
     */
    public void startHourRankTipsAnim(final TextView animView, String tips, final MyAnimatorListener listener, long delay) {
        if (animView == null) {
            return;
        }
        if (!FP.empty(tips)) {
            animView.setText(tips);
        }

        if(animView != null) {
            animView.setVisibility(View.GONE);//避免文字闪烁
        }

        if(mHourRankAnimTips !=null){
            mHourRankAnimTips.setEllipsize(TextUtils.TruncateAt.END);
        }

        //防止重复播放动画
        if(animatorSet == null) {
            animatorSet = new AnimatorSet();
        } else {
            // Listeners are removed before the old children are ended, because end() would
            // otherwise fire their end callbacks. That would run a superseded status, such as
            // hiding the badge, on top of the new tip.
            if (!FP.empty(animatorSet.getChildAnimations())) {
                for(Animator anima : animatorSet.getChildAnimations()) {
                    anima.removeAllListeners();
                    anima.end();
                }
            }
            animatorSet.end();
            animatorSet = new AnimatorSet();
        }
        ValueAnimator startValueAnimator = ValueAnimator.ofInt(1,500);
        startValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(animView == null) {
                    return;
                }
                int value = (int)animation.getAnimatedValue();
                // The width is written into the existing LayoutParams, and requestLayout applies
                // it on the next layout pass.
                animView.getLayoutParams().width = value;
                animView.requestLayout();
            }
        });
        startValueAnimator.setDuration(500);
        startValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(listener != null) {
                    listener.onFirstAnimationEnd(animation);
                }
            }
        });
        ValueAnimator endValueAnimator = ValueAnimator.ofInt(500,1);
        endValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animView == null) {
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                animView.getLayoutParams().width = value;
                animView.requestLayout();
                if(value == 1) {
                    animView.setVisibility(View.GONE);
                }
            }
        });

        endValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(listener != null) {
                    listener.onLastAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        endValueAnimator.setDuration(500);
        // The hold at full width comes from this start delay, since the set starts the shrink
        // right after the expand ends.
        endValueAnimator.setStartDelay(delay);
        animatorSet.playSequentially(startValueAnimator, endValueAnimator);
        animatorSet.start();
        animView.setVisibility(View.VISIBLE);//展示动画内容
    }

    /**
     * @功能描述 显示小时排行
     * @param busEventArgs onQueryHourRankInfoRsp
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryHourRankInfoRsp(IRichTopClient_onQueryHourRankInfoRsp_EventArgs busEventArgs) {
        // Response fields: the result code, the uid the rank belongs to, the rank, and maxDelay
        // for the random wait.
        int result = busEventArgs.mResult;
        long uid = busEventArgs.mUid;
        int rank = busEventArgs.mRank;
        int maxDelay = busEventArgs.mMaxDelay;
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,"hour-rank onQueryHourRankInfoRsp result="+result + ",u="+uid+",r="+rank+",current="+mCurrentHourRank+",richtop="+mTotalRichRank+",current result="+mHourRankResult +",m="+maxDelay+",md="+mMaxDelayTimes);
        }
        // The pending poll is dropped for every response and reposted only in the two on-chart
        // branches. Result 2, result 3, off-chart and end-of-round responses therefore stop
        // polling until another trigger, such as a mic change.
        if(getHandler() != null) {
            getHandler().removeCallbacks(checkHourRankRunnable);
        }
        // A negative maxDelay keeps the previous bound. For example, -1 leaves 3000 ms in place,
        // while 0 disables the random wait.
        if(maxDelay >= 0) {
            mMaxDelayTimes = maxDelay;
        }

        // Processing continues for any non-zero result. It also continues for result 0 when the
        // uid is the current top mic, that top mic is the channel owner, and this is not a
        // sub-channel. Other result-0 responses are only recorded in the else branch.
        if(result != 0 || (ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() != 0 && isChannelOw() && uid == ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() && !isSubChannel())) {

        } else {
            MLog.info(TAG,"hour-rank onQueryHourRankInfoRsp result="+result + ",u="+uid+",r="+rank+",current="+mCurrentHourRank+",richtop="+mTotalRichRank+",current result="+mHourRankResult + ",topmic"+ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()+",issubchannel="+isSubChannel()+",isChannelOw="+isChannelOw()+",mMaxDelayTimes="+mMaxDelayTimes);
            // Retries cover a response for the current top mic in a top-level channel while the
            // owner uid is still 0, so isChannelOw could not be true yet. Up to 3 queries are
            // sent, 5 s apart, while retryTimes is below 3.
            if(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == uid && uid != 0 && !isSubChannel() && retryTimes < 3) {
                if (ICoreManagerBase.getChannelLinkCore().getChannelOwUid() == 0) {
                    retryTimes++;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MLog.info(TAG,"hour-rank retryTimes=" + retryTimes);
                            isNeedReqHourRank = true;
                            queryHourRank();
                        }
                    }, 5000);
                }
            }
            mHourRankResult = result;
            return;
        }

        // From here on the hour-rank views are needed, so they are looked up now.
        initHourRankView();


        // Results 0 and 3 update the badge, result 2 is ignored, and any other result ends
        // hour-rank mode.
        if(result == 0 || result == 3) {
            // Ranks 0 to 50 with result 0 are on the chart. Result 3, and ranks above 50 or below
            // 0, go to the else branch.
            if(rank <= HOUR_RANK_TOP50 && rank >= 0 && result != 3) {
                // Top-10 branch. A previous rank of 1 to 10 plays a rise or fall tip when a result
                // was handled before; for example, 7 then 4 gives the rise tip with a 2 s hold. A
                // previous value outside 0 to 10 plays the entered-top-10 tip, and equal ranks
                // play nothing.
                if(rank <= HOUR_RANK_TOP10) {
                    if(getHandler() != null) {
                        getHandler().postDelayed(checkHourRankRunnable,TIME_INTERVAL);
                    }

                    mHourRankNumLayout.setVisibility(View.VISIBLE);
                    mHourRankImg.setPadding(0,0,0,0);
                    if(mCurrentHourRank <= HOUR_RANK_TOP10 && mCurrentHourRank >= 0) {
                        if(mCurrentHourRank > 0 && mCurrentHourRank <= HOUR_RANK_TOP10) {

                            if(mHourRankLayout.getVisibility() == View.GONE) {
                                mHourRankLayout.setVisibility(View.VISIBLE);
                                mHourRankImg.setImageResource(R.drawable.hour_rank_top10);
                                mHourRankNumBg.setImageResource(R.drawable.hour_rank_top10_bg);
                                changeRichTopView(tvRichTop,R.color.color_hour_rank_top10,R.drawable.bg_hour_rank_right_corner);
                            }

                            if(mHourRankResult != -1) {
                                if(mCurrentHourRank > rank) {
                                    startHourRankTipsAnim(mHourRankAnimTips, "小时榜上升至第"+rank+"名", null, 2000);
                                } else if(mCurrentHourRank < rank) {
                                    startHourRankTipsAnim(mHourRankAnimTips, "小时榜下降至第"+rank+"名", null,2000);
                                }
                            }
                        }
                    } else {
                        mHourRankLayout.setVisibility(View.VISIBLE);
                        mHourRankImg.setImageResource(R.drawable.hour_rank_top10);
                        mHourRankNumBg.setImageResource(R.drawable.hour_rank_top10_bg);
                        changeRichTopView(tvRichTop,R.color.color_hour_rank_top10,R.drawable.bg_hour_rank_right_corner);
                        if(mHourRankResult != -1) {
                            startHourRankTipsAnim(mHourRankAnimTips, "进入小时榜TOP10",null, 2000);
                        }
                    }

                    // Makes sure the badge is visible with the top-10 images even when the
                    // branches above skipped that, for example after a previous rank of 0.
                    if(mHourRankLayout.getVisibility() == View.GONE) {
                        mHourRankLayout.setVisibility(View.VISIBLE);
                        mHourRankImg.setImageResource(R.drawable.hour_rank_top10);
                        mHourRankNumBg.setImageResource(R.drawable.hour_rank_top10_bg);
                        changeRichTopView(tvRichTop,R.color.color_hour_rank_top10,R.drawable.bg_hour_rank_right_corner);
                    }
                    mCurrentHourRank = rank;
                    mHourRankNum.setText(String.valueOf(rank));
                } else {

                    // Ranks 11 to 50. A previous rank of 0 to 10 plays the dropped-out-of-top-10
                    // tip, and a previous 11 to 50 plays nothing. Anything else (-1, -2 or above
                    // 50) plays the entered-hour-rank tip. Each tip needs a previously handled
                    // result.
                    if(getHandler() != null) {
                        getHandler().postDelayed(checkHourRankRunnable,TIME_INTERVAL);
                    }

                    mHourRankNumLayout.setVisibility(View.VISIBLE);
                    mHourRankImg.setPadding(0,0,0,0);
                    if(mCurrentHourRank >= 0 && mCurrentHourRank <= HOUR_RANK_TOP50) {
                        if(mCurrentHourRank <= HOUR_RANK_TOP10) {
                            mHourRankLayout.setVisibility(View.VISIBLE);
                            changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
                            mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
                            mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
                            if(mHourRankResult != -1) {
                                startHourRankTipsAnim(mHourRankAnimTips, "掉出小时榜TOP10", null, 2000);
                            }
                        }
                    } else {
                        mHourRankLayout.setVisibility(View.VISIBLE);
                        mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
                        mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
                        changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
                        if(mHourRankResult != -1) {
                            startHourRankTipsAnim(mHourRankAnimTips, "进入小时排行榜",null, 2000);
                        }
                    }

                    if(mHourRankLayout.getVisibility() == View.GONE) {
                        mHourRankLayout.setVisibility(View.VISIBLE);
                        changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
                        mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
                        mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
                    }
                    mCurrentHourRank = rank;
                    mHourRankNum.setText(String.valueOf(rank));
                }
            } else {
                // Result 3 shows the icon without a number and a tip held for 5 s. If hour-rank
                // mode had not been entered (-2), the tip invites viewers to an ongoing round;
                // otherwise it announces that the round has ended.
                if (result == 3) {
                    mHourRankLayout.setVisibility(View.VISIBLE);
                    mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
                    mHourRankNumLayout.setVisibility(View.GONE);

                    mHourRankImg.setPadding(0, 0, DensityUtil.dip2px(getActivity(), 7), 0);
                    changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
                    if(mCurrentHourRank == -2) {
                        hideHourRank("小时榜火热进行中,快来围观吧～",2,5000);
                    } else {
                        hideHourRank("本轮小时排行结束,快来看看谁上榜啦!",2, 5000);
                    }
                } else if(mCurrentHourRank > 0) {
                    // A positive previous rank with no on-chart rank now means the anchor left the
                    // top 50. Status 0 hides the number after the tip.
                    mHourRankLayout.setVisibility(View.VISIBLE);
                    mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
                    mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
                    changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
                    hideHourRank("掉出小时榜TOP50",0,2000);
                } else if(result == 0) {
                    // Result 0 with no previous rank just shows the icon, with no number and no
                    // tip.
                    mHourRankLayout.setVisibility(View.VISIBLE);
                    mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
                    mHourRankNumLayout.setVisibility(View.GONE);
                    mHourRankImg.setPadding(0, 0, DensityUtil.dip2px(getActivity(), 7), 0);
                    changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
                }
                // Every off-chart response leaves mCurrentHourRank at -1, which keeps
                // setRichTopTextViewText from redrawing the label.
                mCurrentHourRank = -1;
                mHourRankResult = result;
            }
            mHourRankResult = result;
        } else if(result == 2) {
            // Result 2 returns without touching the stored rank or result. Because the poll was
            // removed above, polling stops until another query trigger.
            return;
        } else {
            // Any other result ends hour-rank mode. -2 lets the label be redrawn, and status 1
            // hides the badge and restores the stored total after a 5 s tip.
            mCurrentHourRank = -2;
            getHandler().removeCallbacks(checkHourRankRunnable);
            hideHourRank("本轮小时排行结束,快来看看谁上榜啦!",1,5000);
            mHourRankResult = result;
        }
    }
    private Runnable mRichtopSizeChangeRunnable;

    /**
     * Reuses the fragment tagged TAG if one exists, otherwise creates one, then attaches, adds or
     * shows it depending on its state. A new fragment is added with the tag and no container id.
     * commitAllowingStateLoss lets the click work even after the activity has saved its state.
     */
    private void showRichTop(){
        if(!checkActivityValid()){
            return;
        }
        if(getActivity() != null && getActivity() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity)getActivity();
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            Fragment fragment = fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = createRichTopFragment();
            }
            if(fragment.isDetached()) {
                ft.attach(fragment);
            } else if(!fragment.isAdded()) {
                ft.add(fragment,TAG);
            } else if(fragment.isHidden()) {
                ft.show(fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Subclasses can return a different fragment; showRichTop registers whatever is returned under
     * TAG.
     */
    protected Fragment createRichTopFragment() {
        return RichTopFragment.newInstance();
    }

    /**
     * 通知layout修改
     * @param richTopView 需要修改的TextView
     */
    @Deprecated
    public void changeRichTopView(TextView richTopView, int txtColorId, int bgId) {

        // While the hour-rank badge is shown, the label keeps this fixed text and white colour.
        // recoveryRichTopView restores the normal style.
        if(getActivity() == null) {
            return;
        }

        richTopView.setCompoundDrawables(null, null, null, null);
        richTopView.setTextColor(Color.parseColor("#FFFFFFFF"));
        richTopView.setText("贡献榜");

    }

    /**
     * 显示本场贡献榜
     * @param total
     */
    protected void setRichTopTextViewText(long total) {
        // The total is stored before the mode check so hour-rank mode can restore it later. While
        // mCurrentHourRank is not -2, the method returns before drawing and before the width
        // broadcast.
        mTotalRichRank = total;
        if(mCurrentHourRank != -2) {
            MLog.info(TAG,"hour-rank setRichTopTextViewText in hour rank mode");
            return;
        }
        if (tvRichTop != null && tvVal != null) {
            String s = "0";
            // If the separator formatter throws, the text falls back to String.valueOf of the
            // total.
            try {
                s = StringUtils.formatCommonSeperate(total);
            } catch (Exception ex) {
                s = String.valueOf(total);
            }

            // The VIVO flavor uses its own string and no colour spans. Other flavors colour the
            // prefix red and the rest white: offsets 0 to 5 and 6 onward for the live label, 0 to
            // 3 and 4 onward for the weekly label. These offsets are tied to the wording of those
            // string resources, and the character between the two spans keeps the default colour.
            int textId = R.string.channel_contributiuon_total;
            // vivo的flavor使用单独的文案
            if (Spdt.currentFlavor() instanceof VIVO) {
                textId = R.string.channel_contributiuon_total_vv;
            }
            SpannableStringBuilder span = new SpannableStringBuilder(getActivity().getResources().getString(textId,s));
            if (!(Spdt.currentFlavor() instanceof VIVO)) {
                if (ICoreManagerBase.getCore(IRichTopCore.class).isLiveRichTop()) {
                    textId = R.string.channel_live_contributiuon_total;
                    span = new SpannableStringBuilder(getActivity().getResources().getString(textId,s));
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2A67")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 6, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    MLog.debug("devuser", "====2");
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2A67")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 4, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // A non-null result from the setRichText hook replaces the whole label and removes its
            // drawables.
            SpannableStringBuilder stringBuilder = setRichText(s);
            if (stringBuilder != null) {
                span = stringBuilder;
                tvRichTop.setCompoundDrawables(null, null, null, null);
            }
            tvRichTop.setText(span);
            tvVal.setText(s);

            setOfficeRichTopNum(s);
        }

        // Runs after the text changes, because the layout width depends on the label.
        compulateRichTopAccessWidth();
    }

    /**
     * Hook for subclasses. Returning a non-null builder overrides the label built in
     * setRichTopTextViewText; the base class returns null and keeps the default label.
     */
    protected SpannableStringBuilder setRichText(String s) {
        return null;
    }

    /**
     * 是否需要恢复richtoplayout布局样式
     */
    protected boolean isNeedrecoveryRichTopView() {
        // Hook for subclasses. Returning false makes recoveryRichTopView leave the label's colour
        // and drawables unchanged.
        return true;
    }

    /**
     * Restores the label's plain look: red text with the more arrow on the right. In the VIVO
     * flavor it is white text (-1 is opaque white) with a 15 dp contribution icon on the left and
     * no arrow. Bounds are set on each drawable because setCompoundDrawables uses them as given.
     */
    protected void recoveryRichTopView(TextView richTopView) {
        if (richTopView == null || !isNeedrecoveryRichTopView()) {
            return;
        }
        if(getActivity() != null) {
            richTopView.setTextColor(Color.parseColor("#FFFF2A67"));

            Drawable topDrawable = null;
            Drawable moreDrawable = null;
            moreDrawable = getActivity().getResources().getDrawable(R.drawable.ic_live_room_more_mi);
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());

            // vivo的flavor使用单独的样式
            if (Spdt.currentFlavor() instanceof VIVO) {
                richTopView.setTextColor(-1);

                topDrawable = getActivity().getResources().getDrawable(R.drawable.ic_contribution);
                topDrawable.setBounds(0,0, DensityUtils.dp2px(15),DensityUtils.dp2px(15));
                moreDrawable = null;
            }

            richTopView.setCompoundDrawables(topDrawable, null, moreDrawable, null);
        }
    }

    protected void compulateRichTopAccessWidth(){

        // Posting to the view defers reading the width until after pending layout. The previous
        // pending runnable is removed first, so rapid successive calls lead to one broadcast, read
        // from the latest layout.
        if(newRichTopLayout != null) {

            if(null != mRichtopSizeChangeRunnable){
                newRichTopLayout.removeCallbacks(mRichtopSizeChangeRunnable);
            }
            mRichtopSizeChangeRunnable = new Runnable(){
                @Override
                public void run() {
                    RxBus.getDefault().post(new GetRichTopAccessWidthArgs(newRichTopLayout.getWidth()));
                }
            };
            newRichTopLayout.post(mRichtopSizeChangeRunnable);
        }
    }

    /**
     * Bus entry point that unwraps the ad and passes it to updateAd(Advertisement).
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)

    public void updateAd(IAdvertisementClient_updateAd_EventArgs busEventArgs) {
        Advertisement ad = busEventArgs.mAd;
        updateAd(ad);
    }

    /**
     * Does nothing before the view exists. Otherwise it shows tvVal and the ad icon, hides the
     * label, and loads the icon.
     */
    public void updateAd(Advertisement ad) {

        MLog.info(TAG, "updateAd ad=" + ad);
        if (mRootView == null) {
            return;
        }
       tvVal.setVisibility(View.VISIBLE);
       ivAd.setVisibility(View.VISIBLE);
       tvRichTop.setVisibility(View.GONE);
       loadAd(ad);

    }

    /**
     * A cached drawable is shown at once. Otherwise the bitmap loads asynchronously: a failure
     * falls back to the label through removeAd, and success caches it and sets it on the
     * ImageView. In both found cases the bitmap also goes to the official-channel listeners.
     */
    private void loadAd(Advertisement ad) {
        String url = ad.adIcon;
        Drawable drawable = ImageLoader.getBitmapFromCache(url, ImageConfig.fullImageConfig());
        if (drawable != null) {
            ivAd.setImageDrawable(drawable);
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd != null) {
                Bitmap bitmap = bd.getBitmap();
                setOfficeRichTopAdLogo(bitmap);
                ICoreManagerBase.getCore(IChannelInfoOfficialUICore.class).setOfficialProgramLogo(drawable);
            }
        } else {
            // The ImageView is held weakly so the pending load does not keep it alive. The
            // resources are captured now because they are needed later, when building the
            // drawable.
            WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(ivAd);
            final Resources resources = ivAd.getResources();
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), url,
                    new ImageLoader.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception e) {
                            MLog.error(TAG, "load richtop ad error " + (e == null ? "" : e));
                            if (RichTopAccess.this != null) {
                                removeAd();
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            if (bitmap != null) {
                                MLog.info(TAG, "load richtop ad icon success!");
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                                ImageLoader.addBitmapToCache(url, bitmapDrawable, ImageConfig.smallImageConfig());
                                if (imageViewWeakReference != null) {
                                    ImageView iv = imageViewWeakReference.get();
                                    if (iv != null) {
                                        iv.setImageDrawable(bitmapDrawable);
                                        if (bitmapDrawable != null) {
                                            Bitmap bitmap2 = bitmapDrawable.getBitmap();
                                            setOfficeRichTopAdLogo(bitmap2);
                                            ICoreManagerBase.getCore(IChannelInfoOfficialUICore.class).setOfficialProgramLogo(bitmapDrawable);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void removeAd(IAdvertisementClient_removeAd_EventArgs busEventArgs) {
        removeAd();
    }


    /**
     * For a mobile-live login user it only re-shows a root that is GONE, unless an outside caller
     * has locked it hidden. Otherwise, an official channel hides the whole root, and any other
     * channel swaps the ad views back to the plain label.
     */
    public void removeAd() {
        MLog.info(TAG, "removeAd");
        if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            if (mRootView != null && mRootView.getVisibility() == View.GONE && !outSizeVisibleLock) {
                mRootView.setVisibility(View.VISIBLE);
            }

        } else {
            long topSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
            if (topSid > 0) {
                OfficialInfo officialInfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(topSid);
                if (officialInfo != null) {
                    if (mRootView != null) {
                        mRootView.setVisibility(View.GONE);
                    }
                    return;
                }
            }
            if(mRootView != null) {
                tvVal.setVisibility(View.GONE);
                ivAd.setVisibility(View.GONE);
                tvRichTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates the controller once per instance, attaches it to the activity and creates its view,
     * which onViewCreated then embeds.
     */
    protected void initWeekStar() {
        if (weekStarController == null) {
            weekStarController = new WeekStarController();
            weekStarController.attach(getActivity());
            weekStarController.create(null, null);
        }
    }

    /**
     * Delegates to the protected method, which subclasses can override.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onWeekStarRankRsp(IWeekStarClient_onWeekStarRankRsp_EventArgs busEventArgs) {
        onBaseWeekStarRankRsp(busEventArgs);
    }


    /**
     * A non-zero result hides the badge and clears the week-star flag. With a gift map, a missing
     * icon or rank, or rank "0", also hides it. Ranks of 30 and above return, leaving badge and
     * flag as they were. Ranks 1 to 3 show the gift badge and stop. Other ranks, such as 12, fall
     * through to the dan map, which shows the segment badge when dan_info is not empty.
     */
    protected void onBaseWeekStarRankRsp(IWeekStarClient_onWeekStarRankRsp_EventArgs busEventArgs) {
        int result = busEventArgs.mResult;
        Map<String, String> topGiftMap = busEventArgs.mTopGiftMap;
        Map<String, String> danInfoMap = busEventArgs.mDanInfoMap;
        MLog.info(TAG, "[onWeekStarRankRsp],result:" + result);
        if (result != 0) {
            hideWeekStarLayout();
            ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(false);
            return;
        }
        ChannelInfo channelInfo = ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentChannelInfo();
        if (channelInfo != null && channelInfo.channelOrderType() == 1) {
            //此类频道不需要做排行
            return;
        }
        if (channelInfo != null && channelInfo.channelOrderType() == 2) {
            //此类频道不需要做排行
            return;
        }
        if(topGiftMap != null && topGiftMap.size() > 0) {
            String giftIcon = topGiftMap.get("gift_icon");
            String rank = topGiftMap.get("rank");
            String type = topGiftMap.get("type");
            MLog.info(TAG,"[onWeekStarRankRsp],giftIcon:" + giftIcon + ",rank:" + rank + "type:" + type);
            if(giftIcon == null || rank == null) {
                hideWeekStarLayout();
                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(false);
                return;
            }

            if (rank.equalsIgnoreCase("0")) {
                hideWeekStarLayout();
                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(false);
                return;
            }

            if (StringUtils.safeParseInt(rank) >= 30 || StringUtils.safeParseInt(rank) >= 50) {
                return;
            }
            // liveType is an empty string for a mobile-live login user and "userLive" otherwise.
            // It is passed to the controller unchanged.
            String liveType = "userLive";
            if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                liveType = "";
            } else {
                liveType = "userLive";
            }
            if (StringUtils.safeParseInt(rank) >= 1 && StringUtils.safeParseInt(rank) <= 3) {
                if (addWeekStarLayout != null) {
                    addWeekStarLayout.setVisibility(View.VISIBLE);
                }

                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(true);
                weekStarController.onShowWeekStar(giftIcon, rank, type, liveType);
                return;
            }
        }
        if(danInfoMap != null && danInfoMap.size() > 0) {
            // The layout is made visible before dan_info is checked, so it becomes visible even
            // when dan_info is empty.
            if (addWeekStarLayout != null) {
                addWeekStarLayout.setVisibility(View.VISIBLE);
            }
            String danInfo = danInfoMap.get("dan_info");
            String url = danInfoMap.get("dan_url");
            MLog.info(TAG,"[onWeekStarRankRsp],danInfo:" + danInfo + ", url:" + url);
            if (!TextUtils.isEmpty(danInfo)) {
                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(true);
                weekStarController.onShowSegmentWeekStar(url, danInfo);
            }
        }
    }

    /**
     * @功能描述 周贡献榜
     * @param busEventArgs
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryWeekTotalRsp(IRichTopClient_onQueryWeekTotalRsp_EventArgs busEventArgs) {
        long total = busEventArgs.mTotal;
        MLog.debug(TAG, "[周贡献榜单]===" + total);
        // A live contribution list takes priority: once the live-count response has set the flag,
        // weekly totals are ignored.
        if (ICoreManagerBase.getCore(IRichTopCore.class).isLiveRichTop()) {
            return;
        }
        setRichTopTextViewText(total);
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryLiveCountRsp(IRichTopClient_onQueryLiveCountRsp_EventArgs busEventArgs) {
        int hasLiveRichTop = busEventArgs.mHasLiveRichTop;
        long total = busEventArgs.mTotal;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryLiveCountRsp],micid::" + ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId() + ",isSwithChannel::" + isSwithChannel);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryLiveCountRsp : {hasLiveRichTop : " + hasLiveRichTop + " , total : " + total + "}");
        }
        // 0 means there is no live list: the flag is cleared and the weekly total is queried, and
        // its response draws the label. Otherwise the flag is set before drawing, because
        // setRichTopTextViewText picks the live label from it.
        if (hasLiveRichTop == 0) {
            ICoreManagerBase.getCore(IRichTopCore.class).setLiveRichTop(false);
            CoreFactory.getCore(IRichTopCore.class).queryWeekTotal();
        } else {
            ICoreManagerBase.getCore(IRichTopCore.class).setLiveRichTop(true);
            setRichTopTextViewText(total);
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryLiveCountError(IRichTopClient_onQueryLiveCountError_EventArgs busEventArgs) {
        EntError entError = busEventArgs.mEntError;

        MLog.info(TAG, entError.toString());
        // A failed live-count query falls back to the weekly total, the same as a response with no
        // live list.
        ICoreManagerBase.getCore(IRichTopCore.class).setLiveRichTop(false);

        CoreFactory.getCore(IRichTopCore.class).queryWeekTotal();
    }

    @Override
    public void onClick(View view) {
        // The contribution fragment is shown before the extra listeners run.
        showRichTop();
        for (View.OnClickListener l : listeners) {
            l.onClick(view);
        }
    }

    /**
     * Chooses the layout and view ids. LIVE uses the regular layout and OPEN_LIVE the mobile one.
     * MULTI_MIC_OPEN_LIVE uses the mobile layout only while the logged-in user is top mic.
     */
    public enum EnvType {
        LIVE,
        OPEN_LIVE,
        MULTI_MIC_OPEN_LIVE;
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (nobleSaleNotifyController != null) {
            nobleSaleNotifyController.orientationChanged(isLandscape);
        }
    }

    public void addClickListener(View.OnClickListener l) {
        listeners.add(l);
    }

    /**
     * Each run builds a new controller placed in the activity's content view. When this view
     * exists, the controller is anchored at the top edge of this view in window coordinates.
     */
    private Runnable nobleSaleRunnable = new Runnable() {
        @Override
        public void run() {
            nobleSaleNotifyController = new NobleSaleNotifyController();
            nobleSaleNotifyController.attach(getActivity());
            View view = getView();
            if (view != null) {
                nobleSaleNotifyController.setAnchor(ViewUtils.locateViewInWindow(view).top);
            }
            nobleSaleNotifyController.create(new Bundle(), (ViewGroup) getActivity().findViewById(android.R.id.content));
        }
    };

    ///////////////////////////////////添加officialInfo传入新相关数据//////////////////////////////////////////////////////

    /**
     * 设置官方贡献榜
     */
    protected void setOfficeRichTopNum(String s) {
        // Passes the formatted total to the contribution listener only in an official channel with
        // a registered listener. A sub sid of 0 or less is sent as 0.
        long topSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long subSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        if (topSid > 0) {
            OfficialInfo officialInfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(topSid);
            if (officialInfo != null) {
                IProgramInfoCore.OnContributionListener contributionListener = ICoreManagerBase.getCore(IProgramInfoCore.class).getOnContributionListener();
                if (contributionListener == null) {
                    return;
                }
                if (subSid > 0) {
                    contributionListener.setContributionNms(topSid, subSid, s);
                } else {
                    contributionListener.setContributionNms(topSid, 0, s);
                }
            }
        }
    }

    /**
     *  设置官方Logo
     */
    private static void setOfficeRichTopAdLogo(Bitmap bitmap) {
        // Static counterpart of setOfficeRichTopNum for the ad or default-logo bitmap. It applies
        // the same official-channel and listener checks and the same sub sid rule.
        long topSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long subSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        if (topSid > 0) {
            OfficialInfo officialInfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(topSid);
            if (officialInfo != null) {
                IProgramInfoCore.OnAdPicListener onAdPicListener = ICoreManagerBase.getCore(IProgramInfoCore.class).getOnAdPicListener();
                if (onAdPicListener == null) {
                    return;
                }
                if (subSid > 0) {
                    onAdPicListener.setAdPicBitmap(topSid, subSid, bitmap);
                } else {
                    onAdPicListener.setAdPicBitmap(topSid, 0, bitmap);
                }
            }
        }
    }

    /**
     *  在官方频道需要隐藏
     */
    private void officeHideRichTop() {
        // Hides the root in official channels. In other channels it is shown unless locked by
        // setComponentVisibility. A top sid of 0 or less leaves visibility unchanged.
        long topSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        if (topSid > 0) {
            OfficialInfo officialInfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(topSid);
            if (officialInfo != null) {
                mRootView.setVisibility(View.GONE);
            } else if (!outSizeVisibleLock) {
                mRootView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 上麦后，获取主播真实顶级频道，再主播对着自己直播间宣传时，出现主播周星榜
     */
    public void isRequest(final long anchorId) {


        // Decides whether the anchor's week star is shown. An anchor id of 0 or less, or an
        // official channel, hides the badge. The VIVO flavor queries after 5 s without a room
        // check. Other flavors query after 5 s only when the anchor's cached room id equals the
        // current top sid. They hide the badge when it differs, and request the room id when none
        // is cached, continuing in onQueryAnchorRoomId.
        if (anchorId <= 0) {
            hideWeekStarLayout();
            return;
        }
        long topSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        if (topSid > 0) {
            OfficialInfo officialInfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(topSid);
            if (officialInfo != null) {
                hideWeekStarLayout();
                return;
            }
        }

        final long roomId =  ICoreManagerBase.getCore(ITrueLoveCore.class).getRoomId(anchorId);
        if (Spdt.currentFlavor() instanceof VIVO) {
            // The delayed query reads the top mic when it runs, not anchorId. A mic change within
            // the 5 s therefore makes it query the new top mic.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ICoreManagerBase.getCore(IWeekStarCore.class).queryWeekStar(ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId());
                }
            }, 5000);
            isNeedReq = false;
        } else {
            if (roomId > 0) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[isRequest],topAsid==" + ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topASid + ",topSid::" + ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid + ",roomId::" + roomId);
                }
                if (roomId == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ICoreManagerBase.getCore(IWeekStarCore.class).queryWeekStar(ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId());
                        }
                    }, 5000);
                    isNeedReq = false;
                } else {
                    hideWeekStarLayout();
                }
            } else {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[isRequest],else:::");
                }
                // Set before the request, so that the response is accepted.
                isNeedReq = true;
                ICoreManagerBase.getCore(ITrueLoveCore.class).queryAnchorRoomId(anchorId);
            }
        }
    }

    @BusEvent(sync = true)
    public void onQueryAnchorRoomId(ITrueLoveClient_onQueryAnchorRoomId_EventArgs busEventArgs) {
        final long roomId = busEventArgs.getRoomId();
        final Map<String, String> extendInfo = busEventArgs.getExtendInfo();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryAnchorRoomId],roomId==" + roomId + ",isNeedReq::" + isNeedReq);
        }
        if (!isNeedReq) {
            return;
        }
        String channelType = "";
        if (null != extendInfo && extendInfo.size() > 0) {
            channelType = extendInfo.get("channeltype");
        }
        if (!TextUtils.isEmpty(channelType)) {
            int type = StringUtils.safeParseInt(channelType);
            if (type == 1 && roomId > 0) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onQueryAnchorRoomId],topAsid==" + ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topASid + "," + ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                }
                if (roomId == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ICoreManagerBase.getCore(IWeekStarCore.class).queryWeekStar(ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId());
                        }
                    }, 5000);
                    isNeedReq = false;
                }
            } else {
                hideWeekStarLayout();
            }
        } else {
            hideWeekStarLayout();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        hideWeekStarLayout();
        recoveryHourRank();
    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs busEventArgs) {
        List<Long> micList = busEventArgs.getMicList();
        long oldTopUid = busEventArgs.getOldTopUid();
        long newTopUid = busEventArgs.getNewTopUid();
        boolean changeTop = busEventArgs.getChangeTop();
        micChangeTopReq(micList, oldTopUid, newTopUid, changeTop);

        updateHourRankWhenMicChange(oldTopUid, newTopUid);

        if (micList != null && micList.size() > 0) {
            // The first element is converted to a long through its string form.
            final long uid = Long.valueOf(micList.get(0) + "");
            if (uid != reqUid && uid == LoginUtil.getUid()) {
                reqUid = uid;

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[updateCurrentChannelMicQueue],uid::" + uid + ",userId::" + LoginUtil.getUid());
                }
                // Kick-off mode is cleared before the request is sent for the newly seated user.
                ICoreManagerBase.getCore(IWeekStarCore.class).setKickOffMode(false);
                ICoreManagerBase.getCore(IWeekStarCore.class).queryAnchorChangeMicReq(uid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, 1);
            }
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[updateCurrentChannelMicQueue]userId::" + LoginUtil.getUid());
            }

            // An empty or missing list hides the badge and forgets reqUid, so the request is sent
            // again the next time the user is first.
            hideWeekStarLayout();
            reqUid = 0;
        }
    }

    /**
     * Cancels the pending poll, then either schedules a randomly delayed query or resets the
     * badge. With no known owner (uid 0), a different, non-zero new top mic is queried and
     * anything else resets. With an owner, a new top mic other than the owner resets, and the
     * owner newly on mic is queried. For example, with owner 500 a change from 0 to 500 queries,
     * while 500 to 600 resets.
     */
    public void updateHourRankWhenMicChange(long oldTopMicUid, long newTopMicUid) {
        if(getHandler() != null ) {
            getHandler().removeCallbacks(checkHourRankRunnable);
        }
        if (ICoreManagerBase.getChannelLinkCore().getChannelOwUid() == 0) {
            if (oldTopMicUid != newTopMicUid && newTopMicUid != 0) {
                queryHourRankRandomDelay();
            } else {
                // The reset sets the flag, so the next trigger sends a query.
                isNeedReqHourRank = true;
                recoveryHourRank();
            }
            MLog.info(TAG,"hour-rank updateHourRankWhenMicChange old="+oldTopMicUid+",new="+newTopMicUid+",isneed="+isNeedReqHourRank);
        } else {
            if(ICoreManagerBase.getChannelLinkCore().getChannelOwUid() != newTopMicUid) {
                isNeedReqHourRank = true;
                recoveryHourRank();
                MLog.info(TAG,"hour-rank updateHourRankWhenMicChange old="+oldTopMicUid+",new="+newTopMicUid+",isneed="+isNeedReqHourRank);
            } else if(oldTopMicUid != newTopMicUid && newTopMicUid > 0) {
                queryHourRankRandomDelay();
            }
        }
    }

    private boolean isMultiLive() {
        // Always false here, so in needResetLayoutPosition the OPEN_LIVE case depends only on the
        // env type.
        return false;
    }

    /**
     * The wait is uniform in [0, mMaxDelayTimes), for example 0 to 2999 ms when the bound is 3000.
     * The flag is set inside the runnable, so the query is sent when the wait ends.
     */
    private void queryHourRankRandomDelay() {
        Random random = new Random();
        // 服务端可下发0作为最大延迟，此时不做随机延迟
        final int finalDelayTimes = mMaxDelayTimes > 0 ? random.nextInt(mMaxDelayTimes) : 0;

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG,"hour-rank delayTimes="+finalDelayTimes);
                }
                isNeedReqHourRank = true;
                queryHourRank();
            }
        }, finalDelayTimes < 0 ? 0 : finalDelayTimes);
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onWeekStarRankNotify(IWeekStarClient_onWeekStarRankNotify_EventArgs busEventArgs) {
        onBaseWeekStarRankNotify(busEventArgs);
    }


    /**
     * Applies the same filtering as onBaseWeekStarRankRsp, without a result code, plus duplicate
     * suppression. A gift badge with the same type and rank as the controller's current ones is
     * not shown again, and neither is a dan_info equal to the current one.
     */
    protected void onBaseWeekStarRankNotify(IWeekStarClient_onWeekStarRankNotify_EventArgs busEventArgs) {
        Map<String, String> topGiftMap = busEventArgs.mTopGiftMap;
        Map<String, String> danInfoMap = busEventArgs.mDanInfoMap;
        ChannelInfo channelInfo = ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentChannelInfo();
        if (channelInfo != null && channelInfo.channelOrderType() == 1) {
            //此类频道不需要做排行
            return;
        }
        if (channelInfo != null && channelInfo.channelOrderType() == 2) {
            //此类频道不需要做排行
            return;
        }
        if(topGiftMap != null && topGiftMap.size() > 0) {
            String giftIcon = topGiftMap.get("gift_icon");
            String rank = topGiftMap.get("rank");
            String type = topGiftMap.get("type");

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[onWeekStarRankNotify],giftIcon:" + giftIcon + ",rank:" + rank + "type:" + type);
            }
            if (giftIcon == null || rank == null) {
                hideWeekStarLayout();
                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(false);
                return;
            }

            if (rank.equalsIgnoreCase("0")) {
                hideWeekStarLayout();
                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(false);
                return;
            }

            if (StringUtils.safeParseInt(rank) >= 30 || StringUtils.safeParseInt(rank) >= 50) {
                return;
            }
            String rankNew = rank;
            final String rankOld = String.valueOf(weekStarController.getRankNum());
            String giftType = weekStarController.getGiftType();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[onWeekStarRankNotify],rank:" + rank + ",getRankNum::" + weekStarController.getRankNum() + " giftType::" + giftType + ",type::" + type + ",rankNew::" + rankNew + ",rankOld::" + rankOld);
            }
            // micChangeTopReq resets the controller's rank to -1, so the first notify after a
            // top-mic change is not treated as a duplicate of the previous anchor's rank.
            if (giftType.equalsIgnoreCase(type) && rank.equalsIgnoreCase(String.valueOf(weekStarController.getRankNum()))) {
                return;
            }

            String liveType = "userLive";
            if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                liveType = "";
            } else {
                liveType = "userLive";
            }
            if (StringUtils.safeParseInt(rank) >= 1 && StringUtils.safeParseInt(rank) <= 3) {

                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(true);

                if (addWeekStarLayout != null) {
                    addWeekStarLayout.setVisibility(View.VISIBLE);
                }
                weekStarController.onShowWeekStar(giftIcon, rank, type, liveType);
                return;
            }
        }

        if(danInfoMap != null && danInfoMap.size() > 0) {

            if (addWeekStarLayout != null) {
                addWeekStarLayout.setVisibility(View.VISIBLE);
            }
            String danInfo = danInfoMap.get("dan_info");
            String url = danInfoMap.get("dan_url");
            if (!TextUtils.isEmpty(danInfo)) {
                ICoreManagerBase.getCore(IWeekStarCore.class).setIsWeekstar(true);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onWeekStarRankNotify],danInfoMap,dan_info::" + danInfo + ",getDanInfo::" + weekStarController.getDanInfo());
                }
                if (danInfo.equals(weekStarController.getDanInfo())) {
                    return;
                }
                weekStarController.onShowSegmentWeekStar(url, danInfo);
            }
        }
    }

    /**
     * Maps a rank to a tier string: 1 to 3 gives "1", 4 to 30 gives "2", 31 to 50 gives "3".
     * Anything else, including 0 and negatives, gives "0".
     */
    private String getWeekLevel(int rank) {
        if (rank >= 1 && rank <= 3) {
            return "1";
        } else if (rank >= 4 && rank <= 30) {
            return "2";
        } else if (rank >= 31 && rank <= 50) {
            return "3";
        } else
            return "0";
    }

    @BusEvent(sync = true)
    public void onKickOff(IAuthClient_onKickOff_EventArgs busEventArgs) {
        // Copies the current live mode into kick-off mode. updateCurrentChannelMicQueue clears it
        // again when the user returns to first mic.
        boolean liveMode = ICoreManagerBase.getCore(IWeekStarCore.class).getLiveMode();

        ICoreManagerBase.getCore(IWeekStarCore.class).setKickOffMode(liveMode);
    }


    protected void hideWeekStarLayout() {
        if (addWeekStarLayout != null) {
            addWeekStarLayout.setVisibility(View.GONE);
        }
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String flag) {
        mobileType = flag;
    }

    /**
     * Acts only when the top mic changed while in a channel. The stored rank is reset so notifies
     * are not filtered as duplicates, and the week-star check runs for the new top mic.
     */
    private void micChangeTopReq(List<Long> micList, long oldTopUid, long newTopUid, boolean changeTop) {
        if (changeTop) {
            if (ICoreManagerBase.getCore(IChannelLinkCore.class).getChannelState() == ChannelState.In_Channel) {
                weekStarController.setRankNum(-1);
                isRequest(ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId());
            }
        }
    }

    /**
     * Uses alpha rather than visibility, so the layout keeps its place and views positioned
     * relative to it do not move.
     */
    private void hideHourRankLayout() {
        if(mHourRankLayout != null) {
            mHourRankLayout.setAlpha(0f);
        }
    }

    private void showHourRankLayout() {
        if(mHourRankLayout != null) {
            mHourRankLayout.setAlpha(1f);
        }
    }

    private void hideRichTop() {
        if(newRichTopLayout != null) {
            newRichTopLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void setVisibleRichTop(){
        if(newRichTopLayout != null) {
            newRichTopLayout.setVisibility(View.VISIBLE);
        }
    }
    private void setWeekstarVisible() {
        if (addWeekStarLayout != null) {
            addWeekStarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setWeekstarGone() {
        if (addWeekStarLayout != null) {
            addWeekStarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * visibility 1 makes the root INVISIBLE and 2 makes it GONE; both lock it, so
     * officeHideRichTop and removeAd do not re-show it. 0 unlocks and shows it. Other values, and
     * a null root, change nothing.
     */
    public void setComponentVisibility(int context, int visibility) {
        if (mRootView != null) {
            if (visibility == 1) {
                outSizeVisibleLock = true;
                mRootView.setVisibility(View.INVISIBLE);
            } else if (visibility == 0) {
                outSizeVisibleLock = false;
                mRootView.setVisibility(View.VISIBLE);
            }else if(visibility == 2){
                outSizeVisibleLock = true;
                mRootView.setVisibility(View.GONE);
            }
        }
    }

    protected void needResetLayoutPosition() {
        // Applies to LIVE in the entertainment scene and to OPEN_LIVE. The contribution layout
        // moves to the parent's left edge with an 8 dp left margin, and a top margin of 40 dp for
        // LIVE or 0 otherwise. The hour-rank and week-star layouts drop LEFT_OF and sit to its
        // right; addRule with 0 removes a rule. mHourRankLayout is set only by initHourRankView,
        // so the call from onViewCreated moves just the other two.
        if ((ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT && mEnvType == EnvType.LIVE) 
                || (mEnvType == EnvType.OPEN_LIVE && !isMultiLive())) {
            if (newRichTopLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newRichTopLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = (int) ResolutionUtils.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());
                if (mEnvType == EnvType.LIVE) {
                    layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(40, BasicConfig.getInstance().getAppContext());
                } else {
                    layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(0, BasicConfig.getInstance().getAppContext());

                }
                newRichTopLayout.setLayoutParams(layoutParams);
            }

            if (mHourRankLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHourRankLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                // The anchor id must match the layout holding the contribution entry: the regular
                // id for LIVE, and the mobile field id for OPEN_LIVE.
                int ctrId = mEnvType == EnvType.LIVE ? R.id.new_richtop_layout : mobile_live_new_richtop_layout;
                layoutParams.addRule(RelativeLayout.RIGHT_OF, ctrId);
                mHourRankLayout.setLayoutParams(layoutParams);
            }

            if (addWeekStarLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addWeekStarLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                int ctrId = mEnvType == EnvType.LIVE ? R.id.new_richtop_layout : mobile_live_new_richtop_layout;
                layoutParams.addRule(RelativeLayout.RIGHT_OF, ctrId);
                addWeekStarLayout.setLayoutParams(layoutParams);
            }
        }
    }


    private String getJson() {
        InputStream is = null;
        // Reads the ads.json asset into a string decoded with the platform default charset. An
        // IOException is logged and yields null, and the stream is closed in every case.
        try {
            is = getActivity().getResources().getAssets().open("ads.json");
            return new String(YYFileUtils.streamToBytes(is));
        } catch (IOException e) {
            Log.e(TAG, "Empty Catch on getJson", e);
        } finally {
            IOUtils.closeQuietly(is);
        }
        return null;
    }

}
