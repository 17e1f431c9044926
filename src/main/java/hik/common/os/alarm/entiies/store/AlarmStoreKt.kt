@file:JvmName("AlarmStoreKt")

package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.exeption.DeviceNotFoundException

/**
 * 读取已存在设备；缺失时抛出 [DeviceNotFoundException]。
 */
fun AlarmStore.requiredDevice(id: String): AlarmDevice = getDevice(id)
    ?: throw DeviceNotFoundException()
