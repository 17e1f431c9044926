/*
 * Caches deactivation support as true for the given serial number and device version.
 */
package hik.common.os.axalarmmodule.nex

import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

internal suspend fun saveDeactiveConfig(subSerialNumber: String, alarmDeviceVersion: String) {
    AlarmCacheHelper.saveDeactivationInfo(subSerialNumber, true, alarmDeviceVersion)
}
