/*
 * Device serial and interval reply where either field falls back to null when its key is missing.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class OfflineIntervalRespDto(val deviceSerial: String? = null, val intervalTime: Int? = null)
