/*
 * Serializable request holding a list of zone IDs; the list defaults to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class ZoneByPassReqDto(
    val zoneIDList: List<Int>? = null
)
