/*
 * Carries a required device serial and an optional product id, which is null when omitted.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeSubDeviceListReqDto(
    val deviceSerial: String,
    val productId: String? = null,
)
