package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

/**
 * 删除子设备请求
 */
@Serializable
data class DeleteChildDeviceReqDto(
    val childDevID: String? = null
)
