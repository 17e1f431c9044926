/*
 * Clears one device's cached alarm data for the current platform user. Every key is built as
 * platform user id + scoped device id + a fixed suffix, and the sub-device key is derived through
 * getSubDeviceCacheKey. These are the same keys that the save helpers in this package write. The
 * flag decides whether only the in-memory maps in AlarmCacheHelper are cleared or the
 * MMKV-persisted copies are cleared as well.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.deviceDescriptionCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.getScopedHostCacheDeviceId
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.getSubDeviceCacheKey
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.isSptRelayCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.kmpDependencies
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.subDeviceListCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.subSystemListCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.userConfigCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.userInfoCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.userListCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.userPermissionCache

/**
 * When isMemoryCache is true, only the in-memory entries are removed; otherwise both the in-memory
 * and the persisted entries are removed. Removing a key that is absent is passed straight to the
 * underlying caches.
 */
suspend fun removeAllCacheEntries(deviceId: String, isMemoryCache: Boolean) {
    // The user id prefixes every key, so another user's entries for the same device stay
    // untouched.
    val alarmUserId = kmpDependencies.getPlatformUserId()
    // The sub-device key comes from getSubDeviceCacheKey rather than from the suffix pattern the
    // other keys use.
    val mSubDeviceKey = getSubDeviceCacheKey(getScopedHostCacheDeviceId(deviceId))
    val scopedDeviceId = getScopedHostCacheDeviceId(deviceId)
    // With alarmUserId "u1" and scopedDeviceId "d9", this key is "u1d9SUBSYSTEM_LIST_CACHE".
    // saveDeviceDescriptionEntry builds its key the same way, so both sides must keep the scoped
    // id and the suffix in step.
    val mSubSystemListCacheKey = alarmUserId + scopedDeviceId + "SUBSYSTEM_LIST_CACHE"
    val mOneAlarmHostStatusCacheKey = alarmUserId + scopedDeviceId + "ONE_ALARM_HOST_STATUS_CACHE"
    val mAllAlarmDeviceDescriptionCacheKey = alarmUserId + scopedDeviceId + "ALL_ALARM_DEVICE_DESCRIPTION_CACHE"
    val mIsSptRelayKey = alarmUserId + scopedDeviceId + "IS_SPT_RELAY_CACHE"

    val mUserListCacheKey = alarmUserId + scopedDeviceId + "ALARM_USER_LIST_CACHE"

    val mUserConfigCache = alarmUserId + scopedDeviceId + "USER_CONFIG_CACHE"

    val mUserPermissionCache = alarmUserId + scopedDeviceId + "USER_PERMISSION_CACHE"

    // The memory-only path leaves the MMKV copies in place, so they can still be read back after
    // this call.
    if (isMemoryCache) {
        subDeviceListCache.remove(mSubDeviceKey)
        subSystemListCache.remove(mSubSystemListCacheKey)
        // userInfoCache is keyed with the ALL_ALARM_USER_LIST_CACHE suffix, not the
        // ALARM_USER_LIST_CACHE suffix that userListCache uses.
        userInfoCache.remove(alarmUserId + scopedDeviceId + "ALL_ALARM_USER_LIST_CACHE")
        userListCache.remove(mUserListCacheKey)
        deviceDescriptionCache.remove(mAllAlarmDeviceDescriptionCacheKey)
        isSptRelayCache.remove(mIsSptRelayKey)
        userConfigCache.remove(mUserConfigCache)
        userPermissionCache.remove(mUserPermissionCache)
    } else {
        subDeviceListCache.remove(mSubDeviceKey)
        subSystemListCache.remove(mSubSystemListCacheKey)
        userInfoCache.remove(alarmUserId + scopedDeviceId + "ALL_ALARM_USER_LIST_CACHE")
        userListCache.remove(mUserListCacheKey)
        deviceDescriptionCache.remove(mAllAlarmDeviceDescriptionCacheKey)
        isSptRelayCache.remove(mIsSptRelayKey)
        userConfigCache.remove(mUserConfigCache)
        userPermissionCache.remove(mUserPermissionCache)

        // 删除持久化缓存数据
        MMKVCacheHelper.instance.removeKey(mSubDeviceKey)
        MMKVCacheHelper.instance.removeKey(mSubSystemListCacheKey)
        // The host-status key is removed only from MMKV, because neither branch touches an
        // in-memory cache for it.
        MMKVCacheHelper.instance.removeKey(mOneAlarmHostStatusCacheKey)
        MMKVCacheHelper.instance.removeKey(alarmUserId + scopedDeviceId + "ALL_ALARM_USER_LIST_CACHE")
        MMKVCacheHelper.instance.removeKey(mUserListCacheKey)
        MMKVCacheHelper.instance.removeKey(mAllAlarmDeviceDescriptionCacheKey)
        MMKVCacheHelper.instance.removeKey(mIsSptRelayKey)
        MMKVCacheHelper.instance.removeKey(mUserConfigCache)
        MMKVCacheHelper.instance.removeKey(mUserPermissionCache)
    }
}
