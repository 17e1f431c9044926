/*
 * Pairs a list of AlarmSubsystem entries with a single Long revision.
 */
package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmSubsystem
import kotlinx.serialization.Serializable

/**
 * The serializer writes the list in order, and AlarmSubsystem must also be serializable.
 */
@Serializable
data class SubsystemDomainSnapshot(
    val revision: Long,
    val subsystems: List<AlarmSubsystem>
)
