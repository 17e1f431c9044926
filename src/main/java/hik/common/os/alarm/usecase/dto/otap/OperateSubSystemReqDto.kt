/*
 * Holds an optional request payload for operating sub-systems, with each field defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any of them.
 */
@Serializable
data class OperateSubSystemReqDto(
    val operationMode: String? = null,
    val armType: String? = null,
    val subSystemIDList: List<Int>? = null,
    val moduleOperateCode: String? = null,
)
