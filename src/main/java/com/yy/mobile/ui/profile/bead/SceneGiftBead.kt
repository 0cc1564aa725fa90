/*
 * Shows a scene gift-packet icon as a necklace bead in a live channel, together with its flow tip,
 * its SVGA animation and its web dialogs. onCreate picks one of two flows from
 * getFrfpOpenStatus(): with status 2 it closes IScenePacketCore and lets IUnionScenePacketCore
 * responses (onNewScenePacketResp) drive newScenePacketView; otherwise scene types from
 * IScenePacketCore events set mSceneType and pass through tryToShowSceneGiftViewByType, updateView
 * and updateViewAfterIfShow. Bus events for PK, login, channel info, hot gift icon and chat input
 * decide whether the bead is shown or hidden through the necklace. Delayed tips, dialogs and
 * animations are posted on one main-thread Handler, and Rx subscriptions share one
 * CompositeDisposable; both are cleared in onDestroy.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.duowan.mobile.entlive.events.Vivo_IDownPayment_Popuped_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.liveapi.plugins.IPluginRenderApi
import com.yy.mobile.plugin.Plugins
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconChangeNotify_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowSceneGiftIcon_EventArgs
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.gift.guid.ScenePacketTips
import com.yy.mobile.ui.profile.presenter.SceneGiftSVGAPresenter
import com.yy.mobile.ui.profile.ui.SceneGiftContext
import com.yy.mobile.ui.scenepacket.IUnionScenePacketCore
import com.yy.mobile.ui.scenepacket.UnionScenePacketInfo
import com.yy.mobile.ui.scenepacket.UnionScenePacketMgr
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowTips
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowWebDialog
import com.yy.mobile.ui.utils.CommonWebPopupComponent
import com.yy.mobile.ui.utils.UrlEntity
import com.yy.mobile.ui.utils.UrlParserUtil
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.FP
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.ICoreManagerBase.getCore
import com.yymobile.core.basechannel.ChannelInfoSupportUtil
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.scenepacket.IScenePacketCore
import com.yymobile.core.scenepacket.SceneGiftConfig
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs
import com.yymobile.core.statistic.OPHiidoReport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * 场景礼包挂件：frfp_open_status 为 2 时使用新的运营期礼包，否则使用原有的场景礼包逻辑
 */
open class SceneGiftBead(protected val sceneGiftContext: SceneGiftContext,
                         private val lifecycle: Lifecycle,
                         necklace: NecklaceContext)
    : Bead(necklace) {

    /**
     * TAG prefixes every log line. NEED_SHOW is the value that the core's per-type flags must
     * return before a tip, animation or auto dialog is scheduled.
     */
    companion object {
        const val TAG = "SceneGiftBead"

        /**
         * Appended with the ploy string from getPloyInfo to landing URLs. The leading & expects
         * the URL to already carry a query string, e.g. base?x=1 becomes
         * base?x=1&magicPacketPloy=p.
         */
        private const val UrlPloyParmaKey = "&magicPacketPloy="

        const val NEED_SHOW = 1

        /**
         * Size of the close-result dialog, 260 by 316 dp converted to pixels once when the
         * companion object is initialised.
         */
        private val SCENE_WED_DIALOG_WIDTH = ScreenUtil.getInstance().dip2px(260)
        private val SCENE_WEB_DIALOG_HEIGHT = ScreenUtil.getInstance().dip2px(316)

        /**
         * getFrfpOpenStatus() value that selects the IUnionScenePacketCore flow in onCreate; any
         * other value keeps the IScenePacketCore flow.
         */
        const val FrfpOpenStatusIsNew = 2
    }

    /**
     * Set only in onCreateView and stays null when no activity was available, so every use goes
     * through a null check.
     */
    protected var mSceneGiftIcon : ImageView? = null
    private var mRootView : View? = null

    /**
     * 场景礼包提示
     */
    private var mScenePacketTips : ScenePacketTips?= null

    /**
     * 场景礼包SVGA动画消息控制
     */
    private var mSceneGiftSVGAController: SceneGiftSVGAPresenter? = null

    /**
     * 当前运营期场景id
     */
    protected var mSceneType = 0

    /**
     * 当前正在显示的场景id
     */
    private var mCurrentShowSceneType = 0

    /**
     * 落地页url
     */
    protected var mWebUrl : String? = null

    /**
     * 提示内容
     */
    protected var mTipStr : String? = null

    /**
     * 提示持续时长
     */
    protected var mTipShowDuration = 0L

    /**
     * onCreate 已经调用，onDestroy未调用。
     */
    private var mIsCreated = false

    /**
     * True after the gift panel is created or shown and false after it hides; showScenePacketTip
     * returns early while it is true, so tips never overlap the panel.
     */
    private var mGiftComponentShowing = false

    /**
     * Follows the host lifecycle between ON_PAUSE and ON_RESUME. delayShowResultWebView returns
     * without showing while it is true, and onResume then shows the pending URL.
     */
    private var isPause = false

    /**
     * 场景礼包响应
     */
    private var mUnionScenePacketInfo: UnionScenePacketInfo? = null

    /**
     * Last popup built by showNewScenePacketWebDialog. Each call replaces it, and closeActWindow
     * dismisses whichever one is stored.
     */
    private var commonWebPopupComponent: CommonWebPopupComponent ?= null

    /**
     * Parent view from the context; the tip view is created inside it.
     */
    private val mContainer : ViewGroup
        get() = sceneGiftContext.parentView

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        sceneGiftContext.activity?.let {
            val inflater = LayoutInflater.from(it)

            val root = inflater.inflate(R.layout.icon_interactive_expand_scene_gift,
                    FrameLayout(it).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    })

            mSceneGiftIcon = root.findViewById<ImageView>(R.id.iv_scene_gift)
            mRootView = root
            return root
        }
        return null
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Only the new flow (scenePacketIsClose() already true here because onCreate ran first)
        // wires icon clicks at this point; the old flow wires them in updateViewAfterIfShow once a
        // landing URL is known. The 500 ms value is passed to ViewUtils.clicks.
        val scenePacketCore = getCore(IScenePacketCore::class.java)
        if(scenePacketCore.scenePacketIsClose()) {
            mCompositeDisposable.add(ViewUtils.clicks(mSceneGiftIcon, 500L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    hideScenePacketTips()
                    callSceneGiftIconClick()
                    // Records the user action in the union packet manager with 2, the same value
                    // the tip click in onShowTips uses.
                    UnionScenePacketMgr.getInstance().recordUserStateTimesLimit(2)
                }, RxUtils.errorConsumer(TAG, "click exception")))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that updateView, the tip helpers and the SVGA helpers, which
        // all return early while it is false, work for the rest of the bead's life.
        mIsCreated = true

        MLog.info(TAG, "FrfpOpenStatus = ${getFrfpOpenStatus()}")
        // Status 2 closes the old core, enables the union core and starts its query, whose answer
        // arrives as onNewScenePacketResp. Any other status disables the union core and runs the
        // old query through queryScenePacketInfo.
        if (getFrfpOpenStatus() == FrfpOpenStatusIsNew){
            val scenePacketCore = getCore(IScenePacketCore::class.java)
            scenePacketCore.closeScenePacket(true)
            getCore(IUnionScenePacketCore::class.java).isEnable(true)
            getCore(IUnionScenePacketCore::class.java).onQueryScenePacketInfo("onCreate")
        } else {
            val scenePacketCore = getCore(IScenePacketCore::class.java)
            scenePacketCore.closeScenePacket(false)
            getCore(IUnionScenePacketCore::class.java).isEnable(false)
            queryScenePacketInfo()
        }

        // The observer is added only after the lifecycle has left INITIALIZED. It keeps isPause in
        // step with the host and clears mIsCreated on ON_DESTROY.
        if(lifecycle.currentState != Lifecycle.State.INITIALIZED){
            lifecycle.addObserver(object : LifecycleObserver{
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume(){
                    // A close-result URL that was queued while paused is shown here, then cleared,
                    // and the delayed runnable is removed so the dialog opens only once.
                    if(mScenePacketWebUrl.isNotEmpty()) {
                        MLog.info(TAG, "onResume mScenePacketWebUrl:" + mScenePacketWebUrl)
                        sceneGiftContext.showWebDialog(mScenePacketWebUrl, SCENE_WED_DIALOG_WIDTH, SCENE_WEB_DIALOG_HEIGHT)
                        mScenePacketWebUrl = ""
                        mHandler.removeCallbacks(delayShowResultWebView)
                    }
                    isPause = false
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause(){
                    isPause = true
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(){
                    // Clearing the flag here turns the tip, update and SVGA helpers into no-ops
                    // once the host is destroyed.
                    mIsCreated = false
                }
            })
        }
    }

    @BusEvent(scheduler = 1)
    fun performRefreshLayout(eventArgs: IGiftUIListener_onGiftIconChangeNotify_EventArgs){
        // Replays the current orientation so the tip and icon visibility are recomputed when the
        // gift icon area changes.
        onOrientationChange(sceneGiftContext.activity.isLandScape)
    }

    /**
     * The tip view is told the orientation first. In landscape the icon is set to GONE only for
     * logged-out users; in portrait a GONE icon is made visible again, and other states are left
     * alone.
     */
    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        mScenePacketTips?.orientationChanged(isLandscape)
        if (isLandscape){
            if (!LoginUtil.isLogined()) {
                mSceneGiftIcon?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            }
        } else {
            mSceneGiftIcon?.let {
                if (it.visibility == View.GONE) {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun show(){
        // Only requests visibility; the pending mUpdateViewOfSceneType is applied later, when
        // onVisibleChange reports the bead as visible.
        necklace.requestShowSelf()
    }

    override fun onDestroy() {
        // Resets the scene fields, cancels the auto-dialog, tip and close-result runnables,
        // dismisses and destroys the tip view, and clears the Rx subscriptions. mIsCreated is
        // cleared before hideScenePacketTips, so that call returns early and the explicit removals
        // below do the work.
        super.onDestroy()

        mIsCreated = false

        mSceneType = 0
        mCurrentShowSceneType = 0
        mTipShowDuration = 0L
        mWebUrl = null

        hideScenePacketTips()
        mHandler.removeCallbacks(mAutoWebDialogShowRunnable)
        mHandler.removeCallbacks(mTipsShowDelayRunnable)
        mHandler.removeCallbacks(delayShowResultWebView)
        mScenePacketTips?.dismiss()
        mScenePacketTips?.destroy()
        mCompositeDisposable.clear()

        UnionScenePacketMgr.getInstance().onDestroy()
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        // The new flow redraws from the union response when the bead becomes visible, and hides
        // tips and reports the icon as hidden when it does not. The old flow is handled below.
        super.onVisibleChange(visible, position)
        MLog.info(TAG, "onVisibleChange")

        /**
         * 支线任务
         */
        if (getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
            if(visible) {
                newScenePacketView()
            } else {
                hideScenePacketTips()
                val scenePacketCore = getCore(IScenePacketCore::class.java)
                scenePacketCore.setScenePacketIconVisibleState(visible)
            }
            return
        }

        /**
         * 如果当前场景和服务端下发的场景不一致，则刷新UI
         */
        if(visible) {
            // Example: last shown 0, current 1. The shown type is recorded as 1, and updateView(1)
            // sets the pending type and applies it at once because the bead is visible. The call
            // after the if then finds the pending type already reset to 0 and returns.
            if(mCurrentShowSceneType != mSceneType) {
                mCurrentShowSceneType = mSceneType
                updateView(mSceneType)
            }
            updateViewAfterIfShow()
        } else {
            // When the bead is hidden, the old flow stops the tip and the animation and queries
            // the core again, so the next show uses fresh scene data.
            hideScenePacketTips()
            stopSceneGiftSvgaAnim()
            val scenePacketCore = getCore(IScenePacketCore::class.java)
            scenePacketCore.queryScenePacketInfo()
            scenePacketCore.setScenePacketIconVisibleState(visible)
        }
    }

    /**
     * Does nothing unless created. Any old tip and animation are stopped first. Type 0 hides the
     * bead; any other type is stored as pending. A hidden bead only asks to be shown and leaves
     * the pending type for onVisibleChange, while a visible bead applies it right away.
     */
    private fun updateView(sceneType : Int){
        MLog.info(TAG, "updateView type:$sceneType mIsCreated:$mIsCreated")
        if (!mIsCreated) {
            return
        }
        hideScenePacketTips()
        stopSceneGiftSvgaAnim()

        if(sceneType == 0){
            hideSceneGiftView()
            return
        }

        mUpdateViewOfSceneType = sceneType

        if (!necklace.isVisible()) {
            show()
            return
        }

        updateViewAfterIfShow()
    }

    /**
     * 需要更新UI的场景
     */
    protected var mUpdateViewOfSceneType = 0

    private var mIconClickDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Reads the core's string map for the pending type and applies it in order: click handler,
     * auto dialog, icon image, hiding during PK, delayed tip and delayed SVGA. An empty map takes
     * the fallback branch, which uses a fixed tip and a click handler that only reports and asks
     * for login.
     */
    protected open fun updateViewAfterIfShow() {
        if (mUpdateViewOfSceneType == 0) {
            return
        }

        val scenePacketInfoMap = getCore(IScenePacketCore::class.java)
            .getScenePacketInfoByType(mUpdateViewOfSceneType)
        MLog.info(TAG, "updateView scenePacketInfoMap = $scenePacketInfoMap")
        if (scenePacketInfoMap.isNotEmpty()) {
            mWebUrl = scenePacketInfoMap["webURL"]
            mTipStr = scenePacketInfoMap["tips"]
            // showTime is in seconds, so "5" becomes 5000 ms, and a missing or non-numeric value
            // gives 0. waitTime is in seconds too and defaults to 1, so by default the tip is
            // posted 1000 ms later.
            mTipShowDuration = (scenePacketInfoMap["showTime"]?.toLongOrNull() ?: 0L) * 1000
            val tipShowDelayTime = scenePacketInfoMap["waitTime"]?.toLongOrNull() ?: 1L
            val iconUrl = scenePacketInfoMap["iconURL"]
            MLog.info(TAG, " scene packet info webURL :$mWebUrl tips :$mTipStr iconURL :$iconUrl")

            if(!mWebUrl.isNullOrEmpty()){
                // The previous click subscription is removed before a new one is added, so
                // repeated updates keep a single click handler on the icon.
                mIconClickDisposable?.let { mCompositeDisposable.remove(it) }
                mIconClickDisposable = (ViewUtils.clicks(mSceneGiftIcon, 500L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // A manual click cancels the pending auto dialog so that both do not open.
                        mHandler.removeCallbacks(mAutoWebDialogShowRunnable)
                        hideScenePacketTips()
                        callSceneGiftIconClick()
                        reportSceneGiftPacketIconClick()
                    }, RxUtils.errorConsumer(TAG, "click exception"))).also { mCompositeDisposable.add(it) }

                autoShowWebDialog()
            }

            val iconView = mSceneGiftIcon ?: return
            // The default drawable is set first so that an absent iconURL still shows an icon;
            // Glide loads the remote image into the same view only while the activity is valid.
            iconView.setImageResource(R.drawable.ic_scene_gift_default)
            if (!iconUrl.isNullOrEmpty()) {
                sceneGiftContext.activity?.let {
                    if (sceneGiftContext.checkActivityValid() && it != null) {
                        Glide.with(it)
                            .load(iconUrl)
                            .into(iconView)
                    }
                }
            }

            /**
             * pk期间隐藏礼包组件
             */
            if (getCore(IPkCore::class.java).isPkShow()) {
                // Only the icon view is hidden during PK; the rest of the update still runs.
                mSceneGiftIcon?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            }

            val isLandscape = sceneGiftContext.activity.isLandScape

            //flow tips
            if (!TextUtils.isEmpty(mTipStr) && !isLandscape) {
                // Tips are skipped in landscape and scheduled only when the core returns NEED_SHOW
                // for this type. Any tip already waiting is removed first, so only one stays
                // queued.
                val showFlag = getCore(IScenePacketCore::class.java)
                    .queryIconTipsShownFlagByType(mUpdateViewOfSceneType)
                MLog.info(TAG, "showFlag1: $showFlag , sceneType:$mUpdateViewOfSceneType")
                if (showFlag == NEED_SHOW) {
                    mHandler.removeCallbacks(mTipsShowDelayRunnable)
                    mHandler.postDelayed(mTipsShowDelayRunnable, tipShowDelayTime * 1000)
                }
            }

            //play anime
            scenePacketInfoMap.get(SceneGiftConfig.AnimeUrlKey)?.let { ulr ->
                if (ulr.isNotBlank() && !isLandscape) {
                    // The runnable instance is kept when the URL is unchanged and replaced
                    // otherwise, so removeCallbacks always targets the posted one. It is posted
                    // after AnimDelayTime seconds (default 0), so "2" gives 2000 ms.
                    val showFlag = getCore(IScenePacketCore::class.java)
                        .queryIconSvgaIsPlayedByType(mUpdateViewOfSceneType)
                    if (showFlag == NEED_SHOW) {
                        if (mSvgaDelayPlayRunnable?.svgaUrl != ulr) {
                            mHandler.removeCallbacks(mSvgaDelayPlayRunnable)
                            mSvgaDelayPlayRunnable = SvgaDelayPlayRunnable(ulr)
                        }
                        val delayTime = scenePacketInfoMap.get(SceneGiftConfig.AnimDelayTime)?.toIntOrNull() ?: 0
                        mHandler.removeCallbacks(mSvgaDelayPlayRunnable)
                        mHandler.postDelayed(mSvgaDelayPlayRunnable, delayTime * 1000L)
                    }
                }
            }
        } else {
            // Fallback when the core has no map for the type: a fixed tip is shown 3 s later for
            // 3000 ms, outside landscape and PK only. Unlike the map branch, it marks the tip as
            // shown for mSceneType before posting it.
            mSceneGiftIcon?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    reportSceneGiftPacketIconClick()
                    if(!LoginUtil.isLogined()) {
                        LoginUtil.showLoginDialog(sceneGiftContext.activity)
                    }
                }
            })
            mTipStr = "限时赠198件礼物"
            mTipShowDuration = 3000
            val isLandscape = sceneGiftContext.activity.isLandScape
            val tipShowDelayTime = 3L
            if (!TextUtils.isEmpty(mTipStr) && !isLandscape) {
                if (!getCore(IPkCore::class.java).isPkShow()) {
                    val showFlag = getCore(IScenePacketCore::class.java)
                        .queryIconTipsShownFlagByType(mUpdateViewOfSceneType)
                    MLog.info(TAG, "showFlag2: $showFlag , sceneType:$mUpdateViewOfSceneType")
                    if (showFlag == NEED_SHOW) {
                        getCore(IScenePacketCore::class.java).ensureIconTipsShown(mSceneType)
                        mHandler.removeCallbacks(mTipsShowDelayRunnable)
                        mHandler.postDelayed(mTipsShowDelayRunnable, tipShowDelayTime * 1000)
                    }
                }
            }
        }

        // Reset so that a repeat call returns early until updateView sets a new type. This line is
        // skipped only when the icon view is null.
        mUpdateViewOfSceneType = 0
    }

    /**
     * Runs only when the core's auto-web flag for mSceneType is NEED_SHOW and the map holds the
     * auto-show key, parsed as true. PacketWaitTimeKey is in seconds: 0 opens the dialog at once
     * through webDialogShowByNow, and 3, for example, posts mAutoWebDialogShowRunnable 3000 ms
     * later.
     */
    protected fun autoShowWebDialog() {
        if (getCore(IScenePacketCore::class.java).queryAutoWebShowFlagByType(mSceneType) == NEED_SHOW) {
            val scenePacketInfoMap = getCore(IScenePacketCore::class.java)
                .getScenePacketInfoByType(mSceneType)
            if(!scenePacketInfoMap.isEmpty()) {
                if (scenePacketInfoMap.containsKey(SceneGiftConfig.SceneGiftWebDilaogAutoShowKey)) {
                    val isAuto = StringUtils.safeParseBoolean(scenePacketInfoMap[SceneGiftConfig.SceneGiftWebDilaogAutoShowKey])
                    if (isAuto) {
                        val autoDelayTime = StringUtils.safeParseInt(scenePacketInfoMap[SceneGiftConfig.PacketWaitTimeKey])
                        mHandler.removeCallbacks(mAutoWebDialogShowRunnable)
                        when (val delayTime = autoDelayTime * 1000) {
                            // 后台下发 0 的时候，表示直接显示
                            0 -> webDialogShowByNow()
                            else -> mHandler.postDelayed(mAutoWebDialogShowRunnable, delayTime.toLong())
                        }
                    }
                }
            }
        }
    }

    /**
     * Main-looper handler shared by every delayed runnable, so each runnable can be cancelled by
     * instance with removeCallbacks.
     */
    protected val mHandler = Handler(Looper.getMainLooper())

    /**
     * Immediate path of the auto dialog. If the core reports the gift as finished, it shows a
     * toast and hides the bead. Otherwise it marks the auto dialog as shown, adds autopopup=1 and
     * the ploy to mWebUrl, opens the dialog and counts a first-recharge page view. Unlike the
     * delayed runnable, it does not query the core first.
     */
    private fun webDialogShowByNow() {
        val scenePacketCore = getCore(IScenePacketCore::class.java)
        if (scenePacketCore.isSceneGiftFinish()) {
            sceneGiftContext.toast("礼包领取完")
            hideSceneGiftView()
        } else {
            if(mSceneType != 0) {
                getCore(IScenePacketCore::class.java).ensureAutoWebShown(mSceneType)
            }
            val webUrl = mWebUrl ?: return
            val urlBuilder = StringBuilder(webUrl)
            urlBuilder.append("&autopopup=1")
            val ploy = getCore(IScenePacketCore::class.java).getPloyInfo(mSceneType)
            if (!StringUtils.isEmpty(ploy)) {
                urlBuilder.append(UrlPloyParmaKey).append(ploy)
            }
            sceneGiftContext.showWebDialog(urlBuilder.toString(), true)
            recordFirstRechargePacketPageShownCount()
        }
    }

    /**
     * Delayed path of the auto dialog. It marks the auto dialog as shown for the current type and
     * passes the URL with autopopup=1 to webDialogShow, which queries again and opens the dialog
     * only if the type is unchanged.
     */
    protected val mAutoWebDialogShowRunnable = Runnable {
        if(getCore(IChannelLinkCore::class.java).isGameTeplate()) {
            HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "55101", "0014")
        }
        if(mSceneType != 0) {
            getCore(IScenePacketCore::class.java).ensureAutoWebShown(mSceneType)
        }
        val webUrl = mWebUrl ?: return@Runnable
        val urlBuilder = StringBuilder(webUrl)
        urlBuilder.append("&autopopup=1")
        webDialogShow(true, urlBuilder.toString())
    }

    /**
     * Runs only in the entertainment template. Logged-in users query the core, whose answer comes
     * back on the bus as ScenePacketQueryNotifyEventArgs. Logged-out users get a locally built
     * event of type 1, passed straight to onScenePacketQuery without a server round trip.
     */
    private fun queryScenePacketInfo() {
        if(isTemplateSupported()) {
            val isLogin = LoginUtil.isLogined()
            MLog.info(TAG, "queryScenePacketInfo by relay, isLogined = $isLogin")
            if(isLogin) {
                getCore(IScenePacketCore::class.java).queryScenePacketInfo()
            } else {
                onScenePacketQuery(
                    ScenePacketQueryNotifyEventArgs(
                    1
                ))
            }
        }
    }

    /**
     * Sends a fresh query, then waits for the first ScenePacketQueryNotifyEventArgs on the bus,
     * with a 10 s timeout; errors are only logged. Type 0 means the packets are gone, so it shows
     * a toast and hides the bead. A type equal to the one captured before the query opens the
     * dialog; any other type only logs. Returns the captured type.
     */
    private fun webDialogShow(isContainerAutoPopup: Boolean, autoPopupUrl: String? = null): Int {
        getCore(IScenePacketCore::class.java).queryScenePacketInfo()
        // Captured before the asynchronous answer so that a scene change while waiting is noticed:
        // captured 3 and answered 5 opens nothing.
        val curSceneType = mSceneType
        mCompositeDisposable.add(RxBus.getDefault()
            .register(ScenePacketQueryNotifyEventArgs::class.java)
            .timeout(10, TimeUnit.SECONDS)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { scenePacketNotifyEventArgs ->
                when {
                    scenePacketNotifyEventArgs.type == 0 -> {
                        sceneGiftContext.toast("礼包领取完")
                        hideSceneGiftView()
                    }
                    curSceneType == scenePacketNotifyEventArgs.type -> {
                        // The URL from the auto runnable wins over mWebUrl. With neither, the
                        // consumer returns without opening a dialog.
                        val webUrl = autoPopupUrl ?: mWebUrl ?: return@Consumer
                        val urlBuilder = StringBuilder(webUrl)
                        val ploy = getCore(IScenePacketCore::class.java).getPloyInfo(mSceneType)
                        if (!StringUtils.isEmpty(ploy)) {
                            urlBuilder.append(UrlPloyParmaKey).append(ploy)
                        }
                        sceneGiftContext.showWebDialog(urlBuilder.toString(), isContainerAutoPopup)
                        recordFirstRechargePacketPageShownCount()
                    }
                    else -> MLog.info(TAG, "update scene icon")
                }
            }, RxUtils.errorConsumer(TAG, "ScenePacketQuery exception")))
        return curSceneType
    }

    /**
     * Shared by the icon, tip and SVGA click paths. Logged-out users get the login dialog.
     * Otherwise the old flow goes through webDialogShow's fresh query, and the new flow opens the
     * union popup.
     */
    protected fun callSceneGiftIconClick() {
        if(!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(sceneGiftContext.activity)
        } else {
            val scenePacketCore = getCore(IScenePacketCore::class.java)
            if(!scenePacketCore.scenePacketIsClose()) {
                webDialogShow(false)
            } else {
                showNewScenePacketWebDialog()
            }
        }
    }

    /**
     * Builds a new popup from the popup URL of the last union response, which UrlParserUtil splits
     * into url, width and height; with no response, the parser receives an empty string. The
     * height grows by 50 dp in pixels, 150 px at density 3. needAutoClose comes from
     * onShowWebDialog and is passed along with a dialog time of 10.
     */
    private fun showNewScenePacketWebDialog(needAutoClose: Boolean = false){
        val urlEntity = UrlParserUtil(mUnionScenePacketInfo?.getPopUpUrl() ?: "").parserUrlConfig() as UrlEntity
        commonWebPopupComponent = CommonWebPopupComponent()
        commonWebPopupComponent?.setUrl(urlEntity.getUrl())
            ?.setWidth(urlEntity.getWidth())
            ?.setHeight(urlEntity.getHeight() + ResolutionUtils.convertDpToPixel(50f, BasicConfig.getInstance().appContext).toInt())
            ?.setBackground(true)
            ?.setCloseButtonIsShow(true)
            ?.setBackgroundTransparent(true)
            ?.setCanceledOnTouchOutside(false)
            ?.setGravity(Gravity.CENTER)
            ?.setAutoCloseDialog(needAutoClose)
            ?.setDialogTime(10)
            ?.setWebViewEventListener(null)
            ?.show(sceneGiftContext.childFragmentManager, "UnionScenePacketMgr")
    }

    @BusEvent
    fun closeActWindow(busEventArgs: IWebViewClient_closeActWindow_EventArgs) {
        // Matches op_gift_pack case-sensitively, since ignoreCase is false, and dismisses the
        // union popup only while it is showing.
        val params: String = busEventArgs.getParams()
        if (params.contains("op_gift_pack", false)) {
            commonWebPopupComponent?.let {
                if (it.isShowing()) {
                    commonWebPopupComponent?.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Counts only for scene type 1: the core's stored count is read and written back plus one, so
     * 2 becomes 3.
     */
    private fun recordFirstRechargePacketPageShownCount() {
        if (mSceneType == 1) {
            val count = getCore(IScenePacketCore::class.java).queryFirstRechargePacketPageShownCount()
            getCore(IScenePacketCore::class.java).recordFirstRechargePacketPageShownCount(count + 1)
        }
    }

    /**
     * Returns early before create, after destroy, or while the gift panel is showing. Otherwise it
     * fills the tip view with text, duration and click listener and shows it.
     */
    internal fun showScenePacketTip(tip: String?, duration: Long, listener: View.OnClickListener) {
        if (!mIsCreated || mGiftComponentShowing || mContainer == null) {
            return
        }
        // Created lazily on the first tip and reused afterwards; it is attached to the activity
        // and container again only when it reports being detached.
        if(mScenePacketTips == null) {
            ScenePacketTips().apply {
                attach(sceneGiftContext.activity)
                create(null, mContainer)
            }.also {
                mScenePacketTips = it
            }
        } else if(mScenePacketTips?.isDetached == true) {
            mScenePacketTips?.apply {
                attach(sceneGiftContext.activity)
                create(null, mContainer)
            }
        }
        mScenePacketTips?.apply {
            setTipsMsg(tip)
            setDuration(duration)
            setOnClickListener(listener)
            show()
        }
    }

    /**
     * Removes a tip that is still waiting and resets the tip view's text, duration and listener,
     * so the next show starts from empty values. It has no effect unless created.
     */
    protected fun hideScenePacketTips() {
        if (!mIsCreated) {
            return
        }
        mHandler.removeCallbacks(mTipsShowDelayRunnable)
        mScenePacketTips?.hide()
        mScenePacketTips?.setOnClickListener(null)
        mScenePacketTips?.setTipsMsg(null)
        mScenePacketTips?.setDuration(0L)
    }

    /**
     * 礼包组件没有显示的时候，拦截Tips的显示。
     */
    internal fun tipsIntercept() : Boolean {
        // Checked when the delayed tip runs, not when it is posted, so a tip scheduled while
        // visible is dropped if the bead has since been hidden.
        return !necklace.isVisible()
    }

    /**
     * 显示场景礼包Flow提示
     */
    protected val mTipsShowDelayRunnable: Runnable = object : Runnable {
        // Reads mTipStr and mTipShowDuration when it runs, so a later update changes what is
        // shown. A tip click from a logged-in user marks the tip as clicked for mSceneType and
        // then acts like an icon click; logged-out users only get the login dialog.
        override fun run() {
            if(tipsIntercept()) {
                return
            }
            showScenePacketTip(mTipStr, mTipShowDuration, View.OnClickListener {
                if (!LoginUtil.isLogined()) {
                    LoginUtil.showLoginDialog(sceneGiftContext.activity)
                } else {
                    getCore(IScenePacketCore::class.java).ensureIconTipsClicked(mSceneType)
                    hideScenePacketTips()
                    callSceneGiftIconClick()
                    reportSceneGiftPacketIconClick()
                }
            })
        }
    }

    @BusEvent
    fun openActWindow(busEventArgs: IWebViewClient_openActWindow_EventArgs) {
        // Posts the payment-popup event when the opened page's JSON contains
        // ly_gift_pack/payment.html, then counts a first-recharge page view for scene type 1.
        if (!FP.empty(busEventArgs.getJson())
            && busEventArgs.getJson().contains("ly_gift_pack/payment.html", false)) {
            RxBus.getDefault().post(Vivo_IDownPayment_Popuped_EventArgs())
        }
        // 首次充值是否弹出统计
        if (mSceneType == 1) {
            recordFirstRechargePacketPageShownCount()
        }
    }

    /**
     * Close-result URL waiting to be shown; an empty value means nothing is pending.
     * onScenePacketClose sets it, and it is cleared once the dialog opens from the delayed
     * runnable or from onResume.
     */
    private var mScenePacketWebUrl = ""
    /**
     * 展示场景礼包落地页延迟任务
     */
    private val delayShowResultWebView = Runnable {
        // Posted 250 ms after a close event. While paused it returns and leaves the URL pending,
        // so onResume shows it instead.
        if (isPause) {
            return@Runnable
        }
        sceneGiftContext.showWebDialog(
            mScenePacketWebUrl,
            SCENE_WED_DIALOG_WIDTH,
            SCENE_WEB_DIALOG_HEIGHT
        )
        mScenePacketWebUrl = ""
    }

    /**
     * 显示场景礼包svga动画延迟任务
     */
    protected var mSvgaDelayPlayRunnable : SvgaDelayPlayRunnable?= null
    /**
     * Keeps its URL so that updateViewAfterIfShow can compare it and reuse the same instance when
     * cancelling and posting again.
     */
    protected inner class SvgaDelayPlayRunnable(val svgaUrl : String) : Runnable {
        override fun run() {
            playSceneGiftSvgaAnim(svgaUrl)
        }
    }

    /**
     * 播放场景礼包svga动画
     */
    private fun playSceneGiftSvgaAnim(url: String) {
        MLog.info(TAG, "playSceneGiftSvgaAnim url :$url")
        // Returns without playing when there is no icon, no activity, or the bead is not created.
        val iconView = mSceneGiftIcon ?: return
        val activity = sceneGiftContext.activity ?: return
        if (!mIsCreated) {
            return
        }
        // Reuses the existing presenter or creates one over the icon in the parent view. Its click
        // is routed to the same handler as an icon click.
        val sceneGiftSVGAController = mSceneGiftSVGAController ?: SceneGiftSVGAPresenter(activity, sceneGiftContext.parentView, iconView)
        sceneGiftSVGAController.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                callSceneGiftIconClick()
            }
        })
        // Captured so that the first callback can tell whether the scene changed while the
        // animation loaded. With the same type, the icon is made INVISIBLE under the animation and
        // the core records it as played; with a different type, the icon stays visible. The other
        // two callbacks restore the icon and stop the animation.
        val curType = mSceneType
        if (url.isNotBlank() && necklace.isVisible()) {
            sceneGiftSVGAController.playSvgaAnim(
                url,
                {
                    if (sceneGiftContext.checkActivityValid()) {
                        if (curType == mSceneType) {
                            //播放动画时，隐藏icon
                            mSceneGiftIcon?.let { icon ->
                                if (icon.visibility != View.INVISIBLE) {
                                    icon.visibility = View.INVISIBLE
                                }
                            }
                            // 通知core，动画已经显示，不需要再播
                            if (mSceneType != 0) {
                                getCore(IScenePacketCore::class.java).ensureSvgaShown(mSceneType)
                            }
                        } else {
                            // 播放动画期间切换了场景，显示icon
                            mSceneGiftIcon?.let { icon ->
                                if (icon.visibility != View.VISIBLE) {
                                    icon.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                },
                {
                    mSceneGiftIcon?.let { icon ->
                        if (icon.visibility != View.VISIBLE) {
                            icon.visibility = View.VISIBLE
                        }
                    }
                    mSceneGiftSVGAController?.stopSvgaAnim()
                },
                {
                    mSceneGiftIcon?.let { icon ->
                        if (icon.visibility != View.VISIBLE) {
                            icon.visibility = View.VISIBLE
                        }
                    }
                    mSceneGiftSVGAController?.stopSvgaAnim()
                })
        }
        // Stored even when nothing was played, so the next call reuses the same presenter.
        mSceneGiftSVGAController = sceneGiftSVGAController
    }

    private fun stopSceneGiftSvgaAnim() {
        // Only stops while created; called when the bead hides and before each new update.
        if (!mIsCreated) {
            return
        }
        mSceneGiftSVGAController?.stopSvgaAnim()
    }

    @BusEvent(scheduler = 2)
    fun onScenePacketOpen(scenePacketOpenNotifyEventArgs: ScenePacketOpenNotifyEventArgs) {
        // Updates mSceneType and the core's current shown type. The same type as before (old 2,
        // new 2) only refreshes when allowed and is recorded as shown; a new type (old 2, new 4)
        // goes through the full show checks.
        MLog.info(TAG, "onScenePacketOpen type = ${scenePacketOpenNotifyEventArgs.type}")
        val oldSceneType = mSceneType
        mSceneType = scenePacketOpenNotifyEventArgs.type
        // 设置当前正在展示的场景
        getCore(IScenePacketCore::class.java).setCurShownSceneType(mSceneType)
        // 场景不变，只更新icon
        if(mSceneType == oldSceneType) {
            if (isSceneGiftViewCanShow()) {
                updateView(mSceneType)
            }
            mCurrentShowSceneType = mSceneType
            return
        }
        tryToShowSceneGiftViewByType(mSceneType)
    }

    /**
     * 显示场景礼包view，有判定
     */
    private fun tryToShowSceneGiftViewByType(type: Int) {
        if(isSceneGiftViewCanShow()) {
            MLog.info(TAG, "show scene type :$type")
            val scenePacketCore = getCore(IScenePacketCore::class.java)
            if(!scenePacketCore.scenePacketIsClose()) {
                if(type == 0) {
                    return
                }
                updateView(mSceneType)
                if(mSceneType == 1) {
                    recordFirstRechargePacketAccessShownCount()
                }
                reportSceneGiftPacketIconShow()
            }
        } else {
            necklace.requestHideSelf()
        }
    }

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // In the old flow only, joining a channel starts a new query.
        if (!getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
            queryScenePacketInfo()
        }
    }

    /**
     * 登录以后，重新获取一次各场景信息
     */
    @BusEvent
    fun onLoginSucceed(busEventArgs: IAuthClient_onLoginSucceed_EventArgs) {
        // Queries again only while inside a channel and in the old flow.
        if (getCore(IChannelLinkCore::class.java).channelState == ChannelState.In_Channel
            && !getCore(IScenePacketCore::class.java).scenePacketIsClose()
        ) {
            queryScenePacketInfo()
        }
    }

    /**
     * 是否记录过一日首充礼包访问
     */
    private var mIsReocrdFirstRechargeAccessShownCount: Boolean = false

    /**
     * 记录一日首充礼包访问次数
     */
    private fun recordFirstRechargePacketAccessShownCount() {
        // The flag limits the core call to once per bead instance.
        if(!mIsReocrdFirstRechargeAccessShownCount) {
            mIsReocrdFirstRechargeAccessShownCount = true
            getCore(IScenePacketCore::class.java).recordFirstRechargePacketAccessShownCount1DayOnce()
        }
    }

    /**
     * 是否可展示场景礼包按钮
     */
    private fun isSceneGiftViewCanShow(): Boolean {
        // Checked in this order, logging the first failing reason: FaceLiminate plugin in PK or
        // self playing state, the shenyou observable true, PK showing, a template other than
        // entertainment, and a channel not in MicQueue_Mode. If the render API is missing, the
        // state is null and passes the first check.
        val pluginState =
            CoreApiManager.getInstance().getApi(IPluginRenderApi::class.java)?.getPluginState(
                Plugins.FaceLiminate.pluginId()
            )
        if (pluginState == IPluginRenderApi.State.PK_PLAYING_STATE
            || pluginState == IPluginRenderApi.State.SELF_PLAYING_STATE
        ) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: faceLiminate playing.")
            return false
        }
        if(SceneState.observableIsShenyouShow.value == true) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: shenYou is showing.")
            return false
        }
        if (getCore(IPkCore::class.java).isPkShow()) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: isPk.")
            return false
        }
        if(!isTemplateSupported()){
            MLog.info(TAG, "isSceneGiftViewCanShow = false: template not support.")
            return false
        }
        val channelInfo = getChannelCore().currentChannelInfo
        if (channelInfo.channelMode != ChannelInfo.ChannelMode.MicQueue_Mode) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: channel mode is not micQueue.")
            return false
        }
        MLog.info(TAG, "isSceneGiftViewCanShow = true")
        return true
    }

    /**
     * 目前场景礼包仅在娱乐模板中才支持显示
     */
    private fun isTemplateSupported(): Boolean {
        // Exact string match on the current business id; a null id gives false.
        return "entertainment" == Temp.getCurrentBussinessId()
    }
    /**
     *
     * @param scenePacketNotifyEventArgs
     * 返回的type
     * 0  --  礼包领完
     * 非0 --  对应场景id
     */
    @BusEvent(scheduler = 2)
    fun onScenePacketQuery(scenePacketNotifyEventArgs: ScenePacketQueryNotifyEventArgs) {
        // This is also the handler the logged-out branch of queryScenePacketInfo calls directly.
        // Type 0 hides the bead whatever the current type is; any other type becomes current and
        // goes through the show checks.
        if (scenePacketNotifyEventArgs.type == 0) {
            hideSceneGiftViewByType(scenePacketNotifyEventArgs.type)
        } else {
            mSceneType = scenePacketNotifyEventArgs.type
            // 设置当前正在展示的场景
            getCore(IScenePacketCore::class.java).setCurShownSceneType(mSceneType)
            tryToShowSceneGiftViewByType(mSceneType)
        }
    }

    @BusEvent(scheduler = 2)
    fun onScenePacketClose(scenePacketCloseNotifyEventArgs: ScenePacketCloseNotifyEventArgs) {
        // Hides the bead only if the closed type is current or is 0. Then, if the gift core
        // exists, the payment did not come from the wall-thump path, and the type has a closeURL,
        // that URL is queued and shown 250 ms later; otherwise any pending URL is cleared.
        hideSceneGiftViewByType(scenePacketCloseNotifyEventArgs.type)

        val packetInfor = getCore(IScenePacketCore::class.java)
            .getScenePacketInfoByType(scenePacketCloseNotifyEventArgs.type)
        if (
            CoreFactory.getCore(IGiftCore::class.java) != null
            &&  !CoreFactory.getCore(IGiftCore::class.java).getIsFromWallThumpPay()
            && TextUtils.isEmpty(packetInfor.get("closeURL")).not()
        ) {
            mScenePacketWebUrl = packetInfor["closeURL"] ?: ""
            mHandler.postDelayed(delayShowResultWebView, 250)
        } else {
            mScenePacketWebUrl = ""
        }
    }

    @BusEvent(scheduler = 2)
    fun onMiPacketInfo(newPacketInfo: MiPacketInfo) {
        // Ignored for logged-out users; a message of type 1 hides the bead only while the current
        // scene type is 15.
        if (!LoginUtil.isLogined()){
            return
        }
        if (newPacketInfo.messageType == 1) {
            if (mSceneType == 15) {
                hideSceneGiftViewByType(mSceneType)
            }
        }
    }

    @BusEvent(scheduler = 2)
    fun onPKStart(busEventArgs: IPKClient_onPKStart_EventArgs) {
        // Both PK start and an ongoing PK hide the bead.
        hideSceneGiftView()
    }

    @BusEvent(scheduler = 2)
    fun onPkGoing(evg: IPKClient_onPKGoing_EventArgs) {
        hideSceneGiftView()
    }

    @BusEvent(scheduler = 2)
    fun onPKStop(busEventArgs: IPKClient_onPKStop_EventArgs) {
        // After PK, the new flow redraws or hides depending on isSceneGiftViewCanShow. The old
        // flow runs the show path, then calls updateView again when allowed, which reapplies the
        // same scene map.
        MLog.info(TAG, "onPKStop")
        val scenePacketCore = getCore(IScenePacketCore::class.java)
        if(scenePacketCore.scenePacketIsClose()) {
            if (isSceneGiftViewCanShow()) {
                newScenePacketView()
            } else {
                hideSceneGiftView()
            }
            return
        }
        tryToShowSceneGiftViewByType(mSceneType)
        if (isSceneGiftViewCanShow()) {
            updateView(mSceneType)
        }
    }

    /**
     * Type 0, or a type equal to the current one, clears mSceneType and hides the bead. Any other
     * type leaves the bead alone: current 3 and closed 5 returns false. The core's current shown
     * type is synced in every case.
     */
    private fun hideSceneGiftViewByType(type : Int): Boolean {
        MLog.info(TAG, "hideSceneGiftViewByType :$type")
        var result = false
        if (type == 0) {
            mSceneType = 0
            hideSceneGiftView()
            result = true
        } else if (mSceneType == type) {
            mSceneType = 0
            hideSceneGiftView()
            result = true
        }
        getCore(IScenePacketCore::class.java).setCurShownSceneType(mSceneType)
        return result
    }

    @BusEvent(scheduler = 2)
    fun onShowSceneGiftIcon(busEventArgs: IGiftUIListener_onShowSceneGiftIcon_EventArgs) {
        // Runs the show checks again for the current type when the gift UI asks for the icon.
        tryToShowSceneGiftViewByType(mSceneType)
    }

    @BusEvent
    fun updateCurrentChannelInfo(busEventArgs: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        // The event's channelInfo is shadowed by the core's current channel info. In a supported
        // business and MicQueue_Mode, the bead is shown again unless the chat input or chat
        // emotion panel is open, in which case nothing changes; every other case hides it.
        val channelInfo = busEventArgs.channelInfo
        if (ChannelInfoSupportUtil.isSupportBusinessId()) {
            val channelInfo = getChannelCore().currentChannelInfo
            if (channelInfo.channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                if (!getCore(IChatEmotionCore::class.java).getChatInputState()
                    && !getCore(IGiftCore::class.java).isChatEmotionShown
                ) {
                    tryToShowSceneGiftViewByType(mSceneType)
                }
                return
            }
        }
        hideSceneGiftView()
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        val chatInputSwitch = busEventArgs.chatInputSwitch
        // Opening the chat input hides only the flow tip; closing it changes nothing here.
        if (chatInputSwitch) {
            hideScenePacketTips()
        }
    }

    @BusEvent(busType = 1, sync = true, busName = "plugin_pluginunionlive")
    fun onHotGiftIconShown(busEventArgs: IGiftClient_onHotGiftIconShown_EventArgs) {
        // Delivered on the plugin_pluginunionlive bus. While the hot gift icon is shown, this bead
        // hides. When it goes away, the old flow runs the show checks and the new flow redraws or
        // hides depending on isSceneGiftViewCanShow.
        val isShown = busEventArgs.mIsShown
        MLog.info(TAG, "onHotGiftIconShown isShown :$isShown")
        if(!isShown) {
            val scenePacketCore = getCore(IScenePacketCore::class.java)
            if(!scenePacketCore.scenePacketIsClose()) {
                tryToShowSceneGiftViewByType(mSceneType)
            } else if (isSceneGiftViewCanShow()) {
                newScenePacketView()
            } else {
                hideSceneGiftView()
            }
        } else {
            hideSceneGiftView()
        }
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.debug(TAG, "leaveCurrentChannel")
    }

    @BusEvent(sync = true)
    fun onShowGiftComponent(busEventArgs: IGiftUIListener_onGiftUIShow_EventArgs) {
        MLog.debug(TAG, "onShowGiftComponent")
        // Both showing and creating the gift panel set the flag, so tips stay blocked until
        // onHideGiftComponent clears it.
        mGiftComponentShowing = true
    }

    @BusEvent(sync = true)
    fun onHideGiftComponent(busEventArgs: IGiftUIListener_onGiftUIHide_EventArgs) {
        MLog.debug(TAG, "onHideGiftComponent")
        mGiftComponentShowing = false
    }

    @BusEvent(sync = true)
    fun onGiftUICreated(busEventArgs: IGiftUIListener_onGiftUICreated_EventArgs) {
        MLog.debug(TAG, "onGiftUICreated")
        mGiftComponentShowing = true
    }

    @BusEvent(sync = true)
    fun onNewScenePacketResp(info: UnionScenePacketInfo) {
        // Stores the union response for later icon, tip and popup use. actType 0 with a recharge
        // lottery count of 0 or less (null counts as 0) hides the tip and the bead; actType 1 goes
        // on to the show checks.
        mUnionScenePacketInfo = info
        if (mUnionScenePacketInfo?.getActType() == 0 &&
            (mUnionScenePacketInfo?.getRechargeLotteryNum()?:0) <= 0){
            hideScenePacketTips()
            hideSceneGiftView()
            return
        }
        if (isSceneGiftViewCanShow()) {
            newScenePacketView()
        } else {
            hideSceneGiftView()
        }
    }

    @BusEvent(sync = true)
    fun onShowTips(event: UnionScenePacketShowTips) {
        // A show request displays the response's tips content for 5000 ms when the bead may show.
        // Clicking it records the user state with 2, hides the tip and takes the icon click path.
        if (event?.isShow()?:false){
            if (isSceneGiftViewCanShow()){
                showScenePacketTip(mUnionScenePacketInfo?.getTipsContent(), 5000, View.OnClickListener {
                    UnionScenePacketMgr.getInstance().recordUserStateTimesLimit(2)
                    hideScenePacketTips()
                    callSceneGiftIconClick()
                })
            }
        }
    }

    @BusEvent(sync = true)
    fun onShowWebDialog(event: UnionScenePacketShowWebDialog) {
        // A show request opens the union popup with auto close when the bead may show.
        if (event?.isShow()?:false) {
            if (isSceneGiftViewCanShow()){
                showNewScenePacketWebDialog(true)
            }
        }
    }

    /**
     * Draws the new-flow icon. It repeats the empty-lottery check from onNewScenePacketResp and
     * asks to be shown if hidden. It sets the default drawable, then loads the response's icon URL
     * with Glide while the activity is valid, and hides again if PK is showing.
     */
    private fun newScenePacketView() {
        if (mUnionScenePacketInfo?.getActType() == 0 &&
            (mUnionScenePacketInfo?.getRechargeLotteryNum()?:0) <= 0){
            hideScenePacketTips()
            hideSceneGiftView()
            return
        }
        if(!necklace.isVisible()) {
            show()
        }
        val iconView = mSceneGiftIcon ?: return
        iconView.setImageResource(R.drawable.ic_scene_gift_default)
        if (!TextUtils.isEmpty(mUnionScenePacketInfo?.getIconUrl())) {
            sceneGiftContext.activity?.let {
                if (sceneGiftContext.checkActivityValid() && it != null) {
                    Glide.with(it)
                        .load(mUnionScenePacketInfo?.getIconUrl())
                        .into(iconView)
                }
            }
        }
        if (getCore(IPkCore::class.java).isPkShow()) {
            hideSceneGiftView()
        }
    }

    /**
     * Hides the whole bead through the necklace instead of changing the icon view's visibility.
     */
    private fun hideSceneGiftView() {
        MLog.info(TAG, "hide scene gift")
        necklace.requestHideSelf()
    }

    /**
     * 礼包ICON显示
     */
    private fun reportSceneGiftPacketIconShow() {
    }

    /**
     * 场景礼包icon按钮点击
     */
    protected fun reportSceneGiftPacketIconClick() {
        // Only scene type 15 reports a click; other types report nothing.
        when (mSceneType) {
            15 -> {
                OPHiidoReport.reportClickFirstRechargeGiftPack()
            }
        }
    }


    private fun getChannelCore(): IChannelLinkCore {
        return ICoreManagerBase.getChannelLinkCore()
    }

    /**
     * Builds a new bead for each necklace request with this factory's context and the lifecycle it
     * is given; beadsConfig is not used.
     */
    class Factory(private val sceneGiftContext: SceneGiftContext)
        : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): SceneGiftBead {
            return SceneGiftBead(sceneGiftContext, lifecycle, necklace)
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // The SceneGiftBead$$EventBinder is created once and reused across rebinds. Binding it
        // routes the bus events to this instance's @BusEvent methods, and onEventUnBind releases
        // them.
        if (mSceneGiftBeadSniperEventBinder == null) {
            mSceneGiftBeadSniperEventBinder = `SceneGiftBead$$EventBinder`()
        }
        mSceneGiftBeadSniperEventBinder?.bindEvent(this)
    }

    private var mSceneGiftBeadSniperEventBinder : EventBinder? = null

    override fun onEventUnBind() {
        super.onEventUnBind()
        mSceneGiftBeadSniperEventBinder?.unBindEvent()
    }

    /**
     * Holds the icon click and query subscriptions. onDestroy calls clear(), which leaves the
     * container usable for later additions.
     */
    protected val mCompositeDisposable = CompositeDisposable()

}
