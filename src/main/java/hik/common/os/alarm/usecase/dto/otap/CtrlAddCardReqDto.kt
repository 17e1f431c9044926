/*
 * Serializable holder of seven optional fields, each defaulting to null, so decoding accepts input
 * that lacks any of them.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class CtrlAddCardReqDto(
    val taskID: String? = null,
    val taskEndIDDurationTime: Int? = null,
    val eventEnabled: Boolean? = null,
    val eventIntervalTime: Int? = null,
    val ctrlMode: String? = null,
    val serialNumber: String? = null,
    val userID: Int? = null,
)
