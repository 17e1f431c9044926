/*
 * Changes the relay open status of one cached sub-device of a host device and writes the updated
 * list back to memory and MMKV; if no list is cached or no sub-device matches, nothing changes.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 直接更新改子设备列表中继电器的开关状态
 *
 * @param deviceId 主设备ID
 * @param seq 子设备序列号或继电器ID
 * @param relayState 继电器的最新开关状态
 */
suspend fun AlarmCacheHelper.updateSubDeviceRelayStatus(
    deviceId: String,
    seq: String,
    relayState: String,
) {
    try {
        val scopedCacheKey = getScopedHostCacheDeviceId(deviceId)
        val cacheKey = getSubDeviceCacheKey(scopedCacheKey)
        val cachedList = subDeviceListCache[cacheKey] as? List<ExtDeviceInfo> ?: return

        // Only the first entry whose relay ID or serial number equals seq is updated.
        val targetSubDevice = cachedList.find { it.relayId == seq || it.serialNumber == seq }
        targetSubDevice?.let {
            it.openStatus = relayState
            subDeviceListCache.put(cacheKey, cachedList)
            val serialized = serializeList(cachedList)
            MMKVCacheHelper.instance.encode(cacheKey, serialized)
        }
    } catch (e: Exception) {
        // Failures are logged and not rethrown.
        UserSubmitLog.d("updateSubDeviceRelayStatus", "更新子设备继电器状态失败", e)
    }
}
