/*
 * Serializable result of adding a sub-device; a field missing from the input is read as null.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class AddSubDeviceRespDto(
    val data: String? = null,
    val code: String? = null,
)
