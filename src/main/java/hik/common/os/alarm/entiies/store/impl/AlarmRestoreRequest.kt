/*
 * Holds an owner scope and device id; equality compares both fields.
 */
package hik.common.os.alarm.entiies.store.impl

internal data class AlarmRestoreRequest(
    val ownerScope: String,
    val deviceId: String,
)
