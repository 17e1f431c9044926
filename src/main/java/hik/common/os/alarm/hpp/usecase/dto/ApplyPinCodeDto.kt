package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

/**
 * 获取设备在云平台的认证码响应出参
 * @property pin 设备在云平台的认证码
 * @property isReApply 是否为重新申请
 */
@Serializable
data class ApplyPinCodeDto(val pin: String,
                           val isReApply: Boolean = false)
