package hik.common.os.videoplayer.business

import app.core.AppUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.ICloudPlaybackPlayer
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.param.CloudStoragePlayerParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import java.util.Calendar
import java.util.concurrent.CountDownLatch

/**
 * <pre>
 *     desc  : 回放业务控制
 * </pre>
 *
 */
class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {

    private val tag = OSVPPlaybackControl::class.java.simpleName

    private var player: IPlaybackPlayer? = null

    /**
     * 云回放类型，在同一天中，直接调用 startPlayback
     */
    private var lastPlaybackDate: Calendar? = null

    private var recordSearchResult: RecordSearchState? = null

    /**
     * 开启硬盘回放
     */
    private fun startHcSDPlayback(
        playResource: IOSVPPlayResource,
        playerParam: OblatixDevicePlayerParam,
        verifCode: String,
        beginTime: Calendar,
        curTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity
    ) {
        val time0 = System.currentTimeMillis()
        val deviceSerial = playResource.deviceSerial
        // This is set before the player is created from playerParam.
        playerParam.isEnableFishEyeCorrect = true
        setPlayer(PlayerSDK.createDevicePlaybackPlayer(playerParam, this))
        setPlayCtrl(player)
        // A failed wake-up returns before post-config, search and start. The error gets a
        // "Playback" attachment, and the player created above stays set.
        if (playResource.needWakeUp()) {
            val wakeUp = doWakeUp(playResource)
            if (!wakeUp) {
                val map = hashMapOf<String, Any>()
                map["Playback"] = AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
                error.attachment = map
                // 唤醒失败
                return
            }
        }
        setPostConfig(player)
        val taskId = System.currentTimeMillis()
        // The id is stored in the playback state so every search started below runs under it.
        getPlaybackState().searchTaskId = taskId
        var records: List<RecordFile>? = null
        var realPlayStartTime: Calendar = beginTime
        var realPlayEndTime: Calendar = endTime
        if (playResource.syncSearchRecord) {
            records = requestDeviceRecordSegment(
                taskId,
                player as IDevicePlaybackPlayer?,
                beginTime,
                endTime,
                error
            )
            // When the search returns nothing, the requested begin and end times are kept as the
            // play range.
            if (records.isNotEmpty()) {
                LogUtils.d(
                    "PlaybackCtl",
                    "<startHcSDPlayback> requestDeviceRecordSegment start [" + beginTime.time + "-" + endTime.time + "]"
                )
                LogUtils.d("PlaybackCtl", "<startHcSDPlayback> requestDeviceRecordSegment  records >>>>>>")
                records.forEach {
                    LogUtils.d("PlaybackCtl", "<startHcSDPlayback> [$it]")
                }
                LogUtils.d("PlaybackCtl", "<startHcSDPlayback> requestDeviceRecordSegment  records <<<<<<")
                realPlayStartTime = Calendar.getInstance()
                // The earliest record start becomes the play start. For example, records
                // 10:00–10:30 and 09:45–10:05 give 09:45, and the latest end below gives 10:30.
                // reduce is only reached on a non-empty list.
                realPlayStartTime.timeInMillis = records.map { it.startTime.timeInMillis }.reduce { acc, i -> if (acc > i) i else acc }
                realPlayEndTime = Calendar.getInstance()
                realPlayEndTime.timeInMillis = records.map { it.endTime.timeInMillis }.reduce { acc, i -> if (acc < i) i else acc }
            }
        }
        LogUtils.d("PlaybackCtl", "searchTime >>> [" + beginTime.time + "-" + endTime.time + "]")
        LogUtils.d("PlaybackCtl", "realPlayTime >>> [" + realPlayStartTime.time + "-" + realPlayEndTime.time + "]")

        // This runs before the intercept check, so it is recorded even when the start is then
        // intercepted.
        OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
        var onlyEvent = false
        if (playResource.getAbility(11)) {
            // The synchronous search result is reused when there is one. Otherwise records is null
            // here and the segments are requested now under the same taskId.
            val searchRecord = records ?: requestDeviceRecordSegment(
                taskId,
                player as IDevicePlaybackPlayer?,
                beginTime,
                endTime,
                error
            )
            // This stays empty when the segment search finds nothing, and startPlayback is then
            // called with an empty list.
            val playRecords = emptyList<RecordFile>().toMutableList()
            val eventFilterTypes = mutableListOf<Int?>().apply { addAll(getPlaybackState().eventFilterTypes) }
            // Event-only playback applies when any filter is set other than exactly [1]. For
            // example, [] and [1] give false, while [1, 5] and [99] give true.
            onlyEvent = eventFilterTypes.isNotEmpty() && !(eventFilterTypes.size == 1 && (eventFilterTypes[0] == 1))
            if (searchRecord.isNotEmpty()) {
                if (onlyEvent) {
                    val searchEvent = requestDeviceEvent(taskId, beginTime, endTime, searchRecord)
                    if (eventFilterTypes.size == 1) {
                        if (eventFilterTypes[0] == 99) {
                            // With the single filter 99, only records of type 2 are merged with
                            // the found events. Any other single filter plays the events
                            // themselves as records.
                            val playbackRecords = mergeEventAndBuildPlayRecord(searchRecord.filter { it.type == 2 }, searchEvent)
                            playRecords.addAll(playbackRecords)
                        } else {
                            val transfers = searchEvent.map { it.toRecord() }
                            playRecords.addAll(transfers)
                        }
                    } else {
                        if (eventFilterTypes.contains(99)) {
                            val playbackRecords = mergeEventAndBuildPlayRecord(searchRecord.filter { it.type == 2 }, searchEvent)
                            playRecords.addAll(playbackRecords)
                        } else {
                            // Without 99 among several filters, events are merged against no
                            // records, so only event ranges are played.
                            val playbackRecords = mergeEventAndBuildPlayRecord(emptyList(), searchEvent)
                            playRecords.addAll(playbackRecords)
                        }
                    }
                } else {
                    playRecords.addAll(searchRecord)
                    // In the full-record path, events are still searched for this task but do not
                    // change what is played.
                    searchEvent(taskId, searchRecord)
                }
            }

            LogUtils.d("PlaybackCtl", "<startHcSDPlayback> final fixed and merged play records >>>>>>")
            playRecords.forEach {
                LogUtils.d("PlaybackCtl", "<startHcSDPlayback> [$it]")
            }
            LogUtils.d("PlaybackCtl", "<startHcSDPlayback> final fixed and merged play records <<<<<<")
            if (checkPlayIntercept(error)) {
                recordEvent("400101")
                // Local resources never use the five-argument start. A login failure or exception
                // falls back to the four-argument call.
                val loginByNetSdk = try {
                    !playResource.isLocal && playResource.loginByNetSDK() >= 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (loginByNetSdk) {
                    (player as IDevicePlaybackPlayer).startPlayback(
                        playRecords,
                        curTime,
                        verifCode,
                        onlyEvent,
                        onlyEvent
                    )
                } else {
                    (player as IDevicePlaybackPlayer).startPlayback(
                        playRecords,
                        curTime,
                        verifCode,
                        onlyEvent
                    )
                }
                // startExecuted is set only when the intercept check lets playback start.
                windowState.playbackState.startExecuted = true
            } else {
                LogUtils.d(tag, "play intercept,because of checkPlayIntercept")
            }
        } else {
            if (checkPlayIntercept(error)) {
                recordEvent("400102")
                LogUtils.d(
                    "PlaybackCtl",
                    "<startHcSDPlayback> [${playResource.deviceSerial}-${playResource.channelNo}]startPlayback. " +
                        "realPlayStartTime=${realPlayStartTime.time},realPlayEndTime=${realPlayEndTime.time}," +
                        "curTime=${curTime.time}"
                )
                (player as IDevicePlaybackPlayer).startPlayback(
                    realPlayStartTime,
                    realPlayEndTime,
                    curTime,
                    verifCode
                )
                windowState.playbackState.startExecuted = true
            } else {
                LogUtils.d(tag, "play intercept,because of checkPlayIntercept")
            }
        }
        // Without a synchronous search, records, and events when ability 11 is present, are
        // searched only after playback has been started, using the same taskId.
        if (!playResource.syncSearchRecord) {
            if (playResource.getAbility(11)) {
                searchRecordAndEvent(taskId)
            } else {
                searchRecord(taskId)
            }
        }
    }

    private fun startHcCloudPlayback(
        playResource: IOSVPPlayResource,
        param: CloudStoragePlayerParam,
        verifCode: String,
        beginTime: Calendar,
        curTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity
    ) {
        val deviceSerial = playResource.deviceSerial
        param.isEnableFishEyeCorrect = true
        setPlayer(
            if (player is ICloudPlaybackPlayer && isSameDay(curTime, lastPlaybackDate)) {
                player
            } else {
                lastPlaybackDate = curTime
                PlayerSDK.createCloudPlaybackPlayer(param, this)
            }
        )
        setPlayCtrl(player)
        // Cloud segments are requested before post-config. startPlayback runs with whatever list
        // comes back, including an empty one.
        val records: List<CloudRecordFile> = requestCloudRecordSegment(
            deviceSerial,
            player as ICloudPlaybackPlayer?,
            beginTime,
            endTime,
            verifCode,
            error
        )
        setPostConfig(player)

        OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
        if (checkPlayIntercept(error)) {
            (player as ICloudPlaybackPlayer).startPlayback(records, curTime, verifCode)
            windowState.playbackState.startExecuted = true
        }
    }

    /**
     * 开启 P2P 设备回放
     */
    private fun startOpenPlatformLocalViewPlay(
        playResource: IOSVPPlayResource,
        playbackInfo: IOSVPP2PPlaybackInfo,
        verifCode: String,
        beginTime: Calendar,
        curTime: Calendar,
        endTime: Calendar,
        error: ErrorEntity,
        countDownLatch: CountDownLatch? = null
    ) {
        // This callback only logs the size of each search result and its done flag.
        val deviceEventSearchCallback = { records: List<*>?, done: Boolean ->
            LogUtils.d(tag, "deviceEventSearchCallback: ${records?.size} $done")
        }

        val playerParam = OblatixDevicePlayerParam(
            playbackInfo.deviceSerial,
            playbackInfo.channelNo,
            surfaceViews,
            playbackInfo.accountInfo,
            null,
        )
        // Player creation, wake-up, search and start are delegated here. This control supplies its
        // own checks, merges and requests through the listener below.
        startLocalVideoPlayback(
            countDownLatch,
            EventRequestParams(
                false,
                windowState,
                getPlaybackState(),
                playResource,
                playerParam,
                verifCode,
                beginTime,
                curTime,
                endTime,
                error,
                0,
                { searchBeginTime, searchEndTime, list ->
                    cropEvents(searchBeginTime, searchEndTime, list)
                },
                { searchEvent, targetRecordList ->
                    handleRecordEvent(searchEvent, targetRecordList)
                },
                playParam.playMode
            ),
            deviceEventSearchCallback,
            this,
            object : DeviceEventControlListener {
                override fun onCheckPlayIntercept(error: ErrorEntity): Boolean {
                    return checkPlayIntercept(error)
                }

                override fun onConfig(player: IDevicePlaybackPlayer?) {
                    this@OSVPPlaybackControl.setPostConfig(player)
                }

                override fun onMergeLabel(
                    records: List<RecordFile>,
                    events: List<OSVPRecordLabel>
                ): List<RecordFile> {
                    return mergeLabelAndBuildPlayRecord(records, events)
                }

                override fun onMergeRecord(
                    records: List<RecordFile>,
                    events: List<OSVPRecordEvent>
                ): List<RecordFile> {
                    return mergeEventAndBuildPlayRecord(records, events)
                }

                // The delegated player becomes this control's player and play control, just as in
                // the direct device path.
                override fun onPlayerCreated(player: IDevicePlaybackPlayer?) {
                    this@OSVPPlaybackControl.setPlayer(player)
                    this@OSVPPlaybackControl.setPlayCtrl(player)
                }

                override fun onRecordEvent(code: String) {
                    recordEvent(code)
                }

                override fun onRequestDeviceEvent(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    targetRecordList: List<RecordFile>
                ): List<OSVPRecordEvent> {
                    return requestDeviceEvent(taskId, beginTime, endTime, targetRecordList)
                }

                override fun onRequestDeviceLabel(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    targetRecordList: List<RecordFile>
                ): List<OSVPRecordLabel> {
                    return requestDeviceLabel(taskId, beginTime, endTime, targetRecordList)
                }

                override fun onRequestSegment(
                    taskId: Long,
                    beginTime: Calendar,
                    endTime: Calendar,
                    player: IDevicePlaybackPlayer?,
                    error: ErrorEntity
                ): List<RecordFile> {
                    return requestDeviceRecordSegment(taskId, player, beginTime, endTime, error)
                }

                override fun onSearchLabel(taskId: Long, records: List<RecordFile>) {
                    LogUtils.d(tag, "onSearchLabel: taskId = $taskId, records = $records")
                    this@OSVPPlaybackControl.searchLabel(taskId, records)
                }

                // The search state is kept from the delegated flow.
                override fun onSearchStateCreated(state: RecordSearchState) {
                    recordSearchResult = state
                }

                // This makes the same choice as the non-synchronous device path: records and
                // events with ability 11, records only without it.
                override fun onSyncSearchRecord(taskId: Long) {
                    if (playResource.getAbility(11)) {
                        searchRecordAndEvent(taskId)
                    } else {
                        searchRecord(taskId)
                    }
                }

                override fun onWakeUp(playResource: IOSVPPlayResource): Boolean {
                    return doWakeUp(playResource)
                }
            }
        )
    }
}
