/*
 * Serializable device tip; no field has a default, so decoding needs all four.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class BatchTipDto(
    val deviceSerial: String,
    val tipDesc: String,
    val tipLanguage: String,
    val tipLevel: Int
)
