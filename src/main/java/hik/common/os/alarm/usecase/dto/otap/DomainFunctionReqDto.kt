package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * domainFunction请求数据结构
 */
@Serializable
internal data class DomainFunctionReqDto(val domainId: String? = null)
