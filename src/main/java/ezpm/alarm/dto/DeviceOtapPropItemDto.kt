package ezpm.alarm.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

/**
 * 数据设备OTAP属性项数据实体
 *
 */
@Serializable
data class DeviceOtapPropItemDto(
    val propId: String?=null,
    val value: JsonElement?=null,
    val domainId: String?=null,/** 区域号*/
    val deviceSerial: String?=null,/** 设备序列号*/
    val resourceCategory: String?=null,/** 资源大类*/
    val localIndex: String?=null/** 设备号*/
)
