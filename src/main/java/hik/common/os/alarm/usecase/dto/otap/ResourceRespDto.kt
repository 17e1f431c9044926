/*
 * Holds a decoded resource response in which every field is optional and defaults to null, with an
 * optional nested min, max and step range.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class ResourceRespDto(
    val rc: String? = null,
    val rid: String? = null,
    val index: List<String>? = null,
    val range: RangeDto? = null,
) {
    @Serializable
    data class RangeDto(
        val min: Int? = null,
        val max: Int? = null,
        val step: Int? = null,
    )
}
