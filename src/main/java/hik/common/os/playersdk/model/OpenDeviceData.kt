/*
 * Presents an open-platform device as a DeviceData by wrapping one mutable DeviceInfo, which
 * nearly every property reads through. P2P, cloud-file and video-level calls go to OpenApi and
 * RecordSearch, and any BaseException they raise is rethrown as PlayerSDKException with the same
 * type, code and message. Some writes are persisted: assigning p2pInfoList calls
 * LocalRepository.saveDevice, and updateP2pInfoRemoteOuter refreshes the P2P servers and KMS key
 * before calling saveDeviceCachePrior. Local (LAN) devices take a separate NetSdkUtil path for
 * record search, chosen by deviceInfo.isLocal.
 */
package hik.common.os.playersdk.model

import android.os.SystemClock

import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.cache.CameraCacheInfo
import hik.common.os.ezdevicemgr.cache.DeviceCacheInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.ezdevicemgr.model.device.DomainIpPortInfo
import hik.common.os.ezdevicemgr.model.device.PlayKmsInfo
import hik.common.os.ezdevicemgr.model.device.PlayP2PInfo
import hik.common.os.ezdevicemgr.openplatform.OpenApi
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.CloudFileEx2
import hik.common.os.ezdevicemgr.openplatform.util.Utils
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.OpenDeviceOperate
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.record.RecordSearch
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.util.NetSdkUtil

import java.util.Calendar

/**
 * ClassName:      OpenDeviceData
 * Description:    开放设备
 */
open class OpenDeviceData : DeviceData {
    /**
     * Backing object for almost every override below, so replacing it changes what all of them
     * report at once.
     */
    var deviceInfo: DeviceInfo

    constructor(deviceSerial: String, accountInfo: AccountInfo?) {
        deviceInfo = DeviceInfo().apply {
            this.deviceSerial = deviceSerial
            this.accountInfo = accountInfo
        }
    }

    /**
     * 局域网开放设备
     */
    constructor(deviceIp: String, cmdPort: Int, userName: String, password: String, deviceSerial: String? = null) : this(deviceSerial ?: "", null) {
        // The delegated constructor has already built deviceInfo with no account, using an empty
        // serial when none is given; this block adds the LAN login fields and sets isLocal, which
        // makes searchFromOblatixDevice use NetSdkUtil instead of the remote search.
        deviceInfo.apply {
            this.deviceLocalIp = deviceIp
            this.localCmdPort = cmdPort
            this.userName = userName
            this.password = password
            this.isLocal = true
        }
    }

    /**
     * Keeps the caller's DeviceInfo reference itself, so later writes such as p2pInfoList or
     * updateP2pInfoRemoteOuter change that same object.
     */
    constructor(deviceInfo: DeviceInfo) {
        this.deviceInfo = deviceInfo
    }

    override val account get() = deviceInfo.accountInfo

    /**
     * Fixed at 0 whatever deviceInfo holds.
     */
    override val supportCloud get() = 0

    override val casIp get() = deviceInfo.casIp
    override val casPort get() = deviceInfo.casPort
    override val cmdPort get() = deviceInfo.cmdPort
    override val streamPort get() = deviceInfo.streamPort
    override val localCmdPort get() = deviceInfo.localCmdPort
    override val localStreamPort get() = deviceInfo.localStreamPort
    override val netType get() = deviceInfo.netType
    override val resourceType get() = deviceInfo.resourceType

    override val superDeviceSerial get() = deviceInfo.superDeviceSerial
    override val superChannelNo get() = deviceInfo.superChannelNo
    override val model get() = deviceInfo.model
    override val deviceSerial get() = deviceInfo.deviceSerial
    override val deviceIp get() = deviceInfo.deviceIp
    override val deviceLocalIp get() = deviceInfo.deviceLocalIp
    override val isEncrypt get() = deviceInfo.isEncrypt
    override val encryptPwd get() = deviceInfo.encryptPwd
    override val isOnline get() = deviceInfo.isOnline
    override val isExperience get() = false

    override fun getChannelStatus(channelNo: Int) = deviceInfo.getChannelStatus(channelNo)
    override fun convertNetSDKChannelNo(channelNo: Int, isIpChannel: Boolean) = deviceInfo.convertNetSDKChannelNo(channelNo, isIpChannel)

    override val deviceCategory get() = deviceInfo.deviceCategory

    override val isLocal get() = deviceInfo.isLocal
    /**
     * Every assignment stores the list on deviceInfo and then saves the whole device through
     * LocalRepository.saveDevice, so repeated assignments each trigger a save.
     */
    override var p2pInfoList: List<PlayP2PInfo>?
        get() {
            return deviceInfo.p2pInfos
        }
        set(value) {
            deviceInfo.p2pInfos = value
            LocalRepository.saveDevice(this)
        }

    /**
     * The account used for the request comes from the device cache entry, not from
     * deviceInfo.accountInfo; if no cache entry exists, null server, key and session are passed
     * on. The response is cached first, then its server list and default key are copied onto this
     * device, and only then is the device saved.
     */
    override fun updateP2pInfoRemoteOuter() {
        try {
            val cacheInfo = DeviceCacheInfo.getDeviceInfoInCache(deviceSerial)
            val accountInfo = cacheInfo?.accountInfo
            // This local deviceInfo holds the API response and shadows the field, which is why the
            // field is written through this.deviceInfo below.
            val deviceInfo = OpenApi.getP2pDeviceInfo(deviceSerial, accountInfo?.serverAddress, accountInfo?.appKey, accountInfo?.sessionId)
            OpenDeviceOperate.cacheP2pDeviceInfo(deviceSerial, deviceInfo)
            this.deviceInfo.p2pInfos = deviceInfo.serverInfos.map { PlayP2PInfo(it.ip, it.port) }
            this.deviceInfo.p2pKms = PlayKmsInfo(deviceInfo.defaultKey, deviceInfo.defaultKeyVer)
            LocalRepository.saveDeviceCachePrior(this)
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    /**
     * Read from the global PlayerSDK switch, so it is the same for every open device.
     */
    override val needPreconnectOuter get() = PlayerSDK.openDeviceP2pSwitch

    override val p2pKmsInfo get() = deviceInfo.p2pKms

    /**
     * Looked up by serial in the camera cache on each read; the result may be null.
     */
    override val cameraList: List<Any>? get() = CameraCacheInfo.getCameraDatasInCache(deviceSerial)
    override fun getCapability(id: Int, key: String) = DeviceCacheInfo.getCacheInfo(deviceInfo).getCapability(id, key)

    override fun getSupport(id: Int, key: String) = DeviceCacheInfo.getCacheInfo(deviceInfo).getSupport(id, key)

    /**
     * A supportChannel of 0 or less reports one channel; for example 4 gives 4, and 0 gives 1.
     */
    override val channelNumber get() = if (deviceInfo.supportChannel > 0) deviceInfo.supportChannel else 1

    /**
     * Reading prefers the superclass value and falls back to the password kept by the local
     * service for this serial; writing always updates the superclass but stores to the local
     * service only when the value is non-null and non-empty.
     */
    override var streamPassword: String?
        get() {
        return super.streamPassword ?: GlobalHolder.localService?.getOpenStreamPassword(deviceSerial)
    }
        set(value) {
        super.streamPassword = value
        if (!(value.isNullOrEmpty())) {
            GlobalHolder.localService?.saveOpenStreamPassword(deviceSerial, value)
        }
    }

    // No-op for open devices
    override fun setVideoLevelV3(cameraData: CameraData, videoLevel: Int, clientLid: String, saveAction: Boolean, checkVideoQuality: Boolean) {
    }

    @Throws(PlayerSDKException::class)
    override fun setVideoLevel(cameraData: CameraData, videoLevel: Int) {
        try {
            // Levels above the SUPER_HD evz level use the V3 endpoint, which is called without the
            // appKey; any level equal to or below it uses the older endpoint.
            val isSetDeviceVideoLevelV3 = videoLevel > VideoLevel.SUPER_HD.evzVideoLevel
            if (isSetDeviceVideoLevelV3) {
                OpenApi.setDeviceVideoLevelV3(deviceSerial, cameraData.channelNo, videoLevel, account?.serverAddress, account?.sessionId)
            } else {
                OpenApi.setDeviceVideoLevel(deviceSerial, cameraData.channelNo, videoLevel, account?.serverAddress, account?.appKey, account?.sessionId)
            }
        } catch (e: BaseException) {
            throw  PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    override fun logoutNetSDK() {
        deviceInfo.logoutNetSDK()
    }

    override fun loginNetSDK(checkLastLoginStatus: Boolean) = deviceInfo.loginNetSDK(checkLastLoginStatus)

    override fun setNetSDKLoginId(loginId: Int) {
        deviceInfo.setLoginId(loginId)
    }

    override val isForceStreamTypeVtduOuter get() = deviceInfo.isForceStreamTypeVtduOuter
    /**
     * An empty or null ttsIp means no TTS address; otherwise ttsIp is passed as both of the first
     * two arguments, with ttsPort.
     */
    override val ttsDomainIpPortInfo: DomainIpPortInfo? get() {
        return if (deviceInfo.ttsIp.isNullOrEmpty()) {
            null
        } else {
            DomainIpPortInfo(deviceInfo.ttsIp, deviceInfo.ttsIp, deviceInfo.ttsPort)
        }
    }

    override val isSleep: Boolean get() {
        return deviceInfo.isSleep
    }

    override val batteryKeepStreamCountDownTime get() = deviceInfo.batteryKeepStreamCountDownTime

    override val batteryKeepStreamTime: Int get() {
        return deviceInfo.batteryKeepStreamTime
    }

    /**
     * Fixed at false for open devices, unlike the delegated battery timings above.
     */
    override val batteryPlaybackKeepStream get() = false

    /**
     * Merges details into cloudFiles in place, keyed by seqId plus start and end millis. Input
     * files are keyed first; each returned file then overwrites the entry with the same key,
     * keeping its position in the insertion-ordered map, or is appended when its parsed times
     * differ. Input files with no response stay unchanged. For example, inputs A(seq 5, 1000,
     * 2000) and B with a response for seq 5 at 1000 to 2000 give [A', B]. Returns 0 on success.
     */
    @Throws(PlayerSDKException::class)
    override fun getCloudFileDetail(cloudFiles: MutableList<CloudRecordFile>, channelNo: Int, accountInfo: AccountInfo?): Int {
        val map = mutableMapOf<String, CloudRecordFile>()
        cloudFiles.forEach {
            map["${it.seqId}_${it.startTime.timeInMillis}_${it.endTime.timeInMillis}"] = it
        }
        try {
            OpenApi
                .searchCloudRecordFileDetail(deviceSerial, channelNo,
                    cloudFiles.map { file -> CloudFileEx2().apply {
                        seqId = file.seqId
                        startTime = Utils.calendar2DateString(file.startTime)
                        stopTime = Utils.calendar2DateString(file.endTime)
                        storageVersion = file.storageVersion
                    } }, accountInfo?.serverAddress, accountInfo?.appKey, accountInfo?.sessionId)
                .forEach { cloudFileEx2 ->
                    val cloudRecordFile = CloudRecordFile(
                        Utils.convert19Calender(cloudFileEx2.startTime) ?: throw PlayerSDKException("OSCVG000001", ""),
                        Utils.convert19Calender(cloudFileEx2.stopTime) ?: throw PlayerSDKException("OSCVG000001", ""),
                        cloudFileEx2.videoType,
                        cloudFileEx2.keyChecksum,
                        cloudFileEx2.seqId,
                        cloudFileEx2.cloudType,
                        cloudFileEx2.streamUrl,
                        cloudFileEx2.storageVersion,
                        cloudFileEx2.coverPic
                    ).apply {
                        // A fileSize that cannot be parsed leaves the file's default size instead
                        // of failing the whole call.
                        try {
                            fileSize = cloudFileEx2.fileSize.toLong()
                        } catch (ignore: Exception) {}
                    }
                    map["${cloudRecordFile.seqId}_${cloudRecordFile.startTime.timeInMillis}_${cloudRecordFile.endTime.timeInMillis}"] = cloudRecordFile
                }
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }

        // The list is cleared only after the request succeeded, so a thrown exception leaves
        // cloudFiles as it was.
        cloudFiles.clear()
        cloudFiles.addAll(map.values)
        return 0
    }

    /**
     * searchDate is passed as both start and end of the day search; each result is converted as in
     * getCloudFileDetail, and a start or stop time that cannot be parsed fails the whole call with
     * PlayerSDKException.
     */
    @Throws(PlayerSDKException::class)
    override fun getCloudFileListPerDay(channelNo: Int, searchDate: Calendar, accountInfo: AccountInfo?, @Type.CloudRecord videoType: Int): List<CloudRecordFile> {
        return try {
            OpenApi
            .searchRecordFileFromCloudByDay(deviceSerial, channelNo, searchDate, searchDate, 30, accountInfo?.serverAddress, accountInfo?.appKey, accountInfo?.sessionId, videoType)
            .map {
                val cloudRecordFile = CloudRecordFile(
                    Utils.convert19Calender(it.startTime) ?: throw PlayerSDKException("OSCVG000001", ""),
                    Utils.convert19Calender(it.stopTime) ?: throw PlayerSDKException("OSCVG000001", ""),
                    it.videoType,
                    it.keyChecksum,
                    it.seqId,
                    it.cloudType,
                    it.streamUrl,
                    it.storageVersion,
                    it.coverPic
                ).apply {
                    try {
                        fileSize = it.fileSize.toLong()
                    } catch (ignore: Exception) {}
                }

                cloudRecordFile
            }
        } catch (e: BaseException) {
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        }
    }

    /**
     * Differs from searchMonthlyRecordFromCloud only in the fourth argument passed to
     * RecordSearch, 2 here and 1 there.
     */
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(channelNo: Int, queryMonth: Calendar, accountInfo: AccountInfo?)
        = RecordSearch.searchMonthlyRecord(deviceSerial, channelNo, queryMonth, 2, accountInfo)

    /**
     * Local devices go straight to NetSdkUtil, with a null type treated as 0, and report no
     * duration. For remote devices an unfiltered search (type null or 0) may run a second, type 2
     * search.
     */
    override fun searchFromOblatixDevice(channelNo: Int, startTime: Calendar, endTime: Calendar, @Type.Record recordType: Int?): List<RecordFile> {
        if (isLocal) {
            return NetSdkUtil.searchRecord(this, channelNo, startTime, endTime, recordType ?: 0)
        }
        val startSearchTime = SystemClock.elapsedRealtime()

        val recordFileList = mutableListOf<RecordFile>()
        recordFileList.addAll(RecordSearch.searchOpenDeviceRecord(this, channelNo, startTime, endTime, recordType))
        if (recordType == null || recordType == 0) {
            // Run a second search when no result has type 2, 3 or 4
            val hasCloudRecord = recordFileList.any { it.type == 2 || it.type == 4 || it.type == 3 }
            if (!hasCloudRecord) {
                try {
                    // A failure here is swallowed, so the results of the first search are still
                    // returned.
                    val dataList = RecordSearch.searchOpenDeviceRecord(this, channelNo, startTime, endTime, 2)
                    // The type 2 results are merged into the list whenever they are not empty.
                    if (dataList.isNotEmpty()) {
                        recordFileList.addAll(dataList)
                        // Sorted by start time so the merged type 2 entries sit among the first
                        // results instead of after them.
                        if (recordFileList.size > 1) {
                            recordFileList.sortBy { it.startTime.timeInMillis }
                        }
                    }
                } catch (ignore: PlayerSDKException) {
                }
            }
        }
        // The duration covers both searches; it is not reported when the first search throws.
        StatisticsReporter.uploadSearchRecordDuration(1, false, SystemClock.elapsedRealtime() - startSearchTime)

        return recordFileList
    }

    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecordFromCloud(channelNo: Int, queryMonth: Calendar, accountInfo: AccountInfo?): List<DateRecord> {
        return RecordSearch.searchMonthlyRecord(deviceSerial, channelNo, queryMonth, 1, accountInfo)
    }

    override val isShared get() = deviceInfo.isShared
    override val isPrivacy get() = deviceInfo.isPrivacy
    override val isStandBy get() = deviceInfo.isStandBy

    override val isBlackList get() = deviceInfo.isBlackList

    companion object {
        private const val TAG = "OpenDeviceData"
    }
}
