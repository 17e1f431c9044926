/*
 * Adapts a device model to the DeviceParam contract. Subclasses provide properties, NetSDK login
 * hooks, record searches and video-level changes. Final members convert ezdevicemgr P2P, KMS, TTS
 * and account types into param-library types each time they are read. The stream password is
 * stored in GlobalHolder.memoryService, keyed by deviceSerial. Raw camera entries pass through
 * GlobalHolder.convertCamera.
 */
package hik.common.os.playersdk.model

import androidx.annotation.WorkerThread
import com.cydalin.param.DeviceParam
import com.cydalin.param.ParamReturn
import com.cydalin.param.model.DomainIpPortInfo
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayKmsInfo
import com.cydalin.param.model.PlayP2pInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.device.PlayP2PInfo
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.adapt.toInner
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import java.util.Calendar

abstract class DeviceData : DeviceParam() {
    abstract override fun convertNetSDKChannelNo(channelNo: Int, isIpChannel: Boolean): Int
    abstract override fun getSupport(id: Int, key: String): String?
    abstract override fun getCapability(id: Int, key: String): String?
    abstract override val deviceSerial: String
    abstract override val isShared: Boolean
    abstract override val isOnline: Boolean
    abstract val supportCloud: Int
    abstract override val superDeviceSerial: String?
    abstract override val superChannelNo: Int?
    abstract override val isLocal: Boolean
    abstract override val isEncrypt: Boolean
    abstract override val isExperience: Boolean
    abstract override val encryptPwd: String?
    abstract override val isSleep: Boolean
    abstract override val netType: Int
    abstract override val model: String?
    abstract override val channelNumber: Int
    abstract override val deviceCategory: String
    abstract override val isBlackList: Boolean
    /**
     * This is final and always false, so no subclass can report itself as a child device.
     */
    final override val isChild: Boolean
        get() = false

    abstract override val streamPort: Int
    abstract override val cmdPort: Int
    abstract override val casIp: String?
    abstract override val casPort: Int
    abstract override val localStreamPort: Int
    abstract override val localCmdPort: Int
    abstract override val deviceIp: String?
    abstract override val deviceLocalIp: String?
    abstract override val isPrivacy: Boolean
    abstract override val isStandBy: Boolean
    @WorkerThread
    abstract override fun loginNetSDK(checkLastLoginStatus: Boolean): Int
    @WorkerThread
    abstract override fun logoutNetSDK()
    abstract override fun setNetSDKLoginId(loginId: Int)
    abstract override val resourceType: Int

    /**
     * iChannelNumber and iResourceType read through to the abstract properties on every access.
     */
    val iChannelNumber
        get() = channelNumber
    val iResourceType
        get() = resourceType

    /**
     * Both directions use memoryService keyed by deviceSerial. If memoryService is null, the
     * getter returns null and the setter does nothing.
     */
    override var streamPassword: String?
        get() = GlobalHolder.memoryService?.getStreamPassword(deviceSerial)
        set(value) {
            // Null or empty values are skipped, so a password saved earlier stays in place.
            if (!value.isNullOrEmpty()) {
                GlobalHolder.memoryService?.saveStreamPassword(deviceSerial, value)
            }
        }

    /**
     * Items can be of any type. Each read of cameras maps them through GlobalHolder.convertCamera
     * into new CameraData objects, and a null list becomes an empty list.
     */
    abstract val cameraList: List<Any>?

    final override val cameras: List<CameraData>
        get() = cameraList?.map { GlobalHolder.convertCamera(it) } ?: emptyList()

    /**
     * By default every channel reports status 0.
     */
    open fun getChannelStatus(channelNo: Int): Int = 0

    final override var p2pInfos: List<PlayP2pInfo>?
        get() {
            // Conversion keeps only ip and port in both directions. Assigning null sets
            // p2pInfoList to null.
            return p2pInfoList?.map {
                PlayP2pInfo(it.ip, it.port)
            }
        }
        set(value) {
            p2pInfoList = value?.map { PlayP2PInfo(it.ip, it.port) }
        }

    abstract var p2pInfoList: List<PlayP2PInfo>?
    abstract val p2pKmsInfo: hik.common.os.ezdevicemgr.model.device.PlayKmsInfo?

    final override val p2pKms: PlayKmsInfo?
        get() {
            // The result is null when the subclass has no KMS info; otherwise secretKey and
            // version are copied.
            return p2pKmsInfo?.run {
                PlayKmsInfo(secretKey, version)
            }
        }

    /**
     * The support string is parsed as an integer. A missing or non-numeric value counts as 0, and
     * only exactly 1 enables the feature.
     */
    val supportAutoVideoLevel: Boolean
        get() = (getSupport(729, "support_device_auto_video_level")?.toIntOrNull() ?: 0) == 1
    val supportReplaySpeed: Boolean
        get() = (getSupport(68, "support_replay_speed")?.toIntOrNull() ?: 0) == 1

    abstract val ttsDomainIpPortInfo: hik.common.os.ezdevicemgr.model.device.DomainIpPortInfo?

    final override val ttsInfo: DomainIpPortInfo?
        get() {
            // A fresh converted value is produced on every read, or null when ttsDomainIpPortInfo
            // is null.
            return ttsDomainIpPortInfo?.toInner()
        }

    final override fun updateP2pInfoRemote(): ParamReturn<Unit?> {
        // Success is returned whenever updateP2pInfoRemoteOuter completes. Nothing is caught here,
        // so an exception from it reaches the caller, unlike CameraData.updateVtmInfoRemote.
        updateP2pInfoRemoteOuter()
        return ParamReturn()
    }

    @WorkerThread
    abstract fun updateP2pInfoRemoteOuter()

    /**
     * The default returns null; subclasses that support cloud recording override it.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    open fun getCloudFileListPerDay(
        channelNo: Int,
        searchDate: Calendar,
        accountInfo: AccountInfo?,
        @Type.CloudRecord videoType: Int
    ): List<CloudRecordFile>? = null

    /*
    * 设备相关的逻辑设置数据的方法
    * */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    abstract fun getCloudFileDetail(cloudFiles: MutableList<CloudRecordFile>, channelNo: Int, accountInfo: AccountInfo?): Int


    /**
     * By default no cloud password is found and saving does nothing.
     */
    open fun getValidCloudPassword(checkSum: String): String? = null
    open fun saveValidCloudPassword(checkSum: String, password: String) {}


    /*
    * 账号信息放到基类中处理
    * */
    abstract val account: AccountInfo?
    final override val accountInfo: PlayAccountInfo?
        get() {
            // The result is null when account is null; otherwise the converted account is rebuilt
            // on each read.
            return account?.toInner()
        }

    /**
     * Implementations may throw PlayerSDKException and must be called off the main thread.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    abstract fun setVideoLevel(cameraData: CameraData, videoLevel: Int)

    /**
     * These search methods default to empty lists, so devices without an override report no
     * records instead of failing.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    open fun searchFromOblatixDevice(
        channelNo: Int,
        startTime: Calendar,
        endTime: Calendar,
        @Type.Record recordType: Int? = null
    ): List<RecordFile> = emptyList()

    @WorkerThread
    @Throws(PlayerSDKException::class)
    open fun searchMonthlyRecordFromCloud(
        channelNo: Int,
        queryMonth: Calendar,
        accountInfo: AccountInfo?
    ): List<DateRecord> = emptyList()

    @WorkerThread
    @Throws(PlayerSDKException::class)
    open fun searchMonthlyRecord(
        channelNo: Int,
        queryMonth: Calendar,
        accountInfo: AccountInfo?
    ): List<DateRecord> = emptyList()

    abstract override val batteryKeepStreamCountDownTime: Int
    abstract override val batteryPlaybackKeepStream: Boolean
    abstract override val batteryKeepStreamTime: Int
    /**
     * No remote call is made. ttsInfo reflects whatever ttsDomainIpPortInfo currently holds.
     */
    final override fun updateTtsInfoRemote(): ParamReturn<Unit?> {
        return ParamReturn()
    }

    /**
     * Like setVideoLevel, this is worker-thread only and may throw PlayerSDKException.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    abstract fun setVideoLevelV3(cameraData: CameraData, videoLevel: Int, clientLid: String, saveAction: Boolean, checkVideoQuality: Boolean)
}
