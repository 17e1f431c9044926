/*
 * Groups a device id, owner scope and generation with one section value.
 */
package hik.common.os.alarm.entiies.store.impl

internal data class AlarmPendingCacheWrite(
    val deviceId: String,
    val ownerScope: String,
    val generation: Long,
    val value: AlarmSectionValue,
)
