/*
 * Serializable request for scanning sub-devices, giving the scan control type and child protocol
 * type; subParam defaults to null.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class ScanSubDeviceReqDto(
    @Deprecated("使用 context 里的参数")
    val deviceSerial: String,
    val scanCtrlType: String,
    val childProtocolType: String,
    val subParam: String? = null,
)
