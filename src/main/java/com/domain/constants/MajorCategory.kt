/*
 * Device major categories, each with a numeric code and a Chinese display name. fromCode looks the
 * code up in a map keyed by code and falls back to UNKNOWN when no entry matches.
 */
package com.domain.constants

public enum class MajorCategory(public val code: Int, public val displayName: String) {
    UNKNOWN(0, "未知"),
    IPC(1, "IPC"),
    NVR_OR_DVR(2, "NVR/DVR"),
    ALARM_HOST(3, "报警主机"),
    INTERCOM(4, "对讲"),
    ACCESS_CONTROL(5, "门禁"),
    IP_DOME(7, "球机"),
    DOORBELL(8, "门铃"),
    BOX(9, "云存储盒子"),
    THERMOGRAPHY(10, "热成像"),
    NETWORK(11, "网络设备"),
    OTHER(12, "其他设备"),
    BUSINESS_DISPLAY(13, "商务显示"),
    PERIMETER_SERVER(14, "周界服务器"),
    ELEVATOR_CONTROL(15, "梯控");

    public companion object {
        /**
         * No entry has code 6, so fromCode(6) returns UNKNOWN.
         */
        public fun fromCode(code: Int): MajorCategory = codeMap[code] ?: UNKNOWN
        private val codeMap = entries.associateBy { it.code }
    }
}
