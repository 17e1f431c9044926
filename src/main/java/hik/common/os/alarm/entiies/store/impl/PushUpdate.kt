/*
 * Pairs a device id with a function returning that device's replacement.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmDevice

internal class PushUpdate(
    val deviceId: String,
    val transform: (AlarmDevice) -> AlarmDevice
)
