/*
 * Saves manual scenes for a user and device, keeping a copied list in memory and the list as JSON
 * in MMKV.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp

//手动场景
suspend fun AlarmCacheHelper.saveManualScene(
    alarmUserId: String?,
    deviceId: String?,
    manualScene: List<ManualSceneParamResp>
) {
    // The device id is not scoped here, and a null id becomes the text "null" in the key through
    // string concatenation.
    val cacheKey = alarmUserId + deviceId + "MANUAL_SCENE_LIST_CACHE"
    val scenes: MutableList<ManualSceneParamResp> = ArrayList()
    scenes.addAll(manualScene)
    manualSceneCache.put(cacheKey, scenes)
    val manualSceneStr = mapper.writeValueAsString(manualScene)
    MMKVCacheHelper.instance.encode(cacheKey, manualSceneStr)
}
