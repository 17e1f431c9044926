/*
 * Serializable holder of upgrade-check items; an absent list decodes as empty.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class CheckUpgradeDataDto(
    val list: List<CheckUpgradeItemDto> = emptyList()
)
