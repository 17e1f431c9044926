package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

/**
 * 版本升级描述
 * @property id 主键
 * @property packageId 升级包 ID
 * @property packageLanguage 语言类型
 * @property packageDesc 语言类型对应的描述信息
 */
@Serializable
data class PkgDescDto(
    val id: Long,
    val packageId: Long,
    val packageLanguage: String,
    val packageDesc: String,
)
