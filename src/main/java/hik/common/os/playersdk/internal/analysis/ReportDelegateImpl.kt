/*
 * Times stream starts, seeks and local plays of players, and reports them with download, search,
 * cache and decoded log events through EventStatisticsAgent. Callers read the clock and player
 * fields on their own thread, then post the work to one single-thread executor; all per-player
 * maps are read and written only inside those tasks, so events apply in call order. For the remote
 * play path, a pre-start call creates a record and later calls stamp it. A failed result reports
 * at once, while a successful one waits for stop to report with result true. A seek start parks a
 * seek record so that the next result reports a seek event instead.
 */
package hik.common.os.playersdk.internal.analysis

import android.os.SystemClock

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.ezdevicemgr.cache.DeviceExtCacheInfo
import hik.common.os.commondownload.utils.JsonUtils as JsonTools
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.ez.cloud.CloudStoragePlaybackPlayer
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements IReportDelegate. Each public method only captures inputs and posts a task through
 * exec, so none of them waits on reporting.
 */
internal class ReportDelegateImpl : IReportDelegate {

    /**
     * Event ids passed as the first argument to EventStatisticsAgent.log.
     */
    companion object {
        /**持久化缓存设备个数*/
        const val PERSISTENT_CACHE_NUMBER = "osps_persistent_cache_number"

        // 取流调用 异步 需要打点 一次取流结果
        const val TAKE_STREAM_OBLATIX = "osps_take_stream_oblatix" //取流

        const val TAKE_STREAM_IPDOMAIN = "osps_take_stream_ipdomain" //本地取流

        const val SEEK = "osps_seek" //滑动取流 成功 or 失败 返回时间差即可

        const val SEARCH_RECORD_FILE = "osps_search_record_file"

        const val DOWNLOAD_RECORD_FILE = "osps_download_record_file"

        /**
         * Used instead of TAKE_STREAM_OBLATIX when a non-preview play carries a non-empty
         * playBackSubType; the event then gains a subType field.
         */
        const val TAKE_STREAM_OBLATIX_SUB = "osps_take_stream_oblatix_sub" //取流（带subType）

        const val SET_VIDEO_LEVEL_V3 = "osps_set_video_level_v3"

        const val DEVICE_INFO_CACHE = "osps_device_info_cache"//设备缓存统计
    }

    /**
     * One worker thread runs every task in submission order. That is what lets the plain HashMap
     * and HashSet below go without locking.
     */
    private val statisticsExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * 取流打点
     */
    private val ezPlayRecord = HashSet<String>() //key 设备序列号-通道 记录是否取过流
    /**
     * Preview and playback records live in separate maps, both keyed by player hashCode;
     * player.isPreview picks the map on every get, set and clear.
     */
    private val ezPreviewData = HashMap<Int, EzPlayInfo>() //key preview player hashcode
    private val ezPlaybackData = HashMap<Int, EzPlayInfo>() //key playback player hashcode
    /**
     * Only one pending seek per player hashCode; a new seek start overwrites the old one.
     */
    private val ezPlaybackSeekData = HashMap<Int, EzPlaySeekInfo>() //key player hashcode


    /**
     * 本地取流打点
     */
    private val localPlayerPreviewData = HashMap<Int, LocalPlayerPlayInfo>() //key preview player hashcode
    private val localPlayerPlaybackData = HashMap<Int, LocalPlayerPlayInfo>() //key playback player hashcode


    /**
     * Must pick the same map that setEzPlayInfo used, so it relies on player.isPreview not
     * changing between start and clear.
     */
    private fun clearEzPlayRecord(player: IPlayerForStatic) {
        if (player.isPreview) {
            ezPreviewData.remove(player.hashCode())
        } else {
            ezPlaybackData.remove(player.hashCode())
        }
    }

    private fun clearEzSeekRecord(player: IPlayerForStatic) {
        ezPlaybackSeekData.remove(player.hashCode())
    }

    private fun clearLocalPlayerPlayRecord(player: IPlayerForStatic) {
        if (player.isPreview) {
            localPlayerPreviewData.remove(player.hashCode())
        } else {
            localPlayerPlaybackData.remove(player.hashCode())
        }
    }

    /**
     * Runs as a queued task, so events posted before it are still handled first and their records
     * are then dropped.
     */
    override fun clearCache() {
        exec {
            try {
                ezPreviewData.clear()
                ezPlaybackData.clear()
                ezPlayRecord.clear()
                ezPlaybackSeekData.clear()
                localPlayerPreviewData.clear()
                localPlayerPlaybackData.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The SDK call (isMidWareStart false) creates a fresh record and replaces any earlier one for
     * this player. The middleware call only stamps midwarePreStartTime on an existing record and
     * is ignored if none exists. Both first drop a pending seek, so the next result is treated as
     * a play result.
     */
    override fun onEzPlayPreStart(player: IPlayerForStatic, videoLevel: VideoLevel, isMidWareStart: Boolean, playBackSubType: String) {
        val now = SystemClock.elapsedRealtime()
        val deviceSerial = player.deviceSerial
        val channelNo = player.channelNo
        val videoLevelNo = videoLevel.ordinal
        val key = makeKey(deviceSerial, channelNo)
        exec {
            clearEzSeekRecord(player)
            if (isMidWareStart) {
                val ezInfo = getEzPlayInfo(player) ?: return@exec
                ezInfo.midwarePreStartTime = now
            } else {
                // isFirstTime is true only when no earlier result was seen for this serial-channel
                // key.
                val ezInfo = EzPlayInfo(!ezPlayRecord.contains(key), deviceSerial, channelNo, videoLevelNo,
                        playBackSubType)
                ezInfo.sdkPreStartTime = now
                // Reset to 0; only onEzPlayStartEx fills in a real value.
                ezInfo.setVideoLevelTime = 0
                setEzPlayInfo(player, ezInfo)
            }
        }
    }

    /**
     * Ignored when no record exists for this player.
     */
    override fun onEzPlayStartEx(player: IPlayerForStatic, setVideoLevelTime: Int) {
        exec {
            val ezInfo = getEzPlayInfo(player) ?: return@exec
            ezInfo.setVideoLevelTime = setVideoLevelTime
        }
    }

    /**
     * Stamps the time reported later as middlewareStartCost; skipped when no record exists.
     */
    override fun onEzPlayAftStart(player: IPlayerForStatic) {
        val now = SystemClock.elapsedRealtime()
        exec {
            val ezInfo = getEzPlayInfo(player) ?: return@exec
            ezInfo.midwareAftStartTime = now
        }
    }

    /**
     * Handles play results and seek results. Every call marks the channel as played. A pending
     * seek is reported as SEEK and the method stops there. Otherwise a play record with a
     * middleware pre-start stamp is needed. Success keeps the record for onEzPlayStop, and failure
     * reports and removes it.
     */
    override fun onEzPlayResult(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity?) {
        val now = SystemClock.elapsedRealtime()
        val deviceSerial = player.deviceSerial
        val channelNo = player.channelNo
        val takeStreamType = player.fetchStreamType
        // Read on the caller thread, before the task is queued.
        val isTrusteeship = DeviceExtCacheInfo.instance.isDelegate(deviceSerial).toString()
        exec {
            ezPlayRecord.add(

                    makeKey(deviceSerial, channelNo))
            //seek只要有结果 清空缓存记录即可
            val seekInfo = getEzSeekInfo(player)
            // Duration is finish minus start in elapsed milliseconds; a seek started at 1000 and
            // finished at 1350 reports "350".
            if (seekInfo != null) {
                seekInfo.seekFinishTime = now
                val baseParams = listOf(
                        "playbackType" to getPlayBackType(player),
                        "duration" to (seekInfo.seekFinishTime - seekInfo.seekStartTime).toString(),
                        "channelNo" to channelNo.toString(),
                        "deviceSerial" to deviceSerial,
                        "result" to isSuccess.toString(),
                        "errorCode" to (error?.code ?: ""),
                        "isTrusteeship" to isTrusteeship
                )
                EventStatisticsAgent.log(SEEK, mapOf(*baseParams.toTypedArray()))
                clearEzSeekRecord(player)
                return@exec
            }
            val ezInfo = getEzPlayInfo(player) ?: run {
                return@exec
            }
            // Without the middleware stamp no durations can be formed, so nothing is reported; the
            // play record itself is kept.
            if (ezInfo.midwarePreStartTime == 0L) {
                clearEzSeekRecord(player)
                return@exec
            }
            // Set only once: a later result for the same record keeps the first finish time.
            if (ezInfo.startFinishTime == 0L) {
                // 尚未记录完成时间时以当前时间补充
                ezInfo.startFinishTime = now
            }
            // The stream type list restarts with the type read at result time. Later
            // onEzPlayStreamType calls append switches to it.
            if (isSuccess) {
                ezInfo.streamType.apply {
                    clear()
                    add(takeStreamType)
                }
            } else {
                val eventId = if (getPlayType(player) != "preview" && ezInfo.playBackSubType.isNotEmpty()) {
                    TAKE_STREAM_OBLATIX_SUB
                } else {
                    TAKE_STREAM_OBLATIX
                }
                // Durations are measured from the two pre-start stamps. With sdkPreStartTime 1000,
                // midwarePreStartTime 1200 and startFinishTime 1500, middlewareDuration is "300"
                // and playTotalDuration is "500".
                val baseParams = listOf(
                        "playType" to getPlayType(player),
                        "isFirstTime" to ezInfo.isFirstTime.toString(),
                        "takeStreamType" to "",
                        "setVideoLevelTime" to ezInfo.setVideoLevelTime.toString(),
                        "definition" to ezInfo.videoLevel.toString(),
                        "middlewareDuration" to (ezInfo.startFinishTime - ezInfo.midwarePreStartTime).toString(),
                        "playTotalDuration" to (ezInfo.startFinishTime - ezInfo.sdkPreStartTime).toString(),
                        "channelNo" to channelNo.toString(),
                        "deviceSerial" to deviceSerial,
                        "result" to "false",
                        "errorCode" to (error?.code ?: ""),
                        "isTrusteeship" to isTrusteeship
                )
                val paramsMap = mutableMapOf(*baseParams.toTypedArray())
                if (eventId == TAKE_STREAM_OBLATIX_SUB){
                    paramsMap.put("subType",ezInfo.playBackSubType)
                }

                // 中间件：准备阶段耗时
                val midwareAftStartTime = ezInfo.midwareAftStartTime
                // The value is null unless onEzPlayAftStart ran for this record; the field is then
                // left out.
                if (midwareAftStartTime != null) {
                    paramsMap["middlewareStartCost"] = (midwareAftStartTime - ezInfo.midwarePreStartTime).toString()
                }

                // 用户日志开启时同步写入
                if (UserSubmitLog.isLogOpen()) {
                    // The same parameters also go to the user log as JSON, tagged with the event
                    // id.
                    UserSubmitLog.d("OSPS-${eventId}", JsonTools.toJson(paramsMap))
                }

                EventStatisticsAgent.log(eventId, paramsMap)
                clearEzPlayRecord(player)
            }
            clearEzSeekRecord(player)
        }
    }

    /**
     * Appends only when the type differs from the last entry; with [1], a repeat of 1 is ignored
     * and 2 gives [1,2]. The change time is read when the task runs, not when the call was made.
     */
    override fun onEzPlayStreamType(player: IPlayerForStatic, @Type.FetchStream stream: Int) {
        exec {
            val ezPlayInfo = getEzPlayInfo(player) ?: return@exec
            if (ezPlayInfo.streamType.size == 0 ||
                ezPlayInfo.streamType.last() != stream) {
                ezPlayInfo.streamType.add(stream)
                ezPlayInfo.streamTypeChangedTime.add(SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * Emits the success event for a play that ended. Failed plays have had their records removed
     * already, so they reach this method with no record and report nothing here.
     */
    override fun onEzPlayStop(player: IPlayerForStatic) {
        val deviceSerial = player.deviceSerial
        val isTrusteeship =  DeviceExtCacheInfo.instance.isDelegate(deviceSerial)
        exec {
            val ezInfo = getEzPlayInfo(player)
            if (ezInfo != null) {
                // Any missing stamp, such as a stop before any result, drops the record without
                // reporting.
                if (ezInfo.midwarePreStartTime == 0L || ezInfo.sdkPreStartTime == 0L || ezInfo.startFinishTime == 0L) {
                    clearEzPlayRecord(player)
                    return@exec
                }
                val eventId = if (getPlayType(player) != "preview" && ezInfo.playBackSubType.isNotEmpty()) {
                    TAKE_STREAM_OBLATIX_SUB
                } else {
                    TAKE_STREAM_OBLATIX
                }
                val eventParams = mutableMapOf(
                        "playType" to getPlayType(player),
                        "isFirstTime" to ezInfo.isFirstTime.toString(),
                        "takeStreamType" to ezInfo.streamType.joinToString(","),
                        "setVideoLevelTime" to ezInfo.setVideoLevelTime.toString(),
                        "definition" to ezInfo.videoLevel.toString(),
                        "middlewareDuration" to (ezInfo.startFinishTime - ezInfo.midwarePreStartTime).toString(),
                        "playTotalDuration" to (ezInfo.startFinishTime - ezInfo.sdkPreStartTime).toString(),
                        "channelNo" to ezInfo.channelNo.toString(),
                        "deviceSerial" to ezInfo.deviceSerial,
                        "result" to "true",
                        "isTrusteeship" to isTrusteeship.toString()
                )
                if (eventId == TAKE_STREAM_OBLATIX_SUB) {
                    eventParams["subType"] = ezInfo.playBackSubType
                }

                // 中间件：准备阶段耗时
                val midwareAftStartTime = ezInfo.midwareAftStartTime
                if (midwareAftStartTime != null) {
                    eventParams["middlewareStartCost"] = (midwareAftStartTime - ezInfo.midwarePreStartTime).toString()
                }

                // 用户日志开启时同步写入
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-${eventId}", JsonTools.toJson(eventParams))
                }

                EventStatisticsAgent.log(eventId, eventParams)

                clearEzPlayRecord(player)
            }
        }
    }

    /**
     * The cloud flag comes from whether the player is a CloudStoragePlaybackPlayer instance.
     */
    override fun onEzSeekStart(player: IPlayerForStatic, videoLevel: VideoLevel) {
        val now = SystemClock.elapsedRealtime()
        val deviceSerial = player.deviceSerial
        val channelNo = player.channelNo
        val videoLevelNo = videoLevel.ordinal
        exec {
            val seekInfo = EzPlaySeekInfo(player is CloudStoragePlaybackPlayer, deviceSerial, channelNo, videoLevelNo)
            seekInfo.seekStartTime = now
            setEzSeekInfo(player, seekInfo)
        }
    }

    /**
     * Shares the result path. The seek record set by onEzSeekStart makes that path report SEEK,
     * unless a pre-start in between removed it.
     */
    override fun onEzSeekFinish(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity?) {
        onEzPlayResult(player, isSuccess, error)
    }

    /**
     * Both stamps take the same instant, so hiPlayerDuration and playTotalDuration come out equal.
     */
    override fun onLocalPlayerPlayPreStart(player: IPlayerForStatic, videoLevel: VideoLevel) {
        val now = SystemClock.elapsedRealtime()
        val deviceSerial = player.deviceSerial
        val channelNo = player.channelNo
        val videoLevelNo = videoLevel.ordinal
        exec {
            val localPlayerInfo = LocalPlayerPlayInfo(deviceSerial, channelNo, videoLevelNo)
            localPlayerInfo.hiplayerPreStartTime = now
            localPlayerInfo.sdkPreStartTime = now
            setLocalPlayerPlayInfo(player, localPlayerInfo)
        }
    }

    /**
     * Reports success and failure alike, then removes the record; does nothing without a prior
     * pre-start.
     */
    override fun onLocalPlayerPlayResult(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity?) {
        val now = SystemClock.elapsedRealtime()
        exec {
            val localPlayerInfo = getLocalPlayerPlayInfo(player) ?: return@exec
            localPlayerInfo.startFinishTime = now
            localPlayerInfo.result = isSuccess
            EventStatisticsAgent.log(TAKE_STREAM_IPDOMAIN,
                    mapOf(
                            "playType" to getLocalPlayType(player),
                            "definition" to localPlayerInfo.videoLevel.toString(),
                            "hiPlayerDuration" to (localPlayerInfo.startFinishTime - localPlayerInfo.hiplayerPreStartTime).toString(),
                            "playTotalDuration" to (localPlayerInfo.startFinishTime - localPlayerInfo.sdkPreStartTime).toString(),
                            "channelNo" to localPlayerInfo.channelNo.toString(),
                            "deviceSerial" to localPlayerInfo.deviceSerial,
                            "result" to isSuccess.toString(),
                            "errorCode" to (error?.code ?: "")
                    )
            )
            clearLocalPlayerPlayRecord(player)
        }
    }


    override fun onLocalPlayerPlayStop(player: IPlayerForStatic) {
        exec {
            clearLocalPlayerPlayRecord(player)
        }
    }

    /**
     * Keeps no state; duration is passed through as given.
     */
    override fun onSetVideoLevelV3Result(
            player: IPlayerForStatic,
            videoLevel: Int,
            success: Boolean,
            duration: Long,
            error: ErrorEntity?
    ) {
        exec {
            EventStatisticsAgent.log(SET_VIDEO_LEVEL_V3,
                    mapOf(
                            "videoLevel" to videoLevel.toString(),
                            "success" to success.toString(),
                            "duration" to duration.toString(),
                            "errorCode" to (error?.code ?: "")
                    )
            )
        }
    }

    /**
     * An exception from execute, for example when the executor rejects the task, is printed and
     * that event is lost; callers never see it.
     */
    private fun exec(runnable: Runnable) {
        try {
            statisticsExecutor.execute(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun makeKey(deviceSerial: String, channelNo: Int) = "$deviceSerial-$channelNo"

    /**
     * Preview is checked before cloud, so a player flagged as both reports "preview".
     */
    private fun getPlayType(player: IPlayerForStatic) = when {
        player.isPreview -> "preview"
        player.isCloudPlayback -> "cloudPb"
        else -> "playback"
    }

    /**
     * Returns null when no record exists; callers use that to ignore calls that arrive out of
     * order.
     */
    private fun getEzPlayInfo(player: IPlayerForStatic) = when {
        player.isPreview -> ezPreviewData[player.hashCode()]
        else -> ezPlaybackData[player.hashCode()]
    }

    private fun getLocalPlayerPlayInfo(player: IPlayerForStatic) = when {
        player.isPreview -> localPlayerPreviewData[player.hashCode()]
        else -> localPlayerPlaybackData[player.hashCode()]
    }

    private fun getLocalPlayType(player: IPlayerForStatic) = when {
        player.isPreview -> "preview"
        else -> "playback"
    }


    /**
     * Used only for the SEEK event's playbackType field.
     */
    private fun getPlayBackType(player: IPlayerForStatic) = when {
        player.isCloudPlayback -> "cloud"
        else -> "oblatix"
    }

    private fun setEzPlayInfo(player: IPlayerForStatic, ezPlayInfo: EzPlayInfo) {
        if (player.isPreview) {
            ezPreviewData[player.hashCode()] = ezPlayInfo
        } else {
            ezPlaybackData[player.hashCode()] = ezPlayInfo
        }
    }

    private fun setEzSeekInfo(player: IPlayerForStatic, ezPlaySeekInfo: EzPlaySeekInfo) {
        ezPlaybackSeekData[player.hashCode()] = ezPlaySeekInfo
    }

    private fun setLocalPlayerPlayInfo(player: IPlayerForStatic, localPlayerPlayInfo: LocalPlayerPlayInfo) {
        if (player.isPreview) {
            localPlayerPreviewData[player.hashCode()] = localPlayerPlayInfo
        } else {
            localPlayerPlaybackData[player.hashCode()] = localPlayerPlayInfo
        }
    }


    /**
     * 逐条解析统计日志 JSON 并上报事件
     */
    override fun  decodeEzLogForUpload(logs: Array<out String>) {
        // Each string must parse to a JSON object; otherwise the cast throws inside the task and
        // the rest of the batch is skipped. systemName becomes the event id, and a missing key
        // turns into "null". Every other key is copied as a string after isTrusteeship is set, so
        // an isTrusteeship key in the log overrides the computed value.
        exec {
            logs.indices.forEach {
                val jsonObj = JSON.parse(logs[it]) as JSONObject
                val map = mutableMapOf<String, String>()
                val devSerial = "${jsonObj["devSerial"]}"
                val isTrusteeship = DeviceExtCacheInfo.instance.isDelegate(devSerial).toString()
                map["isTrusteeship"] = isTrusteeship
                val eventId = "${jsonObj["systemName"]}"
                jsonObj.keys.forEach { key ->
                    val value = "${jsonObj[key]}"
                    if (key != "systemName") {
                        map[key] = value
                    }
                }
                EventStatisticsAgent.log(eventId, map)
            }
        }
    }

    /**
     * 逐条解析分组统计日志 JSON 并上报事件
     */
    override  fun decodeEzGroupLogForUpload(logs: Array<out String>) {
        // Same as decodeEzLogForUpload, except the serial used for the delegate lookup is read
        // from "sn".
        exec {
            val hardwareCode = GlobalHolder.globalService?.hardwareCode()
            val timestamp = System.currentTimeMillis()
            logs.indices.forEach {
                val jsonObj = JSON.parse(logs[it]) as JSONObject
                val map = mutableMapOf<String, String>()
                val deviceSerial = "${jsonObj["sn"]}"
                val isTrusteeship = DeviceExtCacheInfo.instance.isDelegate(deviceSerial).toString()
                map["isTrusteeship"] = isTrusteeship
                val eventId = "${jsonObj["systemName"]}"
                jsonObj.keys.forEach { key ->
                    val value = "${jsonObj[key]}"
                    if (key != "systemName") {
                        map[key] = value
                    }
                }
                EventStatisticsAgent.log(eventId, map)
            }
        }
    }

    private fun getEzSeekInfo(player: IPlayerForStatic): EzPlaySeekInfo? {
        return ezPlaybackSeekData[player.hashCode()]
    }

    /**
     * Reports the count under deviceCacheNumber as a string.
     */
    override fun uploadPersistentCacheNumber(numbers: Int) {
        exec {
            EventStatisticsAgent.log(PERSISTENT_CACHE_NUMBER, mapOf("deviceCacheNumber" to numbers.toString()))
        }
    }

    /**
     * searchType comes from getDownloadType, so the same 1/2/other code mapping applies.
     */
    override fun uploadSearchRecordDuration(
        type: Int, isSingle: Boolean, duration: Long, result: Boolean, errorCode: String
    ) {
        exec {
            EventStatisticsAgent.log(
                SEARCH_RECORD_FILE, mapOf(
                    "searchType" to getDownloadType(type),
                    "isSingleStatistic" to isSingle.toString(),
                    "duration" to duration.toString(),
                    "result" to result.toString(),
                    "errorCode" to errorCode
                )
            )
        }
    }

    /**
     * A null transformResult is reported as the string "null", while null error strings become
     * empty.
     */
    override fun uploadDownloadInfo(
        type: Int, deviceSerial: String, channelNo: Int,
        recordDuration: Long, downloadDuration: Long, downloadResult: Boolean, downloadError: String?,
        transformDuration: Long, transformResult: Boolean?, transformError: String?
    ) {
        exec {
            EventStatisticsAgent.log(
                DOWNLOAD_RECORD_FILE, mapOf(
                    "downloadType" to getDownloadType(type),
                    "downDuration" to downloadDuration.toString(),
                    "fragmentDuration" to recordDuration.toString(),
                    "channelNo" to channelNo.toString(),
                    "deviceSerial" to deviceSerial,
                    "downloadResult" to downloadResult.toString(),
                    "downloadErrorCode" to (downloadError ?: ""),
                    "transcodingDuration" to transformDuration.toString(),
                    "transcodingResult" to transformResult.toString(),
                    "transcodingErrorCode" to (transformError ?: "")
                )
            )
        }
    }

    /**
     * 1 maps to "oblatix", 2 to "cloud", and any other value, 0 or negative included, to "netsdk".
     */
    private fun getDownloadType(type: Int) = when (type) {
        1 -> "oblatix"
        2 -> "cloud"
        else -> "netsdk"
    }

    /**
     * Reports one cache lookup per call; playType has only the preview and playback values here.
     */
    override fun uploadDeviceCacheHit(
        isPreview: Boolean,
        deviceSerial: String,
        channelNo: Int,
        isHit: Boolean
    ) {
        exec {
            EventStatisticsAgent.log(
                DEVICE_INFO_CACHE, mapOf(
                    "playType" to (if (isPreview) "preview" else "playback"),
                    "channelNo" to channelNo.toString(),
                    "deviceSerial" to deviceSerial,
                    "isHit" to isHit.toString()
                )
            )
        }
    }

    private fun getPlayType(type: Int) = when (type) {
        1 -> "playback"
        2 -> "cloudPb"
        else -> "preview"
    }
}
