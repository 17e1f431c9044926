/*
 * Serializable wrapper for one nullable upgrade flag, defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeCfgDto(
    val enabled: Boolean? = null,
)
