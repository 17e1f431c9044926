/*
 * Extension helpers that turn a device type and its agent status into string keys or into the
 * quality-statistics device enum, plus a check of the lowest supported version stored in the
 * download preferences. The agent checks come first, so an agent device gets the agent result
 * whatever its type.
 */
package hik.common.os.deviceconfigwebview.ktx

import hik.common.os.commondownload.DownloadManager
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import kotlin.DeprecationLevel

/**
 * 是否为代理设备
 */
fun DeviceInfo.checkAgentDevice() = isAgentDevice || transmissionDeviceInfo != null

/**
 * 设备类型转换为String
 */
@Deprecated("replace with DeviceWebResourceType.convertResourceType", level = DeprecationLevel.WARNING)
fun DeviceType.convertResourceType(): String {
    // VIRTUAL_NVR, NVR and DVR share "NVR", and every unlisted type, such as NVS, AX_HUB or OTHER,
    // also falls back to "NVR"; unlike DeviceWebResourceType.convertResourceType, no platform or
    // environment suffix is added.
    return when (this) {
        DeviceType.VIRTUAL_NVR, DeviceType.NVR, DeviceType.DVR -> "NVR"
        DeviceType.IPC -> "IPC"
        DeviceType.AX_HYBRID_PRO -> "AXHybridPRO"
        DeviceType.AX_HYBRID_PRO_OTAP -> "AXHybridPROOtap"
        DeviceType.ACCESS_CONTROL -> "AccessControl"
        DeviceType.DOOR_CONTROL -> "DoorControl"
        DeviceType.FALL_RADAR -> "FallRadar"
        DeviceType.AX_ECO -> "AXECO"
        DeviceType.AC -> "AC"
        DeviceType.SWITCH -> "Switch"
        DeviceType.FULL_SWITCH -> "FullSwitch"
        DeviceType.LIGHT_ACCESS_CONTROLLER -> "LightAccessController"
        DeviceType.VOICE_SPEAKER -> "VoiceSpeaker"
        DeviceType.ROUTER -> "Router"
        DeviceType.BRIDGE -> "Bridge"
        else -> "NVR"
    }
}

/**
 * 设备类型转换为String
 */
fun DeviceType.convertStringType(isAgentDevice: Boolean): String {
    // The agent flag overrides the type; otherwise the enum's own value is returned, e.g.
    // AX_HYBRID_PRO gives "AXHybridPRO".
    if (isAgentDevice) {
        return "AgentDevice"
    }
    return value
}

fun DeviceType.convertSupportQualityType(isAgentDevice: Boolean): hik.common.os.qualitystatics.type.DeviceType {
    if (isAgentDevice) {
        return hik.common.os.qualitystatics.type.DeviceType.AGENT_DEVICE
    }
    // Only four types map directly; VIRTUAL_NVR, DVR and all others become NVR.
    return when (this) {
        DeviceType.NVR -> hik.common.os.qualitystatics.type.DeviceType.NVR
        DeviceType.IPC -> hik.common.os.qualitystatics.type.DeviceType.IPC
        DeviceType.AX_HYBRID_PRO -> hik.common.os.qualitystatics.type.DeviceType.AXPRO
        DeviceType.ACCESS_CONTROL -> hik.common.os.qualitystatics.type.DeviceType.ACCESS_CONTROL
        else -> hik.common.os.qualitystatics.type.DeviceType.NVR
    }
}
/**
 * 根据机型获取设备平台支持的最低版本信息
 */
fun String.getSupportLowVersion(): Boolean {
    // A missing preference store or missing entry yields "0.0", which counts as unsupported.
    val supportVersion = DownloadManager.instance.pref?.getLowSupportVersion(this) ?: "0.0"
    // This compares strings character by character, not numerically: "2.0" passes, but "1.10.0"
    // fails because '1' sorts before '5'.
    return supportVersion != "0.0" && supportVersion >= "1.5.1"
}
