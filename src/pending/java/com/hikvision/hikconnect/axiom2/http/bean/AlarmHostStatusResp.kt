package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * Jackson skips unknown fields instead of failing, so a response carrying extra keys still parses.
 * Keep stops shrinking from renaming the fields that reflection-based parsing fills.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class AlarmHostStatusResp(
    @SerializedName("AlarmHostStatus")
    var alarmHostStatus: AlarmHostStatus? = null
) : BaseResponseStatusResp() {
    /**
     * 防区数据对象
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AlarmHostStatus(
        var pagingQueryResult: PageQueryResult? = null,     //分页信息
        @SerializedName("HostStatus")
        val hostStatus: HostStatus? = null,
        @SerializedName("ZoneList")
        var zoneList: List<ZoneItemResp>? = null,           //防区列表
        @SerializedName("IPCZoneList")
        var IPCZoneList: List<IPCZone>? = null,           //ipc防区列表
        @SerializedName("SubSysList")
        val subSysList: List<SubSysResp>? = null,         //分区列表
        @SerializedName("ExDevStatus")
        var exDevStatus: ExDevStatus? = null,
        @SerializedName("ExtensionList")
        var ExtensionList: List<ExtensionModule>? = null,       //扩展模块列表
        @SerializedName("BatteryList")
        val batteryList: List<BatteryListResp>? = null,   //电池状态列表
        @SerializedName("CommuniStatus")
        val communiStatus: CommuniStatusResp? = null,//通信状态
    ) {
        /**
         * Same layout as the generated data class text, with fields in constructor order. A null
         * field prints as "null", and each list prints every element, so a long zone list gives a
         * long string.
         */
        override fun toString(): String {
            return buildString {
                append("AlarmHostStatus(pagingQueryResult=")
                append(pagingQueryResult)
                append(", hostStatus=")
                append(hostStatus)
                append(", zoneList=")
                append(zoneList)
                append(", IPCZoneList=")
                append(IPCZoneList)
                append(", subSysList=")
                append(subSysList)
                append(", exDevStatus=")
                append(exDevStatus)
                append(", ExtensionList=")
                append(ExtensionList)
                append(", batteryList=")
                append(batteryList)
                append(", communiStatus=")
                append(communiStatus)
                append(")")
            }
        }
    }
}
