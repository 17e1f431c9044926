/*
 * Converts between java.util.Calendar and the HCNetSDK time, channel and stream structures, and
 * wraps device login, logout and remote recording search on that SDK. The login methods check
 * local credential records, call the SDK and keep a shared set of device IDs that have logged in;
 * tryLoginAsync removes an ID from that set on a background thread. Each searchRecord overload
 * follows the same order: log in, open a find handle, poll it until the SDK stops returning the
 * continue codes, then close the handle and log out in a finally block. The segments found are
 * clipped to the requested window and sorted by start time; only the first overload also merges
 * touching segments of one type.
 */
package hik.common.os.playersdk.util

import android.os.SystemClock

import androidx.annotation.WorkerThread

import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30
import com.hikvision.netsdk.NET_DVR_FILECOND
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30
import com.hikvision.netsdk.NET_DVR_TIME

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.ezdevicemgr.cache.LocalDeviceManager
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.Calendar
import java.util.Collections
import java.util.concurrent.Executors

@SuppressWarnings("MagicNumber")
internal object NetSdkUtil {

    private const val TAG: String = "NetSdkUtil"

    /**
     * 已登录成功过的设备ID
     */
    private val loginHistoryMap by lazy {
        // Written from login callers and from the executor thread in tryLoginAsync, so it is
        // wrapped in a synchronized set; duplicate adds of one ID leave a single entry.
        Collections.synchronizedSet(HashSet<String>())
    }

    /**
     * A single thread, so background login attempts started by tryLoginAsync run one after
     * another, never in parallel.
     */
    private val netSdkExecutor by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * 获取NetSdk实例
     */
    internal val netsdk: HCNetSDKByJNA by lazy {
        // Created on first use and shared by every call in this object that goes through the JNA
        // binding.
        HCNetSDKJNAInstance.getInstance()
    }

    /**
     * Starts from the current instant and overwrites every field from year to millisecond; the SDK
     * month is 1-based and Calendar's is 0-based, hence the minus one.
     */
    private fun getCalendar(time: HCNetSDKByJNA.NET_DVR_TIME_SEARCH): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, time.wYear.toInt())
        calendar.set(Calendar.MONTH, time.byMonth.toInt() - 1)
        calendar.set(Calendar.DATE, time.byDay.toInt())
        calendar.set(Calendar.HOUR_OF_DAY, time.byHour.toInt())
        calendar.set(Calendar.MINUTE, time.byMinute.toInt())
        calendar.set(Calendar.SECOND, time.bySecond.toInt())
        calendar.set(Calendar.MILLISECOND, time.wMillisecond.toInt())
        //UTC时间时带上时差（仅小时）
        if (time.byLocalOrUTC.toInt() == 1) {
            // Only whole hours feed the zone offset; cTimeDifferenceM is not read, so a +5:30
            // record is read as +5:00.
            calendar.set(Calendar.ZONE_OFFSET, time.cTimeDifferenceH * (60 * 60 * 1000))
        }
        return calendar
    }

    /**
     * Milliseconds are not set and keep the value they had in Calendar.getInstance(); the merge in
     * the first searchRecord compares whole seconds, so that leftover part does not change its
     * outcome.
     */
    private fun getCalendar(time: NET_DVR_TIME): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, time.dwYear)
        calendar.set(Calendar.MONTH, time.dwMonth - 1)
        calendar.set(Calendar.DATE, time.dwDay)
        calendar.set(Calendar.HOUR_OF_DAY, time.dwHour)
        calendar.set(Calendar.MINUTE, time.dwMinute)
        calendar.set(Calendar.SECOND, time.dwSecond)
        return calendar
    }

    /**
     * When isUTC is true the offset is zone plus daylight saving, split into hours and minutes;
     * when false both difference fields stay at the structure's initial value.
     */
    private fun getNetDVRSearchCOND(date: Calendar, isUTC: Boolean): HCNetSDKByJNA.NET_DVR_TIME_SEARCH_COND {
        val struTime = HCNetSDKByJNA.NET_DVR_TIME_SEARCH_COND()
        struTime.wYear = date.get(Calendar.YEAR).toShort()
        struTime.byMonth = (date.get(Calendar.MONTH) + 1).toByte()
        struTime.byDay = date.get(Calendar.DAY_OF_MONTH).toByte()
        struTime.byHour = date.get(Calendar.HOUR_OF_DAY).toByte()
        struTime.byMinute = date.get(Calendar.MINUTE).toByte()
        struTime.bySecond = date.get(Calendar.SECOND).toByte()
        struTime.wMillisecond = date.get(Calendar.MILLISECOND).toShort()
        struTime.byLocalOrUTC = if (isUTC) 1.toByte() else 0.toByte()
        if (isUTC) {
            val zoneOffset = date.get(Calendar.ZONE_OFFSET)
            val dstOffset = date.get(Calendar.DST_OFFSET)
            val offsetTime = zoneOffset + dstOffset
            // Integer division keeps the sign in both parts: +5:30 gives 19,800,000 ms, so H is 5
            // and M is 30; -3:30 gives H -3 and M -30.
            struTime.cTimeDifferenceH = (offsetTime / (60 * 60 * 1000)).toByte()
            struTime.cTimeDifferenceM = (offsetTime % (60 * 60 * 1000) / (60 * 1000)).toByte()
        }
        return struTime
    }

    /**
     * Maps a 1-based logical channel to the device's SDK channel number: the first block of
     * numbers goes to the chosen kind of channel, the next block to the other kind, and anything
     * beyond both is returned unchanged.
     */
    fun convertNetSDKChannelNo(
        byIPChanNum: Byte,
        byStartDChan: Byte,
        byChanNum: Byte,
        byStartChan: Byte,
        channelNo: Int,
        isIpChannel: Boolean
    ): Int {
        // Any negative input is treated as the first channel rather than rejected.
        if (channelNo < 0) {
            return 1
        }
        return if (isIpChannel) {
            when {
                channelNo <= byIPChanNum -> {
                    // With 4 IP channels starting at 33 and 2 analog starting at 1: channel 3
                    // gives 33+3-1 = 35, channel 5 falls to the second branch as 1+5-4-1 = 1, and
                    // channel 7 exceeds 6 and stays 7.
                    byStartDChan + channelNo - 1
                }
                //超出IP通道数的部分映射到模拟通道
                channelNo <= byChanNum + byIPChanNum -> {
                    byStartChan + channelNo - byIPChanNum - 1
                }
                else -> {
                    channelNo
                }
            }
        } else {
            when {
                channelNo <= byChanNum -> {
                    byStartChan + channelNo - 1
                }
                //超出模拟通道数的部分映射到IP通道
                channelNo <= byIPChanNum + byChanNum -> {
                    byStartDChan + channelNo - byChanNum - 1
                }
                else -> {
                    channelNo
                }
            }
        }
    }

    /**
     * Same two-block mapping as convertNetSDKChannelNo, but IP channels start at the device's talk
     * start channel, and all numbers are read straight from the V30 device info.
     */
    fun convertNetSDKTalkChannelNo(
        deviceInfoV30: NET_DVR_DEVICEINFO_V30,
        channelNo: Int,
        isIpChannel: Boolean
    ): Int {
        if (channelNo < 0) {
            return 1
        }
        return if (isIpChannel) {
            val byIPChanNum = deviceInfoV30.byIPChanNum.toInt()
            when {
                channelNo <= byIPChanNum -> {
                    // With byStartDTalkChan 1 and 8 IP channels, channel 2 becomes 1+2-1 = 2.
                    deviceInfoV30.byStartDTalkChan + channelNo - 1
                }
                //超出IP通道数的部分映射到模拟通道
                channelNo <= byIPChanNum + deviceInfoV30.byChanNum -> {
                    deviceInfoV30.byStartChan + channelNo - byIPChanNum - 1
                }
                else -> {
                    channelNo
                }
            }
        } else {
            val byChanNum = deviceInfoV30.byChanNum
            when {
                channelNo <= byChanNum -> {
                    deviceInfoV30.byStartChan + channelNo - 1
                }
                //超出模拟通道数的部分映射到对讲通道
                channelNo <= byChanNum + deviceInfoV30.byIPChanNum -> {
                    deviceInfoV30.byStartDTalkChan + channelNo - byChanNum - 1
                }
                else -> {
                    channelNo
                }
            }
        }
    }

    /**
     * Copies the calendar's local fields into a V30 time; when isISO8601 is set, byRes is raised
     * to 1 and the zone plus daylight offset is split into hours and minutes, as in
     * getNetDVRSearchCOND.
     */
    fun convertTimeV30(date: Calendar, isISO8601: Boolean): HCNetSDKByJNA.NET_DVR_TIME_V30 {
        val mCalendar = date
        val mStruTime = HCNetSDKByJNA.NET_DVR_TIME_V30()
        mStruTime.wYear = mCalendar.get(Calendar.YEAR).toShort()
        mStruTime.byMonth = (mCalendar.get(Calendar.MONTH) + 1).toByte()
        mStruTime.byDay = mCalendar.get(Calendar.DAY_OF_MONTH).toByte()
        mStruTime.byHour = mCalendar.get(Calendar.HOUR_OF_DAY).toByte()
        mStruTime.byMinute = mCalendar.get(Calendar.MINUTE).toByte()
        mStruTime.bySecond = mCalendar.get(Calendar.SECOND).toByte()
        mStruTime.wMilliSec = mCalendar.get(Calendar.MILLISECOND).toShort()
        if (isISO8601) {
            mStruTime.byRes = 1

            val zoneOffset = mCalendar.get(Calendar.ZONE_OFFSET)
            val dstOffset = mCalendar.get(Calendar.DST_OFFSET)
            val offsetTime = zoneOffset + dstOffset
            mStruTime.cTimeDifferenceH = (offsetTime / (60 * 60 * 1000)).toByte()
            mStruTime.cTimeDifferenceM =
                (offsetTime % (60 * 60 * 1000) / (60 * 1000)).toByte()
        }
        return mStruTime
    }

    /**
     * Same conversion as convertTimeV30 for the V50 structure, where the flag has its own
     * byISO8601 field.
     */
    fun convertTimeV50(date: Calendar, isISO8601: Boolean): HCNetSDKByJNA.NET_DVR_TIME_V50 {
        val mCalendar = date
        val mStruTime = HCNetSDKByJNA.NET_DVR_TIME_V50()
        mStruTime.wYear = mCalendar.get(Calendar.YEAR).toShort()
        mStruTime.byMonth = (mCalendar.get(Calendar.MONTH) + 1).toByte()
        mStruTime.byDay = mCalendar.get(Calendar.DAY_OF_MONTH).toByte()
        mStruTime.byHour = mCalendar.get(Calendar.HOUR_OF_DAY).toByte()
        mStruTime.byMinute = mCalendar.get(Calendar.MINUTE).toByte()
        mStruTime.bySecond = mCalendar.get(Calendar.SECOND).toByte()
        mStruTime.wMillisecond = mCalendar.get(Calendar.MILLISECOND).toShort()
        if (isISO8601) {
            mStruTime.byISO8601 = 1

            val zoneOffset = mCalendar.get(Calendar.ZONE_OFFSET)
            val dstOffset = mCalendar.get(Calendar.DST_OFFSET)
            val offsetTime = zoneOffset + dstOffset
            mStruTime.cTimeDifferenceH = (offsetTime / (60 * 60 * 1000)).toByte()
            mStruTime.cTimeDifferenceM = (offsetTime % (60 * 60 * 1000) / (60 * 1000)).toByte()
        }
        return mStruTime
    }

    /**
     * Builds the stream selector used by the V50 record search: either a plain channel number or a
     * stream ID with a fixed channel value.
     */
    internal fun getNetDVRStreamInfo(
        channelNo: Int,
        streamId: String?
    ): HCNetSDKByJNA.NET_DVR_STREAM_INFO {
        val streamInfo = HCNetSDKByJNA.NET_DVR_STREAM_INFO()

        val dwChannel = if (streamId.isNullOrEmpty()) {
            channelNo //没有流ID时直接使用通道号
        } else {
            0xFFFFFFF //stream id有值的情况下，通道号固定为0xFFFFFFF
        }
        // A null streamId becomes an empty string, so nothing is copied and byID stays at its
        // initial bytes.
        val byId = streamId.orEmpty().toByteArray()
        System.arraycopy(byId, 0, streamInfo.byID, 0, streamId.orEmpty().length)
        streamInfo.dwChannel = dwChannel
        // dwSize must carry the structure's own byte size, which is filled in last after the other
        // fields are set.
        streamInfo.dwSize = streamInfo.size()
        return streamInfo
    }

    /**
     * Second-resolution time for the com.hikvision.netsdk structure; milliseconds and time zone
     * are dropped.
     */
    internal fun getNetDVRTime(calendar: Calendar): NET_DVR_TIME {
        val time = NET_DVR_TIME()
        time.dwYear = calendar.get(Calendar.YEAR)
        time.dwMonth = calendar.get(Calendar.MONTH) + 1
        time.dwDay = calendar.get(Calendar.DAY_OF_MONTH)
        time.dwHour = calendar.get(Calendar.HOUR_OF_DAY)
        time.dwMinute = calendar.get(Calendar.MINUTE)
        time.dwSecond = calendar.get(Calendar.SECOND)
        return time
    }

    /**
     * Same fields as getNetDVRTime, but for the JNA binding's NET_DVR_TIME type, which is a
     * different class.
     */
    internal fun getNetDVRTime2(calendar: Calendar): HCNetSDKByJNA.NET_DVR_TIME {
        val time = HCNetSDKByJNA.NET_DVR_TIME()
        time.dwYear = calendar.get(Calendar.YEAR)
        time.dwMonth = calendar.get(Calendar.MONTH) + 1
        time.dwDay = calendar.get(Calendar.DAY_OF_MONTH)
        time.dwHour = calendar.get(Calendar.HOUR_OF_DAY)
        time.dwMinute = calendar.get(Calendar.MINUTE)
        time.dwSecond = calendar.get(Calendar.SECOND)
        return time
    }

    /**
     * The epoch value is read in the default time zone, so the structure holds local wall-clock
     * fields.
     */
    internal fun getNetDVRTimeEx(timeInMillis: Long): HCNetSDKByJNA.NET_DVR_TIME_EX {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return getNetDVRTimeEx(calendar)
    }

    internal fun getNetDVRTimeEx(calendar: Calendar): HCNetSDKByJNA.NET_DVR_TIME_EX {
        val time = HCNetSDKByJNA.NET_DVR_TIME_EX()
        time.wYear = calendar.get(Calendar.YEAR).toShort()
        time.byMonth = (calendar.get(Calendar.MONTH) + 1).toByte()
        time.byDay = calendar.get(Calendar.DAY_OF_MONTH).toByte()
        time.byHour = calendar.get(Calendar.HOUR_OF_DAY).toByte()
        time.byMinute = calendar.get(Calendar.MINUTE).toByte()
        time.bySecond = calendar.get(Calendar.SECOND).toByte()
        return time
    }

    /**
     * 将通道状态转换为错误码，状态0和1返回null
     */
    fun getRealErrorCode(channelStatus: Int): String? {
        // Status codes are mapped as given; any status not listed and not 0 or 1 falls to the
        // default code.
        return when (channelStatus) {
            6 -> "HCNETSDK000007"
            7, 14 -> "HCNETSDK000023"
            10, 11, 12 -> "HCNETSDK000007"
            16 -> "HCNETSDK000153"
            17 -> "HCNETSDK000250"
            1, 0 -> null
            else -> "HCNETSDK000009"
        }
    }

    /**
     * Reports only IDs recorded by login or loginV40 after a successful call and not yet removed
     * by loginFailed.
     */
    internal fun hasLoginSuccessBefore(deviceId: String): Boolean {
        return loginHistoryMap.contains(deviceId)
    }

    private fun loginFailed(deviceId: String) {
        loginHistoryMap.remove(deviceId)
    }

    private fun setHasLogin(deviceId: String) {
        loginHistoryMap.add(deviceId)
    }

    /**
     * Returns the SDK login ID, or a negative value on failure with the error stored in
     * ErrorManager; must run off the main thread because the SDK call blocks.
     */
    @WorkerThread
    fun login(
        ip: String,
        port: Int,
        userName: String,
        password: String,
        deviceInfoV30: HCNetSDKByJNA.NET_DVR_DEVICEINFO_V30,
        deviceId: String? = null
    ): Int {
        // A failed local check returns -1 with error code 1 set, and the SDK is never called.
        if (!LocalDeviceManager.loginCheck(ip, port, userName, password)) {
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(ErrorEnum.HCNetSDK.joinPrefixToCode(1)))
            return -1
        }
        val loginID = HCNetSDKJNAInstance.getInstance()
            .NET_DVR_Login_V30(ip, port.toShort(), userName, password, deviceInfoV30)
        //注册失败
        if (loginID < 0) {
            /**
             * 错误码
             */
            val errorCode = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError()
            /**
             * 错误码1时记录账户密码错误
             */
            if (errorCode == 1) {
                LocalDeviceManager.saveCredentialErrorRecord(ip, port, userName, password)
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "netsdk login error:$errorCode")
            }
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(ErrorEnum.HCNetSDK.joinPrefixToCode(errorCode)))
            // The failing negative ID is returned as is, so callers test for a value below zero.
            return loginID
        } else {//登录成功
            // A success clears any stored credential error for this address and account, so later
            // loginCheck calls see no record.
            LocalDeviceManager.removeCredentialErrorRecord(
                ip, port, userName, password
            )
            /**
             * 记录该设备ID已登录成功
             */
            if (deviceId != null) {
                setHasLogin(deviceId)
            }
        }
        return loginID
    }

    /**
     * V40 login with login mode and HTTPS flags; on failure it returns the negative SDK ID, stores
     * the error and records a credential error for code 1, like login.
     */
    @WorkerThread
    fun loginV40(
        ip: String,
        port: Int,
        userName: String,
        password: String,
        byLoginMode: Byte,
        byHttps: Byte,
        deviceInfoV40: HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40,
        deviceId: String? = null
    ): Int {
        // Here a failed local check returns -1 without setting an error in ErrorManager.
        if (!LocalDeviceManager.loginCheck(ip, port, userName, password)) {
            return -1
        }
        val loginInfo = HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO()
        /**
         * 设备IP
         */
        val bStr = ip.toByteArray()
        // The SDK reads these fixed-size byte fields directly, so each string is copied in rather
        // than passed as a String.
        System.arraycopy(bStr, 0, loginInfo.sDeviceAddress, 0, ip.length)
        /**
         * 用户名
         */
        val userPS = userName.toByteArray()
        System.arraycopy(userPS, 0, loginInfo.sUserName, 0, userName.length)
        /**
         * 密码
         */
        val passwordPS = password.toByteArray()
        System.arraycopy(passwordPS, 0, loginInfo.sPassword, 0, password.length)
        loginInfo.wPort = port.toShort()
        loginInfo.byLoginMode = byLoginMode
        loginInfo.byHttps = byHttps
        // On success deviceInfoV40 is filled in by the SDK and can be read by the caller.
        val loginID = netsdk.NET_DVR_Login_V40(loginInfo, deviceInfoV40)
        //注册失败
        if (loginID < 0) {
            val errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            if (errorCode == 1) {
                LocalDeviceManager.saveCredentialErrorRecord(
                    ip,
                    port,
                    userName,
                    password
                )
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "netsdk login error:$errorCode")
            }
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(ErrorEnum.HCNetSDK.joinPrefixToCode(errorCode)))
            return loginID
        } else {//登录成功
            LocalDeviceManager.removeCredentialErrorRecord(
                ip, port, userName, password
            )
            if (deviceId != null) {
                setHasLogin(deviceId)
            }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "netsdk login success!")
            }
        }
        return loginID
    }

    /**
     * Releases the login ID returned by login or loginV40.
     */
    @WorkerThread
    fun logout(userId: Int) {
        HCNetSDK.getInstance().NET_DVR_Logout_V30(userId)
    }

    /**
     * 尝试主动登录，登录失败时清除该设备的登录记录
     */
    @WorkerThread
    internal fun tryLoginAsync(device: DeviceInfo) {
        // Runs on netSdkExecutor, so this call returns at once; the set entry removed on failure
        // is keyed by the device's IP.
        netSdkExecutor.execute {
            if (device.login() < 0) {
                loginFailed(device.ip)
            }
        }
    }

    /**
     * 远程搜索录像
     *
     * return 录像文件列表，已合并相邻的录像文件段
     */
    internal fun searchRecord(
        deviceData: DeviceData,
        channelNo: Int,
        startTime: Calendar,
        endTime: Calendar,
        @Type.Record recordType: Int = 0
    ): List<RecordFile> {
        // Elapsed time since boot, used only for the duration sent to StatisticsReporter on
        // success and on failure.
        val t = SystemClock.elapsedRealtime()
        val ret = ArrayList<RecordFile>()
        var userId = -1
        var findHandle = -1
        try {
            // Each search takes its own login and releases it in the finally block below.
            userId = deviceData.loginNetSDK(false)
            if (userId <= -1) {
                // Prefers the error already stored by the login path and builds one from the SDK's
                // last error only if none is stored.
                throw PlayerSDKException(
                    ErrorManager.getInstance().getLastError()
                        ?: ErrorEntity(
                            HCNetSDK.getInstance().NET_DVR_GetLastError(),
                            ErrorEnum.HCNetSDK,
                            null
                        )
                )
            }
            // The 0xff values are passed as the search's file-type and lock conditions, and no
            // card number is used.
            val fileCond = NET_DVR_FILECOND()
            fileCond.struStartTime = getNetDVRTime(startTime)
            fileCond.struStopTime = getNetDVRTime(endTime)
            fileCond.lChannel = channelNo
            fileCond.dwFileType = 0xff
            fileCond.dwIsLocked = 0xff
            fileCond.dwUseCardNo = 0
            findHandle =
                HCNetSDK.getInstance().NET_DVR_FindFile_V30(userId, fileCond)
            if (findHandle < 0) {
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK.joinPrefixToCode(HCNetSDK.getInstance().NET_DVR_GetLastError()),
                    "search record file failed."
                )
            }
            var res: Int

            // Polls the find handle: 1000 yields one file, 1002 loops again after a short sleep, a
            // negative value throws, and any other value ends the search.
            while (true) {
                // A fresh structure each round, so no field carries over from the previous file.
                val findData = NET_DVR_FINDDATA_V30()
                res =
                    HCNetSDK.getInstance().NET_DVR_FindNextFile_V30(findHandle, findData)
                if (res < 0) {
                    throw PlayerSDKException(
                        ErrorEnum.HCNetSDK.joinPrefixToCode(HCNetSDK.getInstance().NET_DVR_GetLastError()),
                        "search record file failed."
                    )
                } else if (res == 1000) {
                    //record file found
                    val recordStart = getCalendar(findData.struStartTime)
                    // Start and end are clipped to the requested window before type filtering, so
                    // a file that spans the window edge is kept but shortened.
                    val recordEnd = getCalendar(findData.struStopTime)
                    //以startTime和endTime为边界
                    if (recordStart.before(startTime)) {
                        recordStart.timeInMillis = startTime.timeInMillis
                    }
                    if (recordEnd.after(endTime)) {
                        recordEnd.timeInMillis = endTime.timeInMillis
                    }
                    //文件类型0对应1，其余对应2
                    val localType = if (findData.byFileType.toInt() == 0) {
                        1
                    } else {
                        2
                    }
                    //录像类型为0时不过滤
                    if (recordType != 0) {
                        //过滤不符合的录像类型
                        if (recordType != localType) {
                            continue
                        }
                    }
                    // Types are mapped to 1 or 2 here, while the other two overloads use 1 or 0.
                    ret.add(RecordFile(recordStart, recordEnd, localType, findData.dwFileSize.toLong()))
                } else {
                    // Reached for every result other than 1000; the pause keeps the poll from
                    // spinning while the SDK prepares results.
                    SystemClock.sleep(10)
                }
                //返回值为1000或1002时继续查找
                if (res != 1000 && res != 1002) {
                    // The filter's continue skips this check, which is harmless because the value
                    // there is always 1000.
                    break
                }
            }
        } catch (error: PlayerSDKException) {
            // Only PlayerSDKException is reported and rethrown; other exceptions pass straight
            // through the finally block.
            StatisticsReporter.uploadSearchRecordDuration(
                0,
                false,
                SystemClock.elapsedRealtime() - t,
                false,
                error.code
            )
            throw error
        } finally {
            // The handle is closed before logout, and each step runs only if the matching open
            // succeeded.
            if (findHandle >= 0) {
                HCNetSDK.getInstance().NET_DVR_FindClose_V30(findHandle)
            }
            if (userId > -1) {
                deviceData.logoutNetSDK()
            }
        }

        // Sorting by start time is required before the merge, which compares each file only with
        // the last kept one.
        if (ret.size > 1) {
            //相连的录像合并，不出现盲区
            ret.sortBy { it.startTime }
        }
        val dst = ArrayList<RecordFile>()
        // Merges in place: a file of the same type that starts no later than the kept file's end,
        // in whole seconds, extends that kept file's endTime instead of being added.
        ret.forEach { r ->
            val last = dst.lastOrNull()
            // Example: type 1 from 10:00 to 10:30 and type 1 from 10:30 to 11:00 become one 10:00
            // to 11:00 entry; a type 2 file starting at 10:45 opens a new entry.
            if (last != null && last.type == r.type && last.endTime.timeInMillis / 1000 >= r.startTime.timeInMillis / 1000) {
                if (r.endTime.timeInMillis > last.endTime.timeInMillis) {
                    last.endTime = r.endTime
                }
            } else {
                dst.add(r)
            }
        }
        // The success duration is reported after merging, so it covers the whole method.
        StatisticsReporter.uploadSearchRecordDuration(
            0,
            false,
            SystemClock.elapsedRealtime() - t
        )
        return dst
    }

    /**
     * 远程搜索录像
     *
     * return 录像文件列表，未合并相邻的录像文件段
     */
    @Throws(PlayerSDKException::class)
    internal fun searchRecord(
        deviceData: DeviceData,
        cameraData: CameraData,
        startTime: Calendar,
        endTime: Calendar,
        convertChannelNo: Boolean = false,
        useDeviceDate: Boolean = true,
        streamId: String? = null
    ): List<RecordFile> {
        // Uses the V50 search and returns the clipped segments sorted by start time but not
        // merged; an error from login or search is thrown as PlayerSDKException.
        val recordSegment = arrayListOf<RecordFile>()
        var findHandle = -1
        var userId = -1
        try {
            userId = deviceData.loginNetSDK(false)
            if (userId < 0) {
                throw PlayerSDKException(
                    ErrorManager.getInstance().getLastError()
                        ?: ErrorEntity(
                            HCNetSDK.getInstance().NET_DVR_GetLastError(),
                            ErrorEnum.HCNetSDK,
                            null
                        )
                )
            }
            val struFileCondV50 = HCNetSDKByJNA.NET_DVR_FILECOND_V50()
            // With useDeviceDate false the times are sent as UTC with the phone's offset; with
            // true they are sent as local device times.
            struFileCondV50.struStartTime = getNetDVRSearchCOND(startTime, !useDeviceDate)
            struFileCondV50.struStopTime = getNetDVRSearchCOND(endTime, !useDeviceDate)
            struFileCondV50.byStreamType = 0xFF.toByte()
            struFileCondV50.dwFileType = 0xFF
            struFileCondV50.byIsLocked = 0xFF.toByte()
            struFileCondV50.byNeedCard = 0
            struFileCondV50.byOnlyAudioFile = 0
            // The channel is chosen by DeviceData and then replaced by the fixed stream-ID channel
            // whenever streamId is not empty.
            struFileCondV50.struStreamID = getNetDVRStreamInfo(
                deviceData.convertNetSDKChannelNo(
                    cameraData.channelNo,
                    convertChannelNo
                ),
                streamId
            )
            // If the SDK call fails the handle stays negative, so the finally block skips closing
            // it.
            findHandle = netsdk.NET_DVR_FindFile_V50(userId, struFileCondV50)
            if (findHandle < 0) {
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK.joinPrefixToCode(HCNetSDK.getInstance().NET_DVR_GetLastError()),
                    "search record file failed."
                )
            }
            var res: Int

            while (true) {
                val findDataV50 = HCNetSDKByJNA.NET_DVR_FINDDATA_V50()
                res = netsdk.NET_DVR_FindNextFile_V50(findHandle, findDataV50)
                if (res < 0) {
                    throw PlayerSDKException(
                        ErrorEnum.HCNetSDK.joinPrefixToCode(HCNetSDK.getInstance().NET_DVR_GetLastError()),
                        "search record file failed."
                    )
                } else if (res == 1000) {
                    //record file found
                    val recordStart = getCalendar(findDataV50.struStartTime)
                    val recordEnd = getCalendar(findDataV50.struStopTime)
                    //以startTime和endTime为边界
                    if (recordStart.before(startTime)) {
                        recordStart.timeInMillis = startTime.timeInMillis
                    }
                    if (recordEnd.after(endTime)) {
                        recordEnd.timeInMillis = endTime.timeInMillis
                    }
                    //文件类型0对应1，其余对应0
                    val type = if (findDataV50.byFileType.toInt() == 0) {
                        1
                    } else {
                        0
                    }
                    // No type filtering here; every file found is kept.
                    recordSegment.add(RecordFile(recordStart, recordEnd, type, findDataV50.dwFileSize.toLong()))
                } else {
                    SystemClock.sleep(10)
                }
                //返回值为1000或1002时继续查找
                if (res != 1000 && res != 1002) {
                    break
                }
            }
        } finally {
            // Cleanup matches the first overload: close the find handle, then release the
            // DeviceData login.
            if (findHandle >= 0) {
                HCNetSDK.getInstance().NET_DVR_FindClose_V30(findHandle)
            }
            if (userId >= 0) {
                deviceData.logoutNetSDK()
            }
        }
        // Sorted by start time only; overlapping or touching segments stay separate.
        if (recordSegment.size > 1) {
            recordSegment.sortBy { it.startTime }
        }
        return recordSegment
    }

    /**
     * 远程搜索录像
     * @param convertChannelNo 是否需要进行内部的设备通道转换
     * return 录像文件列表，未合并相邻的录像文件段
     */
    @Throws(PlayerSDKException::class)
    internal fun searchRecord(
        channelNo: Int,
        ip: String,
        port: Int,
        userName: String,
        password: String,
        startTime: Calendar,
        endTime: Calendar,
        convertChannelNo: Boolean = false
    ): List<RecordFile> {
        // Logs in directly with the given credentials, bypassing LocalDeviceManager checks and the
        // login history, and logs out in the finally block.
        val recordSegment = arrayListOf<RecordFile>()
        var findHandle = -1
        var loginId = -1
        try {
            /**
             * 设备信息
             */
            val m_oNetDvrDeviceInfoV30 = HCNetSDKByJNA.NET_DVR_DEVICEINFO_V30()
            //注册设备信息(注册句柄，失败返回-1)
            loginId = HCNetSDKJNAInstance.getInstance()
                .NET_DVR_Login_V30(ip, port.toShort(), userName, password, m_oNetDvrDeviceInfoV30)
            if (loginId < 0) {
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK.joinPrefixToCode(HCNetSDK.getInstance().NET_DVR_GetLastError()),
                    "login device failed."
                )
            }

            val fileCond = NET_DVR_FILECOND()
            fileCond.struStartTime = getNetDVRTime(startTime)
            fileCond.struStopTime = getNetDVRTime(endTime)
            // A device reporting zero analog channels is treated as IP-only, so the channel is
            // mapped into the IP block first.
            val newChannelNo = if (convertChannelNo) {
                convertNetSDKChannelNo(
                    m_oNetDvrDeviceInfoV30.byIPChanNum,
                    m_oNetDvrDeviceInfoV30.byStartDChan,
                    m_oNetDvrDeviceInfoV30.byChanNum,
                    m_oNetDvrDeviceInfoV30.byStartChan,
                    channelNo,
                    m_oNetDvrDeviceInfoV30.byChanNum == 0.toByte()
                )
            } else {
                channelNo
            }
            // With convertChannelNo false the caller's number goes to the SDK unchanged.
            fileCond.lChannel = newChannelNo
            fileCond.dwFileType = 0xff
            fileCond.dwIsLocked = 0xff
            fileCond.dwUseCardNo = 0
            findHandle =
                HCNetSDK.getInstance()
                    .NET_DVR_FindFile_V30(loginId, fileCond)
            if (findHandle < 0) {
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK.joinPrefixToCode(HCNetSDK.getInstance().NET_DVR_GetLastError()),
                    "search record file failed."
                )
            }
            var res: Int

            while (true) {
                val findData = NET_DVR_FINDDATA_V30()
                res =
                    HCNetSDK.getInstance().NET_DVR_FindNextFile_V30(findHandle, findData)
                if (res < 0) {
                    throw PlayerSDKException(
                        ErrorEnum.HCNetSDK.joinPrefixToCode(HCNetSDK.getInstance().NET_DVR_GetLastError()),
                        "search record file failed."
                    )
                } else if (res == 1000) {
                    //record file found
                    val recordStart = getCalendar(findData.struStartTime)
                    val recordEnd = getCalendar(findData.struStopTime)
                    //以startTime和endTime为边界
                    if (recordStart.before(startTime)) {
                        recordStart.timeInMillis = startTime.timeInMillis
                    }
                    if (recordEnd.after(endTime)) {
                        recordEnd.timeInMillis = endTime.timeInMillis
                    }
                    //文件类型0对应1，其余对应0
                    val type = if (findData.byFileType.toInt() == 0) {
                        1
                    } else {
                        0
                    }
                    recordSegment.add(RecordFile(recordStart, recordEnd, type, findData.dwFileSize.toLong()))
                } else {
                    SystemClock.sleep(10)
                }
                //返回值为1000或1002时继续查找
                if (res != 1000 && res != 1002) {
                    break
                }
            }
        } finally {
            if (findHandle >= 0) {
                HCNetSDK.getInstance().NET_DVR_FindClose_V30(findHandle)
            }
            // This overload owns its login ID, so it calls the SDK logout itself instead of going
            // through DeviceData.
            if (loginId >= 0) {
                HCNetSDK.getInstance().NET_DVR_Logout_V30(loginId)
            }
        }
        // Same ordering as the V50 overload: sorted by start time, without merging.
        if (recordSegment.size > 1) {
            recordSegment.sortBy { it.startTime }
        }
        return recordSegment
    }
}
