/*
 * Holds one sub-device record for kotlinx.serialization, where deviceSerial is the only required
 * field.
 */
package hik.common.os.alarm.usecase.dto.saas

import hik.common.os.alarm.usecase.dto.serializer.JsonStringToMapSerializer
import kotlinx.serialization.Serializable

/**
 * Every property except deviceSerial has a default, so input missing those keys still decodes to
 * null, or to an empty map for tags, which goes through JsonStringToMapSerializer.
 */
@Serializable
data class SubDeviceDto(
    val deviceSerial: String,
    val childDeviceId: String? = null,
    val parentNode: String? = null,
    val modelType: String? = null,
    val deviceNo: Int? = null,
    val relatedZoneId: String? = null,
    val deviceType: String? = null,
    val customType: String? = null,
    val status: Int? = null,
    val version: String? = null,
    val upgradeFlag: Int? = null,
    @Serializable(with = JsonStringToMapSerializer::class)
    val tags: Map<String, String> = emptyMap(),
    val shadowInfo: List<PropShadowItem>? = null,
)
