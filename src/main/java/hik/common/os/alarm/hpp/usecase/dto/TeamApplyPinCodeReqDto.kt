/*
 * Serializable request payload pairing a device serial with tenant, company and team-site context.
 */
package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class TeamApplyPinCodeReqDto(
    val deviceSerial: String,
    val tenantId: String,
    val isTeamSite: Boolean,
    val companyId: String,
)
