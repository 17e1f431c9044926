/*
 * Holds one AlarmDevice together with a Long revision, encoded by kotlinx.serialization.
 */
package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmDevice
import kotlinx.serialization.Serializable

@Serializable
data class HostDomainSnapshot(
    val revision: Long,
    val device: AlarmDevice
)
