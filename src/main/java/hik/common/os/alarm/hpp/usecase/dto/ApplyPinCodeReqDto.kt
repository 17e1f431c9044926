package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

/**
 * 获取设备在云平台的认证码入参
 */
@Serializable
data class ApplyPinCodeReqDto(
    val deviceSerial: String,
    val sendToDevice: Int
)
