/*
 * Enumerates the device kinds, each carrying the string that identifies it, and from() maps such a
 * string back to its constant.
 */
package hik.common.os.deviceconfigwebview.model

enum class DeviceType constructor(val value: String) {
    IPC("IPC"),
    VIRTUAL_NVR("VIRTUAL_NVR"),
    NVR("NVR"),                        // 普通NVR
    NVS("NVS"),                        // NVS
    AX_HUB("AX_HUB"),
    AX_HYBRID_PRO("AXHybridPRO"),
    DVR("DVR"),                        // DVR
    SPEED_DOME("SPEED_DOME"),          // 球机
    STORAGE_BOX("STORAGE_BOX"),        // 存储盒子
    ACCESS_CONTROL("AccessControl"),   // 门禁
    DOOR_CONTROL("DoorControl"),       // 门锁
    AX_ECO("AXECO"),
    FALL_RADAR("FallRadar"),
    SWITCH("Switch"),                  // 交换机
    FULL_SWITCH("FullSwitch"),             // 交换机
    VOICE_SPEAKER("VoiceSpeaker"),
    AC("AC"),                            // 无线AC控制器
    AX_HYBRID_PRO_OTAP("AXHybridPROOtap"),
    LIGHT_ACCESS_CONTROLLER("LightAccessController"),// 轻量门禁
    ROUTER("Router"),      // 路由器
    BRIDGE("Bridge"),        // 网桥

    OTHER("OTHER");      // 其他设备

    companion object {
        @JvmStatic
        fun from(stringValue: String): DeviceType {
            // Matching uses the value string, not the enum name, and is case-sensitive:
            // "AccessControl" gives ACCESS_CONTROL, while "ACCESS_CONTROL" throws. Unknown strings
            // throw rather than returning OTHER. All values are distinct, so at most one constant
            // matches.
            return DeviceType.values().firstOrNull { it.value == stringValue }
                ?: throw IllegalArgumentException("unknown type '$stringValue for DeviceType")
        }
    }
}
