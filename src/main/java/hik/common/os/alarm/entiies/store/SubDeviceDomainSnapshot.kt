/*
 * Pairs a list of AlarmSubDevice entries with a single Long revision.
 */
package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import kotlinx.serialization.Serializable

/**
 * The generated serializer requires AlarmSubDevice to be serializable as well.
 */
@Serializable
data class SubDeviceDomainSnapshot(
    val revision: Long,
    val subDevices: List<AlarmSubDevice>
)
