/*
 * Runs live preview for one play window. startPlay sets state 1 and submits a StartLiveViewTask.
 * That task checks permission, builds an HC, P2P or IP player parameter, creates an IPreviewPlayer
 * with this object as its listener, and starts it at a mapped VideoLevel. The player reports back
 * through didReceivedMessage, didPlayFail and didOperateFail, which move windowState.playState
 * among 0, 1, 2 and 5 and mirror each change to playWindow and dispatchPlayState. Two-way audio
 * runs through StartWalkieTask and StopWalkieTask. A stream time limit is counted down after each
 * start and, near expiry, stops play or queries the service through CheckStreamTask.
 */
package hik.common.os.videoplayer.business

import android.os.Message

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.JsonObject

import app.core.AppUtils2
import app.core.ThreadUtils as Dispatcher
import app.core.FileUtils2
import app.core.SimpleCallback
import kotlinx.coroutines.CoroutineScope

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.IPreviewPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.model.FecInfo
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.param.IPDevicePlayerParamV2
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPIPPreviewInfo
import hik.common.os.videoplayer.model.IOSVPP2PPreviewInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.devChanTag
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.utils.getVideoLevel
import hik.common.os.videoplayer.utils.toOSVPQuality
import hik.common.os.videoplayer.utils.scope.VideoPlayerCoroutineScope
import hik.common.os.videoplayer.view.nvsoptim.INvsOptimCompControl
import hik.common.os.videoplayer.view.nvsoptim.NvsOptimFragment
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.plcnvsdiagnose.IDalriMexDiagnoseCompControl
import hik.common.os.videoplayer.view.plcnvsdiagnose.DalriMexDiagnoseFragment
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundControl
import hik.common.os.videoplayer.view.troubleshooting.ITroubleShootingCompControl
import hik.common.os.videoplayer.view.window.limit.OSVPPlayTimeLimitControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * OSVPLiveViewControl
 * <p>
 * LiveView Control, Businesses involving ResourceState
 * LiveView Complete abstract methods and embedding Component methods for implementing other businesses
 *
 */
open class OSVPLiveViewControl(
    playResource: IOSVPPlayResource,
    playWindow: IOSVPComponentPlayWindow,
    playParam: PlayParam
) : OSVPBasePlayControl(playResource, playWindow, playParam), IOSVPLiveViewControl, PreviewListener,
    CoroutineScope by VideoPlayerCoroutineScope() {
    companion object {
        const val TAG = "OSVPLiveCtl"

        /**
         * Attachment key under which the start paths store a ready-made user message.
         * StartLiveViewTask.onSuccess reads it back and shows that text instead of looking up the
         * error code.
         */
        private const val CUSTOM_ERR_KEY = "LiveView"
    }

    /**
     * Last value given to setOperateType. StartWalkieTask passes it to startVoiceTalk or
     * startVoiceTalkWithDevice, so startWalkie stores it before it launches the task.
     */
    private var operateType = 0

    /**
     * Pending start attempt. stopPlay cancels it while it is not done, and it is replaced on every
     * startPlay.
     */
    private var liveViewTask: StartLiveViewTask? = null
    /**
     * stopWalkie cancels a start task that has not finished before it schedules a stop task. That
     * way a late start cannot follow the stop.
     */
    private var startWalkieTask: StartWalkieTask? = null
    private var stopWalkieTask: StopWalkieTask? = null

    /**
     * Current preview player, replaced by every start path and mirrored into playCtrl. Listener
     * callbacks compare their player argument against this field by identity and ignore any other
     * instance.
     */
    private var player: IPreviewPlayer? = null
    /**
     * Player that carries two-way audio when play and walkie are split. startWalkie points it at
     * the current player, and destroy clears it when it is the same instance as player so that
     * instance is recycled only once.
     */
    private var walkiePlayer: IPreviewPlayer? = null

    /**
     * Last service limit query. It is created by onPlayTimeTick and runs at most once per armed
     * isNeedCheck.
     */
    private var getStreamTask: CheckStreamTask? = null

    /**
     * Stream mode saved by the last start. A value of 1 makes transformToSdkStreamType use the P2P
     * scale, and any other value uses the IP scale. The HC path writes 0 for IP or local devices
     * and 1 otherwise.
     */
    private var curStreamMode = 0

    /**
     * Device serial of the last start that got past the permission check. It is sent as
     * KEY_DEVICE_ID to the optimisation and diagnose fragments and stays empty until then.
     */
    private var deviceSerial: String = ""

    /**
     * check Voice Talk is Available
     * @return false : no permission
     */
    private fun checkVoiceTalkAvailable(): Boolean {
        // Resource permission 6 is checked before the microphone grant. Each failure shows its own
        // floating tip before returning false, and startWalkie then also posts its generic
        // permission message.
        if (!windowState.playResource.getPermission(6)) {
            playWindow.showFloatingMsg(
                AppUtils2.getString(R.string.kOSCVGNoTwoWayAudioPermission)
            )
            return false
        }
        if (!PermissionUtils.isGranted("MICROPHONE")) {
            playWindow.showFloatingMsg(AppUtils2.getString(R.string.kOSCVGUnableToRecord))
            return false
        }
        return true
    }

    /**
     * end Preview
     */
    private fun didFinishStart(player: IPlayer, view: PlayView?) {
        // Finishes a start. It runs on message 101, or on message 103 while the window is still in
        // state 1. It records streamInfo, moves to state 2, binds the play view, starts the limit
        // countdown and arms cover capture. playCtrl, view and windowState.streamType are
        // dereferenced with !!, so the start path must have set all three before the player calls
        // back.
        LogUtils.d(TAG, "didFinishStart")
        
        // Values read here and at the capture step only feed the log lines; none of them changes
        // behaviour.
        val didFinishResId = playResource.devChanTag
        val didFinishPlayCtrl = playCtrl
        val didFinishCurrentPlayState = windowState.playState
        LogUtils.d(
            "CoverDebug",
            "didFinishStart entry res=" + didFinishResId + " playCtrl=" + didFinishPlayCtrl + " playState=" + didFinishCurrentPlayState
        )
        windowState.streamInfo = playCtrl!!.streamInfo
        windowState.playState = 2
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress(true)
        // A stream that starts means any password that was needed has been accepted, so the flag
        // that didPlayFail sets for encryption errors is cleared.
        if (windowState.isNeedSecretKey) {
            windowState.isNeedSecretKey = false
        }
        // Private data rendering is switched on only when the play parameters name a type; an
        // empty type leaves it off.
        if (playParam.privateDataType.isNotEmpty()) {
            renderPrivateData(true, playParam.privateDataType)
        }
        playWindow.setCurPlayView(view!!)
        resetEnlarge()
        // stream limit countdown
        val streamType = player.fetchStreamType
        val limitTime = playResource.getPlayLimitTime(streamType)
        val resourceUuid = playResource.uuid()
        val limitType = playResource.getStreamLimitType()
        val pageMode = playParam.playMode
        val serviceMode = streamLimitPlayMode
        LogUtils.d(
            TAG,
            "【StreamLimit】start resource=$resourceUuid limitMs=$limitTime limitType=$limitType fetchType=$streamType pageMode=$pageMode serviceMode=$serviceMode"
        )
        // A positive limit from the resource is used as is. For example, 300000 starts a 5 minute
        // countdown. Only auto limits (type 3) arm isNeedCheck for a service query near expiry;
        // other positive limits end through the limit component instead.
        if (limitTime > 0) {
            playLimitTime = limitTime
            countDownTool?.startByCustomTime(playLimitTime)
            if (isStreamLimitAuto()) {
                isNeedCheck = true
            }
        } else if (limitTime < 0) {
            isNeedCheck = true
            playLimitTime = OSVPSettingConfig.get(HiFrameworkApplication.getInstance().currentActivity).streamPlayTime * 60 * 1000L
            countDownTool?.startByCustomTime(playLimitTime)
        }
        // While a quality change is in progress the resource is not told about a new start. This
        // keeps onPlayStart to one call per real start rather than one per stream switch.
        if(!windowState.isChangingVideoQuality){
            windowState.playResource.onPlayStart(windowState.streamType!!.getVideoLevel())
        }
        //save cover to local
        val capturePath =
            windowState.playResource.getCaptureFilePathOnStop(getCaptureOnStopPlayMode())
        val captureMode = getCaptureOnStopPlayMode()
        val didFinishResIdForSetCapture = playResource.devChanTag
        val didFinishPlayCtrlForSetCapture = playCtrl
        LogUtils.d(
            "CoverDebug",
            "didFinishStart setCaptureOnStop path=$capturePath playMode=$captureMode res=" + didFinishResIdForSetCapture + " playCtrl=" + didFinishPlayCtrlForSetCapture
        )
        // The capture path is looked up again, and only a non-null path is given to the player as
        // a supplier. A resource with no path leaves capture on stop unset.
        windowState.playResource.getCaptureFilePathOnStop(getCaptureOnStopPlayMode())?.let { path ->
            playCtrl?.setCaptureOnStop { path }
        }
    }

    /**
     * Type 3 is the only limit type treated as auto. Auto limits leave expiry to CheckStreamTask
     * and make onPlayTimeOver return without stopping play.
     */
    private fun isStreamLimitAuto(): Boolean {
        val streamLimitType = playResource.getStreamLimitType()
        return streamLimitType != null && streamLimitType == 3
    }

    /**
     * Sends exactly one analytics event, chosen by play mode. Mode 258 with an access delegate
     * goes to the access event, mode 258 without one goes to the video wall event, and every other
     * mode goes to the general preview event.
     */
    private fun reportPreviewShowEnd(params: MutableMap<String, String>, isSuccess: Boolean?) {
        if (playParam.playMode == 258 && playParam.accessOperateDelegate != null) {
            VideoAnalytics.accessPreviewVideoShowEndTime(params, isSuccess)
            return
        }
        if (playParam.playMode == 258) {
            VideoAnalytics.videoWallPreviewVideoShowEndTime(params, isSuccess)
            return
        }
        VideoAnalytics.previewVideoShowEndTime(params, isSuccess)
    }

    /**
     * did play Fail
     */
    override fun didPlayFail(player: IPlayer, error: ErrorEntity) {
        // Logging, analytics and clearing the capture supplier run for every failing player,
        // before the identity check. A replaced player therefore still reports its failure and
        // loses its capture hook, but only the current player changes the window.
        val resId = playResource.devChanTag
        val code = error.getCode()
        LogUtils.e(TAG, "didPlayFail[$resId], player=$player, error=$code")
        val params = HashMap<String, String>()
        params["c"] = playParam.playResources.size.toString()
        params["errorCode"] = error.getCode().toString()
        reportPreviewShowEnd(params, false)
        player.setCaptureOnStop(null)

        var errorStr = ""
        if (player !== this.player) {
            return
        }

        // A window already in state 5 is not failed again. This keeps one error display and one
        // dispatch per failure even if the player reports several.
        if (windowState.playState == 5) {
            return
        }

        // The generic text from ErrorManager is the default; the branches below replace it only
        // for the codes they name.
        errorStr = ErrorManager.getInstance().getErrorMessage(error)
        // The four codes in this branch all ask for a device password. The dialog differs when the
        // attachment marks the key as entered by hand. The local cover and the stored key for this
        // serial are cleared, and isNeedSecretKey makes later failure texts mention encryption.
        when (error.getCode()) {
            "EZMIDWARE000021", "EVZ20010", "HCNETSDK000011", "HIPLAYERSDK000011" -> {
                errorStr = AppUtils2.getString(R.string.osvp_play_need_encryption_password)
                val attachment = error.getAttachment()
                if (attachment != null && attachment["ManualEnterSecretKeyFlag"] == true) {
                    playWindow.showVerifyCodeFailedDialog()
                } else {
                    playWindow.showVerifyCodeDialog()
                }
                playWindow.clearLocalCoverPic()
                OSVPCacheMgr.saveSecretKey(playResource.deviceSerial, "")
                windowState.isNeedSecretKey = true
            }

            "EZMIDWARE26106" -> {
                // For this code the generic device message replaces the SDK text unless stream
                // type is 1. With stream type 1 the SDK text stays and any pending password flag
                // is dropped.
                val streamType = windowState.streamType
                if (null == streamType || streamType != 1) {
                    errorStr = AppUtils2.getString(R.string.osvp_device_error_more_msg)
                } else if (windowState.isNeedSecretKey) {
                    windowState.isNeedSecretKey = false
                }
            }

            else -> if (windowState.isNeedSecretKey) {
                windowState.isNeedSecretKey = false
            }
        }

        // set Play State and SDK Error Code
        windowState.playState = 5
        // The error entity is passed along with the text so the window and dispatch listeners can
        // show code-specific content.
        playWindow.setPlayState(windowState.playState, errorStr, error)
        dispatchPlayState(windowState.playState, error)

        updateStartProgress(true)

        // A failed start also ends any quality change; otherwise didFinishStart would keep
        // skipping onPlayStart on the next start.
        if (windowState.isChangingVideoQuality){
            windowState.isChangingVideoQuality = false
        }

        // Only the base stop runs here. The override would reset the state to 0 and wipe the error
        // that was just shown.
        super.stopPlay()
        // change discard Walkie Playing
        val liveViewState = windowState.liveViewState
        // Walkie states 1 and 2 are the ones stopWalkie acts on, so a talk that is starting or
        // running ends with the failed preview.
        if (liveViewState.walkieState == 2 || liveViewState.walkieState == 1) {
            stopWalkie()
        }
    }

    /**
     * did operate Fail
     */
    override fun didOperateFail(player: IPlayer, operateType: Int, error: ErrorEntity) {
        // Failures from a player other than the current one are only logged. For the current
        // player the error text is resolved once and then shown according to the operate type.
        val operateResId = playResource.devChanTag
        val operateCode = error.getCode()
        LogUtils.d(TAG, "didOperateFail[$operateResId], player=$player, operateType=$operateType, error=$operateCode")

        if (player !== this.player) {
            // NothingTodo
        } else {
            var errorStr = ErrorManager.getInstance().getErrorMessage(error)
            when (operateType) {
                1 -> {
                    playWindow.showFloatingMsg(errorStr)
                }

                2 -> {
                    // Type 2 ends the walkie session and posts message 114 with the error text as
                    // obj. startWalkie posts the same message when it cannot start.
                    stopWalkie()
                    val msg = Message.obtain()
                    msg.what = 114
                    msg.arg1 = 0
                    msg.arg2 = 0
                    msg.obj = errorStr
                    postMessage(114, msg)
                    VideoAnalytics.previewWalkieFailLog(windowState.playResource)
                }

                3 -> {
                    playWindow.showFloatingMsg(errorStr)
                }

                6 -> {
                    // Type 6 carries a stillPlaying flag in its attachment. When the stream
                    // survived, nothing is shown. Otherwise the quality change is abandoned, the
                    // window falls to state 5 with the encryption text when a password is pending,
                    // and the progress button is restored.
                    val attachment = error.getAttachment()
                    val stillPlaying = attachment?.get("stillPlaying") == true
                    LogUtils.d(OSVPLiveViewControl.TAG,
                        "setQualityModeInternal Error:$stillPlaying${windowState.playResource.name}"
                    )
                    if (!stillPlaying) {
                        if (windowState.isNeedSecretKey) {
                            errorStr = AppUtils2.getString(R.string.osvp_play_need_encryption_password)
                        }
                        // set Play Error
                        windowState.isChangingVideoQuality = false
                        windowState.playState = 5
                        playWindow.setPlayState(windowState.playState, errorStr)
                        dispatchPlayState(windowState.playState, error)
                        // done Button to normal status
                        updateStartProgress(true)
                        VideoAnalytics.previewStreamChangeFailLog(windowState.playResource)
                    }
                }

                11 -> {
                    // Type 11 only logs whether the stream survived; the window state is left
                    // alone.
                    val attachment = error.getAttachment()
                    val stillPlaying=attachment?.get("stillPlaying") == true
                    LogUtils.d(
                        TAG,
                        "changeVideoLevel Error:" +  stillPlaying + " >> "  + windowState.playResource.name,
                    )
                }

                999 -> {
                    playWindow.showFloatingMsg(errorStr)
                }

                else -> playWindow.showFloatingMsg(errorStr)
            }
        }
    }

    /**
     * InfoCallback
     */
    override fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView?) {
        val resId = playResource.devChanTag
        LogUtils.d(TAG, "didReceivedMessage[$resId], player=$player, messageCode=$messageCode")

        LogUtils.d(
            "CoverDebug",
            "didReceivedMessage msgCode=" + messageCode + " playerMatch=" + (player === this.player) + " thisPlayerNull=" + (this.player == null) + " res=" + playResource.devChanTag
        )
        // Messages count only from the current, non-null player. This drops late callbacks from a
        // player that a restart replaced or that destroy cleared.
        if(player !== this.player || this.player == null){
            return
        }else{
            when (messageCode) {
                101 -> {
                    LogUtils.d(TAG, "didReceivedMessage, PREVIEW_START")
                    OSVPStreamTimeUtils.onFinishPlayerSDK(playParam, playResource)
                    // Success is reported and applied only outside state 0. A start message that
                    // arrives after stopPlay therefore does not revive a stopped window.
                    if(windowState.playState != 0){
                        val params = HashMap<String, String>()
                        params["c"] = playParam.playResources.size.toString() 
                        params["isLocal"] = playResource.isLocal.toString()
                        params["isB2CShare"] = playResource.isB2CShare().toString()
                        params["isSolarCamera"] = playResource.isSolarCamera().toString()
                        params["isEncodeDevice"] = (playResource.isDVRorNVR || playResource.isIPC() == true).toString()
                        reportPreviewShowEnd(params, true)
                        didFinishStart(player, playView)
                    }
                }

                103 ->{
                    LogUtils.d(TAG, "didReceivedMessage, PREVIEW_STREAM_CHANGED")
                    if(windowState.playState != 0){
                        // In state 1 a stream change completes the start. In any later state it
                        // only resets enlarge and zoom for the new picture. Either way streamInfo
                        // is refreshed, the quality change ends, and message 117 carries the new
                        // stream info.
                        if (windowState.playState == 1) {
                            didFinishStart(player, playView)
                        }else{
                            resetEnlarge()
                            resetZoom()
                        }
                        windowState.streamInfo = player.streamInfo
                        windowState.isChangingVideoQuality = false
                        val msg = Message.obtain()
                        msg.what = 117
                        msg.obj = playCtrl?.streamInfo
                        postMessage(117, msg)
                    }
                }

                104 ->{
                    // Local audio is closed as soon as the talk starts.
                    if(windowState.isAudioOpen){
                        closeAudio()
                    }
                    //START_VOICETALK_SUCCESS 
                    if(shouldWaitForWalkieStartCallback()&&windowState.liveViewState.walkieState == 1){
                        val msg = Message.obtain()
                        msg.what = 115
                        msg.arg1 = 0
                        msg.arg2 = 0
                        postMessage(115, msg)
                    }
                }
            }
        }
    }

    /**
     * stop Play:stop Record，close Sound，stop Walkie，recycle SDK
     */
    override fun stopPlay() {
        // State, task and player flags are captured before anything changes, so the trace log
        // shows the state on entry.
        val stopResId = playResource.devChanTag
        val stopCurrentPlayState = windowState.playState
        val liveViewTaskRunning = liveViewTask != null && !liveViewTask!!.isDone()
        val hasPlayer = this.player != null
        LogUtils.d(
            "AccessPlayTrace",
            "LiveViewControl.stopPlay BEGIN res=" + stopResId + " playState=" + stopCurrentPlayState + " liveViewTaskRunning=" + liveViewTaskRunning + " player=" + hasPlayer
        )
        
        super.stopPlay()

        LogUtils.d(
            "CoverDebug",
            "stopPlay entry state=" + windowState.playState + " res=" + playResource.devChanTag + " player=" + this.player
        )

        // With play and walkie split the talk session is left running across a preview stop;
        // otherwise it ends with the preview.
        if (!splitePlayAndWalkie) {
            stopWalkie()
        }

        // The window is always reset to 0 and shown. However, only states 1 and 2 go on to cancel
        // the start task and stop the player, so stopping an idle or failed window only refreshes
        // the display.
        val oldState = windowState.playState
        windowState.playState = 0
        playWindow.setPlayState(windowState.playState, "")
        dispatchPlayState(windowState.playState)
        updateStartProgress(true)

        if (oldState != 1 && oldState != 2) {
            LogUtils.d(
                "CoverDebug",
                "stopPlay early return state=" + oldState + " not STARTING/PLAYING res=" + playResource.devChanTag
            )
            return
        }

        // Cancelling marks the task. The start paths check isCanceled after creating their player
        // and return before starting it.
        if (liveViewTask != null && !liveViewTask!!.isDone()) {
            liveViewTask!!.cancel()
            liveViewTask = null
        }

        LogUtils.d(
            "CoverDebug",
            "stopPlay before player.stopPlay state=" + oldState + " player=" + this.player + " res=" + playResource.devChanTag
        )
        // With split play and walkie the stop passes false, the same value the start paths pass as
        // !splitePlayAndWalkie when they stop an old player.
        if (splitePlayAndWalkie) {
            this.player?.stopPlay(false)
        } else {
            this.player?.stopPlay()
        }

        // After every real stop the resource gets the capture path as a fallback, whether or not
        // the player later calls onCaptureOnStop.
        windowState.playResource.onCaptureOnStopFallback(
            windowState.playResource.getCaptureFilePathOnStop(getCaptureOnStopPlayMode()))
        val resId = playResource.devChanTag
        LogUtils.e(TAG, "stopLivePlay[$resId], stop called. player=${this.player}")
        LogUtils.d("CoverDebug", "stopPlay after player.stopPlay called res=" + playResource.devChanTag)
    }

    /**
     * Set Operate Type
     *
     * @param operateType operate Type
     */
    override fun setOperateType(operateType: Int) {
        this.operateType = operateType
    }

    /**
     * Set Voice Talk Microphone
     *
     * @param open is Open
     */
    override fun setVoiceTalkMicrophone(open: Boolean) {
        // The walkie player is used only when play and walkie are split and it exists; otherwise
        // the preview player gets the call. With neither set, only the log line runs.
        if (!splitePlayAndWalkie || walkiePlayer == null) {
            if (null != player) {
                player!!.setVoiceTalkMicrophone(open)
            }
        } else {
            if (null != walkiePlayer) {
                walkiePlayer!!.setVoiceTalkMicrophone(open)
            }
        }

        if (open) {
            LogUtils.d(TAG, "openVoiceTalkMicrophone")
        } else {
            LogUtils.d(TAG, "closeVoiceTalkMicrophone")
        }
    }

    /**
     * Subclasses return true to defer walkie state 2 and message 115 until the player sends
     * message 104. The default finishes the start as soon as StartWalkieTask returns.
     */
    open fun shouldWaitForWalkieStartCallback(): Boolean = false

    /**
     * Start Walkie
     *
     * @param operateType
     */
    override fun startWalkie(operateType: Int) {
        // Without a preview player there is nothing to talk through, so message 114 reports an
        // interruption at once and no task is started.
        if (null == player) {
            val msg = Message.obtain()
            msg.what = 114
            msg.arg1 = 0
            msg.arg2 = 0
            msg.obj = AppUtils2.getString(R.string.ax_alarm_voice_intercom_intercom_interruption)
            postMessage(114, msg)
            return
        }

        // In split mode the walkie shares the current player instance. destroy detects this
        // sharing by identity.
        if (splitePlayAndWalkie) {
            this.walkiePlayer = player
        }

        // Check Voice Call Permission
        if (!checkVoiceTalkAvailable()) {
            val msg = Message.obtain()
            msg.what = 114
            msg.arg1 = 0
            msg.arg2 = 0
            msg.obj = AppUtils2.getString(R.string.hc_common_permission_lose_msg)
            postMessage(114, msg)
            return
        }
        setOperateType(operateType)

        // The task captures the player at this moment, so a restart that replaces player
        // afterwards does not redirect the talk start.
        startWalkieTask = StartWalkieTask(player)
        Dispatcher.execute(startWalkieTask!!)
    }

    /**
     * Stop Walkie
     */
    override fun stopWalkie() {
        // Only walkie states 1 and 2 are stopped. Moving to state 3 straight away makes repeated
        // calls return early until StopWalkieTask sets state 0.
        if (null == player) {
            return
        }

        val liveViewState = windowState.liveViewState
        if (liveViewState.walkieState != 1 && liveViewState.walkieState != 2) {
            return
        }

        windowState.liveViewState.walkieState = 3

        // Sound is reopened when the user's sound setting asks for it, because message 104 closed
        // local audio when the talk began.
        val manager = getComponentControl(ComponentKey.SOUND) as OSVPSoundControl?
        if (manager != null && manager.getUserSoundConfig()) {
            openAudio()
        }

        if (startWalkieTask != null && !startWalkieTask!!.isDone()) {
            startWalkieTask!!.cancel(true)
            startWalkieTask = null
        }

        // The stop goes to walkiePlayer when it is set, otherwise to player, which the first check
        // here guarantees is non-null.
        stopWalkieTask = walkiePlayer?.let { StopWalkieTask(it) } ?: StopWalkieTask(player)
        Dispatcher.execute(stopWalkieTask!!)
    }

    /**
     * start PlayControl
     *
     * @param secretKey    Secret Key
     * @param ringLiveView During video calls, users have turned on the live broadcast of doorbells
     */
    override fun startPlay(secretKey: String?, ringLiveView: Boolean) {
        val resId = playResource.devChanTag
        val currentPlayState = windowState.playState
        val liveViewTaskRunning = liveViewTask != null && !liveViewTask!!.isDone()
        val hasPlayer = this.player != null
        val hasPlayCtrl = this.playCtrl != null
        LogUtils.d(
            "AccessPlayTrace",
            "LiveViewControl.startPlay BEGIN res=" + resId + " playState=" + currentPlayState + " liveViewTaskRunning=" + liveViewTaskRunning + " player=" + hasPlayer + " playCtrl=" + hasPlayCtrl
        )

        // The base start runs first. The window then enters state 1, the password dialog flag is
        // cleared, and a non-empty key is announced before the start task is created.
        super.startPlay(secretKey, ringLiveView)
        val startResId = playResource.devChanTag
        val startCurrentState = windowState.playState
        LogUtils.d(
            "CoverDebug",
            "startPlay entry res=" + startResId + " playState=" + startCurrentState
        )

        windowState.playState = 1

        playWindow.setPlayState(windowState.playState, "")
        playWindow.shouldShowPwdDialog = false
        dispatchPlayState(windowState.playState)

        if (!secretKey.isNullOrEmpty()) {
            notifyPwdChanged(secretKey)
        }

        // Called without true, unlike the failure and finish paths, so the progress button shows a
        // start in progress.
        updateStartProgress()

        // This must be stored before the task is submitted, because the HC start path reads it to
        // write from=1 into reportExtParam.
        this.ringLiveView = ringLiveView

        // Check Stream Get Stream
        liveViewTask = StartLiveViewTask(secretKey)
        Dispatcher.submit(liveViewTask!!)

        val startPlayResId = playResource.devChanTag
        LogUtils.e(
            TAG,
            "startLivePlay[$startPlayResId], state=${windowState.playState}"
        )
    }

    

    /**
     * Transform To SDK StreamType
     *
     * @param quality quality
     */
    private fun transformToSdkStreamType(quality: Int): VideoLevel {
        // Uses the scale that matches the mode saved by the last start, so changeStream maps
        // quality consistently. For example, quality 8 gives SUPER_HD in P2P mode but FLUENT in IP
        // mode.
        if (curStreamMode == 1) {
            return transformToP2pStream(quality)
        }
        return transformToIpStream(quality)
    }

    /**
     * Transform To IP Stream
     *
     * @param quality stream type
     */
    private fun transformToIpStream(quality: Int): VideoLevel {
        // The IP scale has three levels. Any other value, 8 and 16 included, falls back to FLUENT.
        return when (quality) {
            1 -> VideoLevel.HD // HD
            2 -> VideoLevel.BALANCED // Balanced
            4 -> VideoLevel.FLUENT // FLUENT
            else -> VideoLevel.FLUENT
        }
    }

    /**
     * Transform To P2P Stream
     *
     * @param quality stream type
     */
    private fun transformToP2pStream(quality: Int): VideoLevel {
        // The P2P scale adds SUPER_HD for 8 and ULTRA_HD for 16. An unknown value such as 0 falls
        // back to BALANCED here, not FLUENT.
        return when (quality) {
            1 -> VideoLevel.HD // HD
            2 -> VideoLevel.BALANCED // Balanced
            4 -> VideoLevel.FLUENT // FLUENT
            8 -> VideoLevel.SUPER_HD // SUPER HD
            16 -> VideoLevel.ULTRA_HD // Quad HD/ULTRA HD
            else -> VideoLevel.BALANCED
        }
    }

    /**
     * Transform From StreamType
     *
     * @param quality SDK video level
     */
    private fun transformFromStreamType(quality: VideoLevel): Int {
        return if (curStreamMode == 1) {
            transformFromP2pStream(quality)
        } else {
            transformFromIPStream(quality)
        }
    }

    /**
     * Transform From IP Stream
     *
     * @param quality IP Stream Type
     */
    private fun transformFromIPStream(quality: VideoLevel): Int {
        return when (quality) {
            VideoLevel.HD -> 1
            VideoLevel.FLUENT -> 4
            VideoLevel.BALANCED -> 2
            else -> 4
        }
    }

    /**
     * Transform From P2P Stream
     *
     * @param quality Private Cloud Stream Type
     */
    private fun transformFromP2pStream(quality: VideoLevel): Int {
        return when (quality) {
           VideoLevel.SUPER_HD -> 8
            VideoLevel.HD -> 1
            VideoLevel.FLUENT -> 4
            VideoLevel.BALANCED -> 2
            else -> 4
        }
    }

    /**
     * Switch Stream
     *
     * @param quality stream
     */
    override fun changeStream(quality: Int, isUserAction: Boolean) {
        // The requested quality is saved before the player check. A change made with no player
        // therefore takes effect at the next start, which reads windowState.streamType.
        windowState.streamType = quality
        if (null == player) {
            return
        }

        // The change flag is raised only outside state 5. Message 103 or an operate type 6 failure
        // clears it again.
        if (windowState.playState != 5) {
            windowState.isChangingVideoQuality = true
        }

        // A running recording is stopped before the stream changes.
        if (windowState.isRecording) {
            stopRecord()
        }

        // A smooth change needs both ability 19 and state 2. A user change without both shows the
        // window as starting again, and message 103 arriving in state 1 then completes it through
        // didFinishStart.
        val supportMultiStreamChangeQuality =
            playResource.getAbility(19) && windowState.playState == 2
        if (isUserAction && !supportMultiStreamChangeQuality) {
            windowState.playState = 1
            playWindow.setPlayState(windowState.playState, "")
            dispatchPlayState(windowState.playState)

            updateStartProgress()
        }

        // For example, in P2P mode quality 16 becomes ULTRA_HD. Ability 25 is passed on as
        // useV3Priority.
        val realStreamType = transformToSdkStreamType(quality)
        LogUtils.d(
            TAG,
            "changeStream[" + playResource.devChanTag + "], player=" + player + ", quality=" + realStreamType + ", smooth=" + supportMultiStreamChangeQuality + ", isUserAction=" + isUserAction
        )
        val useV3Priority = playResource.getAbility(25)

        LogUtils.d(
            "startLivePlayAndChangeVideoLevel",
            "changeVideoLevel ${playResource.devChanTag}, quality=$quality, level=${realStreamType}, useV3Priority=${useV3Priority}, supportMultiStreamChangeQuality=${supportMultiStreamChangeQuality}"
        )
        player?.changeVideoLevel(realStreamType, supportMultiStreamChangeQuality,useV3Priority)
    }

    /**
     * get Capturer On Stop Play Mode
     */
    open fun getCaptureOnStopPlayMode(): Int {
        // The value chosen here picks which capture path the resource hands out in didFinishStart
        // and stopPlay; subclasses can override it.
        return OSVPWindowState.playMode
    }

    /**
     * play mode sent to the stream limit service
     */
    open val streamLimitPlayMode: Int
        get() = playParam.playMode

    /**
     * destroy
     */
    override fun destroy() {
        // When walkiePlayer is the same object as player, it is cleared inside the first block, so
        // the shared instance is recycled once. A separate walkie player is recycled in the second
        // block.
        super.destroy()
        if (null != player) {
            val destroyResId = playResource.devChanTag
            LogUtils.d("CoverDebug", "destroy before recycle res=" + destroyResId + " player=" + player)
            player!!.recycle()
            if (walkiePlayer === player) {
                walkiePlayer = null
            }
            val afterDestroyResId = playResource.devChanTag
            LogUtils.d("CoverDebug", "destroy after recycle res=" + afterDestroyResId)
            player = null
        }
        if (null != walkiePlayer) {
            walkiePlayer!!.recycle()
            walkiePlayer = null
        }
    }

    /**
     * Whether a trouble shooting component supports the current channel
     */
    override fun isSupportTroubleShooting(): Boolean {
        // Uses the first registered component that implements the trouble shooting interface; with
        // none registered, the answer is false.
        val control = componentControllers.find { it is ITroubleShootingCompControl }
        if (control != null) {
            return (control as ITroubleShootingCompControl).isSupportTroubleShooting()
        }
        return false
    }

    override fun troubleShooting(
        resourceName: String,
        deviceName: String,
        deviceSerial: String,
        errorCode: String,
        elementId: String
    ) {
        // Stream type 1 is passed as 1 and every other value, null included, as 2, together with
        // the fixed "Live View" source label. With no matching component nothing happens.
        val control = componentControllers.find { it is ITroubleShootingCompControl }
        if (control != null) {
            val streamType = windowState.streamType
            (control as ITroubleShootingCompControl).goToTroubleShootingPage(
                resourceName,
                deviceName,
                deviceSerial,
                errorCode,
                if (streamType == 1) 1 else 2,
                elementId,
                "Live View"
            )
        }
    }

    override fun getRecordNewFilePath(player: IPlayer): String {
        return getNewRecordFile()
    }

    override fun getFreeDiskSpace(player: IPlayer): Long {
        return AppUtils2.getFreeDiskSpace()
    }

    /**
     * on Capture On Stop
     *
     * @param filePath capture Path
     */
    override fun onCaptureOnStop(filePath: String) {
        // The cover load is posted to the main handler, while the resource is told about the saved
        // file straight away on the calling thread.
        LogUtils.d(
            "CoverDebug",
            "onCaptureOnStop isFileExists=" + FileUtils2.existsForPath(filePath) + ", file >>> " + filePath
        )
        val controlResId = playResource.devChanTag
        // Window resource tags are read only to log whether the window still shows the same
        // resource when the post runs.
        val windowResId = (playWindow as? IOSVPComponentPlayWindow)?.playResource?.let { it.devChanTag }
        LogUtils.d(
            "CoverDebug",
            "onCaptureOnStop controlRes=" + controlResId + " windowRes=" + windowResId + " match=" + (controlResId == windowResId) + " playWindowHash=" + System.identityHashCode(playWindow)
        )
        Dispatcher.mainHandler.post {
            val postedWindowResId = (playWindow as? IOSVPComponentPlayWindow)?.playResource?.let { it.devChanTag }
            LogUtils.d(
                "CoverDebug",
                "onCaptureOnStop posted controlRes=" + controlResId + " windowRes=" + postedWindowResId + " match=" + (controlResId == postedWindowResId) + " playWindowHash=" + System.identityHashCode(playWindow)
            )
            playWindow.loadLocalCoverPic(256, filePath)
        }
        windowState.playResource.captureFilePathOnStopSuccess(filePath)
    }

    override fun onAutoDefinitionDetect(video: Int) {
        super.onAutoDefinitionDetect(video)
    }

    /**
     * did play time tick
     *
     * @param playTime
     */
    override fun onPlayTimeTick(playTime: Long) {
        // playTime is cut to whole seconds, so 2999 ms gives 2 and already meets the two-second
        // checks below.
        val leftTime = (playTime / 1000).toInt()
        when {
            // when limit time set Serve Limit Type(to serve config)
            playResource.getPlayLimitTime() > 0 -> {
                // Auto limits query the service once, and isNeedCheck stops a query on every later
                // tick. Other positive limits call the limit component on every tick from 10
                // seconds down.
                if (isStreamLimitAuto()) {
                    // Trigger expiration check 2 seconds in advance
                    if (leftTime <= 2 && isNeedCheck) {
                        isNeedCheck = false
                        getStreamTask = CheckStreamTask(playResource)
                        Dispatcher.execute(getStreamTask!!)
                    }
                } else {
                    if (leftTime <= 10) {
                        // client limit stop
                        (getComponentControl(ComponentKey.LIMIT) as OSVPPlayTimeLimitControl?)?.onPlayLimit()
                    }
                }
            }

            // a negative limit lets the service decide
            playResource.getPlayLimitTime() < 0 -> {
                // A negative limit always goes to the service. CheckStreamTask.onSuccess re-arms
                // isNeedCheck when play may continue.
                if (leftTime <= 2 && isNeedCheck) {
                    isNeedCheck = false
                    getStreamTask = CheckStreamTask(playResource)
                    Dispatcher.execute(getStreamTask!!)
                }
            }

            else -> {

            }
        }
    }

    override fun onPlayTimeOver() {
        // Auto limits end only through CheckStreamTask, so expiry is ignored for them.
        val streamLimitAuto = isStreamLimitAuto()
        LogUtils.d(
            TAG,
            "【StreamLimit】time over resource=${playResource.uuid()} limitType=${playResource.getStreamLimitType()} auto=$streamLimitAuto pageMode=${playParam.playMode} serviceMode=$streamLimitPlayMode"
        )
        if (streamLimitAuto) {
            return
        }
        // Only the base stop runs, so the state set below stays visible along with its limit tip.
        super.stopPlay()
        stopWalkie()
        windowState.playState = 0
        // The tip shows the limit in minutes: playLimitTime 300000 gives 300000 / 1000 / 60 = 5.
        // Client type HCB also sends the limit analytics event, and its tip depends on a vehicle
        // channel or a single window layout.
        if (playParam.clientType == "HCB") {
            val autoLimit = isStreamLimitAuto()
            val tipRes = if (playResource.isVehicleChannel() || OSVPWindowState.splitMode == WindowSplitMode.ONE) {
                if (autoLimit) R.string.osvp_hcb_auto_limit_msg else R.string.kOSCVGPlayTimeLimitTip
            } else {
                R.string.kOSCVGPlayTimeLimitTip
            }
            playWindow.setPlayState(
                windowState.playState,
                AppUtils2.getApp().getFormatString(tipRes, playLimitTime / 1000 / 60)
            )
            VideoAnalytics.Stream5MinLimit(256)
        } else {
            playWindow.setPlayState(
                windowState.playState,
                AppUtils2.getApp().getFormatString(R.string.kOSCVGPlayTimeLimitTip, playLimitTime / 1000 / 60)
            )
        }
        dispatchPlayState(windowState.playState)
        player?.stopPlay()
    }

    /**
     * Armed by didFinishStart, cleared when a service query is sent, and re-armed when the service
     * lets play continue. Each countdown therefore sends at most one query.
     */
    private var isNeedCheck: Boolean = true

    override fun onStreamLimitReset() {
        LogUtils.d(TAG, "onStreamLimitReset")
    }

    override fun onStreamLimitCountDown(
        battery: Boolean,
        limitTime: Int,
        remainSeconds: Int
    ) {
        LogUtils.d(
            TAG,
            "onStreamLimitCountDown" + "battery: $battery, limitTime:$limitTime, remainSeconds:$remainSeconds"
        )
    }

    override fun onStreamChanged(@Type.FetchStream streamType: Int) {
        super.onStreamChanged(streamType)    
    }

    override fun onVideoSizeChange(width: Int, height: Int) {
        super.onVideoSizeChange(width, height)
    }

    override fun getFecInfo(): FecInfo? {
        // A negative correct type returns null. Zero or above passes the window's place and
        // correct types to the player.
        if (windowState.fecCorrectType >= 0) {
            return FecInfo(windowState.fecPlaceType, windowState.fecCorrectType)
        }
        return null
    }

    /**
     * video talk start preview.
     */
    private var ringLiveView: Boolean = false

    override fun mirrorFlip(type: Int, onSuccess: () -> Unit, onFailure: (error: ErrorEntity) -> Unit) {
        // With no player, neither callback is ever called.
        player?.mirrorFlip(type, onSuccess, onFailure)
    }

    /**
     * get Stream Check task
     */
    inner class CheckStreamTask(
        private val resource: IOSVPPlayResource?,
    ) : SimpleCallback<Boolean>() {

        override fun doInBackground(): Boolean {
            // A fetch stream type of 0 is sent as mode 1; any other type, or no player, is sent as
            // 0. The result is dereferenced with !!, so the resource and its answer must be
            // non-null.
            val streamMode = if (player?.fetchStreamType == 0) 1 else 0
            val serviceModel = streamLimitPlayMode
            val shouldStop = resource?.getStreamLimitByService(
                streamMode,
                serviceModel
            )
            LogUtils.d(
                TAG,
                "【StreamLimit】service check resource=${resource?.uuid()} streamMode=$streamMode pageMode=${playParam.playMode} serviceMode=${serviceModel}${" limit="}${shouldStop}"
            )
            return shouldStop!!
        }

        /**
         * An answer of true ends the preview. An answer of false restarts the countdown with the
         * same limit and re-arms isNeedCheck for the next expiry.
         */
        override fun onSuccess(result: Boolean) {
            val serviceModel = streamLimitPlayMode
            LogUtils.d(
                TAG,
                "【StreamLimit】service result resource=${resource?.uuid()} shouldStop=$result pageMode=${playParam.playMode} serviceMode=${serviceModel}"
            )
            if (result) { // close preview status
                // stopPlay sets state 0 with an empty message first; the setPlayState calls below
                // then replace that message with the limit tip.
                stopPlay()
                // closePTZ Control
                componentControllers.forEach {
                    if (it is OSVPPtzControl) {
                        it.stopPtzControl()
                    }
                }
                stopWalkie()
                // The tip is in minutes, for example 300000 ms gives 5. A single window uses the
                // auto limit text and other layouts use the general tip.
                if (OSVPWindowState.splitMode == WindowSplitMode.ONE) {
                    playWindow.setPlayState(
                        0,
                        AppUtils2.getApp().getFormatString(R.string.osvp_hcb_auto_limit_msg,
                            playLimitTime.div(1000).div(60)
                        )
                    )
                } else {
                    playWindow.setPlayState(
                        0,
                        AppUtils2.getApp().getFormatString(R.string.kOSCVGPlayTimeLimitTip,
                            playLimitTime.div(1000).div(60)
                        )
                    )
                }
                VideoAnalytics.Stream5MinLimit(256)

                player?.stopPlay()
            } else { // restart getStream
                countDownTool?.stop()
                countDownTool?.startByCustomTime(playLimitTime)
                isNeedCheck = true
            }
        }

    }

    override fun optimalStream(error: ErrorEntity?) {
        // Opens the optimisation fragment only when a matching component is registered and the top
        // activity is a FragmentActivity; otherwise nothing happens. A null error sends an empty
        // code.
        val manager = componentControllers.firstOrNull {
            it is INvsOptimCompControl }
        val nvsManager = manager as? INvsOptimCompControl
        nvsManager?.let {
            val act = AppUtils2.getTopActivity() as? FragmentActivity
            act?.let {
                NvsOptimFragment
                    .newInstance(
                        bundleOf(
                            NvsOptimFragment.KEY_DEVICE_ID to deviceSerial,
                            NvsOptimFragment.KEY_ERROR_CODE to (error?.getCode() ?: "")
                        ),
                        nvsManager
                    )
                    .show(act.supportFragmentManager, NvsOptimFragment.TAG)
            }
        }
    }

    override fun diagnoseStream(error: ErrorEntity?) {
        // Uses the same conditions as optimalStream. The bundle reuses the NvsOptimFragment keys
        // for device and error and adds the channel number.
        val manager = componentControllers.firstOrNull {
            it is IDalriMexDiagnoseCompControl }
        val diagnoseManager = manager as? IDalriMexDiagnoseCompControl
        diagnoseManager?.let {
            val act = AppUtils2.getTopActivity() as? FragmentActivity
            act?.let {
                DalriMexDiagnoseFragment
                    .newInstance(
                        bundleOf(
                            NvsOptimFragment.KEY_DEVICE_ID to deviceSerial,
                            NvsOptimFragment.KEY_ERROR_CODE to (error?.getCode() ?: ""),
                            DalriMexDiagnoseFragment.KEY_CHANNEL_ID to windowState.playResource.channelNo
                        ),
                        diagnoseManager
                    )
                    .show(act.supportFragmentManager, DalriMexDiagnoseFragment.TAG)
            }
        }
    }

    /**
     * One start attempt. doInBackground creates an ErrorEntity with code 0 that the start paths
     * fill with an attachment or their own code. onSuccess then turns a non-clean result into
     * state 5.
     */
    inner class StartLiveViewTask(
        /**
         * Secret Key
         */
        val secretKey: String?,
    ) : SimpleCallback<ErrorEntity>() {

        /**
         * Start Preview
         *
         * @return error entity, code "0" when no error occurred
         */
        override fun doInBackground(): ErrorEntity {
            // Local devices in a multi-window layout use the resource's current level unless
            // stream type 2 was requested; single window layouts keep the saved type.
            val resource = windowState.playResource
            var streamType = windowState.streamType
            // The split screen of local devices uses the current video level
            if (resource.isLocal && OSVPWindowState.splitMode != WindowSplitMode.ONE && (streamType == null || streamType != 2)) {
                streamType = resource.currVideoLevel().toOSVPQuality()
            }
            // Starts as code 0 with no attachment, which onSuccess reads as success. A normal
            // start then waits in state 1 for message 101.
            val err = ErrorEntity("0", null)
            //callback enter Interceptor
            OSVPGlobalPlayCallback.callbackInterceptor { interceptor ->
                interceptor.beforeStartPlay(resource, OSVPWindowState.playMode)
            }
            val devChanTag = resource.devChanTag
            LogUtils.d(
                TAG,
                "startLivePlay[$devChanTag], quality=$streamType, pwd=${if (secretKey.isNullOrEmpty()) "" else "******"}"
            )
            // streamType must be non-null here; a start with no saved type and no local override
            // fails at the !!.
            startLiveView(resource, streamType!!, secretKey, err)
            return err
        }


        /**
         * start Live-View
         *
         * @return error
         */
        private fun startLiveView(
            resource: IOSVPPlayResource,
            streamType: Int,
            secretKey: String?,
            err: ErrorEntity
        ) {
            // Checks run in order. Missing permission 0 writes the cannot-preview text and stops.
            // An HC parameter from getHCDevicePlayerParam wins over preview info. Otherwise the
            // resource fetches preview info.
            if (!resource.getPermission(0)) { // no Live-View permission
                val attachment = HashMap<String, Any?>()
                attachment[CUSTOM_ERR_KEY] =
                    AppUtils2.getString(R.string.kOSCVGCannotPreview)
                err.setAttachment(attachment)
                return
            }

            val hcParam = getHCDevicePlayerParam()
            if (hcParam != null) {
                deviceSerial = resource.deviceSerial
                startHcLiveView(resource, hcParam, streamType, secretKey, err)
                return
            }

            // err is passed into the fetch and checked afterwards. Only info with code 0 starts a
            // player: stream mode 1 goes to P2P, any other to IP.
            val previewInfo = resource.requestPreviewInfo(streamType, err)
            if (previewInfo != null && "0" == err.getCode()) {
                //save StreamMode
                curStreamMode = previewInfo.getPlayerStreamMode()
                deviceSerial = previewInfo.deviceSerial
                if (previewInfo.getPlayerStreamMode() == 1) {
                    startP2PLiveView(
                        resource,
                        streamType,
                        previewInfo as IOSVPP2PPreviewInfo,
                        secretKey,
                        err
                    )
                } else {
                    startIPLiveView(streamType, previewInfo as IOSVPIPPreviewInfo, secretKey, err)
                }
            }
        }

        /**
         * start HCLiveView
         *
         * @param resource    device
         * @param playerParam playerParam
         * @param streamType  stream Type
         */
        private fun startHcLiveView(
            resource: IOSVPPlayResource,
            playerParam: OblatixDevicePlayerParam,
            streamType: Int,
            secretKey: String?,
            err: ErrorEntity,
        ) {
            resource.deviceSerial
            // streamMode starts at 1 and becomes 0 for IP parameters or a local device. This
            // choice sets both the quality scale used here and curStreamMode for later changes.
            var streamMode = 1
            playerParam.isEnableFishEyeCorrect = true
            // from is 1 when startPlay was called with ringLiveView and 0 otherwise.
            playerParam.reportExtParam = (
                JsonObject().apply {
                    addProperty("from", if (ringLiveView) 1 else 0)
                }
            )
            // Without split walkie the old player is recycled. With split walkie it is only
            // stopped, since startWalkie may have given walkiePlayer the same instance.
            if (!splitePlayAndWalkie) {
                player?.recycle()
            } else {
                player?.stopPlay(false)
            }
            player = PlayerSDK.createPreviewPlayer(playerParam, this@OSVPLiveViewControl)
            var quality: VideoLevel
            if (playerParam !is OblatixIPDevicePlayerParam) {
                val deviceData = playerParam.deviceCameraData?.first
                if (deviceData != null && deviceData.isLocal) {
                    quality = transformToIpStream(streamType)
                    streamMode = 0
                } else {
                    // Example: a nine-window layout against a maximum of four main-stream windows
                    // drops to the resource's minimum level, but only when that level is set.
                    quality = transformToP2pStream(streamType)
                    // too many windows for the main stream, fall back to the minimum level
                    if (OSVPWindowState.splitMode.windowCount > resource.maxMainStreamWindowCount() && resource.minVideoLevel != null) {
                        quality = VideoLevel.getVideoLevel(resource.minVideoLevel)
                    }
                }
            } else {
                quality = transformToIpStream(streamType)
                streamMode = 0
            }
            curStreamMode = streamMode
            // playCtrl is pointed at the new player before wake-up, so didFinishStart and
            // changeStream use it as soon as it reports.
            playCtrl = player
            // night mode，Wake up first，Live-View after waking up
            if (resource.needWakeUp()) {
                // A failed wake-up returns with the wake-up text as an attachment, and onSuccess
                // shows it as a failure.
                val wakeupSuccess = doWakeUp(resource)
                if (!wakeupSuccess) {
                    val attachment = HashMap<String, Any?>()
                    attachment[CUSTOM_ERR_KEY] =
                        AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
                    err.setAttachment(attachment)
                    return
                }
            }
            // This cancel check comes after wake-up, so a stop during a long wake-up still
            // prevents the start.
            if (isCanceled) {
                return
            }
            // Post config and window mode are applied before startPlay, so the player starts with
            // the current layout's window count.
            setPostConfig(player)
            player?.setPlayWindowMode(OSVPWindowState.splitMode.windowCount)
            OSVPStreamTimeUtils.onStartPlayerSDK(playParam, resource)
            player?.startPlay(quality, secretKey)
        }

        /**
         * start the HC IP Live-View
         *
         * @param resource      resource
         * @param ipV2PlayParam playParam
         * @param streamType    stream Type
         */
        private
        fun startHcIPLiveView(
            resource: IOSVPPlayResource,
            ipV2PlayParam: IPDevicePlayerParamV2,
            streamType: Int,
            secretKey: String?,
            err: ErrorEntity
        ) {
            ipV2PlayParam.isEnableFishEyeCorrect = true
            ipV2PlayParam.reportExtParam = (
                JsonObject().apply {
                    addProperty("from", if (ringLiveView) 1 else 0)
                }
            )
            player?.stopPlay(!splitePlayAndWalkie)
            player = PlayerSDK.createPreviewPlayer(ipV2PlayParam, this@OSVPLiveViewControl)
            val quality = transformToIpStream(streamType)
            curStreamMode = 0
            playCtrl = player
            // night mode，Wake up first，Live-View after waking up
            if (resource.needWakeUp()) {
                val wakeupSuccess = doWakeUp(resource)
                if (!wakeupSuccess) {
                    val attachment = HashMap<String, Any?>()
                    attachment[CUSTOM_ERR_KEY] =
                        AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
                    err.setAttachment(attachment)
                    return
                }
            }
            setPostConfig(player)
            player?.setPlayWindowMode(OSVPWindowState.splitMode.windowCount)
            OSVPStreamTimeUtils.onStartPlayerSDK(playParam, resource)
            // secretKey：Preview the last password or user-defined password
            player?.startPlay(quality, secretKey)
        }
        
        /**
         * startP2PLiveView
         *
         * @param resource
         * @param streamType
         * @param previewInfo
         */
        private fun startP2PLiveView(
            resource: IOSVPPlayResource,
            streamType: Int,
            previewInfo: IOSVPP2PPreviewInfo,
            secretKey: String?,
            err: ErrorEntity
        ) {
            previewInfo.deviceSerial
            // P2P uses the P2P scale. The player is built from serial, channel, surface views and
            // account info with fisheye correction on, then goes through the same wake-up, cancel
            // and configure steps as the HC path.
            val quality = transformToP2pStream(streamType)

            val deviceSerial = previewInfo.deviceSerial
            val channelNo = previewInfo.channelNo
            val surfaceViews = surfaceViews
            val accountInfo = previewInfo.accountInfo
            val playerParam: PlayerParam = OblatixDevicePlayerParam(deviceSerial, channelNo, surfaceViews, accountInfo, null).apply {
                isEnableFishEyeCorrect = true
            }

            // The old player is stopped before being replaced; it is stopped fully only when
            // walkie is not split.
            player?.stopPlay(!splitePlayAndWalkie)
            player = PlayerSDK.createPreviewPlayer(playerParam, this@OSVPLiveViewControl)
            playCtrl = player
            // night mode，Wake up first，Live-View after waking up
            if (resource.needWakeUp()) {
                val wakeupSuccess = doWakeUp(resource)
                if (!wakeupSuccess) {
                    val attachment = HashMap<String, Any?>()
                    attachment[CUSTOM_ERR_KEY] =
                        AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
                    err.setAttachment(attachment)
                    return
                }
            }
            if (isCanceled) {
                return
            }
            setPostConfig(player)
            player?.setPlayWindowMode(OSVPWindowState.splitMode.windowCount)
            OSVPStreamTimeUtils.onStartPlayerSDK(playParam, resource)
            // secretKey：Preview lastplayPassword or user-definedplayPassword
            player?.startPlay(quality, secretKey)
            LogUtils.e(
                "startLivePlayAndChangeVideoLevel",
                "startPlay[${resource.devChanTag}], sdk startPlay called, videoLevel=${quality}"
            )
        }

        /**
         * start IPLiveView
         *
         * @param quality     stream
         * @param previewInfo preview info
         */
        private fun startIPLiveView(
            quality: Int,
            previewInfo: IOSVPIPPreviewInfo,
            secretKey: String?,
            err: ErrorEntity
        ) {
            previewInfo.deviceSerial
            // IP preview uses the IP scale: 1, 2 and 4 map to HD, BALANCED and FLUENT, and any
            // other value maps to FLUENT. When the info gives no https flag, 2 is used.
            val videoLevel = transformToIpStream(quality)

            val ipAddress = previewInfo.getIpAddress()
            val ipPort = previewInfo.getIpPort()
            val userName = previewInfo.userName
            val pass = previewInfo.getPass()
            val channelNo = previewInfo.channelNo
            val surfaceViews = surfaceViews
            val channelType = previewInfo.channelType
            val deviceSerial = previewInfo.deviceSerial
            val streamId = previewInfo.getStreamId()
            val userDeviceData = previewInfo.isUserDeviceData()
            val chanNo = previewInfo.channelNo
            val byHttps = previewInfo.byHttps() ?: 2.toByte()

            val playerParam: PlayerParam = OblatixIPDevicePlayerParam(ipAddress, ipPort, userName, pass, channelNo,surfaceViews, channelType, deviceSerial,streamId,userDeviceData,chanNo , byHttps, null, null).apply {
                // Fisheye correction is turned off for IP parameters, unlike the HC and P2P paths.
                isEnableFishEyeCorrect = false
            }
            player?.stopPlay(!splitePlayAndWalkie)
            player = PlayerSDK.createPreviewPlayer(playerParam, this@OSVPLiveViewControl)
            playCtrl = player

            // There is no wake-up step here, so cancellation is checked right after the player is
            // created.
            if (isCanceled) {
                return
            }
            player?.setPlayWindowMode(OSVPWindowState.splitMode.windowCount)
            OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
            setPostConfig(player)
            // secretKey：Preview the last password or user-defined password
            player?.startPlay(videoLevel, secretKey)
        }

        override fun onSuccess(result: ErrorEntity) {
            val errCode = result.getCode()
            val resId = this@OSVPLiveViewControl.playResource.devChanTag
            val player = this@OSVPLiveViewControl.player
            LogUtils.d(
                "CoverDebug",
                "StartLiveViewTask onSuccess code=" + errCode + " res=" + resId + " player=" + player
            )
            val errMsg: String?
            val attachment = result.getAttachment()
            // An attachment wins over the code: its CUSTOM_ERR_KEY text is shown even while the
            // code is still 0, as for missing permission or a failed wake-up. A result with code 0
            // and no attachment changes nothing, and the window stays in state 1.
            if (attachment != null) { // There is errorMessage
                errMsg = attachment[CUSTOM_ERR_KEY] as String?
                // logic：Error，set PlayState non-success statede，dispatch PlayState callback，restore ProgressButton
                this@OSVPLiveViewControl.windowState.playState = 5
                this@OSVPLiveViewControl.playWindow.setPlayState(
                    this@OSVPLiveViewControl.windowState.playState,
                    errMsg,
                    result
                )
                this@OSVPLiveViewControl.dispatchPlayState(
                    this@OSVPLiveViewControl.windowState.playState,
                    result
                )

                // done Button to normal status
                this@OSVPLiveViewControl.updateStartProgress(true)
            } else if ("0" != result.getCode()) {
                // A non-zero code with no attachment is turned into text by ErrorManager.
                errMsg = ErrorManager.getInstance().getErrorString(result.getCode())

                // logic：Error，set PlayState non-success statede，dispatch PlayState callback，restore ProgressButton
                this@OSVPLiveViewControl.windowState.playState = 5
                this@OSVPLiveViewControl.playWindow.setPlayState(
                    this@OSVPLiveViewControl.windowState.playState,
                    errMsg,
                    result
                )
                this@OSVPLiveViewControl.dispatchPlayState(
                    this@OSVPLiveViewControl.windowState.playState,
                    result
                )

                // done Button to normal status
                this@OSVPLiveViewControl.updateStartProgress(true)
            }
        }
    }

    inner class StartWalkieTask(
        /**
         * The player in play mode
         */
        private val mPlayer: IPreviewPlayer?,
    ) : SimpleCallback<Boolean>() {

        override fun doInBackground(): Boolean {
                // State 1 is set before the SDK calls. stopWalkie can therefore stop a talk that
                // is still starting, and message 104 can confirm it.
                windowState.liveViewState.walkieState = 1
                // walkieType 2 uses startVoiceTalk and any other type uses
                // startVoiceTalkWithDevice. The 4 bit of supportWalkieType decides whether remote
                // mute is turned on or off.
                if (windowState.liveViewState.walkieType == 2) {
                    mPlayer?.startVoiceTalk(true, operateType)
                } else {
                    mPlayer?.startVoiceTalkWithDevice(true, operateType)
                }

                // Check device remote pickup mute switch
                if ((playResource.supportWalkieType and 4) > 0) {
                    // Remotely turn on the device talkback mute switch
                    mPlayer?.setVoiceTalkRemoteMute(true)
                } else {
                    mPlayer?.setVoiceTalkRemoteMute(false)
                }
            // The result is always true, so onSuccess always proceeds once the task finishes.
            return true
        }

        override fun onSuccess(result: Boolean) {
            // When a subclass waits for message 104, this skips state 2 and message 115, leaving
            // both to that callback.
            if (result && !shouldWaitForWalkieStartCallback()) {
                windowState.liveViewState.walkieState = 2

                val msg = Message.obtain()
                msg.what = 115
                msg.arg1 = 0
                msg.arg2 = 0
                postMessage(115, msg)
            }
        }
    }

    inner class StopWalkieTask(
        /**
         * The player in play mode
         */
        private val mPlayer: IPreviewPlayer?,
    ) : SimpleCallback<Boolean>() {

        override fun doInBackground(): Boolean {
            // mPlayer must be non-null; stopWalkie ensures this by falling back to player.
            mPlayer!!.stopVoiceTalk()
            return true
        }

        override fun onSuccess(result: Boolean) {
            if (result) {
                // After the talk stops, state 0 re-enables startWalkie. Message 116 tells the
                // walkie UI, and the current play state is dispatched again.
                windowState.liveViewState.walkieState = 0

                val msg = Message.obtain()
                msg.what = 116
                msg.arg1 = 0
                msg.arg2 = 0
                postMessage(116, msg)

                dispatchPlayState(windowState.playState)
            }
        }
    }


    override fun separatePlayWalkie() {
        // Nothing here clears this flag again. From now on stopPlay keeps the walkie running,
        // start paths stop rather than recycle the old player, and startWalkie moves talk onto
        // walkiePlayer.
        this.splitePlayAndWalkie = true
    }
}
