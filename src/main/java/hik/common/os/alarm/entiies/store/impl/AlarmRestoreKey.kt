/*
 * Equality and hash code cover both the owner scope and the device id.
 */
package hik.common.os.alarm.entiies.store.impl

internal data class AlarmRestoreKey(
    val ownerScope: String,
    val deviceId: String,
)
