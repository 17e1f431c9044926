package hik.common.os.videoplayer.business

import app.core.SimpleCallback
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.ICloudPlaybackPlayer
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toOffsetDateTime
import java.util.Calendar

class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {

    private val TAG = OSVPPlaybackControl::class.java.simpleName

    private var player: IPlaybackPlayer? = null

    private var lastPlaybackDate: Calendar? = null

    private var deviceSerial: String? = null

    inner class StartPlaybackTask(private val aiTaskId: Long) : SimpleCallback() {

        private fun startCloudPlayback(
            playBackInfo: IOSVPPlaybackInfo,
            verifCode: String?,
            beginTime: Calendar,
            curTime: Calendar,
            endTime: Calendar,
            error: ErrorEntity,
            prepared: PreparedPlayback? = null
        ) {
            // An empty or null real serial falls back to the playback info's serial.
            val realDeviceSerial =
                playBackInfo.realDeviceSerial?.takeIf { 0 < it.length } ?: playBackInfo.deviceSerial

            val cloudPlayer = if (prepared != null) {
                prepared.player as ICloudPlaybackPlayer
            } else {
                deviceSerial = realDeviceSerial
                val newPlayer =
                    if (player is ICloudPlaybackPlayer && isSameDay(curTime, lastPlaybackDate)) {
                        player
                    } else {
                        lastPlaybackDate = curTime
                        PlayerSDK.createCloudPlaybackPlayer(cloudPlaybackParam(playBackInfo), this@OSVPPlaybackControl)
                    }

                setPlayer(newPlayer)
                setPlayCtrl(player)
                player as ICloudPlaybackPlayer
            }

            // Prepared records are narrowed to cloud files. When nothing was prepared, or it
            // carried no records, segments are requested for the resolved serial, which must then
            // be non-null.
            val files = prepared?.result?.records?.filterIsInstance<CloudRecordFile>()
                ?: requestCloudRecordSegment(realDeviceSerial!!, cloudPlayer, beginTime, endTime, verifCode, error)

            // With no segments nothing is started, even though a new player may already be set as
            // the current one.
            if (files.isEmpty()) {
                return
            }

            // Post configuration is applied only to a player set up in this call, not to a
            // prepared one.
            if (prepared == null) {
                setPostConfig(cloudPlayer)
            }
            val timeInMillis = files.first().startTime.timeInMillis

            val longTime = files.last().endTime.timeInMillis

            // Keeps the start position inside the found segments and changes the caller's Calendar
            // in place. If the last segment ends at 10:00:00 and curTime is 10:02:00, playback
            // starts at 09:59:55. A position before the first segment moves to that segment's
            // start.
            if (curTime.timeInMillis < timeInMillis) {
                curTime.timeInMillis = timeInMillis
            } else if (curTime.timeInMillis > longTime) {
                curTime.timeInMillis = longTime - 5000
            }

            startReadyPlayer(prepared, error) {
                OSVPStreamTimeUtils.onStartPlayerSDK(playParam, playResource)
                cloudPlayer.startPlayback(files, curTime, verifCode)
                this@OSVPPlaybackControl.playbackState.startExecuted = true
            }
        }

        private fun startIPPlayback(
            playBackInfo: IOSVPIPPlaybackInfo,
            verifCode: String?,
            beginTime: Calendar,
            curTime: Calendar,
            endTime: Calendar,
            error: ErrorEntity,
            prepared: PreparedPlayback? = null
        ) {
            val ipPlayer = if (prepared != null) {
                prepared.player as IDevicePlaybackPlayer
            } else {
                val devicePlayer = checkNotNull(
                    PlayerSDK.createDevicePlaybackPlayer(
                        devicePlaybackParam(playBackInfo),
                        this@OSVPPlaybackControl
                    )
                )

                setPlayer(devicePlayer)
                setPlayCtrl(devicePlayer)
                setPostConfig(devicePlayer)
                devicePlayer
            }

            // A prepared start reuses the task id given to this task. Otherwise a fresh timestamp
            // id is stored as the current search task.
            val aiTaskId = if (prepared != null) aiTaskId else System.currentTimeMillis()
            if (prepared == null) {
                playbackState.searchTaskId = aiTaskId
            }

            // A synchronous search must finish before playback, and an empty result aborts the
            // start.
            if (prepared == null && playResource.syncSearchRecord) {
                if (requestDeviceRecordSegment(aiTaskId, player as IDevicePlaybackPlayer, beginTime, endTime, error).isEmpty()) {
                    return
                }
            }

            OSVPStreamTimeUtils.onStartPlayerSDK(playParam)
            startReadyPlayer(prepared, error) {
                val files = prepared?.result?.records
                if (files != null) {
                    // With ability 11 the player gets the file list. Otherwise it gets the span
                    // from the first file's start to the last file's end. first() and last() throw
                    // on an empty list.
                    if (playResource.getAbility(11)) {
                        ipPlayer.startPlayback(files, curTime, verifCode, false)
                    } else {
                        ipPlayer.startPlayback(
                            files.first().startTime,
                            files.last().endTime,
                            curTime,
                            verifCode
                        )
                    }
                } else {
                    ipPlayer.startPlayback(beginTime, endTime, curTime, verifCode)
                }

                windowState.playbackState.startExecuted = true
            }

            // Without a synchronous search, records are searched only after playback has been
            // started.
            if (prepared == null && !playResource.syncSearchRecord) {
                searchRecord(aiTaskId)
            }
        }

        private fun startP2PPlayback(
            playResource: IOSVPPlayResource,
            playbackInfo: IOSVPP2PPlaybackInfo,
            verifCode: String?,
            beginTime: Calendar,
            curTime: Calendar,
            endTime: Calendar,
            error: ErrorEntity,
            prepared: PreparedPlayback?
        ) {
            var realPlayStartTime = beginTime
            var realPlayEndTime = endTime

            System.currentTimeMillis()
            var records = prepared?.result?.records

            val deviceSerial = playbackInfo.deviceSerial

            realPlayStartTime = records?.firstOrNull()?.startTime ?: beginTime
            realPlayEndTime = records?.lastOrNull()?.endTime ?: endTime
            val player = if (prepared != null) {
                prepared.player as IDevicePlaybackPlayer
            } else {
                checkNotNull(
                    PlayerSDK.createDevicePlaybackPlayer(
                        devicePlaybackParam(playbackInfo),
                        this@OSVPPlaybackControl
                    )
                ).also { player ->
                    setPlayer(player)
                    setPlayCtrl(player)
                    setPostConfig(player)
                }
            }

            // An unprepared start goes on only if the device wake-up succeeds. Otherwise the new
            // player stays set but is never started.
            if (prepared != null || wakeUpForPlayback(playResource, error)) {
                val aiTaskId = if (prepared != null) aiTaskId else System.currentTimeMillis()
                if (prepared == null) {
                    playbackState.searchTaskId = aiTaskId
                }

                var forcePlayBeforeSearchRecord = false
                if (prepared == null && playResource.syncSearchRecord) {
                    LogUtils.d(TAG, "<startP2PPlayback> syncSearchRecord: ${playResource.syncSearchRecord}")
                    records = requestDeviceRecordSegment(
                        aiTaskId,
                        this@OSVPPlaybackControl.player as IDevicePlaybackPlayer,
                        beginTime,
                        endTime,
                        error
                    )
                    // With a websocket record delegate, an empty synchronous search does not stop
                    // playback. It falls through to time-range playback, and the error attachment
                    // is cleared.
                    if (records.isEmpty() && playResource.recordDelegate?.recordByWebsocket == true) {
                        LogUtils.d(TAG, "<startP2PPlayback> forcePlayBeforeSearchRecord: true")
                        forcePlayBeforeSearchRecord = true
                        error.attachment = null
                    }
                    // min and max are used so the span covers every record whatever their order.
                    if (records.isNotEmpty()) {
                        realPlayStartTime = Calendar.getInstance().also {
                            it.timeInMillis = records.minOf { record -> record.startTime.timeInMillis }
                        }
                        realPlayEndTime = Calendar.getInstance().also {
                            it.timeInMillis = records.maxOf { record -> record.endTime.timeInMillis }
                        }
                    }
                }

                if (playResource.getAbility(11) && !forcePlayBeforeSearchRecord) {
                    // Records are still null when nothing was prepared and no synchronous search
                    // ran, or when the prepared result carried none.
                    if (records == null) {
                        LogUtils.d(TAG, "<startP2PPlayback> records is null")
                        records = requestDeviceRecordSegment(
                            aiTaskId,
                            this@OSVPPlaybackControl.player as IDevicePlaybackPlayer,
                            beginTime,
                            endTime,
                            error
                        )
                    }

                    val timeRangeRecordList = mutableListOf<RecordFile>()

                    val filterEventTypes = playbackState.eventFilterTypes.toMutableList()
                    val filterLabelTypes = playbackState.labelFilterTypes.toMutableList()
                    // Filtering applies when the event list is non-empty and lacks 1, or the label
                    // list is non-empty and lacks 0.
                    var hasValidFilter = (filterEventTypes.isNotEmpty() && !filterEventTypes.contains(1))
                            || (filterLabelTypes.isNotEmpty() && !filterLabelTypes.contains(0))

                    // Prepared records are played exactly as given, with filtering turned off.
                    if (prepared != null) {
                        timeRangeRecordList.addAll(prepared.result.records!!)
                        hasValidFilter = false
                    } else if (records.isNotEmpty()) {
                        if (!hasValidFilter) {
                            LogUtils.d(TAG, "<startP2PPlayback> hasValidFilter: false")
                            timeRangeRecordList.addAll(records)
                            // Unfiltered playback uses all records, and events are searched
                            // afterwards for the same task.
                            searchEvent(aiTaskId, records)
                        } else {
                            val events = requestDeviceEvent(aiTaskId, beginTime, endTime, records)
                            val labels = requestDeviceLabel(aiTaskId, beginTime, endTime, records)

                            LogUtils.d(TAG, "<startP2PPlayback> events size: ${events.size}, label size: ${labels.size}")

                            // With exactly one filter, event 99 merges events into type 2 records,
                            // any other event plays the events themselves, and a single label
                            // plays the labels.
                            if (filterEventTypes.size + filterLabelTypes.size == 1) {
                                if (filterEventTypes.size == 1) {
                                    when (filterEventTypes[0]) {
                                        99 -> timeRangeRecordList.addAll(
                                            mergeEventAndBuildPlayRecord(
                                                records.filter { record -> record.type == 2 },
                                                events
                                            )
                                        )
                                        else -> timeRangeRecordList.addAll(events.map { it.toRecord() })
                                    }
                                } else {
                                    timeRangeRecordList.addAll(labels.map { it.toRecord() })
                                }
                            } else if (filterEventTypes.contains(99)) {
                                timeRangeRecordList.addAll(
                                    mergeEventAndBuildPlayRecord(
                                        records.filter { record -> record.type == 2 },
                                        events
                                    )
                                )
                            } else {
                                // With several filters and no 99, events and labels are each
                                // merged against an empty record list and both are played.
                                timeRangeRecordList.addAll(mergeEventAndBuildPlayRecord(emptyList(), events))
                                timeRangeRecordList.addAll(mergeLabelAndBuildPlayRecord(emptyList(), labels))
                            }
                        }
                    }

                    LogUtils.d(TAG, "<startP2PPlayback> final fixed and merged play records >>>>>>")
                    timeRangeRecordList.forEach {
                        LogUtils.d(TAG, "<startP2PPlayback> [$it]")
                    }
                    LogUtils.d(TAG, "<startP2PPlayback> final fixed and merged play records <<<<<<")
                    LogUtils.d(
                        TAG,
                        "<startP2PPlayback> [${playResource.deviceSerial}-${playResource.channelNo}]startPlayback. curTime=${
                            OSVPTimeUtils.format(curTime.toOffsetDateTime())
                        }"
                    )
                    startReadyPlayer(prepared, error) {
                        OSVPStreamTimeUtils.onStartPlayerSDK(playParam, playResource)
                        // hasValidFilter tells the player whether the list is a filtered subset.
                        player.startPlayback(timeRangeRecordList, curTime, verifCode, hasValidFilter)
                        this@OSVPPlaybackControl.playbackState.startExecuted = true
                    }
                } else {
                    LogUtils.d(TAG, "<startP2PPlayback> [${playResource.deviceSerial}-${playResource.channelNo}]startPlayback. realPlayStartTime=${realPlayStartTime.time},realPlayEndTime=${realPlayEndTime.time},curTime=${curTime.time}")
                    startReadyPlayer(prepared, error) {
                        OSVPStreamTimeUtils.onStartPlayerSDK(playParam, playResource)
                        player.startPlayback(realPlayStartTime, realPlayEndTime, curTime, verifCode)
                        this@OSVPPlaybackControl.playbackState.startExecuted = true
                    }
                }

                // Background search after the start. With ability 11 it covers events as well as
                // records.
                if (prepared == null && !playResource.syncSearchRecord) {
                    val abilitySupportEventLabel = playResource.getAbility(11)
                    if (abilitySupportEventLabel) {
                        searchRecordAndEvent(aiTaskId)
                    } else {
                        searchRecord(aiTaskId)
                    }
                }
            }
        }
    }
}
