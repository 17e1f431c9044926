/*
 * Writes a Boolean deactivation flag to both the in-memory map and MMKV under one shared key.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.deactivationInfoCache

suspend fun saveDeactivationInfoEntry(alarmUserId: String, deviceId: String, version: String, info: Boolean) {
    // The version is part of the key: "u1" + "d9" + "abc" gives "u1d9abcDEACTIVATION_INFO_CACHE",
    // so each version gets its own entry.
    val cacheKey = "$alarmUserId$deviceId${version}DEACTIVATION_INFO_CACHE"
    deactivationInfoCache[cacheKey] = info

    MMKVCacheHelper.instance.encode(cacheKey, info)
}
