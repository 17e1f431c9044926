package hik.common.os.alarm.entiies.store.impl

import kotlinx.serialization.Serializable

/** Persisted metadata key for the alarm-device cache store. */
@Serializable
data class AlarmDeviceCacheMetaKey(
    val recordType: String,
    val ownerScope: String,
    val deviceId: String
)
