/*
 * Serves player requests by forwarding each one to OpenApi. It passes the account's server
 * address, app key and session id, or nulls when no account is given. Every OpenApi BaseException
 * is rethrown as a PlayerSDKException with the same type, code, message and cause. The P2P and
 * system-config calls also feed the user id and the log server into GlobalHolder's global service,
 * and the token call records timing events. The cloud record search queries one day at a time,
 * filters and merges the files, can fetch details in batches of 30, and returns CloudRecordFile
 * items sorted by start time, then end time.
 */
package hik.common.os.playersdk.internal

import android.content.Context

import androidx.annotation.WorkerThread

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.ezdevicemgr.model.StunInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigInfo
import hik.common.os.ezdevicemgr.openplatform.OpenApi
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.CloudFileEx2
import hik.common.os.commondownload.utils.JsonUtils as JsonTools
import hik.common.os.ezdevicemgr.openplatform.util.Utils
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.P2pConfigInfo
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.service.IEzRemoteService
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.Calendar

/**
 * 设备云开放平台实现类。
 */
class OpenRemoteImpl : IEzRemoteService {

    /**
     * Does nothing, and the class holds no fields, so no other method depends on init having run.
     */
    override fun init(context: Context?) {}

    @Throws(PlayerSDKException::class)
    override fun getCloudPlaybackTicket(
        deviceSerial: String,
        channelNo: Int,
        accountInfo: AccountInfo?
    ): String {
        return try {
            // Fetches the cloud ticket for this device channel using the account's server address,
            // app key and session id.
            val ticketInfo = OpenApi.getCloudTicketInfo(
                deviceSerial,
                channelNo,
                if (accountInfo == null) null else accountInfo.serverAddress,
                if (accountInfo == null) null else accountInfo.appKey,
                if (accountInfo == null) null else accountInfo.sessionId
            )
            // A null ticket info or a null ticket gives an empty string rather than an exception,
            // so callers must treat "" as no ticket.
            val playbackTicket = ticketInfo?.ticket ?: ""
            // The ticket is only written to the submit log when that log is switched on.
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "getCloudPlaybackTicket = $playbackTicket")
            }
            playbackTicket
        } catch (e: BaseException) {
            // Keeps the OpenApi error type, code and message and chains the original exception as
            // the cause.
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    @Throws(PlayerSDKException::class)
    override fun getGrayConfig(
        accountInfo: AccountInfo?,
        vararg grayTypes: Int
    ): Map<Int, String> {
        // Always returns a new empty map without any remote call, whatever account or gray types
        // are passed.
        return HashMap()
    }

    @Throws(PlayerSDKException::class)
    override fun getP2pConfigInfo(accountInfo: AccountInfo?): P2pConfigInfo {
        try {
            // Fetches the P2P user data first, because both the cached user id and the returned
            // config come from it.
            val p2pUserInfo = OpenApi.getP2pUserInfo(
                if (accountInfo == null) null else accountInfo.serverAddress,
                if (accountInfo == null) null else accountInfo.appKey,
                if (accountInfo == null) null else accountInfo.sessionId
            )
            GlobalHolder.apply {
                // The cache and the log login are touched only when the returned user id differs
                // from the one cached for this account. Repeated calls for the same user therefore
                // log in once, and a null user id logs in with "".
                if (getUserId(accountInfo) != p2pUserInfo.userId) {
                    cacheUserId(accountInfo, p2pUserInfo.userId)
                    globalService?.evzOpenLogLogin(
                        p2pUserInfo.userId ?: "",
                        getAccessToken(accountInfo)
                    )
                }
            }
            // Copies only the salt version, salt index, expire time and link key into the returned
            // config.
            return P2pConfigInfo(
                p2pUserInfo.saltVersion,
                p2pUserInfo.saltIndex,
                p2pUserInfo.expireTime,
                p2pUserInfo.p2pLinkKey
            )
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    @Throws(PlayerSDKException::class)
    override fun getRelayServeInfo(
        deviceSerial: String,
        cameraNo: Int,
        accountInfo: AccountInfo?
    ): RelayServeInfo {
        return try {
            // The account fields go in the order app key, session id, server address, which
            // differs from the ticket and token calls.
            OpenApi.getRelayServeInfo(
                deviceSerial,
                cameraNo,
                if (accountInfo == null) null else accountInfo.appKey,
                if (accountInfo == null) null else accountInfo.sessionId,
                if (accountInfo == null) null else accountInfo.serverAddress
            )
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    @Throws(PlayerSDKException::class)
    override fun getRelayTicket(
        deviceSerial: String,
        cameraNo: Int,
        accountInfo: AccountInfo?
    ): String {
        return try {
            // Uses the same argument order as getRelayServeInfo, and the relay ticket string is
            // returned unchanged.
            OpenApi.getRelayTicket(
                deviceSerial,
                cameraNo,
                if (accountInfo == null) null else accountInfo.appKey,
                if (accountInfo == null) null else accountInfo.sessionId,
                if (accountInfo == null) null else accountInfo.serverAddress
            )
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    @get:Throws(PlayerSDKException::class)
    override val systemConfig: PlaySystemConfigInfo get() {
        try {
            // Server info is fetched again on every read of this property, because nothing is
            // cached here.
            val serverInfo = OpenApi.getServerInfo()
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "serverInfo = " + JsonTools.toJson(serverInfo))
            }
            // Points the global log service at the returned log server address, and does nothing
            // when no global service is set.
            GlobalHolder.globalService?.evzOpenLogSetServer(serverInfo.oasLogAddr)
            // Takes the two STUN addresses with their ports and the TTS address with its port; the
            // last field is always null.
            return PlaySystemConfigInfo(
                serverInfo.stun1Addr, serverInfo.stun1Port,
                serverInfo.stun2Addr, serverInfo.stun2Port,
                serverInfo.ttsAddr, serverInfo.ttsPort, null
            )
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    @Throws(PlayerSDKException::class)
    override fun getTokenList(count: Int, accountInfo: AccountInfo?): List<String>? {
        // The start time is taken before the try, so the logged duration covers failed calls as
        // well.
        val start = System.currentTimeMillis()
        try {
            val result = OpenApi.getStreamTokenList(
                if (accountInfo == null) null else accountInfo.serverAddress,
                if (accountInfo == null) null else accountInfo.appKey,
                if (accountInfo == null) null else accountInfo.sessionId,
                count
            )
            // A non-null result logs only the elapsed time. A null result logs the time with the
            // fixed code OSCVG000099 and an empty message, and null is still returned to the
            // caller.
            result?.let {
                EventStatisticsAgent.log(
                    GET_TOKEN,
                    mapOf("time" to (System.currentTimeMillis() - start).toString())
                )
            } ?: let {
                EventStatisticsAgent.log(
                    GET_TOKEN,
                    mapOf(
                        "time" to (System.currentTimeMillis() - start).toString(),
                        "errorCode" to "OSCVG000099",
                        "errorMsg" to ""
                    )
                )
            }
            return result
        } catch (e: BaseException) {
            // The converted exception supplies the logged code and message, so the event and the
            // thrown error match.
            val playerEx = PlayerSDKException(e.errorType, e.errorCode, e.message, e)
            EventStatisticsAgent.log(
                GET_TOKEN,
                mapOf(
                    "time" to (System.currentTimeMillis() - start).toString(),
                    "errorCode" to playerEx.code,
                    "errorMsg" to (playerEx.message ?: "")
                )
            )
            throw playerEx
        }
    }

    @get:WorkerThread
    override val stunInfo: StunInfo? get() {
        // Uses the interface's default result and is marked to run on a worker thread.
        return super.stunInfo
    }

    @Throws(PlayerSDKException::class)
    override fun mirrorFlip(
        deviceSerial: String,
        cameraNo: Int,
        command: Int,
        accountInfo: AccountInfo?
    ) {
        try {
            // Only the server address and session id are passed from the account, with no app key.
            OpenApi.mirrorFlip(
                deviceSerial,
                cameraNo,
                command,
                if (accountInfo == null) null else accountInfo.serverAddress,
                if (accountInfo == null) null else accountInfo.sessionId
            )
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    /**
     * [deviceSerial] 设备序列号
     * [channelNo] 通道号
     * [startTime] 开始时间
     * [endTime] 结束时间
     * [needDetail] 是否查询详情
     * [accountInfo] 配置信息
     * [videoType] 视频类型
     */
    @Throws(PlayerSDKException::class)
    internal fun searchRecordFileFromCloud(
        deviceSerial: String,
        channelNo: Int,
        startTime: Calendar,
        endTime: Calendar,
        needDetail: Boolean,
        accountInfo: AccountInfo?,
        videoType: Int
    ): List<CloudRecordFile> {
        try {
            // These strings are compared as text with the files' start and stop times below, so
            // the order depends on both using the same date format.
            val searchStartTime = Utils.calendar2DateString(startTime)
            val searchEndTime = Utils.calendar2DateString(endTime)

            // 查询回放录像
            val ezCloudRecordFileList = arrayListOf<CloudFileEx2>().apply {
                // Works on a clone, so the caller's startTime is not moved by the day loop.
                val mStartTime = startTime.clone() as Calendar
                // Runs one query per calendar day, passing the same Calendar as both day bounds.
                // For example, a start on day 1 at 10:30 and an end on day 3 at 08:00 queries day
                // 1 from 10:30, then day 2 and day 3 from midnight, and stops at day 4.
                while (mStartTime.before(endTime)) {
                    addAll(
                        OpenApi.searchRecordFileFromCloudByDay(
                            deviceSerial, channelNo, mStartTime, mStartTime,
                            30,
                            if (accountInfo == null) null else accountInfo.serverAddress,
                            if (accountInfo == null) null else accountInfo.appKey,
                            if (accountInfo == null) null else accountInfo.sessionId,
                            videoType
                        )
                    )
                    // Moves to midnight of the next day, so only the first query starts at the
                    // caller's time of day.
                    mStartTime.add(Calendar.DATE, 1)
                    mStartTime.set(Calendar.HOUR_OF_DAY, 0)
                    mStartTime.set(Calendar.MINUTE, 0)
                    mStartTime.set(Calendar.SECOND, 0)
                    mStartTime.set(Calendar.MILLISECOND, 0)
                }
            }

            val sortFile = arrayListOf<CloudFileEx2>()

            // Keeps files that overlap the search range, bounds included, and drops any file whose
            // start equals its stop.
            ezCloudRecordFileList.filter {
                searchStartTime.compareTo(it.stopTime) <= 0
                        && searchEndTime.compareTo(it.startTime) >= 0
                        && it.startTime != it.stopTime
            }.sortedBy { it.startTime }.forEach {
                // The first file in start order is always kept.
                if (sortFile.isEmpty()) {
                    sortFile.add(it)
                    return@forEach
                }

                val last = sortFile.last()
                // For the same storage version, a file is added only if it ends later than the
                // last kept one, and it replaces that file when both start together. For example,
                // with 10:00-10:05 kept, 10:00-10:10 replaces it and 10:02-10:04 is dropped. Files
                // with a different storage version are always appended.
                if (last.storageVersion == it.storageVersion) {
                    if (last.stopTime < it.stopTime) {
                        if (last.startTime == it.startTime) {
                            sortFile.remove(last)
                        }
                        if (it.startTime != it.stopTime) {
                            sortFile.add(it)
                        }
                    }
                } else {
                    if (it.startTime != it.stopTime) {
                        sortFile.add(it)
                    }
                }
            }

            //查询详情
            val detailRecordFile = arrayListOf<CloudFileEx2>()

            if (needDetail) {
                val searchDetails = arrayListOf<CloudFileEx2>()
                val tempFiles = hashMapOf<String, CloudFileEx2>()
                sortFile.forEach {
                    // Only files with a null or empty cover picture are queued for a detail
                    // lookup.
                    if ((it.coverPic == null) or (it.coverPic?.isEmpty() == true)) {
                        searchDetails.add(it)
                    }

                    // Every kept file is keyed by seqId, start and stop, so files sharing a key
                    // collapse to the last one.
                    tempFiles["${it.seqId}_${it.startTime}_${it.stopTime}"] = it
                }

                if (searchDetails.size > 0) {
                    var curIndex = 0
                    // Sends the queued files in slices of at most 30. For example, 65 files go as
                    // [0,30), [30,60) and [60,65).
                    while (curIndex < searchDetails.size) {
                        val high = curIndex + 30
                        searchDetails.subList(
                            curIndex,
                            if (high > searchDetails.size) searchDetails.size else high
                        ).let {
                            OpenApi.searchCloudRecordFileDetail(
                                deviceSerial,
                                channelNo,
                                it,
                                if (accountInfo == null) null else accountInfo.serverAddress,
                                if (accountInfo == null) null else accountInfo.appKey,
                                if (accountInfo == null) null else accountInfo.sessionId
                            )
                        }.forEach {
                            // A detail result replaces the file with the same key, and a result
                            // with a new key is added as an extra entry.
                            tempFiles["${it.seqId}_${it.startTime}_${it.stopTime}"] = it
                        }

                        curIndex = high
                    }
                }

                // HashMap values come out in no set order, which is why the result is sorted again
                // at the end.
                detailRecordFile.addAll(tempFiles.values)
            } else {
                detailRecordFile.addAll(sortFile)
            }

            // A start or stop time that cannot be converted throws PlayerSDKException OSCVG000001.
            // It is not a BaseException, so it passes through the catch unchanged, and the list is
            // finally sorted with compareByStartTime.
            return detailRecordFile.map {
                CloudRecordFile(
                    Utils.convert19Calender(it.startTime) ?: throw PlayerSDKException(
                        "OSCVG000001",
                        ""
                    ),
                    Utils.convert19Calender(it.stopTime) ?: throw PlayerSDKException(
                        "OSCVG000001",
                        ""
                    ),
                    it.videoType,
                    it.keyChecksum,
                    it.seqId,
                    it.cloudType,
                    it.streamUrl,
                    it.storageVersion,
                    it.coverPic
                ).apply {
                    try {
                        // A file size that fails to convert is ignored, and fileSize keeps
                        // whatever value it already had.
                        fileSize = it.fileSize.toLong()
                    } catch (ignored: Exception) {
                    }
                }

            }.sortedWith { o1, o2 -> compareByStartTime(o1, o2) }
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    companion object {
        /**
         * Combined with the "OSPS-" prefix to form the submit-log tag.
         */
        private const val TAG = "OpenRemoteImpl"
        /**
         * Event name used for every token-list statistics record, whether the call succeeds,
         * returns null or fails.
         */
        private const val GET_TOKEN = "osps_get_token"

        /**
         * Orders by start time in milliseconds, and by end time when the starts are equal.
         */
        @JvmStatic fun compareByStartTime(
            o1: CloudRecordFile,
            o2: CloudRecordFile
        ): Int {
            return if (o1.startTime.timeInMillis == o2.startTime.timeInMillis) o1.endTime.timeInMillis.compareTo(o2.endTime.timeInMillis) else o1.startTime.timeInMillis.compareTo(o2.startTime.timeInMillis)
        }
    }
}
