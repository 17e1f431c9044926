/*
 * Caches a device description response in AlarmCacheHelper under helper.deviceId; the
 * CoroutineScope receiver is not used in the body.
 */
package hik.common.os.axalarmmodule.home

import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

internal suspend fun CoroutineScope.saveDeviceDescriptionFromDeviceResp(
    it: DeviceDescriptionResp,
    helper: CloudUserCreateHelper
) {
    AlarmCacheHelper.saveDeviceDescription(helper.deviceId, it)
}
