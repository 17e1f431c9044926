package hik.common.os.alarm.usecase.dto.platform

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset may be set; value uses the JsonElement serializer.
 */
@Serializable
data class LowPowerPropReqDto(
    val domainId: String? = null,
    val propId: String? = null, // 属性Id
    val resourceCategory: String? = null,
    val localIndex: String? = null,
    val deviceSerial: String? = null,
    val value: JsonElement? = null
)
