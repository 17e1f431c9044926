/*
 * Casts an untyped item to DeviceDescriptionResp and caches it under helper.deviceId; a null or
 * mistyped item makes the cast throw.
 */
package hik.common.os.axalarmmodule.home

import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

internal suspend fun CoroutineScope.saveDeviceDescriptionFromItem(
    it: Any?,
    helper: CloudUserCreateHelper
) {
    AlarmCacheHelper.saveDeviceDescription(helper.deviceId, it as DeviceDescriptionResp)
}
