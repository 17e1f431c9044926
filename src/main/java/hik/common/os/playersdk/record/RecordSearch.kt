/*
 * Searches for recorded video segments, and for the days in a month that have recordings. LAN
 * devices are searched through NetSdkUtil, open-platform devices through paged OpenApi calls, and
 * the cloud through per-day queries on the device model. Each range search clips results to the
 * requested window where it pages, merges files that share a start time, and returns a list sorted
 * by start time. The cloud path can also fetch details in fixed-size batches. Query durations and
 * failure codes go to StatisticsReporter, and BaseException errors are rethrown as
 * PlayerSDKException.
 */
package hik.common.os.playersdk.record

import android.os.SystemClock
import androidx.annotation.WorkerThread
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.ezdevicemgr.openplatform.OpenApi
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.EZDasDeviceRecordFile
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceRecordFile
import hik.common.os.ezdevicemgr.openplatform.util.Utils
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.xcfoundation.XCError
import hik.common.os.xclocaldevice.XCMonthlyRecord
import hik.common.os.xclocaldevice.param.Day
import java.util.Calendar

/**
 * 回放查询。
 */
object RecordSearch {
    /**
     * Maximum number of cloud files passed to one getCloudFileDetail call. For example, 65 files
     * that need detail are sent as slices of 30, 30 and 5.
     */
    const val CLOUD_DETAIL_QUERY_THRESHOLD = 30

    /**
     * Searches a LAN device by address and credentials. The whole search, including any channel
     * number conversion, is done by NetSdkUtil.searchRecord.
     */
    @WorkerThread
    fun searchFromIPDevice(
        deviceAddress: String, serverPort: Int, channelNo: Int, userName: String, password: String,
        startTime: Calendar, endTime: Calendar, convertChannelNo: Boolean = false
    ): List<RecordFile> {
        return NetSdkUtil.searchRecord(channelNo, deviceAddress, serverPort, userName, password, startTime, endTime, convertChannelNo)
    }

    /**
     * Same search, driven by the device and camera models. The device-date and stream ID options
     * are forwarded unchanged to NetSdkUtil.
     */
    @WorkerThread
    fun searchFromIPDevice(
        deviceData: DeviceData, cameraData: CameraData,
        startTime: Calendar, endTime: Calendar, convertChannelNo: Boolean = false,
        useDeviceDate: Boolean = true, streamId: String? = null
    ): List<RecordFile> {
        return NetSdkUtil.searchRecord(deviceData, cameraData, startTime, endTime, convertChannelNo, useDeviceDate, streamId)
    }

    /**
     * Only OpenDeviceData can be searched here. The smart cast picks the internal overload that
     * uses the Das API, and any other device type yields an empty list rather than an error.
     */
    @WorkerThread
    internal fun searchFromOblatixDevice(
        device: DeviceData, channelNo: Int,
        startTime: Calendar, endTime: Calendar, @Type.Record recordType: Int? = null
    ): List<RecordFile> {
        return if (device is OpenDeviceData) {
            searchOpenDeviceRecord(device, channelNo, startTime, endTime, recordType)
        } else {
            emptyList()
        }
    }

    /**
     * Searches an open-platform device by serial with the V3 API. With no accountInfo, the server
     * address, app key and session ID are all passed as null.
     */
    @WorkerThread
    fun searchFromOpenDevice(
        deviceSerial: String, channelNo: Int, startTime: Calendar, endTime: Calendar,
        accountInfo: OpenAccountInfo? = null, @Type.Record recordType: Int? = null
    ): List<RecordFile> {
        return searchOpenDeviceRecord(
            deviceSerial, channelNo, startTime, endTime, accountInfo?.serverAddress,
            accountInfo?.appKey, accountInfo?.sessionId, recordType
        )
    }

    @WorkerThread
    fun searchFromCloud(
        deviceData: DeviceData, channelNo: Int, accountInfo: AccountInfo?, startTime: Calendar, endTime: Calendar,
        needDetail: Boolean = false, @Type.CloudRecord recordType: Int? = -1
    ): List<CloudRecordFile> {
        // Start time for the duration that is reported on both success and failure.
        val startQueryTime = SystemClock.elapsedRealtime()
        try {
            val cloudInfo = mutableListOf<CloudRecordFile>()
            // 按天查询，从开始时间起每次跳到下一天的零点
            val queryDay = startTime.clone() as Calendar
            // Example: a window from 10:30 on day 1 to 08:00 on day 3 queries 10:30 on day 1, then
            // 00:00 on day 2 and 00:00 on day 3. That is three calls, since 00:00 on day 4 is not
            // before endTime.
            while (queryDay.before(endTime)) {
                // A null day result is skipped, so that day adds nothing. A null recordType is
                // sent as -1.
                val dayFiles = deviceData.getCloudFileListPerDay(channelNo, queryDay, accountInfo, recordType ?: -1)
                if (dayFiles != null) {
                    cloudInfo.addAll(dayFiles)
                }
                queryDay.add(Calendar.DAY_OF_MONTH, 1)
                queryDay.set(Calendar.HOUR_OF_DAY, 0)
                queryDay.set(Calendar.MINUTE, 0)
                queryDay.set(Calendar.SECOND, 0)
                queryDay.set(Calendar.MILLISECOND, 0)
            }
            // Keeps files with either end inside the window, so a file crossing a boundary is kept
            // unclipped. Zero-length files are dropped. Sorting by start lets the merge below
            // compare each file only with the last kept file.
            val statisticalList = cloudInfo.filter { it.endTime in startTime..endTime || it.startTime in startTime..endTime }
                .filter { it.startTime != it.endTime }.sortedBy { it.startTime }
            val sortList = mutableListOf<CloudRecordFile>()
            // Merge pass. For the same storageVersion, a file is kept only if it ends later than
            // the last kept file, and it replaces that file when both start together. Example:
            // with 10:00–10:20 last, a next file of 10:00–10:30 replaces it, while 10:05–10:15 is
            // dropped as covered. Files with a different storageVersion are appended.
            statisticalList.forEach { file ->
                if (sortList.isEmpty()) {
                    sortList.add(file)
                } else {
                    val lastFile = sortList.last()

                    if (lastFile.storageVersion == file.storageVersion) {
                        // 前一片段结束时间 < 当前片段结束时间
                        if (lastFile.endTime < file.endTime) {
                            // 前一片段开始时间 == 当前片段开始时间，删除前一片段
                            if (lastFile.startTime.timeInMillis == file.startTime.timeInMillis) {
                                sortList.remove(lastFile)
                            }
                            if (file.startTime.timeInMillis != file.endTime.timeInMillis) {
                                sortList.add(file)
                            }
                        }
                    } else if (file.startTime.timeInMillis != file.endTime.timeInMillis) {
                        sortList.add(file)
                    }
                }
            }
            val res = mutableListOf<CloudRecordFile>()
            // Files that already have details go straight to the result. Only files reporting
            // noDetail are looked up.
            if (needDetail) {
                val needQueryDetail = mutableListOf<CloudRecordFile>()
                sortList.forEach {
                    if (it.noDetail()) {
                        needQueryDetail.add(it)
                    } else {
                        res.add(it)
                    }
                }
                //批量查询详情
                if (needQueryDetail.size > 0) {
                    val mCount = needQueryDetail.size
                    var i = 0
                    while (i < mCount) {
                        val endIndex = i + CLOUD_DETAIL_QUERY_THRESHOLD
                        // The slice end is capped at the list size, so the last batch may be
                        // shorter than the threshold.
                        val part = needQueryDetail.subList(i, if (endIndex > mCount) mCount else endIndex)
                        // The same file objects are added to the result right after this call, so
                        // the result carries whatever state the call leaves on them.
                        deviceData.getCloudFileDetail(part, channelNo, accountInfo)
                        res.addAll(part)
                        i = endIndex
                    }
                }
            } else {
                res.addAll(sortList)
            }
            // Final order is by start time, then by end time for equal starts. This sort is needed
            // because the batched detail files were appended after the files that already had
            // details.
            val sortedDetail = res.sortedWith(Comparator { x, y -> compareCloudRecordFiles(x, y) })
            // Success report. The catch below sends the same call with extra arguments for the
            // failure case and the error code.
            StatisticsReporter.uploadSearchRecordDuration(
                2, false, SystemClock.elapsedRealtime() - startQueryTime)
            return sortedDetail
        } catch (e: BaseException) {
            val errorException = PlayerSDKException(e.errorType, e.errorCode, e.message, e)
            StatisticsReporter.uploadSearchRecordDuration(2, false,
                SystemClock.elapsedRealtime() - startQueryTime,
                false, errorException.code)
            throw errorException
        }
    }

    /**
     * The serial-based cloud search is handled entirely by the open remote service. A null
     * recordType becomes -1, as in the device-model overload.
     */
    @WorkerThread
    fun searchFromCloud(
        deviceSerial: String, channelNo: Int, accountInfo: AccountInfo?, startTime: Calendar, endTime: Calendar,
        needDetail: Boolean = false, @Type.CloudRecord recordType: Int? = -1
    ): List<CloudRecordFile> {
        return GlobalHolder.OPEN_REMOTE_SERVICE.searchRecordFileFromCloud(
            deviceSerial, channelNo, startTime, endTime, needDetail, accountInfo, recordType ?: -1)
    }

    /**
     * 查询一个月内有录像的日期。
     */
    @WorkerThread
    fun searchMonthlyRecordFromIPDevice(
        deviceAddress: String, serverPort: Int, channelNo: Int, userName: String, password: String,
        queryMonth: Calendar, streamType: Int, useDeviceLocalTime: Boolean = true,
        streamID: String = ""
    ): List<DateRecord> {
        // Passes 1 when no stream ID is given and 0 otherwise, as the first argument to
        // XCMonthlyRecord.
        val streamType0Or1 = if (streamID.isEmpty()) 1 else 0
        // Calendar.MONTH is zero-based, hence the +1. For example, a queryMonth in March gives 3.
        val device = XCMonthlyRecord(
            streamType0Or1, deviceAddress, serverPort, channelNo, queryMonth[Calendar.YEAR],
            queryMonth[Calendar.MONTH] + 1, streamType, useDeviceLocalTime, streamID, 0)
        device.setUserName(userName)
        device.setPassword(password)
        val error = XCError()
        val monthlyRecordList = device.searchMonthlyRecord(error)
        // Any non-zero code from the native search becomes a PlayerSDKException carrying that code
        // and its description.
        if (error.errorCode != 0) {
            throw PlayerSDKException(ErrorEnum.HCNetSDK, error.errorCode, error.errorDes)
        }
        val result = mutableListOf<DateRecord>()
        // The returned list is treated as one entry per day of the month, so a day's position plus
        // one is its day number.
        val hasRecordList = monthlyRecordList!!.filter(Day::isHasRecord)
        hasRecordList.forEach {
            // indexOf searches the full list, not the filtered one. For the fifth entry it returns
            // 4, which gives day 5.
            val dayIndex = monthlyRecordList.indexOf(it)
            // Each DateRecord gets its own copy of queryMonth, so later changes to the caller's
            // Calendar don't reach it. The last two arguments are fixed at -1 and 1 here, whereas
            // searchMonthlyRecord passes the cloud and local values in those positions.
            val dateRecord = DateRecord(queryMonth.clone() as Calendar, dayIndex + 1, -1, 1)
            result.add(dateRecord)
        }
        return result
    }

    /**
     * 查询一个月内有录像的日期。
     */
    @WorkerThread
    fun searchMonthlyRecordFromOpenDevice(
        deviceSerial: String, channelNo: Int, queryMonth: Calendar, accountInfo: AccountInfo?
    ): List<DateRecord> {
        // Uses record type 1 for the month query and routes through searchMonthlyRecord, which
        // maps the errors.
        return searchMonthlyRecord(deviceSerial, channelNo, queryMonth, 1, accountInfo)
    }

    /**
     * 查询月录像。
     */
    internal fun searchMonthlyRecord(
        deviceSerial: String, channelNo: Int, queryMonth: Calendar,
        recType: Int, accountInfo: AccountInfo?
    ): List<DateRecord> {
        try {
            val monthRecord = OpenApi.searchRecordDataByMonth(deviceSerial, channelNo, queryMonth, recType,
                accountInfo?.serverAddress, accountInfo?.sessionId)
            val result = mutableListOf<DateRecord>()
            monthRecord.forEach {
                val day = Calendar.getInstance()
                // Parses recDay. If it cannot be parsed, the Calendar keeps the current time, so
                // the record falls on today's day of the month.
                val date = Utils.string2Day(it.recDay)
                day.timeInMillis = date?.time ?: day.timeInMillis
                val cloudRec = it.cloud
                val localRec = it.local
                // Only the day of month is taken from the parsed date. Year and month come from
                // the copy of queryMonth.
                val dateRecord = DateRecord(queryMonth.clone() as Calendar, day[Calendar.DAY_OF_MONTH], cloudRec, localRec)
                result.add(dateRecord)
            }
            return result
        } catch (pe: PlayerSDKException) {
            // Rethrown unchanged so that the general Exception branch below does not wrap it in
            // the generic code.
            throw pe
        } catch (be: BaseException) {
            // The error type's prefix is joined to the code to form a single string code.
            throw PlayerSDKException(be.errorType.joinPrefixToCode(be.errorCode), be.message, be)
        } catch (e: Exception) {
            e.printStackTrace()
            throw PlayerSDKException("OSCVG000001", e.message, e)
        }
    }

    /**
     * 广域网设备录像查询。
     */
    internal fun searchOpenDeviceRecord(
        device: OpenDeviceData, channelNo: Int, startTime: Calendar, endTime: Calendar, @Type.Record recordType: Int?
    ): List<RecordFile> {
        // Forwards the device account's server address and session ID to the Das search. A device
        // without an account passes nulls.
        return searchOpenDeviceRecordDas(device.deviceSerial, channelNo, startTime, endTime,
            device.account?.serverAddress, device.account?.sessionId, recordType)
    }

    /**
     * 广域网设备录像查询。
     */
    private fun searchOpenDeviceRecord(
        deviceSerial: String, channelNo: Int, startTime: Calendar, endTime: Calendar,
        areaDomain: String?, appKey: String?, sessionId: String?, @Type.Record recType: Int?
    ): List<RecordFile> {
        // Files kept across all pages. Each later page is deduplicated against this list.
        val recordFiles = mutableListOf<EZDeviceRecordFile>()
        // Start of the next page. It moves forward to the latest stop time returned so far.
        var findStartTime = startTime.timeInMillis
        val findEndTime = Calendar.getInstance()
        // Raw type codes grouped as CMR (1, 3) and event (0, 2, 4). Matching files are relabeled 1
        // or 2 below.
        val CMRType = listOf(1, 3)
        val eventType = listOf(0, 2, 4)
        var expectRecType: List<Int>? = null
        var recTypeQuery = "all"
        // A recType of 1 or 2 narrows both the query string and the accepted raw types. Any other
        // value, including null, queries all types and only normalizes them.
        when (recType) {
            1 -> {
                recTypeQuery = "CMR"
                expectRecType = CMRType
            }
            2 -> {
                recTypeQuery = "event"
                expectRecType = eventType
            }
            else -> {
            }
        }
        try {
            // Paging loop: each call asks for findEndTime to endTime, and the next start is the
            // latest stop time seen. It ends on a null or empty page, on a page of fewer than 10
            // files, or once the next start reaches endTime.
            do {
                findEndTime.timeInMillis = findStartTime
                //如果查询开始时间超过结束时间就返回
                if ((findEndTime.timeInMillis - endTime.timeInMillis) / 1000 >= 0) {
                    break
                }
                val startQueryTime = SystemClock.elapsedRealtime()
                val recordFileListTmp = OpenApi.searchRecordFileFromDeviceV3(deviceSerial, channelNo, findEndTime, endTime, recTypeQuery, areaDomain, appKey, sessionId)
                StatisticsReporter.uploadSearchRecordDuration(1, true, SystemClock.elapsedRealtime() - startQueryTime)
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-Device", "size=" + (recordFileListTmp?.size ?: 0))
                }
                // A null page is an error only when nothing has been collected. The throw goes to
                // the catch below, which reports and rethrows it. Otherwise the earlier pages are
                // returned.
                if (recordFileListTmp == null) {
                    if (recordFiles.size == 0) {
                        throw PlayerSDKException("OSCVG000007", "")
                    }
                    break
                }
                if (recordFileListTmp.isEmpty()) {
                    break
                }
                //查找最大的结束时间
                recordFileListTmp.forEach {
                    if (it.stopTime.timeInMillis > findStartTime) {
                        findStartTime = it.stopTime.timeInMillis
                    }
                }
                //录像去重和截取
                val recordFileListTmpDuplicate = mutableListOf<EZDeviceRecordFile>()
                var recordFile: EZDeviceRecordFile
                var flag: Boolean
                // For each file: filter or relabel its type, clip it to the window, then merge it
                // into an existing file with the same start and type if there is one.
                recordFileListTmp.forEach {
                    if (expectRecType != null) {
                        if (it.type in expectRecType) {
                            // recType is non-null whenever expectRecType is set, so the file takes
                            // the requested type.
                            it.type = recType ?: it.type
                        } else {
                            return@forEach
                        }
                    } else {
                        it.type = when {
                            CMRType.contains(it.type) -> {
                                1
                            }
                            eventType.contains(it.type) -> {
                                2
                            }
                            else -> it.type
                        }
                    }

                    // Clipping changes the file's own Calendars in place. Example: with a window
                    // of 10:00–11:00, a file of 09:50–10:20 becomes 10:00–10:20, and a file of
                    // 09:50–10:00 is skipped.
                    if (it.startTime.timeInMillis < startTime.timeInMillis) {
                        it.startTime.timeInMillis = startTime.timeInMillis
                        //截取后时长为0则跳过
                        if (it.startTime.timeInMillis >= it.stopTime.timeInMillis) {
                            return@forEach
                        }
                    }
                    if (it.stopTime.timeInMillis > endTime.timeInMillis) {
                        it.stopTime.timeInMillis = endTime.timeInMillis
                        if (it.startTime.timeInMillis >= it.stopTime.timeInMillis) {
                            return@forEach
                        }
                    }
                    flag = true
                    // Checks files from earlier pages first. A match on start and type only
                    // extends the stop time: a kept 10:00–10:10 and a new 10:00–10:15 leave one
                    // file, 10:00–10:15.
                    for (j in 0 until recordFiles.size) {
                        recordFile = recordFiles[j]
                        if (it.startTime.timeInMillis == recordFile.startTime.timeInMillis && it.type == recordFile.type) {
                            if (it.stopTime.timeInMillis > recordFile.stopTime.timeInMillis) {
                                recordFile.stopTime.timeInMillis = it.stopTime.timeInMillis
                            }
                            flag = 0 == 1
                        }
                    }
                    if (flag) {
                        // Then the same check runs within the current page, so duplicates inside
                        // one page also collapse.
                        for (j in 0 until recordFileListTmpDuplicate.size) {
                            recordFile = recordFileListTmpDuplicate[j]
                            if (it.startTime.timeInMillis == recordFile.startTime.timeInMillis && it.type == recordFile.type) {
                                if (it.stopTime.timeInMillis > recordFile.stopTime.timeInMillis) {
                                    recordFile.stopTime.timeInMillis = it.stopTime.timeInMillis
                                }
                                flag = 0 == 1
                            }
                        }
                    }
                    if (flag) {
                        recordFileListTmpDuplicate.add(it)
                    }
                }
                recordFiles.addAll(recordFileListTmpDuplicate)
                // A page of fewer than 10 files is taken as the last page.
                if (recordFileListTmp.size < 10 || findStartTime >= endTime.timeInMillis) {
                    break
                }
            } while (true)
        } catch (e: Exception) {
            e.printStackTrace()
            // The catch is outside the loop, so any failure ends paging. If some files were
            // already collected, the error is dropped and the partial list is returned.
            if (recordFiles.isEmpty()) {
                var exception: PlayerSDKException? = null
                when (e) {
                    is PlayerSDKException -> {
                        exception = e
                    }
                    is BaseException -> {
                        //错误码1053445不作为查询失败处理
                        if (e.errorCode != 1053445) {
                            exception = PlayerSDKException(e.errorType, e.errorCode, e.message, e)
                        }
                    }
                    else -> {
                        exception = PlayerSDKException("OSCVG000099", e.message, e)
                    }
                }
                // A null exception here means the BaseException code that is excluded above. That
                // case ends in an empty result with no failure report.
                if (exception != null) {
                    StatisticsReporter.uploadSearchRecordDuration(1, true, -1, false, exception.code)
                    throw exception
                }
            }
        }
        // Converts each kept file to a RecordFile with its clipped times and type. Sorting by
        // start is needed because merged pages may be out of order.
        val result = mutableListOf<RecordFile>()
        recordFiles.forEach {
            val recordFileConverted = RecordFile(it.startTime, it.stopTime, it.type)
            result.add(recordFileConverted)
        }
        if (result.size > 1) {
            result.sortBy { it.startTime.timeInMillis }
        }
        return result
    }

    /**
     * 广域网设备录像查询。
     */
    private fun searchOpenDeviceRecordDas(
        deviceSerial: String, channelNo: Int, startTime: Calendar, endTime: Calendar,
        areaDomain: String?, sessionId: String?, @Type.Record recType: Int?
    ): List<RecordFile> {
        // Same paging, clipping and merging as the V3 search, but with no type filtering or
        // relabeling and a page limit of 1000. The try sits inside the loop here.
        val recordFiles = mutableListOf<EZDasDeviceRecordFile>()
        var findStartTime = startTime.timeInMillis
        val findEndTime = Calendar.getInstance()
        @Type.Record
        var recTypeQuery: Int? = recType?.let { if (it == 0) null else recType }
        do {
            // Any failure ends paging. With nothing collected, the error is converted, reported
            // and thrown; otherwise the break keeps the partial result.
            try {
                findEndTime.timeInMillis = findStartTime
                //如果查询开始时间超过结束时间就返回
                if ((findEndTime.timeInMillis - endTime.timeInMillis) / 1000 >= 0) {
                    break
                }
                //查询录像
                val startQueryTime = SystemClock.elapsedRealtime()
                val recordFileListTmp = OpenApi.searchRecordFileFromDeviceV3Das(deviceSerial, channelNo, findEndTime,
                    endTime, recTypeQuery, areaDomain, sessionId)
                StatisticsReporter.uploadSearchRecordDuration(1,
                    true, SystemClock.elapsedRealtime() - startQueryTime)
                // An empty page ends paging, whether or not earlier pages returned files.
                if (recordFileListTmp.isEmpty()) {
                    break
                }
                //查找最大的结束时间
                recordFileListTmp.forEach {
                    if (it.stopTime.timeInMillis > findStartTime) {
                        findStartTime = it.stopTime.timeInMillis
                    }
                }
                //录像去重和截取
                val recordFileListTmpDuplicate = mutableListOf<EZDasDeviceRecordFile>()
                recordFileListTmp.forEach {
                    // Clipped in place to the window as in the V3 search. A file left with no
                    // duration is dropped.
                    if (it.startTime.timeInMillis < startTime.timeInMillis) {
                        it.startTime.timeInMillis = startTime.timeInMillis
                        //截取后时长为0则跳过
                        if (it.startTime.timeInMillis >= it.stopTime.timeInMillis) {
                            return@forEach
                        }
                    }
                    if (it.stopTime.timeInMillis > endTime.timeInMillis) {
                        it.stopTime.timeInMillis = endTime.timeInMillis
                        if (it.startTime.timeInMillis >= it.stopTime.timeInMillis) {
                            return@forEach
                        }
                    }
                    var flag = true
                    // A file matching an earlier page's file by start and type is folded into it
                    // and not added again.
                    for (j in recordFiles.indices) {
                        val recordFile = recordFiles[j]
                        if (it.startTime.timeInMillis == recordFile.startTime.timeInMillis && it.type == recordFile.type) {
                            //更新同一时刻的最近的结束的录像
                            if (it.stopTime.timeInMillis > recordFile.stopTime.timeInMillis) {
                                recordFile.stopTime.timeInMillis = it.stopTime.timeInMillis
                            }
                            flag = 0 == 1
                        }
                    }
                    if (flag) {
                        for (j in recordFileListTmpDuplicate.indices) {
                            val recordFile = recordFileListTmpDuplicate[j]
                            if (it.startTime.timeInMillis == recordFile.startTime.timeInMillis && it.type == recordFile.type) {
                                //更新同一时刻的最近的结束的录像
                                if (it.stopTime.timeInMillis > recordFile.stopTime.timeInMillis) {
                                    recordFile.stopTime.timeInMillis = it.stopTime.timeInMillis
                                }
                                flag = 0 == 1
                            }
                        }
                    }
                    if (flag) {
                        recordFileListTmpDuplicate.add(it)
                    }
                }
                recordFiles.addAll(recordFileListTmpDuplicate)
                // A page of fewer than 1000 files is taken as the last one.
                if (recordFileListTmp.size < 1000 || findStartTime >= endTime.timeInMillis) {
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (recordFiles.isEmpty()) {
                    // Every BaseException is converted here. Unlike the V3 search, no code is
                    // excluded.
                    val exception = when (e) {
                        is PlayerSDKException -> e
                        is BaseException -> {
                            PlayerSDKException(e.errorType, e.errorCode, e.message, e)
                        }
                        else -> {
                            PlayerSDKException("OSCVG000099", e.message, e)
                        }
                    }
                    StatisticsReporter.uploadSearchRecordDuration(1,
                        true, -1, false, exception.code)
                    throw exception
                }
                break
            }
        } while (true)
        // The result is sorted by start time. With zero or one file the sort is skipped.
        val result = mutableListOf<RecordFile>()
        recordFiles.forEach {
            val recordFileConverted = RecordFile(it.startTime, it.stopTime, it.type)
            result.add(recordFileConverted)
        }
        if (result.size > 1) {
            result.sortBy { it.startTime.timeInMillis }
        }
        return result
    }

    /**
     * Orders by start time, falling back to end time when starts are equal. For example,
     * 10:00–10:20 sorts before 10:00–10:30.
     */
    private fun compareCloudRecordFiles(x: CloudRecordFile, y: CloudRecordFile): Int {
        val timeForSortX: Long
        val timeForSortY: Long
        if (x.startTime.timeInMillis == y.startTime.timeInMillis) {
            timeForSortX = x.endTime.timeInMillis
            timeForSortY = y.endTime.timeInMillis
        } else {
            timeForSortX = x.startTime.timeInMillis
            timeForSortY = y.startTime.timeInMillis
        }
        return timeForSortX.compareTo(timeForSortY)
    }
}
