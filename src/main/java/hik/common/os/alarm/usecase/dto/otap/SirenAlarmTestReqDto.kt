/*
 * Serializable request for a siren alarm test; its single field, alarmVolume, defaults to null
 * when not given.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class SirenAlarmTestReqDto(
    val alarmVolume: Int? = null,
)
