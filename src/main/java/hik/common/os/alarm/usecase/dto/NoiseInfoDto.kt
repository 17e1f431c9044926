/*
 * Serializable noise readings; each value is null when its key is absent.
 */
package hik.common.os.alarm.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class NoiseInfoDto(
    val allowedNoise: Int? = null,
    val averageNoise: Int? = null,
    val recommendedNoise: Int? = null
)
