/*
 * Describes which web resource to use by device type, target platform and optional development
 * environment, which convertResourceType joins into one key.
 */
package hik.common.os.deviceconfigwebview.model

/**
 * 指定设备类型的实体
 *
 * @property deviceType DeviceType 设备类型
 * @property platform Platform 目标平台，比如PC，手机
 * @property devEnv String? 开发环境
 */
data class DeviceWebResourceType(
    var deviceType: DeviceType,
    var platform: Platform = Platform.Mobile,
    var devEnv: String? = null
) {
    fun convertResourceType(): String {
        // VIRTUAL_NVR, DVR, NVS and every other unlisted type fall back to "NVR".
        var type = when (deviceType) {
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
        // The platform suffix comes before the environment one: IPC on PC with devEnv "test" gives
        // "IPC_PC_test", and on Mobile with no devEnv gives "IPC".
        if (platform == Platform.PC) {
            type += "_PC"
        }
        // An empty devEnv is treated like null and adds nothing.
        if (!devEnv.isNullOrEmpty()) {
            return "${type}_$devEnv"
        }
        return type
    }
}
