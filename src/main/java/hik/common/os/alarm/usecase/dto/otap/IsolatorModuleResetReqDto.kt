package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 隔离模块重置请求
 * @param [childDevIDs]     子设备ID列表
 */
@Serializable
data class IsolatorModuleResetReqDto constructor(
    val childDevIDs: List<String>? = null,
)
