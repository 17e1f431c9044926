package hik.common.os.alarm.usecase.dto.platform

import app.serial.model.l
import app.serial.model.n
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset may be set; value uses serializer n.
 */
@Serializable
data class LowPowerPropReqDto(
    val domainId: String? = null,
    val propId: String? = null, // 属性Id
    val resourceCategory: String? = null,
    val localIndex: String? = null,
    val deviceSerial: String? = null,
    @Serializable(with = n::class)
    val value: l? = null
)
