package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

// ==================== 主机对讲模式 ====================

/**
 * OTAP协议 - 主机对讲模式请求
 */
@Serializable
data class HostIntercomModeReqDto(
    val childDevID: String? = null,
    val alarmTime: String? = null,
    val timeStamp: String? = null,
    val callerType: String? = null,
    val intercomMode: String? = null
)
