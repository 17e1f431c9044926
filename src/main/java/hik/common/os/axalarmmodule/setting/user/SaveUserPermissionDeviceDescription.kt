/*
 * Persists the device description held in UserManager under its current device id.
 */
package hik.common.os.axalarmmodule.setting.user

import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

/**
 * 保存设备描述信息
 */
internal suspend fun saveUserPermissionDeviceDescription() {
    AlarmCacheHelper.saveDeviceDescription(UserManager.deviceId, UserManager.deviceDescriptionResp)
}
