/*
 * Caches an already typed device description response under helper.deviceId; the CoroutineScope
 * receiver is not used.
 */
package hik.common.os.axalarmmodule.home

import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

internal suspend fun CoroutineScope.saveDeviceDescriptionFromResp(
    it: DeviceDescriptionResp,
    helper: CloudUserCreateHelper
) {
    AlarmCacheHelper.saveDeviceDescription(helper.deviceId, it)
}
