package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/* ====================== 撤防设置 ====================== */
@Serializable
data class DeactiveConfigReqDto(
    val mode: List<String>? = null,
    val singleUse: DeactiveSingleUseReqDto? = null
) {
    /**
     * 单次撤防配置请求 DTO
     */
    @Serializable
    data class DeactiveSingleUseReqDto(
        val childDevIDList: List<String>? = null,
        val oneTimeDeactivationMode: String? = null
    )
}
