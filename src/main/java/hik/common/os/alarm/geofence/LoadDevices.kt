/*
 * Suspends until the store's device flow emits a non-empty map, then returns that map.
 */
package hik.common.os.alarm.geofence

import ezpm.device8.BaseDevice
import ezpm.path.PathListener
import ezpm.store.DeviceStore
import kotlinx.coroutines.flow.first

/**
 * 读取设备 flow 中第一个非空的设备集合。
 */
internal suspend fun loadDevices(baseStore: PathListener): Map<String, BaseDevice> {
    // The listener must be a DeviceStore, or this cast throws.
    val deviceStore = baseStore as DeviceStore
    return deviceStore.deviceFlow.first { hasDevices(it) }
}
