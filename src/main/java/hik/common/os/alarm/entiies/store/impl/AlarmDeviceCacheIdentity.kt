/*
 * Pairs an owner scope with a device id to identify one cached device.
 */
package hik.common.os.alarm.entiies.store.impl

internal data class AlarmDeviceCacheIdentity(
    val ownerScope: String,
    val deviceId: String
)
