/*
 * Serializable bounds and step, each null when absent from the input.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

@Serializable
data class AlarmResourceRange(
    val min: Int? = null,
    val max: Int? = null,
    val step: Int? = null,
)
