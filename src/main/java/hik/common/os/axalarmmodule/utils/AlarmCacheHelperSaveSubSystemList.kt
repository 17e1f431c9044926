/*
 * Caches subsystems under the key from getSubSystemCacheKey; the caller passes an already scoped
 * id, so no scoping happens here. Memory holds a copy, MMKV the JSON.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.main.model.SubsysInfo

suspend fun AlarmCacheHelper.saveSubSystemList(
    scopedDeviceId: String,
    subSystemList: List<SubsysInfo>
) {
    val cacheKey = getSubSystemCacheKey(scopedDeviceId)
    val list: MutableList<SubsysInfo> = ArrayList()
    list.addAll(subSystemList)
    subSystemListCache.put(cacheKey, list)
    val subSystemStr = mapper.writeValueAsString(subSystemList)
    MMKVCacheHelper.instance.encode(cacheKey, subSystemStr)
}
