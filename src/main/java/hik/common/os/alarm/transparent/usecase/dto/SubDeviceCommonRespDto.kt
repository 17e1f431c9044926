/*
 * Holds a serializable response whose code and data strings default to null when absent.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubDeviceCommonRespDto(
    val code: String? = null,
    val data: String? = null
)
