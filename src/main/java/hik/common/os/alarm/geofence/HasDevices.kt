/*
 * True when the map holds any device; loadDevices uses this to skip empty maps.
 */
package hik.common.os.alarm.geofence

import ezpm.device8.BaseDevice

/**
 * 判断设备集合是否非空, 作为读取设备 flow 时的取值条件.
 */
internal suspend fun hasDevices(devices: Map<String, BaseDevice>): Boolean {
    return devices.isNotEmpty()
}
