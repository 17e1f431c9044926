/*
 * Holds serializable revision counters for six alarm domain areas; each is zero when absent from
 * the input.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

@Serializable
data class AlarmMainDomainRevisions(
    val host: Long = 0L,
    val subDevices: Long = 0L,
    val subsystems: Long = 0L,
    val resources: Long = 0L,
    val supportModels: Long = 0L,
    val appointment: Long = 0,
)
