/*
 * Device subcategories, each with a numeric code and a display name. They are grouped by device
 * family, not sorted by code. fromCode resolves a code through a map built from every entry and
 * returns UNKNOWN for unmatched codes.
 */
package com.domain.constants

public enum class SubCategory(public val code: Int, public val displayName: String) {
    UNKNOWN(0, "未知"),
    NVR(1, "NVR"),
    DVR(2, "DVR"),
    NVS(20, "NVS"),
    STATION(110, "Station主机"),

    AX2(3, "AX2"),
    AX_HUB(4, "AXHub"),
    AX_HYB(5, "AXHybird混合报警主机"),
    AX_BOX(6, "报警盒"),
    AX_CASE(7, "报警箱"),
    AX_COLUMN(8, "报警柱"),
    AX_HYBRID2(10, "AX hybrid pro"),
    AX_ECO(14, "Ax Eco (Ax Home)"),
    AX_ENERGY_EFFICIENT(29, "低功耗主机"),

    MIN_MOW(9, "明眸"),

    LOCAL_ACCESS_CONTROL(107, "三层架构主控"),
    WIRELESS_ACCESS_CONTROL(108, "无线门禁"),
    ACCESS_CONTROL_HOST(109, "门禁主机"),
    GATE_OPENER(111, "开门机"),

    SOLAR_ENERGY(11, "太阳能IPC"),
    DOOR_STATION(12, "门口机"),
    INDOOR_UNIT(28, "室内机"),
    MANAGEMENT_DEVICE(31, "管理机"),

    FALL_RADAR(13, "跌倒雷达"),
    SIGN_RADAR(18, "体征雷达"),
    IP_SPEAKER(19, "IPSpeaker"),
    NETWORK_AMPLIFIER(26, "网络功放设备"),

    SWITCH_NET(15, "交换机"),
    SWITCH_AC(16, "AC(无线控制器)"),
    SWITCH_AP(17, "AP(无线接入点)"),
    SWITCH_ROUTER(21, "路由器"),
    BRIDGE(27, "网桥设备"),

    INTERACTIVE_SCREEN(23, "交互屏"),
    INFORMATION_PUBLISH(24, "信发设备"),
    LED_DEVICE_CARD(25, "LED发设备卡"),

    ELEVATOR_CONTROL_HOST(32, "梯控主机");

    public companion object {
        /**
         * associateBy keeps the last entry for a repeated key, so each new constant needs an
         * unused code to stay reachable. fromCode(99) returns UNKNOWN.
         */
        public fun fromCode(code: Int): SubCategory = codeMap[code] ?: UNKNOWN
        private val codeMap = entries.associateBy { it.code }
    }
}
