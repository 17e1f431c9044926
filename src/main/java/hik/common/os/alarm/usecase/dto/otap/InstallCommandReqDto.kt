/*
 * Serializable request pairing a control mode with an installation time; either may be left null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class InstallCommandReqDto(val controlMode: String? = null, val installationTime: Int? = null)
