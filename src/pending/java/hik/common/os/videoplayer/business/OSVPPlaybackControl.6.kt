package hik.common.os.videoplayer.business

import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import ezpm.camera2.SwitchRunnable
import app.core.AppUtils2
import app.core.FileUtils2
import app.core.ThreadUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.model.FecInfo
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.analytics.playtrack.PlayTaskType
import hik.common.os.videoplayer.analytics.playtrack.PlayTrackingHelper
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.palybackpanel.IOSVPInitSdcardControl
import hik.common.os.videoplayer.view.speed.controller.OSVPPlaySpeed
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl
import hik.common.os.videoplayer.view.troubleshooting.ITroubleShootingCompControl
import java.util.Calendar

open class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener,
    DeviceEventControl {

    private val TAG: String
    private var curPlaybackInfo: IOSVPPlaybackInfo? = null
    private var curStreamMode = 0
    private var player: IPlaybackPlayer? = null
    //是否在恢复播放中
    var isResuming = false
    var deviceSerial: String? = null
        get() = field

    override fun getPlaybackInfo(): IOSVPPlaybackInfo? = curPlaybackInfo


    @OSVPConstant.PlaybackSpeed
    override fun getPlaybackSpeed(): Int = windowState.playbackState.speed


    private fun statisticSeekPlayFailed(seek: Boolean, error: String = "0") {
        if (lastSeekPlayTime > 0) {
            // 只统计一次时间
            lastSeekPlayTime = -Long.MIN_VALUE
            val mediaType = player?.fetchStreamType
            VideoAnalytics.delegate?.recordEvent(
                "osvp_seek_play_failed",
                mapOf(
                    "mediaType" to mediaType.toString(),
                    "error" to error,
                    "seek_v2" to (if (seek) 1 else 0).let {
                        it.toString()
                    }
                )
            )
        }
    }

    private var lastSeekPlayTime = Long.MIN_VALUE
    private fun statisticSeekPlayTime(seek: Boolean) {
        // Only a positive start time counts. The initial Long.MIN_VALUE, or a value already reset,
        // skips the report.
        if (lastSeekPlayTime > 0) {
            val time = System.currentTimeMillis() - lastSeekPlayTime
            // 只统计一次时间
            lastSeekPlayTime = -Long.MIN_VALUE
            val mediaType = player?.fetchStreamType
            VideoAnalytics.delegate?.recordEvent(
                "osvp_seek_play_time",
                mapOf("time" to time.toString(),
                    "mediaType" to mediaType.toString(),
                    "seek_v2" to (if (seek) 1 else 0).let {
                        it.toString()
                    }
                )
            )
        }
    }

    override fun getFecInfo(): FecInfo? {
        // A correction type of zero or less means no fisheye correction, so null is returned.
        if (windowState.fecCorrectType > 0) {
            return FecInfo(windowState.fecPlaceType, windowState.fecCorrectType)
        }
        return null
    }

    override fun getFreeDiskSpace(player: IPlayer): Long {
        return AppUtils2.getFreeDiskSpace()
    }

    fun getOSDTime(): Calendar? {
        return player?.osdTime
    }

    override fun getNextIPPlaybackFragment(player: IPlayer): RecordFile? {
        return null
    }

    override fun getPlayedTime(): Calendar? {
        return player?.osdTime
    }

    override fun getRecordNewFilePath(player: IPlayer): String {
        return newRecordFile
    }

    override fun onAutoDefinitionDetect(type: Int) {
        super.onAutoDefinitionDetect(type)
    }

    override fun onCaptureOnStop(filePath: String) {
        LogUtils.d(
            "OSVPLiveCtl",
            "onCaptureOnStop isFileExists=${FileUtils2.existsForPath(filePath)}, file >>> $filePath"
        )
        ThreadUtils.runOnUiThread(SwitchRunnable(21, this, filePath))
        windowState.playResource.captureFilePathOnStopSuccess(filePath)

        // Glide.clearMemory must run on the main thread. On other threads the clear is skipped,
        // and any exception is only printed.
        try {
            // 仅在主线程调用 Glide.get(context).clearMemory()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                (playWindow as? View)?.context?.let { context ->
                    Glide.get(context).clearMemory()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun didOperateFail(player: IPlayer, operateType: Int, error: ErrorEntity) {
        LogUtils.d(TAG, "${playInfo()}   didOperateFail error=${error.code}")
        if (player != this.player) return

        val errorMsg = ErrorManager.getInstance().getErrorMessage(error)
        when (operateType) {
            1 -> {
                playWindow.showFloatingMsg(errorMsg)
            }
            7 -> {
                setSpeedChangeLoading(false)
                playWindow.showToast(errorMsg)
            }
            3, 999 -> {
                playWindow.showFloatingMsg(errorMsg)
            }
            // Operation 10 also counts as a failed seek for statistics. 4, 5 and 10 all put the
            // window into FAILED.
            4, 5, 10 -> {
                if (operateType == 10) {
                    val errorCode = error.code
                    statisticSeekPlayFailed(true, errorCode)
                }

                isResuming = false
                windowState.playState = OSVPConstant.FAILED
                playWindow.setPlayState(windowState.playState, errorMsg)
                dispatchPlayState(windowState.playState, error)
                updateStartProgress(true)
            }
            else -> {
                playWindow.showFloatingMsg(errorMsg)
            }
        }
    }

    /**
     * 播放失败
     */
    override fun didPlayFail(player: IPlayer, error: ErrorEntity) {
        val playResource = playResource
        PlayTrackingHelper.run {
            recordTask(playResource, PlayTaskType.PLAY_FAILED)
            //播放失败事件统计
            addPlayInfo(
                this@OSVPPlaybackControl.playResource,
                mapOf(
                    "getPlayerStreamMode" to "$curStreamMode",
                    "playType" to "${this@OSVPPlaybackControl.playType}",
                    "error" to error.code,
                    "event_id" to "120063"
                )
            )
            finishTracking(playResource)
        }
        LogUtils.d(TAG, "${playInfo()}  player=${player.hashCode()} didPlayFail error=${error.code}")
        // The capture-on-stop hook is cleared before the identity check, so a stale player loses
        // it too.
        player.setCaptureOnStop(null)
        // Callbacks from a player that is no longer the current one are logged and dropped, so
        // they cannot change this window's state.
        if (player != this.player) {
            LogUtils.d(
                TAG,
                "${playInfo()} different player. player=${player.hashCode()}  this.player=${this.player?.hashCode() ?: 0}"
            )
            return
        }

        isResuming = false
        // Already failed: only EZMIDWARE025410 refreshes the window and stops again. Any other
        // repeat failure returns without dispatching the state a second time.
        if (windowState.playState == OSVPConstant.FAILED) {
            if ("EZMIDWARE025410" == error.code) {
                val errorMsg = transformErrorMsg(this, error, ErrorManager.getInstance().getErrorMessage(error))
                getPlaybackState().setSeeking(false)
                LogUtils.d(
                    TAG,
                    "${playInfo()}  player=${player.hashCode()} set playState=OSVPConstant.FAILED"
                )
                playWindow.setPlayState(windowState.playState, errorMsg, error)
                super.stopPlay()
            }

            LogUtils.d(
                TAG,
                "${playInfo()}  player=${player.hashCode()} didPlayFail error=${error.code}, windowState.playState == OSVPConstant.FAILED"
            )

            return
        }

        statisticSeekPlayFailed(false, error.code)
        var errorMsg = transformErrorMsg(this, error, ErrorManager.getInstance().getErrorMessage(error))
        // These four codes all lead to the encryption password prompt. The attachment flag picks
        // the "verification failed" dialog when the key was entered by hand.
        if (error.code == "EZMIDWARE000021" || error.code == "EVZ20010"
            || error.code == "HCNETSDK000011" || error.code == "HIPLAYERSDK000011"
        ) {
            LogUtils.d(TAG, "${playInfo()} encrypt pwd error.")
            errorMsg = AppUtils2.getString(R.string.osvp_play_need_encryption_password)
            val attachment = error.attachment
            if (attachment?.get("ManualEnterSecretKeyFlag") == true) {
                playWindow.showVerifyCodeFailedDialog()
            } else {
                playWindow.showVerifyCodeDialog()
            }
            windowState.needSecretKey = true
        } else {
            windowState.needSecretKey = false
        }
        // Seeking is cleared before the FAILED state is published, so listeners never see a failed
        // window that is still seeking.
        getPlaybackState().setSeeking(false)
        LogUtils.d(
            TAG,
            "${playInfo()}  player=${player.hashCode()} set playState=OSVPConstant.FAILED"
        )
        windowState.playState = OSVPConstant.FAILED
        playWindow.setPlayState(windowState.playState, errorMsg, error)
        dispatchPlayState(windowState.playState, error)
        updateStartProgress(true)
        super.stopPlay()

        recordEvent("400106", error)
    }


    override fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView?) {
        LogUtils.d(
            TAG,
            "${playInfo()}  player=${player.hashCode()} didReceivedMessage messageCode=$messageCode"
        )
        // Also drops messages once this.player is null, even when the incoming player is
        // null-equal by reference.
        if (player != this.player || this.player == null) {
            LogUtils.d(
                TAG,
                "${playInfo()} different player. player=${player.hashCode()}  this.player=${this.player?.hashCode() ?: 0}"
            )
            return
        }

        when (messageCode) {
            201,
            206
            ->{
                val playResource = playResource
                PlayTrackingHelper.run {
                    recordTask(playResource, PlayTaskType.PLAY_SUCCESS)
                    //播放成功事件统计
                    addPlayInfo(
                        this@OSVPPlaybackControl.playResource,
                        mapOf(
                            "getPlayerStreamMode" to "$curStreamMode",
                            "playType" to "${this@OSVPPlaybackControl.playType}",
                            "event_id" to "120062"
                        )
                    )
                    finishTracking(playResource)
                }

                // Message 206 is reported as a seek start and 201 as a plain start. Both share the
                // success handling below.
                if (messageCode == 206) {
                    statisticSeekPlayTime(true)
                } else {
                    statisticSeekPlayTime(false)
                }

                getPlaybackState().setSeeking(false)
                OSVPStreamTimeUtils.onFinishPlayerSDK(playParam, playResource)
                // If the window went back to IDLE while the stream was starting, the success is
                // recorded but the view is not started.
                if (windowState.playState == OSVPConstant.IDLE) {
                    LogUtils.d(
                        TAG,
                        "${playInfo()} different player. player=${player.hashCode()}  windowState.playState = OSVPConstant.IDLE}"
                    )
                    return
                }
                onPlaybackStart(player, playView)
            }
            202 -> {
                // End of playback: recording and playback stop, then the current time is rewound
                // to the start time.
                getPlaybackState().setPlaybackFinished(true)
                stopRecord()
                stopPlay()
                getPlaybackState().setNeedBack(true)
                getPlaybackState().setCurPlayTime(getPlaybackState().getStartTime().timeInMillis)
            }
            203 -> {
                isResuming = false
                windowState.playState = 4
                playWindow.setPlayState(windowState.playState, "")
                dispatchPlayState(windowState.playState)
            }
            204 -> {
                isResuming = false
                windowState.playState = 2
                playWindow.setPlayState(windowState.playState, "")
                dispatchPlayState(windowState.playState)
                updateStartProgress(true)
                if (windowState.isAudioOpen) {
                    openAudio()
                }
            }
            205 -> {
                // The speed shown is read back from the player rather than from the value
                // requested.
                val speed = OSVPPlaySpeed.getSpeed((player as IPlaybackPlayer).playSpeed())
                getPlaybackState().speed = speed.speed
                setSpeedChangeLoading(false)
                val speedControl = getComponentControl(ComponentKey.SPEED) as OSVPSpeedControl?
                speedControl?.onSpeedChange(speed)
            }
            else -> {

            }
        }
    }

    /**
     * The argument is not used. The serial always comes from playResource.
     */
    override fun gotoSDCardManagerPage(deviceSerial: String) {
        val control = componentControllers.firstOrNull { it is IOSVPInitSdcardControl }
        (control as? IOSVPInitSdcardControl)?.gotoSDCardManagerPage(playResource.deviceSerial)
    }

    /**
     * Maps a signed speed to an index of 1 to 7: 0 gives 1, 2 gives 2, -2 gives 3, 4 gives 4, -4
     * gives 5, 8 gives 6, -8 gives 7. Any other value falls back to 1.
     */
    private fun transferSpeed(@OSVPConstant.PlaybackSpeed speed: Int): Int {
        return when (speed) {
            -8 -> 7
            -4 -> 5
            -2 -> 3
            0 -> 1
            2 -> 2
            4 -> 4
            8 -> 6
            else -> 1
        }
    }

    override fun isSupportTroubleShooting(): Boolean {
        val control = componentControllers.firstOrNull { it is ITroubleShootingCompControl }
        return (control as ITroubleShootingCompControl?)?.isSupportTroubleShooting()
            ?: false
    }

    /**
     * Event search and its results are cleared before the base teardown. The player is recycled
     * last.
     */
    override fun destroy() {
        cancelAiEventRecordSearch()
        getPlaybackState().setEventRecordResult(null)
        super.destroy()
        player?.recycle()
    }

    fun closeSyncGroup() {
        player?.closeSyncPlay()
    }

    /**
     * 时间比较：月，年，日
     */
    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        return if (cal1 != null && cal2 != null) {
            // Compares only year, month and day-of-month as each calendar reports them, ignoring
            // time of day. Either value null gives false.
            cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
        } else false
    }

}
