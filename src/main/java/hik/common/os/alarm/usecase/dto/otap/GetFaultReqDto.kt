package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * OTAP协议 - 故障请求
 */
@Serializable
data class GetFaultReqDto(
    val subSysNo: List<Int>? = null,
    val operationStatus: String? = null
)
