/*
 * Ties a meta key to its storage key and an optional last persist time.
 */
package hik.common.os.alarm.entiies.store.impl

internal data class AlarmDeviceCacheMetaEntry(
    val metaKey: AlarmDeviceCacheMetaKey,
    val storageKey: String,
    val lastPersistedAt: Long?
)
