/*
 * Holds a device serial with its shadow items; missing fields decode as null or an empty list.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class SubsystemShadowGroupDto(
    val deviceSerial: String? = null,
    val propResps: List<PropShadowItem> = emptyList(),
)
