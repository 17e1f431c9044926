/*
 * Holds a kotlinx.serialization response for a sub-device search: a page count, a status string
 * and an optional list of bus entries read from the JSON key "Bus". Every field has a default, so
 * missing keys decode to 0, null or false without failing.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 是否支持扩展子设备 查询支持提供类型接口
 */
@Serializable
data class SearchSupportAddSubDeviceRespDto(
    @SerialName("pageCount")
    val pageCount: Int = 0,
    @SerialName("searchStatus")
    val searchStatus: String? = null,
    @SerialName("Bus")
    val bus: List<BusDto>? = null
) {
    /**
     * One entry per listed sub-device; canBeAddedOrNot defaults to false, so an entry without that
     * key reads as not addable.
     */
    @Serializable
    data class BusDto(
        @SerialName("serialNumber")
        val serialNumber: String? = null,
        @SerialName("canBeAddedOrNot")
        val canBeAddedOrNot: Boolean = false,
        @SerialName("childDevID")
        val childDevID: String? = null,
        @SerialName("model")
        val model: String? = null,
        @SerialName("type")
        val type: String? = null,
        @SerialName("version")
        val version: String? = null
    )
}
