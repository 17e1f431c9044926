/*
 * Saves time-schedule scenes for a user and device, keeping a copied list in memory and its JSON
 * form in MMKV, under an unscoped key.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp

//时间排程场景
suspend fun AlarmCacheHelper.saveScheduleScene(
    alarmUserId: String?,
    deviceId: String?,
    scheduleSceneDetail: List<ScheduleSceneParamResp>
) {
    val cacheKey = alarmUserId + deviceId + "TIME_SCHEDULE_SCENE_LIST_CACHE"
    val scenes: MutableList<ScheduleSceneParamResp> = ArrayList()
    // Because this is a new list, later adds or removes on the caller's list do not change the
    // cached entry.
    scenes.addAll(scheduleSceneDetail)
    scheduleSceneCache.put(cacheKey, scenes)
    val scheduleSceneStr = mapper.writeValueAsString(scheduleSceneDetail)
    MMKVCacheHelper.instance.encode(cacheKey, scheduleSceneStr)
}
