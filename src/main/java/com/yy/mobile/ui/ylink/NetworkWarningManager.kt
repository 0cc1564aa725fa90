/*
 * On a mobile data connection, asks with an ok/cancel dialog whether to keep watching. On VIVO
 * builds, the nested controller mutes audio and disables video while the dialog is up, and
 * restores both on OK. Cancel calls the caller's leave callback. OK also records the continue
 * choice in NetworkWarningDialogState, which suppresses later warnings. On non-VIVO builds each
 * instance warns at most once.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.VIVO
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager
import com.yy.mobile.ui.dialog.IUnionDialogCore
import com.yy.mobile.ui.meidabasicvideoview.compat.video.IVideoViewController
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

class NetworkWarningManager(private val viewController: IVideoViewController? = null) {
    private val TAG = "NetworkWarningManager"

    private var isDialogShowing = false

    private var isFirstJoin = true

    /**
     * The controller exists only on VIVO builds, so every pause or recover call below does nothing
     * on other flavors.
     */
    private val controller: LiveStreamingController? = if (Spdt.currentFlavor() is VIVO) LiveStreamingController() else null

    fun onJoinSuc(activity: LiveTemplateActivity, onClickLeave: () -> Unit) {
        showNetworkWaringDialog(activity, onClickLeave)
    }

    fun showNetworkWaringDialog(activity: LiveTemplateActivity, onClickLeave: () -> Unit) {
        MLog.debug(TAG, "[xyz][showNetworkWaringDialog] isDialogShowing=$isDialogShowing isContinueClicked=${NetworkWarningDialogState.isContinueClicked()}")
        // Non-VIVO flavors check only on the first join, while VIVO checks on every call.
        if (Spdt.currentFlavor() !is VIVO && !isFirstJoin) return
        val isMobile = NetworkUtils.isMobile(activity)
        if (isMobile) {
            val dialogCore = ICoreManagerBase.getCore(IUnionDialogCore::class.java)
            // A repeat call while the dialog is up pauses streaming again without stacking a
            // second dialog.
            if (isDialogShowing) {
                controller?.pauseLiveStreaming()
                return
            }
            // Once the user has chosen to continue, no further warning is shown.
            if (NetworkWarningDialogState.isContinueClicked()) return

            controller?.pauseLiveStreaming()
            isDialogShowing = true
            // This is cleared before the dialog shows, so a non-VIVO instance never warns twice,
            // whichever button is pressed.
            isFirstJoin = false

            // Uses the dialog core when it is available. Otherwise it falls back to the activity's
            // dialog manager with the same text and handlers.
            if (dialogCore != null) {
                dialogCore.showOkCancelDialog(
                    activity.supportFragmentManager,
                    "注意", "处于流量网络，是否继续观看?", "继续观看", "退出观看", false, false,
                    object : OkCancelDialogListener {
                        override fun onCancel() {
                            isDialogShowing = false
                            onClickLeave()
                        }

                        override fun onOk() {
                            isDialogShowing = false
                            NetworkWarningDialogState.setContinueClicked(true)
                            controller?.recoverLiveStreaming()
                        }
                    }
                )
            } else {
                activity.dialogLinkManager.showTitleMessageOkCancelDialog("注意",
                    "处于流量网络，是否继续观看?", "继续观看", "退出观看", false, false,
                    object : DialogLinkManager.OkCancelDialogListener {
                        override fun onCancel() {
                            isDialogShowing = false
                            onClickLeave()
                        }

                        override fun onOk() {
                            isDialogShowing = false
                            NetworkWarningDialogState.setContinueClicked(true)
                            controller?.recoverLiveStreaming()
                        }
                    })
            }
        }
    }

    /**
     * This is an inner class so it can reach the outer viewController; video toggling is skipped
     * when that controller is null.
     */
    inner class LiveStreamingController {
        fun pauseLiveStreaming() {
            MLog.info("LiveStreamingController", "pauseLiveStreaming() invoked.")
            AudioManager.getInstance().closeAudio()
            viewController?.setVideoEnable(false)
        }

        fun recoverLiveStreaming() {
            MLog.info("LiveStreamingController", "recoverLiveStreaming() invoked.")
            AudioManager.getInstance().openAudio()
            viewController?.setVideoEnable(true)
        }
    }

}
