package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

/**
 * Description: 查询绑定状态响应参数通用部分
 */
@Serializable
data class HcSubDeviceBindStatusRespDto (
    val meta: HcSubDeviceCommonRespDto.MetaDto? = null,
    val code: String? = null
)
