package hik.common.os.videoplayer.business

import android.graphics.RectF
import app.core.c
import app.core.c0
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPAiEventRecordResult
import hik.common.os.videoplayer.model.OSVPDateRecord
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.troubleshooting.ITroubleShootingCompControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.util.Calendar
import java.util.concurrent.CountDownLatch

open class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener,
        DeviceEventControl {

    /**
     * Volatile because the task is started and cleared from different threads.
     */
    @Volatile
    private var playbackTask: StartPlaybackTask? = null
    private var vcaSearchTask: SmartSearchTask? = null
    private var isResuming = false
    private lateinit var TAG: String
    private var player: IPlaybackPlayer? = null

    override fun stopPlayOnError(errMsg: String, canResume: Boolean) {
        cancelAiEventRecordSearch()
        super.stopPlayOnError(errMsg, canResume)
        isResuming = false
        setSpeedChangeLoading(false)
        windowState.playState = 0
        playWindow.setPlayState(windowState.playState, errMsg)
        playWindow.updatePlayImage(play = false, canResume = canResume)
        dispatchPlayState(windowState.playState)
        updateStartProgress(forceUpdate = true)

        // A task that has already finished is left as is, so only a pending start is cancelled and
        // cleared here.
        playbackTask?.run {
            if (!isDone) {
                cancel()
                playbackTask = null
            }
        }
        recordEvent("400104")
        player?.stopPlay()
    }

    fun stopSmartSearch() {
        vcaSearchTask?.cancel()
    }

    fun supportSpeedPlayback(): Boolean {
        // Without camera info for this slot, the player's own capacity decides; otherwise the
        // resource ability flag does.
        val abilityCameraInfo = playResource.getPlayCameraInfo(2)
        return if (abilityCameraInfo == null) {
            player?.getCapacitySupport(SupportItem.PLAYBACK_SPEED) == true
        } else {
            playResource.getAbility(5)
        }
    }

    override fun troubleShooting(
            resourceName: String,
            deviceName: String,
            deviceSerial: String,
            errorCode: String,
            elementId: String
    ) {
        componentControllers
                .firstOrNull { it is ITroubleShootingCompControl }
                ?.let { it as BaseCompControl<*> }
                ?.let {
                    (it as ITroubleShootingCompControl).goToTroubleShootingPage(
                            resourceName,
                            deviceName,
                            deviceSerial,
                            errorCode,
                            when (windowState.streamType) {
                                // Only stream type 1 is passed through; every other value is
                                // reported as 2.
                                1 -> 1
                                else -> 2
                            },
                            elementId,
                            "Playback"
                    )
                }
    }

    inner class StartPlaybackTask(private val secretKey: String?) : c0<Boolean>() {
        private val latch = CountDownLatch(1)
        /**
         * Decided once, when the task is built, from the client type and the play mode at that
         * moment.
         */
        private val useAiEventSearch = OSVPAiEventRecordResult.isEnabled(
                playParam.clientType,
                OSVPWindowState.getPlayMode()
        )
        /**
         * Nanosecond time gives each start task its own id for its AI event search.
         */
        private val aiTaskId = System.nanoTime()
    }

    inner class CheckStreamTask(private val resource: IOSVPPlayResource?) : c0<Boolean>() {
        override fun doInBackground(): Boolean {
            // The double-bang throws if the resource is null or returns null, so onSuccess never
            // sees a missing answer.
            return resource?.getStreamLimitByService(if (player?.fetchStreamType == 0) 1 else 0, playParam.playMode)!!
        }

        override fun onSuccess(masking: Boolean) {
            if (masking) {
                stopPlay()
                if (OSVPWindowState.getSplitMode() == WindowSplitMode.ONE) {
                    // playLimitTime is in milliseconds and is shown in minutes; for example,
                    // 300000 ms becomes 5.
                    playWindow.setPlayState(5,
                            getFormatString(c.f(), R.string.osvp_hcb_auto_limit_msg, playLimitTime / 1000 / 60))
                } else {
                    playWindow.setPlayState(5,
                            getFormatString(c.f(), R.string.kOSCVGPlayTimeLimitTip, playLimitTime / 1000 / 60))
                }
                VideoAnalytics.Stream5MinLimit(4096)
                player?.stopPlay()
                return
            } else {
                // When the stream is not limited, the countdown restarts from the full
                // playLimitTime; countDownTool must already exist or this throws.
                countDownTool!!.stop()
                countDownTool!!.startByCustomTime(playLimitTime)
            }
        }
    }

    inner class SearchEventTask(val taskId: Long, val recordFiles: List<RecordFile>) : c0<ErrorEntity?>() {
        override fun doInBackground(): ErrorEntity {
            val error = ErrorEntity("0", null)
            // With no player nothing is searched, and the returned code is still "0".
            if (player == null) {
                return error
            }
            val playbackState = windowState.getPlaybackState()
            val startTime = client2DeviceTime(playbackState.startTime)
            val endTime = client2DeviceTime(playbackState.endTime)
            // Events are requested before labels, over the same device-time window.
            requestDeviceEvent(taskId, startTime, endTime, recordFiles)
            requestDeviceLabel(taskId, startTime, endTime, recordFiles)
            return error
        }

        override fun onSuccess(error: ErrorEntity?) {

        }
    }

    inner class SearchLabelTask(val taskId: Long, val recordFiles: List<RecordFile>) : c0<ErrorEntity?>() {
        override fun doInBackground(): ErrorEntity {
            val error = ErrorEntity("0", null)
            if (player == null) {
                return error
            }
            val playbackState = windowState.getPlaybackState()
            val startTime = client2DeviceTime(playbackState.startTime)
            val endTime = client2DeviceTime(playbackState.endTime)
            requestDeviceLabel(taskId, startTime, endTime, recordFiles)
            return error
        }

        override fun onSuccess(error: ErrorEntity?) {

        }
    }

    inner class SearchMonthlyRecordTask(val date: Calendar) : c0<ErrorEntity>() {
        private val result = mutableListOf<OSVPDateRecord>()

        @Throws(PlayerSDKException::class)
        override fun doInBackground(): ErrorEntity {
            var monthlyRecord: List<DateRecord>? = null
            val error = ErrorEntity("0", null)
            if (player != null) {
                val playResource = windowState.playResource
                val maxDay = date.getActualMaximum(Calendar.DAY_OF_MONTH)
                // Calendar.MONTH is zero-based, so one is added; for example, March gives 2 and is
                // requested as 3.
                val recordSegmentStatus: BooleanArray? = playResource.requestMonthlyRecords(
                        1,
                        date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH) + 1,
                        error
                )
                // Fall back to the player's own monthly search when the resource gives no result
                if (recordSegmentStatus == null) {
                    monthlyRecord = player!!.searchMonthlyRecord(date)
                }
                // The player's list, when non-empty, fills the month and marks cloud and local
                // days; days it does not name stay zero.
                if (!monthlyRecord.isNullOrEmpty()) {
                    for (day in 1..maxDay) {
                        val calendar = Calendar.getInstance()
                        // Each day gets its own Calendar copy so the records do not share one
                        // mutable instance.
                        calendar.time = date.time
                        result.add(OSVPDateRecord(calendar, day, 0, 0))
                    }
                    for (rec: DateRecord in monthlyRecord) {
                        // Records are indexed by day minus one, so each rec.day must lie in
                        // 1..maxDay or this throws IndexOutOfBoundsException.
                        val dateRecord = result[rec.day - 1]
                        dateRecord.cloudRecord = rec.cloud == 1
                        dateRecord.localRecord = rec.local == 1
                    }
                } else if (recordSegmentStatus != null) {
                    // Reached only when the player returned nothing; recordSegmentStatus must then
                    // hold at least maxDay entries, one per day.
                    for (day in 1..maxDay) {
                        val calendar = Calendar.getInstance()
                        calendar.time = date.time
                        result.add(OSVPDateRecord(calendar, day, 0, if (recordSegmentStatus[day - 1]) 1 else 0))
                    }
                }
            }
            return error
        }

        override fun onSuccess(error: ErrorEntity) {
            // Only a "0" code publishes the month, even when the result list is empty.
            if (error.code == "0") {
                windowState.getPlaybackState().updateMonthlyRecordData(date, result)
            }
        }
    }

    inner class SearchRecordTask(val taskId: Long, val searchEvent : Boolean = false) : c0<ErrorEntity>() {
        override fun doInBackground(): ErrorEntity {
            val error = ErrorEntity("0", null)
            if (player == null) {
                return error
            }
            val playbackState = windowState.getPlaybackState()
            val startTime = client2DeviceTime(playbackState.startTime)
            val endTime = client2DeviceTime(playbackState.endTime)
            // The cast throws ClassCastException unless the current player is a device playback
            // player.
            val fileList = requestDeviceRecordSegment(taskId, player as IDevicePlaybackPlayer, startTime, endTime, error)
            // Events and labels are only searched when segments were found and the caller asked
            // for them.
            if (fileList.isNotEmpty() && searchEvent) {
                requestDeviceEvent(taskId, startTime, endTime, fileList)
                requestDeviceLabel(taskId, startTime, endTime, fileList)
            }
            return error
        }

        override fun onSuccess(error: ErrorEntity) {
            if (error.code == "0" || "EVZ1053445" == error.code) {
                if ("EVZ1053445" != error.code) {
                    error.attachment
                }
            }
        }
    }

    inner class SmartSearchTask(val selectedRect: RectF) : c0<ErrorEntity?>() {
        override fun doInBackground(): ErrorEntity? {
            val error = ErrorEntity("0", null)
            if (player == null) {
                return error
            }
            // startExecuted is cleared before the search runs on the background thread.
            getPlaybackState().startExecuted = false
            // The task id comes from wall-clock milliseconds, so two searches started in the same
            // millisecond share an id.
            val taskId = System.currentTimeMillis()
            val startTime = client2DeviceTime(getPlaybackState().startTime)
            val endTime = client2DeviceTime(getPlaybackState().endTime)
            requestSmartSearchRecordSegment(taskId, selectedRect, startTime, endTime, error)
            return error
        }

        override fun onSuccess(error: ErrorEntity?) {

        }
    }

    data class PreparedPlayback(
            val player: IPlaybackPlayer,
            val result: OSVPAiEventRecordResult,
    )

    enum class PlayBackType {
        PlayBack,   //播放

        Seek,       //拖动位置

        Convert,    //倍数变化

        Quality     //清晰度切换
    }

    companion object
}
