/*
 * A status response model that Jackson fills from JSON, extending BaseResponseStatusResp and
 * ignoring unknown keys so extra server fields do not fail parsing. DefaultArmingMode and
 * ExtDevStatusInfo are nested value holders, and ExtDevStatusInfo overrides equality by hand.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keep stops shrinking from removing or renaming this class, which reflection-based Jackson
 * binding relies on.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class AlarmHostStatusResp : BaseResponseStatusResp() {

    /**
     * 安防模式配置
     * */
    data class DefaultArmingMode(
        // 安防模式ID 1-4
        var modeID: Int = 0,
        var type: String? = null // ArmingModeType 安防模式类型：global-full arm,away-out arm,stay-in arm,sleep-sleep arm
    )

    data class ExtDevStatusInfo(
        var online: Boolean? = null,
        // 在线状态
        var versionInfo: VersionInfo? = null // 拓展模块版本信息
    ) {

        /**
         * Two instances are equal when both fields match, and two nulls count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ExtDevStatusInfo) {
                return false
            }
            if (online != other.online) {
                return false
            }
            if (versionInfo != other.versionInfo) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, so online=true and versionInfo=null gives 1231*31 + 0 =
            // 38161.
            var result = if (online != null) online!!.hashCode() else 0
            result = 31 * result + if (versionInfo != null) versionInfo!!.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return ("ExtDevStatusInfo(online=" + online + ", versionInfo=" + versionInfo + ")")
        }
    }

}
