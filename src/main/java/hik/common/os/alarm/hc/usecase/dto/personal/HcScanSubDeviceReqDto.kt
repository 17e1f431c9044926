/*
 * A kotlinx serializable request data class whose fields are all nullable and default to null, so
 * any can be omitted.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class HcScanSubDeviceReqDto(
    val deviceSerial: String? = null,
    val scanCtrlType: String? = null,
    val childProtocolType: String? = null,
    val subParam: List<SubParamDto>? = null,
) {
    /**
     * The serializable element type of subParam, nested inside the request.
     */
    @Serializable
    data class SubParamDto(
        val parentDevID: String? = null,
        val serialPortIDList: List<Int>? = null,
    )
}
