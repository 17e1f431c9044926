package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class AlarmHostStatusResp : BaseResponseStatusResp() {
    /**
     * 防区
     */
    data class TransmitterZone(
        var zoneID: Int? = null,
        var isBypassed: Boolean? = null,
        var subSystemList: MutableList<Int>? = null,
        var zoneType: String? = null,
        var detectorType: String? = null,
        var tamperEvident: Boolean? = null,
        var enterDelay: Int? = null,
        var exitDelay: Int? = null,
        var alarm: Boolean? = null,
        var status: String? = null,
        var magnetOpenStatus: Boolean? = null,
    ) {
        /**
         * 使用 防区状态协议中的 信息更新该对象数据
         */
        fun updateByZoneStatus(zoneStatus: ZoneStatusResp?) {
            zoneStatus?.bypassed = isBypassed
            // Only non-null fields from the zone status are applied, so an absent field keeps the
            // current value. The list is copied, so later edits here leave the response's list
            // untouched.
            zoneStatus?.linkageSubSystem?.let {
                subSystemList = it.toMutableList()
            }

            zoneStatus?.zoneType?.let {
                zoneType = it
            }
            zoneStatus?.detectorType?.let {
                detectorType = it
            }

            zoneStatus?.tamperEvident?.let {
                tamperEvident = it
            }

            zoneStatus?.alarm?.let {
                alarm = it
            }

        }
    }

    /**
     * Unlike the other fields, status has no default, so Kotlin callers must always pass it.
     */
    data class TransmitterOutput(
        var outputID: Int? = null,
        var status: String?,
        var outputName: String? = null,
        var subSystemList: MutableList<Int>? = null,
    )
}
