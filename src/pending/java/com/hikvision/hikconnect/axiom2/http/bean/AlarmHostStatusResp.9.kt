package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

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
         * These hand-written members compare the same fields a data class would; if a field is
         * added, update equals, hashCode and toString together.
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
            // A null field hashes to 0. For online = true and versionInfo = null, the result is 31
            // * 1231 + 0 = 38161.
            var result = if (online != null) online!!.hashCode() else 0
            result = 31 * result + if (versionInfo != null) versionInfo!!.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return ("ExtDevStatusInfo(online=" + online + ", versionInfo=" + versionInfo + ")")
        }
    }


    data class IPCZone(
        var channelID: Int? = null,
        var name: String? = null,
        var chanDetectResult: String? = null,
        var deviceNo: Int? = null,
        var linkageSubSystem: List<Int>? = null,
        var zoneType: String? = null,
        var alarm: Boolean? = null,
        var sequenceID: Int? = null,
        var videoRecheckStatus: String? = null

    ) {
        /**
         * Each field is copied only when non-null, so a missing JSON value keeps ZoneStatusInfo's
         * own default instead of overwriting it with null. linkageSubSystem is carried only by
         * convertToZoneStatusResp.
         */
        fun convertToZoneStatus(): ZoneStatusInfo {
            val zoneStatusInfo = ZoneStatusInfo()
            channelID?.let {
                zoneStatusInfo.id = it
            }
            name?.let {
                zoneStatusInfo.zoneName = it
            }
            zoneType?.let {
                zoneStatusInfo.zoneType = it
            }
            alarm?.let {
                zoneStatusInfo.alarm = it
            }
            deviceNo?.let {
                zoneStatusInfo.deviceNo = it
            }
            chanDetectResult?.let {
                // Only the exact string "connect" maps to "online"; any other value, including an
                // empty string or different casing, becomes "offline". A null result leaves the
                // target's status unset.
                zoneStatusInfo.status = if (it == "connect") {
                    "online"
                } else {
                    "offline"
                }
            }
            sequenceID?.let {
                zoneStatusInfo.sequenceID = it
            }
            videoRecheckStatus?.let {
                zoneStatusInfo.videoRecheckStatus = it
            }
            return zoneStatusInfo
        }

        /**
         * Same null-skipping rule as convertToZoneStatus, plus linkageSubSystem, whose list is
         * handed to setLinkageSubSystem as is.
         */
        fun convertToZoneStatusResp(): ZoneStatusResp {
            val zoneStatusResp = ZoneStatusResp()
            channelID?.let {
                zoneStatusResp.setId(it)
            }
            name?.let {
                zoneStatusResp.setName(it)
            }
            zoneType?.let {
                zoneStatusResp.setZoneType(it)
            }
            alarm?.let {
                zoneStatusResp.setAlarm(it)
            }
            deviceNo?.let {
                zoneStatusResp.setDeviceNo(it)
            }
            linkageSubSystem?.let {
                zoneStatusResp.setLinkageSubSystem(it)
            }
            chanDetectResult?.let {
                // Same rule as in convertToZoneStatus; change both together so the two conversions
                // keep reporting the same status.
                zoneStatusResp.setStatus(
                    if (it == "connect") {
                        "online"
                    } else {
                        "offline"
                    }
                )
            }
            sequenceID?.let {
                zoneStatusResp.setSequenceID(it)
            }
            videoRecheckStatus?.let {
                zoneStatusResp.setVideoRecheckStatus(it)
            }
            return zoneStatusResp
        }

        /**
         * Two zones are equal only if every field matches, including the linkageSubSystem list
         * element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IPCZone) return false
            if (channelID != other.channelID) return false
            if (name != other.name) return false
            if (chanDetectResult != other.chanDetectResult) return false
            if (deviceNo != other.deviceNo) return false
            if (linkageSubSystem != other.linkageSubSystem) return false
            if (zoneType != other.zoneType) return false
            if (alarm != other.alarm) return false
            if (sequenceID != other.sequenceID) return false
            if (videoRecheckStatus != other.videoRecheckStatus) return false

            return true
        }

        /**
         * Fields are folded in declaration order with multiplier 31; keep the same field set as
         * equals so equal objects hash equally.
         */
        override fun hashCode(): Int {
            var result = channelID?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (chanDetectResult?.hashCode() ?: 0)
            result = 31 * result + (deviceNo?.hashCode() ?: 0)
            result = 31 * result + (linkageSubSystem?.hashCode() ?: 0)
            result = 31 * result + (zoneType?.hashCode() ?: 0)
            result = 31 * result + (alarm?.hashCode() ?: 0)
            result = 31 * result + (sequenceID?.hashCode() ?: 0)
            result = 31 * result + (videoRecheckStatus?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "IPCZone(channelID=$channelID, name=$name, chanDetectResult=$chanDetectResult, deviceNo=$deviceNo, linkageSubSystem=$linkageSubSystem, zoneType=$zoneType, alarm=$alarm, sequenceID=$sequenceID, videoRecheckStatus=$videoRecheckStatus)"
        }


    }

    data class IndicatorCfg(
        // 告警指示灯使能
        var LEDEnabled: Boolean? = null,
        // 告警指示灯闪烁次数
        var LEDTimes: Int? = null,
        // 告警指示灯闪烁频率
        var LEDFrequency: Int? = null,
        // 蜂鸣器使能
        var buzzerEnabled: Boolean? = null,
        // 蜂鸣器鸣响次数
        var buzzerTimes: Int? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IndicatorCfg) return false
            if (LEDEnabled != other.LEDEnabled) return false
            if (LEDTimes != other.LEDTimes) return false
            if (LEDFrequency != other.LEDFrequency) return false
            if (buzzerEnabled != other.buzzerEnabled) return false
            if (buzzerTimes != other.buzzerTimes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = LEDEnabled?.hashCode() ?: 0
            result = 31 * result + (LEDTimes?.hashCode() ?: 0)
            result = 31 * result + (LEDFrequency?.hashCode() ?: 0)
            result = 31 * result + (buzzerEnabled?.hashCode() ?: 0)
            result = 31 * result + (buzzerTimes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "IndicatorCfg(LEDEnabled=$LEDEnabled, LEDTimes=$LEDTimes, LEDFrequency=$LEDFrequency, buzzerEnabled=$buzzerEnabled, buzzerTimes=$buzzerTimes)"
        }


    }

    data class Keypad(
        var Keypad: ExtDevStatusInfo?
    ) {
        /**
         * Equality depends on the nested ExtDevStatusInfo, so it also compares online and
         * versionInfo.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Keypad) return false

            if (Keypad != other.Keypad) return false

            return true
        }

        override fun hashCode(): Int {
            return Keypad?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Keypad(Keypad=$Keypad)"
        }

    }

    data class Output(
        var Output: ExtDevStatusInfo?
    ) {
        /**
         * Equality depends on the nested ExtDevStatusInfo, just like Keypad.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Output) return false

            if (Output != other.Output) return false

            return true
        }

        override fun hashCode(): Int {
            return Output?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Output(Output=$Output)"
        }

    }

}
