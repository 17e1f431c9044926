/*
 * Serializable request wrapping an optional device appointment configuration, which defaults to
 * null when absent.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class OfflineOperateReqDto(
    val data: DeviceAppointmentCfgDto? = null
)
