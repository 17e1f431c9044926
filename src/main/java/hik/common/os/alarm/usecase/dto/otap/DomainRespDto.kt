package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 获取域名信息响应
 */
@Serializable
data class DomainRespDto(
    val domains: List<String>? = null,
    val domainTitles: List<String>? = null,
)
