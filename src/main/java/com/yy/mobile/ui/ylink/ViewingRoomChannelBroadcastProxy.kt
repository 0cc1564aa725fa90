/*
 * Reacts to channel-link and user events for a live viewing room and turns them into room actions:
 * applying a scene, showing error, password and kick dialogs, leaving the channel, rejoining, or
 * finishing the activity. It implements IViewingRoom by forwarding to the parent it wraps, so
 * activity, dialogManager, sid, sSid, templateId and similar members used here belong to that
 * parent. Event handlers are wired only between onEventBind and onEventUnBind. Two pieces of state
 * are shared across handlers: the join timestamp, which is set on join and read on leave, and a
 * per-uid cache of kickoff records waiting for user info.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.view.Gravity

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelKickoff_EventArgs
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtProxy
import com.unionyy.mobile.spdt.annotation.VIVO
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.UnionReportUtil
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelTypeChange_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKickNotify_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKick_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.statistic.StatisticService
import com.yy.mobile.ui.dialog.IUnionDialogCore
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.ui.utils.dialog.OkDialogListener
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyapi.event.ChangEntTemplate
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channel.OtherUserCurrentChannelKickoffInfo
import com.yymobile.core.pluginsconfig.PluginConfigManager
import com.yymobile.core.statistic.VideoSwipeSwitchCostSampling

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.TreeMap

/**
 * Implements no IViewingRoom members itself; Kotlin delegation forwards each one to parent, and
 * only EventCompat's bind hooks are added here.
 */
class ViewingRoomChannelBroadcastProxy(parent: IViewingRoom<IChannelBaseParam>) : IViewingRoom<IChannelBaseParam> by parent, EventCompat {

    /**
     * Created lazily on the first bind and reused afterwards, so repeated bind and unbind cycles
     * share one binder instance.
     */
    private var mViewingRoomChannelBroadcastProxySniperEventBinder: EventBinder? = null

    /**
     * Holds kickoffs of other users whose nickname was not cached, keyed by uid, until
     * onRequestDetailUserInfo can post the notice. A second kick of the same uid before the reply
     * overwrites the first entry. The map is cleared on join, leave and unbind.
     */
    private var mKickOffUserCacheMap = TreeMap<Long, OtherUserCurrentChannelKickoffInfo>()


    /**
     * Wall-clock millis of the latest channel join, set in onEventBind (if already in the channel)
     * and in onJoinChannelSuccess. leaveCurrentChannel reports the time elapsed since this value.
     */
    private var joinChannelStampTime: Long = 0

    /**
     * Null on the VIVO flavor, so onJoinSuc skips the network warning there through its safe call.
     */
    private val networkWarningManager: NetworkWarningManager? =
        if (Spdt.currentFlavor() !is VIVO) {
            NetworkWarningManager()
        } else {
            null
        }

    /**
     * Resolved through SpdtProxy, so the filtering rule may differ per flavor;
     * onUpdateCurrentChannelInfo uses it to reject templates.
     */
    private val templateFilter: SpdtTemplateFilter by SpdtProxy(SpdtTemplateFilter::class.java)

    companion object {
        const val TAG = "ViewingRoomChannelBroadcastProxy"
    }

    override fun onEventBind() {
        if (null == mViewingRoomChannelBroadcastProxySniperEventBinder) {
            mViewingRoomChannelBroadcastProxySniperEventBinder = `ViewingRoomChannelBroadcastProxy$$EventBinder`()
        }
        mViewingRoomChannelBroadcastProxySniperEventBinder!!.bindEvent(this)
        val mChannelLinkCore = ICoreManagerBase.getChannelLinkCore()
        val mCurrentChannelState = mChannelLinkCore.channelState
        if (mCurrentChannelState == ChannelState.In_Channel) {
            joinChannelStampTime = System.currentTimeMillis()
        }
    }

    /**
     * Unbinds the handlers and drops any pending kickoffs, since their user-info replies would no
     * longer be handled.
     */
    override fun onEventUnBind() {
        if (mViewingRoomChannelBroadcastProxySniperEventBinder != null) {
            mViewingRoomChannelBroadcastProxySniperEventBinder!!.unBindEvent()
        }
        mKickOffUserCacheMap.clear()
    }

    /**
     * Re-derives the scene from the new channel info's template id and sids, and applies it to the
     * room root once updateChannelInfo emits.
     */
    @SuppressLint("CheckResult")
    @BusEvent
    fun onCurrentChannelTypeChange(busEventArgs: IChannelLinkClient_onCurrentChannelTypeChange_EventArgs) {
        val channelInfo = busEventArgs.info
        MLog.info(TAG, "onCurrentChannelTypeChange called with: busEventArgs info = $channelInfo")
        updateChannelInfo(channelInfo.templateid, channelInfo.topSid, channelInfo.subSid)
            .subscribe(Consumer { applySceneToRoot(it) })
    }

    /**
     * Keeps the channel link core's current template id but uses the new top and sub sids from the
     * event, then applies the resulting scene. Errors are logged, and a null info is ignored.
     */
    @SuppressLint("CheckResult")
    @BusEvent
    fun onChannelTuoRenChanged(busEventArgs: IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
        val channelInfo = busEventArgs.info
        MLog.info(TAG, "onChannelTuoRenChanged channelInfo = $channelInfo")
        if (channelInfo != null) {
            val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
            updateChannelInfo(channelLinkCore.getTemplateId(), channelInfo.topSid, channelInfo.subSid)
                .subscribe({ applySceneToRoot(it) }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"))
        }
    }

    /**
     * A new join invalidates pending kickoff notices from the previous session, so the cache is
     * cleared before the timestamp is reset and the join-success work runs.
     */
    @SuppressLint("CheckResult")
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val info = busEventArgs.info
        MLog.info(TAG, "onJoinChannelSuccess channelInfo = $info")
        if (mKickOffUserCacheMap.size > 0) {
            mKickOffUserCacheMap.clear()
        }
        joinChannelStampTime = System.currentTimeMillis()
        onJoinSuc()
    }

    /**
     * Records how long the user stayed: for example, a join at 1000 ms and a leave at 61000 ms
     * report key1 = "60000".
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[leaveCurrentChannel]")
        }
        // 清空被踢缓存
        mKickOffUserCacheMap.clear()
        ChannelUtils.AddChannelPerfCollect.onCurrentChannelLeaved(busEventArgs.info)

        // yylink 离开频道计时
        val keys = HashMap<String, String>()
        keys["key1"] = (System.currentTimeMillis() - joinChannelStampTime).toString()
        UnionReportUtil.onReport(LoginUtil.getUid(), "11111", "0000", keys)
    }

    /**
     * 其他人在当前频道被踢
     *
     * @param busEventArgs OtherUserCurrentChannelKickoffInfo
     */
    @BusEvent(sync = true)
    fun onOtherUserCurrentChannelKickoff(busEventArgs: IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs) {
        val kickoffInfo = busEventArgs.channelKickoffInfo
        MLog.info(
            TAG, "[onOtherUserCurrentChannelKickoff] OtherUserCurrentChannelKickoffInfo = $kickoffInfo"
        )

        val channelLinkCore =
            ICoreManagerBase.getChannelLinkCore()
        if (channelLinkCore.channelState == ChannelState.In_Channel && (kickoffInfo.toSubSid == -1L ||
                    kickoffInfo.toSubSid == 0L)
        ) {
            val userInfo =
                ICoreManagerBase.getUserCore().getCacheUserInfoByUid(kickoffInfo.uid)
            if (userInfo != null) {
                val nickName = userInfo.nickName
                if (kickoffInfo.kickType == 0) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                        .sendNoticeToFair("通知：$nickName 被管理员踢出频道")
                } else if (kickoffInfo.kickType == 1) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                        .sendNoticeToFair("通知：$nickName 被管理员封ID")
                } else if (kickoffInfo.kickType == 2) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                        .sendNoticeToFair("通知：$nickName 被管理员封IP")
                }
            } else {
                // 当前缓存不存在，先进行请求
                mKickOffUserCacheMap[kickoffInfo.uid] = kickoffInfo
                ICoreManagerBase.getUserCore().requestDetailUserInfo(kickoffInfo.uid, false)
            }
        }
    }

    /**
     * 请求用户信息回调
     *
     * @param busEventArgs IUserClient_onRequestDetailUserInfo_EventArgs
     */
    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val requestUid = busEventArgs.userId
        val userInfo = busEventArgs.info
        val localdata = busEventArgs.isLocalData
        val error = busEventArgs.error
        if (error == null && userInfo != null && requestUid > 0
            && mKickOffUserCacheMap.size > 0
        ) {
            val kickoffInfo = mKickOffUserCacheMap[requestUid]
            if (kickoffInfo == null) {
                return
            }
            val channelLinkCore =
                ICoreManagerBase.getChannelLinkCore()
            if (channelLinkCore.channelState == ChannelState.In_Channel && (kickoffInfo.toSubSid == -1L ||
                        kickoffInfo.toSubSid == 0L)
            ) {
                val nickName = userInfo.nickName
                if (kickoffInfo.kickType == 0) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                        .sendNoticeToFair("通知：$nickName 被管理员踢出频道")
                } else if (kickoffInfo.kickType == 1) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                        .sendNoticeToFair("通知：$nickName 被管理员封ID")
                } else if (kickoffInfo.kickType == 2) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                        .sendNoticeToFair("通知：$nickName 被管理员封IP")
                }
                mKickOffUserCacheMap.remove(requestUid)
            }
        }
    }

    /**
     * Maps the channel's original template id to a plugin id through PluginConfigManager. If there
     * is no config, the id stays null and the filter sees "". A filtered template makes the room
     * leave the channel and show the no-channel dialog.
     */
    @SuppressLint("CheckResult")
    @BusEvent(sync = true)
    fun onUpdateCurrentChannelInfo(args: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        MLog.info(TAG, "[onUpdateCurrentChannelInfo] ${args.channelInfo}")
        var templateId: String? = null
        val channelInfo = args.channelInfo
        if (channelInfo != null) {
            val pluginConfig =
                PluginConfigManager.getInstance()
                    .getPlugin(
                        channelInfo.templateid,
                        channelInfo.topSid,
                        channelInfo.subSid
                    )
            if (pluginConfig != null) {
                templateId = pluginConfig.plugin
            }

            MLog.info(
                TAG, "originTemplateId = ${channelInfo.templateid}, templateId = $templateId")
        }

        if (templateFilter.templateFilter(templateId ?: "")) {
            // 被过滤的模板：离开频道并提示
            MLog.info(TAG, "templateFilter: templateId = $templateId| result: is true")
            val mChannelLinkCore = ICoreManagerBase.getChannelLinkCore()
            mChannelLinkCore.leaveChannel()
            // Registered until the activity is destroyed; this cast requires the hosting activity
            // to be an RxFragmentActivity. The subscription is disposed when the dialog is
            // confirmed.
            val receiveJoinChannel1 = RxBus.getDefault()
                .register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
                .compose((this.activity as RxFragmentActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                }


            dialogManager.showDialog(
                OkDialog(
                    this.activity.getString(R.string.str_no_channel_error), false,
                    object : OkDialogListener {
                        // Moves on to the next channel only while the activity is still usable;
                        // otherwise the dialog does nothing.
                        override fun onOk() {
                            if (checkActivityValid()) {
                                receiveJoinChannel1.dispose()
                                autoSwapToNextChannel()
                            }
                        }

                    })
            )
        }
    }

    /**
     * Cancels the swipe-switch cost sampling before anything else, so the timing is dropped even
     * when no dialog can be shown. The OK button leaves the channel and then finishes the
     * activity.
     */
    @BusEvent(sync = true)
    fun onRequestJoinChannelTimeout(busEventArgs: IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs) {

        val channelInfo = busEventArgs.channelInfo
        val error = busEventArgs.error
        MLog.info(TAG, "onRequestJoinChannelTimeout parseJoinError code = " + error.code)
        val statisticDataModel = StatisticService.instance()
            .get(VideoSwipeSwitchCostSampling::class.java)
        statisticDataModel!!.cancel()
        if (!checkActivityValid()) {
            MLog.info(TAG, " onRequestJoinChannelTimeout not isResumed")
            return
        }
        dialogManager.showDialog(
            OkDialog(
                ChannelUtils.parseJoinError(this.activity, error.code), false,
                object : OkDialogListener {
                    override fun onOk() {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "onRequestJoinChannelTimeout onOK")
                        }
                        leaveChannel()
                        if (checkActivityValid()) {
                            activity.finish()
                        }
                    }
                }
            )
        )
    }

    /**
     * Cancels the swipe-switch cost sampling first, then branches on the error code. Codes 6, 401
     * and 405 lead to a password prompt; every other code goes to the shared failed-to-join
     * dialog.
     */
    @BusEvent(sync = true)
    fun onRequestJoinChannelError(busEventArgs: IChannelLinkClient_onRequestJoinChannelError_EventArgs) {
        val channelInfo = busEventArgs.channelInfo
        val error = busEventArgs.error
        MLog.info(TAG, "onRequestJoinChannelError parseJoinError code = " + error.code)
        val statisticDataModel = StatisticService.instance()
            .get(VideoSwipeSwitchCostSampling::class.java)
        statisticDataModel!!.cancel()
        if (!checkActivityValid()) {
            MLog.info(TAG, " onRequestJoinChannelError channel not checkActivityValid")
            return
        }
        when (error.code) {

            6, 401, 405 -> {
                //需要密码，弹窗
                MLog.info(TAG, " onRequestJoinChannelError parseJoinError SUB_Channel_Join_NoChannel = " + error.code)
                // Requires the hosting activity to be a LiveTemplateActivity and skips the prompt
                // unless it is resumed.
                if (!(this.activity as LiveTemplateActivity).isResume) {
                    MLog.info(TAG, "onRequestJoinChannelError  not isResumed")
                    return
                }
                // Leaves the failed channel before asking for a password; a confirmed password
                // triggers a fresh join through joinChannel.
                leaveChannel()
                dialogManager.showInputDialog(
                    this.activity.getString(R.string.str_user_need_passwd),
                    false,
                    true,
                    true,
                    object : DialogLinkManager.InputDialogListener {
                        fun onExit() {

                        }


                        override fun cancel() {
                            if (checkActivityValid()) {
                                activity.finish()
                            }
                        }

                        // A null input becomes "" before rejoining with the stored sid, sSid and
                        // the core's current extend info. Returning true reports the input as
                        // accepted.
                        override fun confirm(psd: String?): Boolean {
                            var psd = psd
                            if (psd == null) psd = ""
                            joinChannel(psd, ICoreManagerBase.getChannelLinkCore().extendInfo)
                            return true
                        }
                    })
            }
            else -> {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[dev_a] 进入频道失败，非输入密码的情况 ")
                }
                val errorStr = ChannelUtils.parseJoinError(
                    BasicConfig.getInstance().appContext,
                    error.code
                )
                showJoinChannelFailedDialogByStr(errorStr)
            }
        }
    }

    /**
     * Shown when another client takes over this session; the only choice closes the activity if it
     * is still valid.
     */
    @BusEvent(sync = true)
    fun onCurrentMultiKickNotify(busEventArgs: IChannelLinkClient_onCurrentMultiKickNotify_EventArgs) {
        MLog.info(TAG, "onCurrentMultiKickNotify() called")

        ICoreManagerBase.getCore(IUnionDialogCore::class.java).showOkDialog(
            (this.activity as FragmentActivity).supportFragmentManager,
            "",
            this.activity.getString(R.string.str_kicked_by_other_client),
            object : OkDialogListener {
                override fun onOk() {
                    if (checkActivityValid()) {
                        activity.finish()
                    }
                }
            }
        )
    }


    /**
     * Asks whether to take the session back from another client. On OK with no top sid yet, the
     * kick's topSid is written into channelBaseParam with sub sid 0 before rejoining through
     * joinChannelByKickMulti. Cancel closes the activity.
     */
    @BusEvent(sync = true)
    fun onCurrentMultiKick(busEventArgs: IChannelLinkClient_onCurrentMultiKick_EventArgs) {
        val info = busEventArgs.kick
        ICoreManagerBase.getCore(IUnionDialogCore::class.java)
            .showOkCancelDialog(
                (this.activity as FragmentActivity).supportFragmentManager,
                "",
                this.activity.getString(R.string.str_kick_other_client),
                "确定",
                "取消",
                false,
                false,
                object : OkCancelDialogListener {
                    override fun onOk() {
                        MLog.info(TAG,
                            "onCurrentMultiKick sid = " + sid + "; " + "subsid = " + sSid + "; kick.sid = " + info.topSid
                        )
                        if (sid == 0L) {
                            channelBaseParam.updateSidAndSSid(info.topSid, 0L)
                        }
                        CoreFactory
                            .getCore(IChannelLinkCore::class.java)
                            .joinChannelByKickMulti(
                                sid,
                                sSid,
                                info,
                                templateId,
                                ICoreManagerBase.getChannelLinkCore().extendInfo
                            )
                    }

                    override fun onCancel() {
                        MLog.info(TAG, "onCurrentMultiKick onCancel")
                        if (checkActivityValid()) {
                            activity.finish()
                        }
                    }
                })
    }

    /**
     * Our own kickoff is reported only when it sends us nowhere (toCh -1 or 0); the reason text
     * comes from ChannelUtils.parseKickoffString.
     */
    @BusEvent(sync = true)
    fun onCurrentChannelKickoff(busEventArgs: IChannelLinkClient_onCurrentChannelKickoff_EventArgs) {
        val et = busEventArgs.et
        if (et.toCh == -1L || et.toCh == 0L) {
            val errorStr = ChannelUtils.parseKickoffString(et.kickType, this.activity, et.reason)
            showJoinChannelFailedDialogByStr(errorStr)
        }
    }

    /**
     * Turns the join error code into text using the application context and routes it to the
     * shared failed-to-join dialog.
     */
    @BusEvent(sync = true)
    fun onRequestJoinChannelNoChannel(busEventArgs: IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs) {
        val channelInfo = busEventArgs.channelInfo
        val error = busEventArgs.error
        MLog.info(TAG,
            "onRequestJoinChannelNoChannel parseJoinError Channel_Join_NoChannel = " + error.code
        )
        val errorStr = ChannelUtils.parseJoinError(
            BasicConfig.getInstance().appContext,
            error.code
        )
        showJoinChannelFailedDialogByStr(errorStr)

    }

    /**
     * Switches the root scene by the event flag: "default" for plan B, "force_old" otherwise.
     */
    @BusEvent
    fun onChangeEntTemplateArgs(args: ChangEntTemplate) {
        if (args.isToPlanB) {
            applySceneToRoot("default")
        } else {
            applySceneToRoot("force_old")
        }

    }

    /**
     * Used by the timeout and password dialogs to leave through the channel link core.
     */
    fun leaveChannel() {
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        channelLinkCore.leaveChannel()
    }

    /**
     * Refuses to join when either sid is 0 and only logs an error. Otherwise it joins with the
     * room's current sid, sSid and templateId plus the given password and extend info.
     */
    private fun joinChannel(password: String, extendInfo: HashMap<String, String>) {
        if (sid == 0L || sSid == 0L) {
            MLog.error(TAG, "dev_b joinChannel null return")
            return
        }
        MLog.info(TAG, "joinChannel sid = %d , ssid = %d", sid, sSid)
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        channelLinkCore.joinChannel(sid, sSid, password, templateId, extendInfo)
    }

    /**
     * 统一处理进入频道失败的弹窗按键处理
     * @param errorStr
     */
    private fun showJoinChannelFailedDialogByStr(errorStr: String) {
        val onOk: () -> Unit = {
            autoSwapToNextChannel()
        }

        val onCancel: () -> Unit = {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "showJoinChannelFailedDialogByStr onCancel")
            }
            activity.finish()
        }

        MLog.info(TAG, "进频道失败：" + errorStr)

        // An AbsChannelControllerCore, when present, can take over showing the notice; if it
        // reports intercepted, the default OkCancelDialog is skipped.
        val channelController = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        if (null != channelController) {
            val intercepted = channelController.isInterceptShowNoticeDialog(
                message = errorStr,
                okText = "随便看看", cancelText = "回到首页",
                okListener = onOk, cancelListener = onCancel,
                gravity = Gravity.CENTER,
                fragmentManager = root.fragmentManager
            )
            if (intercepted) {
                return
            }
        }

        // Fallback dialog with the same two actions as the controller path.
        dialogManager.showDialog(
            OkCancelDialog(
                errorStr,
                "随便看看", "回到首页", false,
                object : OkCancelDialogListener {
                    override fun onOk() {
                        /** 随便看看  */
                        onOk.invoke()
                    }

                    override fun onCancel() {
                        /** 回首页  */
                        onCancel.invoke()
                    }
                }
            )
        )
    }

    /**
     * Nothing happens on the VIVO flavor. Elsewhere, the network warning is given a callback that
     * notifies SpdtSpecialAction, leaves the channel and finishes the activity if it is still
     * valid.
     */
    private fun onJoinSuc() {
        networkWarningManager?.onJoinSuc(this.activity as LiveTemplateActivity) {
            Spdt.of(SpdtSpecialAction::class.java).notifyAtLeaveChannel()
            val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
            channelLinkCore.leaveChannel()
            if (checkActivityValid()) {
                activity.finish()
            }
        }
    }

    /**
     * True only for a non-null activity that is not finishing. On API 17 and up it must also not
     * be destroyed; below API 17 the destroyed state is not checked, so such an activity counts as
     * valid.
     */
    fun checkActivityValid(): Boolean {
        if (this.activity != null) {
            if (!this.activity.isFinishing) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    !this.activity.isDestroyed
                } else true
            }
        }
        return false
    }


}
