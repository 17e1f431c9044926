/*
 * Models a device as a row of the Room table "DeviceInfo" and also holds the runtime state needed
 * to log in to a LAN device through the net SDK. Persisted fields are filled either from an
 * open-platform device record by the secondary constructor or from another instance by copyFrom.
 * The @Ignore fields hold credentials, the login handle and channel data that Room does not store.
 * For local devices loginNetSDK decides whether to log in now through login() or hand the device
 * to an async attempt. login() counts its holders in retainLoginTimes, and logoutNetSDK releases
 * the handle only when that count reaches zero. After a successful login, the stored device struct
 * and digital channel state drive the channel number conversions and status lookups.
 */
package hik.common.os.ezdevicemgr.model.device

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DIGITAL_CHANNEL_STATE

import hik.common.os.ezdevicemgr.database.convert.PlayP2PInfoListConvert
import hik.common.os.ezdevicemgr.model.DeviceSwitchType
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.openplatform.OpenConfig
import hik.common.os.ezdevicemgr.openplatform.model.device.OpenDeviceInfoEx
import hik.common.os.hcnetsdk.HCNetSDKByJNA.NET_DVR_DEVICEINFO_V30
import hik.common.os.hcnetsdk.HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.util.NetSdkUtil

/**
 * The generated data-class copy() carries only the constructor parameters and resets every body
 * field to its default, so use copyFrom when status or login state must come along.
 */
@Entity(tableName = "DeviceInfo")
@TypeConverters(PlayP2PInfoListConvert::class)
data class DeviceInfo(
    @PrimaryKey var deviceSerial: String = "",
    var isLocal: Boolean = false,
    var deviceCategory: String = "",
    var superDeviceSerial: String? = null,// 母设备编号
    var superChannelNo: Int? = -1,// 子设备所属母设备通道号
    var netType: Int = 0,
    var deviceIp: String? = null,
    var model: String? = null,
    var deviceLocalIp: String? = null,
    var cmdPort: Int = 0,
    var localCmdPort: Int = 0,
    var streamPort: Int = 0,
    var localStreamPort: Int = 0,
    var casIp: String? = null,
    var casPort: Int = 0,
    var ttsIp: String? = null,
    var ttsPort: Int = 0,
    var publicKey: String? = null,
    var publicKeyVersion: Int = 0,
    var isEncrypt: Boolean = false,
    var encryptPwd: String? = null,
    var supportChannel: Int = 1, /* 默认至少是一路通道 */
    var p2pInfos: List<PlayP2PInfo>? = null,// p2p相关信息
    @Embedded
    var p2pKms: PlayKmsInfo? = null
) {

    var resourceType: Int = 0 /* 资源类型 */
    var isShared: Boolean = false /* 是否为分享设备*/
    var batteryKeepStreamTime: Int = 0 // 保持流畅时间
    var batteryKeepStreamCountDownTime: Int = 5 // 保持流畅的倒计时时间
    var supportExt: String? = null
    var isSleep: Boolean = false
    var isPrivacy: Boolean = false
    /**
     * isOnline and isStandBy both default to true; the secondary constructor overwrites them from
     * deviceStatus.
     */
    var isOnline: Boolean = true
    var isBlackList: Boolean = false
    var isStandBy: Boolean = true
    var deviceCapability: String? = null
    var needPreconnectOuter: Boolean = false
    var isForceStreamTypeVtduOuter: Boolean = false

    /* 分享者账号信息，会话与当前开放平台令牌相同时置空 */
    @Embedded
    var accountInfo: AccountInfo? = null
        set(value) {
            // The setter also runs from the secondary constructor, so a sharer account whose
            // sessionId matches the current access token is dropped there too; assigning null
            // always stores null.
            field = if (value?.sessionId == OpenConfig.accessToken) null else value
        }
    var updateTime: Long? = null

    @Ignore
    internal var byHttps: Byte? = null
    @Ignore
    internal var byLoginMode: Byte? = null // 登录模式
    @Ignore
    internal var userName: String? = null // 用户名
    @Ignore
    internal var password: String? = null // 密码
    @Ignore
    internal var digitalChannelConfig: NET_DVR_DIGITAL_CHANNEL_STATE? = null //数字通道获取信息
    @Ignore
    private var netDeviceInfo: NET_DVR_DEVICEINFO_V30? = null /* 设备信息 */
    /**
     * A value of -1 means there is no login handle; login() treats any value above -1 as live and
     * reuses it instead of logging in again.
     */
    @Ignore
    internal var netLoginUserId = -1// 登录用户ID
    /**
     * This is true only while login() runs; loginNetSDK reads it outside the lock to refuse a
     * second attempt.
     */
    @Ignore
    private var isLogining = false // 是否正在登录
    @Ignore
    private var retainLoginTimes = 0 // 登陆状态保持次数

    companion object {
        private const val TAG = "DeviceInfo"
    }

    /**
     * Fields that OpenDeviceInfoEx does not supply, such as p2pInfos, p2pKms, resourceType and
     * isShared, keep their defaults.
     */
    constructor(openDeviceInfo: OpenDeviceInfoEx, accountInfo: AccountInfo?) : this() {
        deviceSerial = openDeviceInfo.deviceID
        superDeviceSerial = openDeviceInfo.belongSerial
        superChannelNo = openDeviceInfo.belongNo
        isLocal = false
        deviceCategory = ""
        netType = openDeviceInfo.netType
        deviceIp = openDeviceInfo.deviceIP
        model = openDeviceInfo.fullModel
        deviceLocalIp = openDeviceInfo.localDeviceIp
        cmdPort = openDeviceInfo.cmdPort
        localCmdPort = openDeviceInfo.localCmdPort
        streamPort = openDeviceInfo.streamPort
        localStreamPort = openDeviceInfo.localStreamPort
        casIp = openDeviceInfo.casIp
        casPort = openDeviceInfo.casPort
        ttsIp = openDeviceInfo.ttsIp
        ttsPort = openDeviceInfo.ttsPort
        publicKey = openDeviceInfo.publicKey
        publicKeyVersion = openDeviceInfo.publicKeyVersion
        isEncrypt = openDeviceInfo.isEncrypt == 1
        encryptPwd = openDeviceInfo.encryptPwd
        supportChannel = openDeviceInfo.supportChannelNum
        supportExt = openDeviceInfo.supportExt
        // If switches is null or has no entry of the SLEEP type, the flag is false; PRIVACY below
        // works the same way.
        isSleep =
            openDeviceInfo.switches?.firstOrNull { it.type == DeviceSwitchType.SLEEP.id }?.isEnable
                ?: false
        isPrivacy =
            openDeviceInfo.switches?.firstOrNull { it.type == DeviceSwitchType.PRIVACY.id }?.isEnable
                ?: false
        // deviceStatus sets three exclusive flags: 1 means online, 4 blacklisted and 5 standby.
        // Any other value, for example 2, leaves all three false and overwrites the true default
        // of isStandBy.
        isOnline = openDeviceInfo.deviceStatus == 1
        isBlackList = openDeviceInfo.deviceStatus == 4
        isStandBy = openDeviceInfo.deviceStatus == 5
        deviceCapability = openDeviceInfo.ezDeviceSupportExt
        // updateTime takes part in equals and hashCode, so two conversions of the same record made
        // at different times compare unequal.
        updateTime = System.currentTimeMillis()
        this.accountInfo = accountInfo
    }

    /**
     * Equality covers the persisted and status fields plus the login mode and HTTPS flag, which
     * are compared as Int so that null differs from any value. p2pInfos, p2pKms, resourceType,
     * credentials and the login handle are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is DeviceInfo) return false
        if (deviceSerial != other.deviceSerial ||
            superDeviceSerial != other.superDeviceSerial ||
            superChannelNo != other.superChannelNo ||
            isLocal != other.isLocal ||
            deviceCategory != other.deviceCategory ||
            netType != other.netType ||
            deviceIp != other.deviceIp ||
            model != other.model ||
            deviceLocalIp != other.deviceLocalIp ||
            cmdPort != other.cmdPort ||
            localCmdPort != other.localCmdPort ||
            streamPort != other.streamPort ||
            localStreamPort != other.localStreamPort ||
            casIp != other.casIp ||
            casPort != other.casPort ||
            ttsIp != other.ttsIp ||
            ttsPort != other.ttsPort ||
            publicKey != other.publicKey ||
            publicKeyVersion != other.publicKeyVersion ||
            isEncrypt != other.isEncrypt ||
            encryptPwd != other.encryptPwd ||
            supportChannel != other.supportChannel ||
            supportExt != other.supportExt ||
            isSleep != other.isSleep ||
            isPrivacy  != other.isPrivacy ||
            isOnline != other.isOnline ||
            isBlackList != other.isBlackList ||
            isStandBy != other.isStandBy ||
            deviceCapability != other.deviceCapability ||
            updateTime != other.updateTime ||
            accountInfo != other.accountInfo ||
            isShared != other.isShared ||
            batteryKeepStreamTime != other.batteryKeepStreamTime ||
            batteryKeepStreamCountDownTime != other.batteryKeepStreamCountDownTime ||
            byLoginMode?.toInt() != other.byLoginMode?.toInt() ||
            byHttps?.toInt() != other.byHttps?.toInt()
        ) return false
        return true
    }

    /**
     * Every field hashed here is also compared in equals, so equal objects hash equal. ttsIp,
     * ttsPort, publicKey, publicKeyVersion, byLoginMode and byHttps affect only equals.
     */
    override fun hashCode(): Int {
        var result = deviceSerial.hashCode()
        result = 31 * result + isLocal.hashCode()
        result = 31 * result + deviceCategory.hashCode()
        result = 31 * result + (superDeviceSerial?.hashCode() ?: 0)
        // The nullable channel number is added as its raw value, with null counted as 0.
        result = 31 * result + (superChannelNo ?: 0)
        result = 31 * result + netType
        result = 31 * result + (deviceIp?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (deviceLocalIp?.hashCode() ?: 0)
        result = 31 * result + cmdPort
        result = 31 * result + localCmdPort
        result = 31 * result + streamPort
        result = 31 * result + localStreamPort
        result = 31 * result + (casIp?.hashCode() ?: 0)
        result = 31 * result + casPort
        result = 31 * result + isEncrypt.hashCode()
        result = 31 * result + (encryptPwd?.hashCode() ?: 0)
        result = 31 * result + supportChannel
        result = 31 * result + isOnline.hashCode()
        result = 31 * result + isStandBy.hashCode()
        result = 31 * result + isBlackList.hashCode()
        result = 31 * result + isSleep.hashCode()
        result = 31 * result + isPrivacy.hashCode()
        result = 31 * result + isShared.hashCode()
        result = 31 * result + batteryKeepStreamTime
        result = 31 * result + batteryKeepStreamCountDownTime
        result = 31 * result + (supportExt?.hashCode() ?: 0)
        result = 31 * result + (deviceCapability?.hashCode() ?: 0)
        result = 31 * result + (accountInfo?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Besides the persisted and status fields, this copies the whole login state: handle, retain
     * count, credentials and channel data, so afterwards both objects hold the same login handle.
     * p2pInfos, p2pKms, resourceType and isLogining are not copied, and accountInfo passes through
     * its filtering setter.
     */
    internal fun copyFrom(device: DeviceInfo) {
        deviceSerial = device.deviceSerial
        superDeviceSerial = device.superDeviceSerial
        superChannelNo = device.superChannelNo
        isLocal = device.isLocal
        deviceCategory = device.deviceCategory
        netType = device.netType
        deviceIp = device.deviceIp
        model = device.model
        deviceLocalIp = device.deviceLocalIp
        cmdPort = device.cmdPort
        localCmdPort = device.localCmdPort
        streamPort = device.streamPort
        localStreamPort = device.localStreamPort
        casIp = device.casIp
        casPort = device.casPort
        ttsIp = device.ttsIp
        ttsPort = device.ttsPort
        publicKey = device.publicKey
        publicKeyVersion = device.publicKeyVersion
        isEncrypt = device.isEncrypt
        encryptPwd = device.encryptPwd
        supportChannel = device.supportChannel
        supportExt = device.supportExt
        isSleep = device.isSleep
        isPrivacy = device.isPrivacy
        isOnline = device.isOnline
        isBlackList = device.isBlackList
        isStandBy = device.isStandBy
        deviceCapability = device.deviceCapability
        updateTime = device.updateTime
        accountInfo = device.accountInfo
        isShared = device.isShared
        batteryKeepStreamTime = device.batteryKeepStreamTime
        batteryKeepStreamCountDownTime = device.batteryKeepStreamCountDownTime
        netDeviceInfo = device.netDeviceInfo
        digitalChannelConfig = device.digitalChannelConfig
        netLoginUserId = device.netLoginUserId
        retainLoginTimes = device.retainLoginTimes
        userName = device.userName
        password = device.password
        byLoginMode = device.byLoginMode
        byHttps = device.byHttps
    }

    /**
     *  获取数字通道对应信号源通道状态
     *  @param channelNo 数字通道逻辑通道号
     */
    fun getChannelStatus(channelNo: Int): Int {
        // Without a successful login netDeviceInfo is null and the status is 0.
        if (netDeviceInfo != null) {
            // For example, with byStartDChan 33 and channelNo 35 the index is 2; indexes outside
            // 0..63 give 0.
            val realIndex = channelNo - netDeviceInfo!!.byStartDChan
            if (realIndex in 0..63) {
                PlayerSDKLog.d(TAG) {
                    "status = " + digitalChannelConfig?.byDigitalChanState?.get(realIndex)?.toInt()
                }
                return digitalChannelConfig?.byDigitalChanState?.get(realIndex)?.toInt() ?: 0
            }
        }
        return 0
    }

    /**
     *  获取数字通道对应语音对讲的逻辑通道号
     *  @param digitChannelNo 数字通道逻辑通道号
     */
    internal fun getDigitalVoiceTalkChannel(digitChannelNo: Int): Int {
        // For example, with byStartDTalkChan 1, byStartDChan 33 and digitChannelNo 35 the result
        // is 35 + 1 - 33 = 3. Without device info the value is -1, which falls back to the input.
        val talkChannelNo = if (netDeviceInfo != null) (digitChannelNo + netDeviceInfo!!.byStartDTalkChan - netDeviceInfo!!.byStartDChan) else -1
        // 无法换算时沿用原通道号
        return if (talkChannelNo < 0) digitChannelNo else talkChannelNo
    }

    internal val ip: String
        get() {
            // Local devices use the LAN address; a missing address becomes an empty string rather
            // than null.
            var ip = if (isLocal) deviceLocalIp else deviceIp
            if (ip == null) {
                ip = ""
            }
            PlayerSDKLog.d(TAG) { "getIp: $ip" }
            return ip
        }

    internal val port: Int
        get() {
            // The port is chosen by the same isLocal switch as ip, so address and port always come
            // from the same side.
            val port = if (isLocal) localCmdPort else cmdPort
            PlayerSDKLog.d(TAG) { "getPort: $port" }
            return port
        }


    /**
     * This locks the same monitor as setLoginId and the synchronized block in logoutNetSDK, so the
     * handle and count change under one lock.
     */
    @Synchronized
    internal fun login(): Int {
        PlayerSDKLog.d(TAG) { "netsdk login @DeviceInfo:" + this.hashCode() }
        var result: Int
        isLogining = true
        try {
            // An existing handle is shared: the count grows and no new SDK login happens.
            if (netLoginUserId > -1) {
                ++retainLoginTimes
                return netLoginUserId
            }
            val deviceInfo: NET_DVR_DEVICEINFO_V30?
            val deviceInfoV40: NET_DVR_DEVICEINFO_V40?
            if (byLoginMode != null || byHttps != null) {
                deviceInfoV40 = NET_DVR_DEVICEINFO_V40()
                deviceInfo = null
                netLoginUserId = NetSdkUtil.loginV40(
                    ip, port, userName ?: "",
                    password ?: "", byLoginMode ?: 0.toByte(),
                    byHttps ?: 0.toByte(), deviceInfoV40, ip
                )
            } else {
                deviceInfo = NET_DVR_DEVICEINFO_V30()
                deviceInfoV40 = null
                netLoginUserId = NetSdkUtil.login(ip, port, userName ?: "", password ?: "", deviceInfo, ip)
            }

            result = netLoginUserId
            // On failure the negative code is stored in netLoginUserId and returned without
            // counting, so the next call tries again.
            if (result < 0) {// 登陆失败
                return result
            }
            ++retainLoginTimes
            // 获取数字通道信息
            val netDVRDigitalChannelState = NET_DVR_DIGITAL_CHANNEL_STATE()
            // 获取数字通道上的实际信号状态
            digitalChannelConfig =
                if (HCNetSDK.getInstance().NET_DVR_GetDVRConfig(result, 6126, 0xff, netDVRDigitalChannelState)) {
                    netDVRDigitalChannelState
                } else {
                    null
                }
            // With a V40 login the V30 struct embedded in it is kept, so the channel conversions
            // read the same fields after either login path.
            netDeviceInfo = deviceInfo ?: deviceInfoV40?.struDeviceV30
            return result
        } finally {
            // The flag is cleared on every exit, including the reuse and failure returns.
            isLogining = false
        }
    }

    /**
     * This returns -1 for non-local devices, while another login is running, or when the device is
     * handed to the async attempt; otherwise it returns login()'s result. Passing false skips
     * those checks and logs in synchronously.
     */
    internal fun loginNetSDK(checkLastLoginStatus: Boolean): Int {
        if (!isLocal) {
            // 非局域网 不登录
            return -1
        }

        if (!checkLastLoginStatus) {
            return login()
        }

        if (isLogining) {
            // 正在登录中
            return -1
        }
        // Only an IP that NetSdkUtil reports as having logged in before is logged in
        // synchronously; any other IP is handed to tryLoginAsync with this object.
        if (NetSdkUtil.hasLoginSuccessBefore(ip)) {
            return login()
        }
        NetSdkUtil.tryLoginAsync(this)
        return -1
    }

    internal fun logoutNetSDK() {
        if (!isLocal) {
            // 非局域网 无需注销
            return
        }

        synchronized(this) {
            // For example, after two login() calls the count is 2. The first logout leaves 1 and
            // keeps the handle, the second reaches 0 and logs out. Extra logouts clamp the count
            // at 0.
            if (--retainLoginTimes <= 0) {
                retainLoginTimes = 0
                if (netLoginUserId > -1) {
                    NetSdkUtil.logout(netLoginUserId)
                    netLoginUserId = -1
                }
            }
        }

    }

    /**
     * This replaces the handle without changing retainLoginTimes.
     */
    @Synchronized
    internal fun setLoginId(loginId: Int) {
        this.netLoginUserId = loginId
    }

    /**
     * 转换网络SDK通道号
     *
     * @param channelNo 设备通道号
     */
    internal fun convertNetSDKChannelNo(channelNo: Int, isIpChannel: Boolean): Int {
        // A negative channel number always maps to channel 1.
        if (channelNo < 0) {
            return 1
        }
        // Without device info from a login, the channel number is returned unchanged.
        return if (netDeviceInfo != null) {
            NetSdkUtil.convertNetSDKChannelNo(
                netDeviceInfo!!.byIPChanNum,
                netDeviceInfo!!.byStartDChan,
                netDeviceInfo!!.byChanNum,
                netDeviceInfo!!.byStartChan,
                channelNo,
                isIpChannel
            )
        } else channelNo
    }

    /**
     * Only the constructor parameters are listed; body fields such as the status flags and login
     * state are left out.
     */
    override fun toString(): String {
        return "DeviceInfo(" +
            "deviceSerial=$deviceSerial, isLocal=$isLocal, deviceCategory=$deviceCategory, " +
            "superDeviceSerial=$superDeviceSerial, superChannelNo=$superChannelNo, " +
            "netType=$netType, deviceIp=$deviceIp, model=$model, deviceLocalIp=$deviceLocalIp, " +
            "cmdPort=$cmdPort, localCmdPort=$localCmdPort, streamPort=$streamPort, localStreamPort=$localStreamPort, " +
            "casIp=$casIp, casPort=$casPort, ttsIp=$ttsIp, ttsPort=$ttsPort, " +
            "publicKey=$publicKey, publicKeyVersion=$publicKeyVersion, " +
            "isEncrypt=$isEncrypt, encryptPwd=$encryptPwd, supportChannel=$supportChannel, " +
            "p2pInfos=$p2pInfos, p2pKms=$p2pKms)"
    }
}
