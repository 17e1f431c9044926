/*
 * Stores a device's automation-scene list both in AlarmCacheHelper's in-memory map and, as Jackson
 * JSON, in MMKV under the same key. The key is user id + raw device id + a suffix and is not
 * passed through getScopedHostCacheDeviceId.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.automationSceneCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.mapper

import java.util.ArrayList

suspend fun saveAutomationSceneEntries(
    alarmUserId: String,
    deviceId: String,
    automationScenes: List<AutomationSceneParamResp>
) {
    val cacheKey = alarmUserId + deviceId + "AUTOMATION_SCENE_LIST_CACHE"
    // The cache keeps its own ArrayList, so later changes to the caller's list do not alter the
    // memory entry.
    val cachedValue = ArrayList<AutomationSceneParamResp>().apply { addAll(automationScenes) }
    automationSceneCache[cacheKey] = cachedValue
    // The original list is serialized, giving a JSON array that a List-typed reader such as
    // AutomationSceneListTypeRef can parse.
    val automationSceneJson = mapper.writeValueAsString(automationScenes)
    MMKVCacheHelper.instance.encode(cacheKey, automationSceneJson)
}
