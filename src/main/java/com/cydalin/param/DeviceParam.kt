/*
 * Describes one playback device for the player layer. Subclasses supply the raw fields, the status
 * flags and two string lookups, getSupport and getCapability, each keyed by an id and a name. This
 * class turns those strings into typed support values. It also combines them with the status flags
 * into decisions on P2P mode, forced VTDU streaming, login, preconnect and ECDH key use.
 * GlobalHolder.globalParam is the shared state read here: it gives the server area and finds a
 * parent device by superDeviceSerial. Every derived value is recomputed on each read and nothing
 * is cached.
 */
package com.cydalin.param

import androidx.annotation.WorkerThread
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.param.model.DomainIpPortInfo
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayKmsInfo
import com.cydalin.param.model.PlayP2pInfo

/**
 * 设备参数
 */
abstract class DeviceParam {

    //设备P2P参数
    abstract var p2pInfos: List<PlayP2pInfo>?

    //设备TTS请求参数
    abstract val ttsInfo: DomainIpPortInfo?

    //设备P2PKey
    abstract val p2pKms: PlayKmsInfo?

    /**
     * 设备序列号
     */
    abstract val deviceSerial: String

    /**
     * 设备超级序列号
     */
    abstract val superDeviceSerial: String?

    /**
     * 上级设备通道号
     */
    abstract val superChannelNo: Int?

    /**
     * 设备局域网IP
     */
    abstract val deviceLocalIp: String?

    /**
     * 设备局域网分配的流端口
     */
    abstract val localStreamPort: Int

    /**
     * 设备局域网分配的控制信令端口
     */
    abstract val localCmdPort: Int

    /**
     * 设备远程IP
     */
    abstract val deviceIp: String?

    /**
     * 远程命令端口
     */
    abstract val cmdPort: Int

    /**
     * 远程流端口
     */
    abstract val streamPort: Int

    /**
     * 设备流转网关
     */
    abstract val casIp: String?

    /**
     * 网关端口
     */
    abstract val casPort: Int

    /**
     * 类型判断
     */
    abstract val isLocal : Boolean
    /**
     * Defaults to false; when overridden to true it exempts the device from needLogin and from
     * preconnect.
     */
    open val isEzLink : Boolean
        get() = false
    /**
     * Feeds isChildTotal and the parent fallback in deviceStreamPassword.
     */
    abstract val isChild : Boolean
    abstract val isShared : Boolean
    /**
     * An experience device is forced onto VTDU whenever it has no session key.
     */
    abstract val isExperience : Boolean
    /**
     * Only needPreconnectInner reads this flag, so an offline device is never preconnected.
     */
    abstract val isOnline : Boolean
    abstract val isSleep : Boolean
    abstract val isStandBy : Boolean
    abstract val isEncrypt : Boolean
    abstract val isBlackList : Boolean
    abstract val isPrivacy : Boolean

    /**
     * 设备类型（IPC？）
     */
    abstract val deviceCategory : String

    /**
     * 设备通道数
     */
    abstract val channelNumber: Int

    /**
     * 设备类型
     */
    abstract val model: String?


    /**
     * 设备密钥
     */
    abstract val encryptPwd: String?

    /**
     * 用户辨识ID
     */
    abstract val accountInfo: PlayAccountInfo?

    /**
     * 摄像头列表
     */
    abstract val cameras: List<CameraParam>?

    /**
     * 设备资源类型
     */
    abstract val resourceType: Int

    /**
     * 是否按子设备处理
     * 子设备，或非国内服务器下资源类型为10的设备
     */
    val isChildTotal : Boolean
        get() = isChild || (GlobalHolder.globalParam.serverArea != ServerArea.CN && resourceType == 10)

    /**
     * 设置设备netSDK登录ID
     */
    abstract fun setNetSDKLoginId(loginId: Int)

    /**
     * 设备流连接网络类型
     */
    abstract val netType: Int

    /**
     * 设备直播码流加密码（设备验证码）
     */
    abstract var streamPassword: String?

    /**
     * 根据设备码流加密码获得最终播流加密码（子设备取上级设备的）
     */
    val deviceStreamPassword : String?
        get() = streamPassword
            ?.takeIf { it.isNotEmpty() }
            ?: if (isChild && !superDeviceSerial.isNullOrEmpty()) {
                // Reached only when the device's own password is null or empty, the device is a
                // child and a parent serial is set. The parent is looked up in the global registry
                // on every read.
                val globalParam = GlobalHolder.globalParam
                // Gives null when the registry has no device for that serial. A parent's empty
                // password is returned as it is.
                globalParam.getDevice(superDeviceSerial!!)?.streamPassword
            } else {
                // In every other case the device's own value is returned unchanged, so an empty
                // string stays empty rather than turning into null.
                streamPassword
            }


    @WorkerThread
    abstract fun loginNetSDK(checkLastLoginStatus: Boolean) : Int

    @WorkerThread
    abstract fun logoutNetSDK()

    /**
     * Returns the raw string or null. The getters below parse it with toIntOrNull, so a missing or
     * non-numeric value reads as 0 or false.
     */
    abstract fun getSupport(id: Int, key: String): String?

    abstract fun getCapability(id: Int, key: String): String?

    val supportTalk: Int
        get() = getSupport(2, "support_talk")?.toIntOrNull() ?: 0

    /**
     * Boolean support flags need exactly 1: a value of "2" gives false.
     */
    val supportRemoteAuthRandCode : Boolean
        get() = getSupport(28, "support_remote_auth_randcode")?.toIntOrNull() == 1

    val supportForbidAntArmy : Boolean
        get() = getSupport(150, "support_forbid_antarmy")?.toIntOrNull() == 1

    /**
     * Int-valued support levels default to 0 when the value is absent or not numeric.
     */
    val supportSignalAsyn : Int
        get() = getSupport(183, "support_signal_asyn")?.toIntOrNull() ?: 0

    /**
     * 语音对讲版本
     */
    val supportTalkAlgorithmVersion : Int
        get() = getSupport(888, "support_talk_version")?.toIntOrNull() ?: 0

    /**
     * QoS对讲版本
     */
    val supportQosTalkVersion : Int
        get() = getSupport(287, "support_qos_talk_version")?.toIntOrNull() ?: 0

    /**
     * 是否支持对讲啸叫抑制
     */
    val supportTalkHowlingSuppress : Boolean
        get() = getSupport(813, "support_talk_howling_suppress")?.toIntOrNull() == 1

    /**
     * 自动平滑播放能力
     */
    val supportAutoSmoothPlay : Int
        get() = getSupport(915, "support_auto_smooth_play")?.toIntOrNull() ?: 0

    /**
     * 是否支持回放清晰度切换
     */
    val supportPlaybackQualityChange : Boolean
        get() = getSupport(200, "support_playback_quality_change")?.toIntOrNull() == 1

    /**
     * 通道转换
     */
    abstract fun convertNetSDKChannelNo(channelNo: Int, isIpChannel: Boolean) : Int

    /**
     * 设备版本
     */
    open val deviceVersion: String?
        get() = null

    /**
     * 是否支持新语音对讲
     */
    val supportNewTalk : Boolean
        get() = getSupport(87, "support_new_talk")?.toIntOrNull() == 1


    /**
     * NAT穿透能力
     */
    val supportNatPass : Int
        get() = getSupport(84, "support_nat_pass")?.toIntOrNull() ?: 0

    /**
     * 传输类型能力
     */
    val supportTransferType : Int
        get() = getSupport(111, "support_transfertype")?.toIntOrNull() ?: 0

    /**
     * 多通道共享增值服务能力
     */
    val supportMultichannelSharedValueAddedServices : Int
        get() = getSupport(720, "support_multichannel_shared_valueadded_services")?.toIntOrNull() ?: 0

    /**
     * 自定义型号
     */
    open val customModel: String?
        get() {
            return null
        }

    /**
     * True when either source forces VTDU. A warning is logged on each read where the subclass
     * hook forces it.
     */
    val isForceStreamTypeVtdu : Boolean
        get() {
            if (isForceStreamTypeVtduOuter) {
                LogHelper.w("PlayerMW", "isForceStreamTypeVtduOuter is true")
            }
            return isForceStreamTypeVtduInner || isForceStreamTypeVtduOuter
        }

    /**
     * Applies only when there is no device session key; once a key exists this is always false.
     */
    private val isForceStreamTypeVtduInner : Boolean
        get() {
            val sessionKey = deviceSessionKey
            return if (sessionKey.isNullOrEmpty()) {
                // Example: a battery device without support_battery_device_p2p and without mode 2
                // in the kinds list gives true, so it streams through VTDU.
                isExperience || (supportBattery && !supportBatteryDeviceP2p && !supportP2pV21Total)
            } else false
        }

    /**
     * Hook for subclasses to force VTDU; defaults to false.
     */
    open val isForceStreamTypeVtduOuter : Boolean
        get() = false

    /**
     * 设备会话密钥，为空时需要登录设备
     */
    open val deviceSessionKey : String? get() = null

    /**
     * 刷新P2P服务器信息
     */
    @WorkerThread
    abstract fun updateP2pInfoRemote() : ParamReturn<Unit?>

    /**
     * 刷新TTS服务器信息
     */
    @WorkerThread
    abstract fun updateTtsInfoRemote() : ParamReturn<Unit?>
    /**
     * ========================================================
     *                      供业务逻辑使用
     * ========================================================
     */

    /**
     * 是否需要重新登录设备
     */
    internal val needLogin : Boolean get() = !isLocal && !isEzLink && deviceSessionKey.isNullOrEmpty()

    /**
     * 是否需要预连接
     */
    val needPreconnect : Boolean get() {
        // Logs on every read where the subclass hook blocks preconnect.
        if (!needPreconnectOuter) {
            LogHelper.w("PlayerMW_Pre", "needPreconnectOuter is false")
        }
        // Preconnect needs both the device's own conditions and the subclass hook to agree.
        return needPreconnectInner && needPreconnectOuter
    }

    /**
     * Local, EzLink, child-like, offline and non-real-time battery P2P devices are excluded.
     * Reading isForceStreamTypeVtdu here can also log its warning.
     */
    private val needPreconnectInner : Boolean get() = !isLocal && !isEzLink && !isChildTotal && isOnline && !supportBatteryNonPerOperateP2p && !isForceStreamTypeVtdu

    /**
     * Hook for subclasses; preconnect is allowed by default.
     */
    open val needPreconnectOuter : Boolean get() = true

    /**
     * 支持的P2P模式列表，逗号分隔
     */
    val supportKindsP2pMode : String?
        get() = getSupport(566, "support_kinds_p2p_mode")


    /**
     * Splits on commas and matches whole tokens with no trimming. In "1, 4" the token " 4" does
     * not match "4". A null list gives false.
     */
    private fun checkKindsP2pMode(type: String) : Boolean {
        return supportKindsP2pMode?.split(",")?.contains(type) == true
    }

    /**
     * 判断supportKindsP2pMode是否有效
     */
    private val isKindsP2pModeValid: Boolean
        get() {
            // "-1" and "0" count as not configured, which sends the Total checks back to their
            // per-capability fallbacks. A list such as "1,0" is still valid.
            val result = !supportKindsP2pMode.isNullOrEmpty() && supportKindsP2pMode != "-1" && supportKindsP2pMode != "0"
            return result
        }

    /**
     * 门铃回放是否保活
     */
    abstract val batteryPlaybackKeepStream: Boolean

    /**
     * 设备支持电池模式：说明设备至少包含一个门铃通道或者电池通道
     */
    val supportBattery: Boolean
        get() = supportBatteryManage || supportBatteryNumber > 0

    /**
     * 是否支持电池管理
     */
    val supportBatteryManage: Boolean
        get() {
            return getSupport(119, "support_battery_manage")?.toIntOrNull() == 1
        }

    /**
     * 门铃保活播放过程退出时的最大延时时间
     */
    abstract val batteryKeepStreamCountDownTime: Int

    /**
     * 门铃保活流时长
     */
    abstract val batteryKeepStreamTime: Int

    /**
     * 是否支持非实时操作P2P功能
     * 0:不支持
     * 1:支持
     */
    val supportBatteryNonPerOperateP2p: Boolean
        get() {
            return getSupport(417, "support_battery_non_peroperate_p2p")?.toIntOrNull() == 1
        }
    /**
     * 获取电池个数
     */
    val supportBatteryNumber: Int
        get() {
            // supportBattery becomes true as soon as this count is above 0.
            return getSupport(322, "support_battery_number")?.toIntOrNull() ?: 0
        }

    /**
     * These V3 flags come from getCapability rather than getSupport.
     */
    val supportP2pV3: Boolean
        get() = getCapability(263, "V3")?.toIntOrNull() == 1

    val supportP2pV3Sec: Boolean
        get() = getCapability(264, "V3Sec")?.toIntOrNull() == 1

    val supportP2pV3Download: Boolean
        get() = getCapability(289, "V3Download")?.toIntOrNull() == 1

    val supportP2pV3Playback: Boolean
        get() = getCapability(265, "V3Playback")?.toIntOrNull() == 1

    val supportP2pV3Talk: Boolean
        get() = getCapability(266, "V3Talk")?.toIntOrNull() == 1



    /**
     * 是否支持P2P模式
     */
    val supportP2p: Boolean
        get() = getSupport(59, "support_p2p_mode")?.toIntOrNull() == 1

    /**
     * 是否支持反向直连
     */
    val supportDirectReverse : Boolean
        get() = getSupport(69, "support_reverse_direct")?.toIntOrNull() == 1 || getCapability(268, "NewDirectReverse")?.toIntOrNull() == 1


    /**
     * When the kinds list is valid, only its mode tokens decide, and the single capability values
     * are ignored. Example: the list "1,4" gives V2 true, V3 playback true and V3 talk false,
     * whatever the V3Talk capability says.
     */
    internal val supportP2pV2Total: Boolean
        get() = when (isKindsP2pModeValid) {
            true -> checkKindsP2pMode("1") //模式1：P2P V2
            // Needs a positive converted channel count; a picture-in-picture device counts as one
            // channel.
            false -> convertedChannelNumber > 0 && supportP2p
        }

    internal val supportP2pV3PlaybackTotal: Boolean
        get() = when (isKindsP2pModeValid) {
            true -> checkKindsP2pMode("4") //模式4：P2P V3回放
            false -> supportP2pV3Playback
        }

    internal val supportP2pV3TalkTotal: Boolean
        get() = when (isKindsP2pModeValid) {
            true -> checkKindsP2pMode("5") //模式5：P2P V3对讲
            false -> supportP2pV3Talk
        }

    internal val supportP2pV3DownloadTotal: Boolean
        get() = when (isKindsP2pModeValid) {
            true -> checkKindsP2pMode("6") //模式6：P2P V3下载
            false -> supportP2pV3Download
        }

    /** 是否支持P2P V3.1 协议*/
    internal val supportP2pV31Total: Boolean
        get() = checkKindsP2pMode("7")

    /** 设备支持p2p V3.1 播流协议*/
    internal val supportP2pV31PlaybackTotal: Boolean
        get() = checkKindsP2pMode("8")

    /** 设备支持p2p V3.1 下载协议*/
    internal val supportP2pV31DownloadTotal: Boolean
        get() = checkKindsP2pMode("9")


    /**
     * Unlike the checks around it, this one never consults the kinds list.
     */
    internal val supportP2pV3Total: Boolean
        get() = convertedChannelNumber > 0 && supportP2pV3

    /**
     * Same override rule: a valid kinds list decides alone, otherwise a positive channel count and
     * the V3Sec capability are both required.
     */
    internal val supportP2pV3SecTotal: Boolean
        get() = when (isKindsP2pModeValid) {
            true -> checkKindsP2pMode("3") //模式3：P2P V3高安全
            false -> convertedChannelNumber > 0 && supportP2pV3Sec
        }

    /**
     * The V2.1 and V3.1 checks have no fallback: with a null or unconfigured list they are false.
     */
    internal val supportP2pV21Total: Boolean
        get() = checkKindsP2pMode("2") //模式2：P2P V2.1

    /**
     * Used by the inner VTDU check, where a battery device with this flag is not forced onto VTDU.
     */
    val supportBatteryDeviceP2p : Boolean
    get() {
        return getSupport(336, "support_battery_device_p2p")?.toIntOrNull() == 1
    }

    //画中画设备按单通道处理
    val convertedChannelNumber: Int
        get() = if (supportPicInPic) 1 else channelNumber

    /**
     * 是否支持画中画
     */
    val supportPicInPic : Boolean
        get() {
            // The key is passed with its mixed case exactly as written.
            return getSupport(460, "support_device_Pic_In_Pic")?.toIntOrNull() == 1
        }

    /**
     * 直连回放结束标识
     */
    val directPlaybackEndFlag : Int
        get() {
            // Defaults to 0 when the capability is absent.
            return getCapability(267,"DirectPlayback_EndFlag")?.toIntOrNull() ?: 0
        }


    /**
     * 支持TLS媒体传输的类型列表，逗号分隔
     */
    val supportTlsMedia: String?
        get() {
            return getSupport(964, "support_tls_media")
        }

    //判断是否支持指定的TLS媒体类型
    internal fun checkTlsMedia(type: String) : Boolean {
        // Uses the same exact-token comma matching as checkKindsP2pMode, and gives false when the
        // list is null.
        return supportTlsMedia?.split(",")?.contains(type) == true
    }

    /**
     * 快速播放方式
     */
    val supportQuickPlayWay : Int
        get() {
            return getSupport(149, "support_quickplay_way")?.toIntOrNull() ?: 0
        }

    /**
     *  是否支持回放seek功能 0无 1 有
     */
    val supportSeekPlayback : Boolean
        get() {
            return getSupport(257, "support_seek_playback")?.toIntOrNull() == 1
        }

    /**
     * 是否支持新版回放seek
     */
    val supportSeekV2 : Boolean
        get() {
            return getSupport(836, "support_seek_v2")?.toIntOrNull() == 1
        }

    val supportTalkTipVoice : Boolean
        get() {
            return getSupport(625, "support_talk_tip_voice")?.toIntOrNull() == 1
        }

    val supportHdPriority : Boolean
        get() {
            // Any positive value counts as support, unlike the flags that need exactly 1.
            return (getSupport(323, "support_hd_priorit")?.toIntOrNull() ?: 0) > 0
        }

    /**
     * 支持ECDH V2的密钥类型列表，逗号分隔
     */
    val supportEcdhV2: String?
        get() {
            return getSupport(519, "support_ecdh_v2")
        }

    val supportVoiceTalkEncrypt : Int
        get() {
            return getSupport(955, "support_voice_talk_encrypt")?.toIntOrNull() ?: 0
        }

    /**
     * 分享验证能力
     */
    val shareVerify : Int get() = getCapability(656,"ShareVerify")?.toIntOrNull() ?: 0

    //子设备需要自身和上级设备同时支持packageKey
    fun supportEcdhV2(key: String, packageKey: String? = null): Boolean {
        // Key types the device itself reports, or null when it reports none.
        val list = supportEcdhV2?.split(",")
        // The child path applies only when packageKey is non-empty. Otherwise key is checked
        // against the device's own list alone.
        if (isChildTotal && !packageKey.isNullOrEmpty()) {
            val parentDeviceSerial = superDeviceSerial
            val parentDevice = if (!parentDeviceSerial.isNullOrEmpty()) {
                // A missing serial or a parent absent from the registry leaves parentList null, so
                // the child path returns false.
                GlobalHolder.globalParam.getDevice(parentDeviceSerial)
            } else {
                null
            }
            val parentList = parentDevice?.supportEcdhV2?.split(",")
            // Both lists must contain packageKey, and key is ignored on this path. Example: own
            // list "a,b", parent list "b" and packageKey "b" give true; packageKey "a" gives
            // false.
            return list?.contains(packageKey) == true && parentList?.contains(packageKey) == true
        }
        // Gives false when the device reports no list.
        return list?.contains(key) == true
    }


    /**
     * NVR是否需要输入设备验证码
     */
    val supportNvrEncrypt : Boolean
        get() {
            // An explicit 0 or 1 decides at once. Any other value, or no value, falls through to
            // the model check.
            val support = getSupport(465, "support_nvr_password_input")?.toIntOrNull()
            if (support == 0) return false
            else if (support == 1) return true

            //未配置时按型号前缀判断
            if (model?.startsWith("NVR-") == true) {
                // The prefix match is case-sensitive; a null model gives false.
                return true
            }
            return false
        }

}
