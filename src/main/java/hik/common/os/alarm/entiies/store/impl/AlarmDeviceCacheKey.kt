/*
 * Serializable key naming one persisted section of a device's cache, scoped to its owner.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.store.AlarmPersistSection
import kotlinx.serialization.Serializable

@Serializable
internal data class AlarmDeviceCacheKey(
    val ownerScope: String,
    val deviceId: String,
    val section: AlarmPersistSection
)
