/*
 * Keeps per-user, per-device alarm data in two tiers: in-memory maps and MMKV, where most values
 * are stored as Jackson JSON text. Most saves write both tiers on the IO dispatcher. Most gets
 * read memory first, then fall back to MMKV, deserialize the text and refill memory. Keys join the
 * platform user ID, a device ID and a fixed suffix. Many methods pass the device ID through
 * getScopedHostCacheDeviceId first, so template-config devices get their own key space.
 * removeAllCache and isKeyCacheExist rebuild the same strings to reach the same entries.
 * Sub-device lists are JSON trees whose parent and child links are rebuilt by rebuildReferences
 * after each disk read.
 */
package hik.common.os.axalarmmodule.utils

import androidx.annotation.WorkerThread
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.ZoneInfo
import hik.common.os.axalarmmodule.common.utils.JacksonMapper
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.axalarmmodule.ktx.copy
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A process-wide singleton, so every map lives as long as the process. Entries leave memory only
 * when removeAllCache drops them, when getSubDeviceList fails to decode, or when the same key is
 * overwritten.
 */
object AlarmCacheHelper {

    private const val TAG = "AlarmCacheHelper"

    val groupMainScope: CoroutineScope = MainScope()

    /**
     * Keyed by getSubDeviceCacheKey of the scoped ID and holds the top-level ExtDeviceInfo list.
     * After a disk load, its entries carry linked childList and parentDeviceInfo. An empty list
     * stored here counts as a miss in getSubDeviceList.
     */
    internal val subDeviceListCache = ConcurrentHashMap<String, List<ExtDeviceInfo>>()

    internal val subSystemListCache: ConcurrentHashMap<String, List<SubsysInfo>> = ConcurrentHashMap()

    /**
     * Under the ALL_ALARM_USER_LIST_CACHE suffix this map holds a single UserInfo per key, as
     * written by saveUserInfo.
     */
    internal val userInfoCache = mutableMapOf<String, UserInfo>()
    /**
     * Holds UserInfo lists under the ALARM_USER_LIST_CACHE suffix. removeAllCache drops only the
     * MMKV copy of these lists, not this map's entries.
     */
    internal val userListCache = ConcurrentHashMap<String, List<UserInfo>>()

    // 添加设备描述&防区设备信息缓存
    internal val deviceDescriptionCache = mutableMapOf<String, DeviceDescriptionResp>()

    // 添加手动场景缓存
    internal val manualSceneCache = mutableMapOf<String, List<ManualSceneParamResp>>()

    // 添加自动化场景缓存
    internal val automationSceneCache = mutableMapOf<String, List<AutomationSceneParamResp>>()

    // 添加日历场景缓存
    internal val scheduleSceneCache = mutableMapOf<String, List<ScheduleSceneParamResp>>()

    // 步骤1: 添加设备能效模式状态缓存
    internal val deviceEnergyModeStatusCache = mutableMapOf<String, DeviceEnergyModeStatusResp>()

    //是否为可控设备
    internal val isSptRelayCache = mutableMapOf<String, Boolean>()

    // 添加防区信息缓存
    internal val zoneInfoCache = mutableMapOf<String, ZoneInfo>()

    // 添加扩展设备状态信息缓存
    internal val extDevStatusInfoCache = mutableMapOf<String, ExtDevStatusInfo>()

    //子用户组祥情缓存
    internal val userConfigCache = ConcurrentHashMap<String, String>()

    //子用户权限祥情缓存
    internal val userPermissionCache = ConcurrentHashMap<String, String>()

    //添加撤防信息缓存
    internal val deactivationInfoCache = mutableMapOf<String, Boolean>()

    /**
     * The provider runs once, on first access, and the result is reused. getPlatformUserId is
     * still called on every key build, so keys follow whichever user is current at call time.
     */
    internal val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * 移除本地缓存数据（清理内存缓存和持久化存储）
     */
    suspend fun removeAllCache(deviceId: String,isMemoryCache:Boolean) {
        // Each key below is recomputed with the same formula the matching save method uses. Every
        // getScopedHostCacheDeviceId call walks the runtime registry again.
        withContext(Dispatchers.IO) {

            // 移除内存中的子设备缓存
            val subDeviceCacheKey = getSubDeviceCacheKey(getScopedHostCacheDeviceId(deviceId))
            // Only the in-memory sub-device list is dropped here. The list's MMKV key is not among
            // the persistent removals below.
            subDeviceListCache.remove(subDeviceCacheKey)

            // 子系统缓存键
            val subSystemCacheKey = getSubSystemCacheKey(getScopedHostCacheDeviceId(deviceId))

            // subSystemCacheKey is used only in the MMKV block. The memory map subSystemListCache
            // is not touched in this method.
            LogUtil.d(TAG, "removeAllCache start for deviceId=$deviceId, kmpDeviceId=${getScopedHostCacheDeviceId(deviceId)}")

            // 清除设备描述信息内存缓存

            val userId = kmpDependencies.getPlatformUserId()

            // Every key here is user ID + scoped device ID + suffix. The scene, energy-mode and
            // deactivation saves build their keys from the deviceId as passed. These removals line
            // up with those saves only when scoping returns the ID unchanged.
            val descriptionCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALL_ALARM_DEVICE_DESCRIPTION_CACHE"
            deviceDescriptionCache.remove(descriptionCacheKey)

            // 清除手动场景内存缓存
            val manualSceneCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}MANUAL_SCENE_LIST_CACHE"
            manualSceneCache.remove(manualSceneCacheKey)

            // 清除自动化场景内存缓存
            val automationSceneCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}AUTOMATION_SCENE_LIST_CACHE"
            automationSceneCache.remove(automationSceneCacheKey)

            // 清除普通场景内存缓存
            val scheduleSceneCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}TIME_SCHEDULE_SCENE_LIST_CACHE"
            scheduleSceneCache.remove(scheduleSceneCacheKey)

            // 清除设备能效模式状态内存缓存
            val energyModeStatusCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}DEVICE_ENERGY_MODE_STATUS_CACHE"
            deviceEnergyModeStatusCache.remove(energyModeStatusCacheKey)

            // 清除是否为可控设备内存缓存
            val isSptRelayCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}IS_SPT_RELAY_CACHE"
            isSptRelayCache.remove(isSptRelayCacheKey)

            // 清除分区信息内存缓存
            val zoneCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ZONE_INFO_CACHE"
            zoneInfoCache.remove(zoneCacheKey)

            // 清除扩展设备状态信息内存缓存
            val extDevStatusCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}EXTDEV_STATUS_INFO_CACHE"
            extDevStatusInfoCache.remove(extDevStatusCacheKey)

            val userInfoCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALL_ALARM_USER_LIST_CACHE"
            userInfoCache.remove(userInfoCacheKey)

            // 清除内存中的撤防信息缓存
            val deactivationCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}DEACTIVATION_INFO_CACHE"
            deactivationInfoCache.remove(deactivationCacheKey)

            // With isMemoryCache true the call ends here and every MMKV entry stays, so the next
            // get reloads from disk. return@withContext only leaves the block, and removeAllCache
            // then returns.
            if(isMemoryCache)
                return@withContext

            // 清除持久化存储
            MMKVCacheHelper.instance.apply {

                // 清除设备描述信息
                removeKey(descriptionCacheKey)

                // 清除手动场景
                removeKey(manualSceneCacheKey)

                // 清除自动化场景
                removeKey(automationSceneCacheKey)

                // 清除普通场景
                removeKey(scheduleSceneCacheKey)

                // 清除设备能效模式状态
                removeKey(energyModeStatusCacheKey)

                // 清除是否为可控设备
                removeKey(isSptRelayCacheKey)

                // 清除分区信息内存缓存
                removeKey(zoneCacheKey)

                // 清除扩展设备状态信息内存缓存
                removeKey(extDevStatusCacheKey)

                //清除子系统
                removeKey(subSystemCacheKey)

                // 清除子用户信息
                removeKey(userInfoCacheKey)

                // 清除子用户列表
                val userListCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALARM_USER_LIST_CACHE"
                // These last MMKV keys (user list, user config, user permission) are removed
                // without clearing their memory maps. A get in the same process can still answer
                // from userListCache, userConfigCache or userPermissionCache.
                removeKey(userListCacheKey)

                //子用户组设置清除
                val userConfigList = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_CONFIG_CACHE"
                removeKey(userConfigList)

                //子用户权限组设置清除
                val userPermissionCacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_PERMISSION_CACHE"
                removeKey(userPermissionCacheKey)

                // 清除持久化存储中的撤防信息
                removeKey(deactivationCacheKey)
            }
        }
    }

    /**
     * The caller passes the already scoped ID; this only adds the user prefix and suffix. For
     * example, user "u1" and ID "D9" give "u1D9DEVICE_LIST_CACHE".
     */
    internal fun getSubDeviceCacheKey(deviceId:String): String {
        val userId = kmpDependencies.getPlatformUserId()
        return "$userId${deviceId}DEVICE_LIST_CACHE"
    }

    /**
     * Same pattern as getSubDeviceCacheKey with the SUBSYSTEM_LIST_CACHE suffix. The caller is
     * expected to pass the scoped ID.
     */
    internal fun getSubSystemCacheKey(deviceId:String): String {
        val userId = kmpDependencies.getPlatformUserId()
        return "$userId${deviceId}SUBSYSTEM_LIST_CACHE"
    }

    /**
     * 计算宿主设备缓存使用的设备 ID。
     *
     * 从输入 ID 开始逐级去掉最后一个 "-" 之后的部分向上查找数据管理器，
     * 命中模板配置设备时在输入 ID 后拼接 `-templateConfigId`（已拼接过则原样返回），
     * 否则返回输入 ID。
     */
    internal fun getScopedHostCacheDeviceId(deviceId: String): String {
        // An empty input skips the registry walk and is returned as is.
        if (deviceId.isEmpty()) return deviceId
        var candidateId = deviceId
        // For input "A-B-C" the candidates are "A-B-C", "A-B", then "A". If only "A-B" belongs to
        // a template-config manager with templateConfigId 7, the result is "A-B-C-7". Feeding
        // "A-B-C-7" back walks up to "A-B" again and returns it unchanged.
        while (candidateId.isNotEmpty()) {
            val dataManager = AlarmDeviceRuntimeRegistry.findDataManager(candidateId)
            // Only a template-config manager ends the search. A non-template manager found on the
            // way is passed over, and the walk keeps going upward.
            if (dataManager != null && dataManager.isTemplateConfigDevice()) {
                val templateConfigId = dataManager.templateConfigId
                // contains is a substring test on the whole input. Any ID already carrying
                // "-templateConfigId" is returned as is, which makes a second call on a scoped ID
                // a no-op.
                if (deviceId.contains("-$templateConfigId")) {
                    LogUtil.d(TAG, "getScopedHostCacheDeviceId inputDeviceId=$deviceId result=$deviceId (already scoped)")
                    return deviceId
                }
                // The suffix is appended to the full input ID, not to the ancestor that matched.
                val scopedDeviceId = "$deviceId-$templateConfigId"
                LogUtil.d(TAG, "getScopedHostCacheDeviceId inputDeviceId=$deviceId result=$scopedDeviceId (appended templateConfigId)")
                return scopedDeviceId
            }
            val parentId = candidateId.substringBeforeLast("-")
            // substringBeforeLast returns the whole string when there is no dash, so the walk
            // stops after the first segment. An ID starting with a dash yields an empty parent and
            // also stops.
            if (parentId.isEmpty() || parentId == candidateId) break
            candidateId = parentId
        }
        LogUtil.d(TAG, "getScopedHostCacheDeviceId inputDeviceId=$deviceId result=$deviceId (no template)")
        return deviceId
    }

    suspend fun saveUserList(deviceId: String, list: List<UserInfo>){
        val userId = kmpDependencies.getPlatformUserId()
        // The user ID is read before this guard. An empty device ID or empty list is not saved, so
        // an existing entry is kept rather than cleared by an empty result.
        if (deviceId.isEmpty() || list.isEmpty()) return
        withContext(Dispatchers.IO){
            // This key uses deviceId as passed, while getUserList scopes it. Callers must pass an
            // ID that scoping leaves unchanged or that is already scoped.
            val cacheKey = "$userId${deviceId}ALARM_USER_LIST_CACHE"
            // The ArrayList copy keeps later changes to the caller's list out of the cache.
            userListCache[cacheKey] = ArrayList(list)
            // 同步存储到MMKV
            val jsonString = JacksonMapper.getUnwrapped().writeValueAsString(list)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    fun getUserList(deviceId: String): List<UserInfo>{
        val userId = kmpDependencies.getPlatformUserId()
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALARM_USER_LIST_CACHE"
        // An empty list in memory counts as a miss and falls through to MMKV. A hit returns the
        // cached list instance itself.
        val memoryList = userListCache[cacheKey]?.takeIf { it.isNotEmpty() }
        if (memoryList != null) {
            LogUtil.d(TAG, "getUserList memory cache size=${memoryList.size}")
            return memoryList
        }
        // 2. 内存没有，尝试从MMKV获取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) return emptyList()
        // 3. 反序列化并存入内存
        return try {
            val list = mapper.readValue(
                jsonString,
                object : TypeReference<List<UserInfo>>() {}
            )
            // An empty decoded list is returned without being cached, so the next call reads MMKV
            // again.
            if (list.isEmpty()) {
                return emptyList()
            }
            userListCache[cacheKey] = list
            list
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    }

    suspend fun saveUserInfo(deviceId: String, info: UserInfo?){
        // A null info is ignored, so this method cannot clear an entry; removeAllCache does that.
        if (deviceId.isEmpty() || info == null) return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO){
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALL_ALARM_USER_LIST_CACHE"
            userInfoCache[cacheKey] = info
            // 同步存储到MMKV
            val jsonString = JacksonMapper.getUnwrapped().writeValueAsString(info)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 读取子用户信息（内存优先，其次MMKV）
     * @param deviceId 设备ID
     * @return 子用户信息，不存在时返回null
     */
    fun getUserInfo(deviceId: String): UserInfo? {
        val userId = kmpDependencies.getPlatformUserId()

        // 先检查内存缓存
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALL_ALARM_USER_LIST_CACHE"
        userInfoCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        // 反序列化
        return try {
            val userInfo = mapper.readValue(jsonString, object : TypeReference<UserInfo>() {})
            // 存入内存缓存
            userInfoCache[cacheKey] = userInfo
            userInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 保存设备描述和防区设备信息到缓存（内存 + MMKV磁盘）
     * @param deviceDescriptionResp 全部防区设备信息响应数据
     */
    suspend fun saveDeviceDescription(deviceId:String,deviceDescriptionResp: DeviceDescriptionResp?) {
        // A null response is ignored rather than clearing the cached description.
        if(deviceId.isEmpty() || deviceDescriptionResp == null)
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALL_ALARM_DEVICE_DESCRIPTION_CACHE"
            deviceDescriptionCache[cacheKey] = deviceDescriptionResp

            // 同步存储到MMKV
            val mapper = JacksonMapper.getUnwrapped()
            val jsonString = mapper.writeValueAsString(deviceDescriptionResp)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 从MMKV读取设备描述和防区设备信息
     * @param deviceId 设备ID
     * @return 设备描述数据，不存在时返回null
     */
    fun getDeviceDescription(deviceId:String): DeviceDescriptionResp? {
        val userId = kmpDependencies.getPlatformUserId()

        // 先检查内存缓存
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ALL_ALARM_DEVICE_DESCRIPTION_CACHE"

        deviceDescriptionCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        // 反序列化
        return try {
            val deviceDescription = mapper.readValue(jsonString, object : TypeReference<DeviceDescriptionResp>() {})
            // 存入内存缓存
            deviceDescriptionCache[cacheKey] = deviceDescription
            deviceDescription
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 保存手动场景数据到缓存（内存 + MMKV磁盘）
     * @param manualScene 手动场景列表数据
     */
    suspend fun saveManualScene(deviceId:String,manualScene: List<ManualSceneParamResp>) {
        // An empty list is still stored and replaces earlier scenes, unlike saveUserList. The key
        // is built from deviceId as passed, without scoping.
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            val cacheKey = "$userId${deviceId}MANUAL_SCENE_LIST_CACHE"
            manualSceneCache[cacheKey] = manualScene

            // 同步存储到MMKV
            val mapper = JacksonMapper.getUnwrapped()
            val jsonString = mapper.writeValueAsString(manualScene)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 从MMKV读取手动场景数据
     * @return 手动场景列表数据，不存在时返回空列表
     */
    fun getManualScene(deviceId:String): List<ManualSceneParamResp> {
        val userId = kmpDependencies.getPlatformUserId()
        val cacheKey = "$userId${deviceId}MANUAL_SCENE_LIST_CACHE"

        // 先检查内存缓存
        manualSceneCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return emptyList()
        }

        // 反序列化
        return try {
            val manualScene = mapper.readValue(jsonString, object : TypeReference<List<ManualSceneParamResp>>() {})
            // 存入内存缓存
            manualSceneCache[cacheKey] = manualScene
            manualScene
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 保存自动化场景数据到缓存（内存 + MMKV磁盘）
     * @param automationScenes 自动化场景列表数据
     */
    suspend fun saveAutomationScene(deviceId:String,automationScenes: List<AutomationSceneParamResp>) {
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            // Unscoped key, like the manual scenes. getAutomationScene must receive the same
            // deviceId string to find it.
            val cacheKey = "$userId${deviceId}AUTOMATION_SCENE_LIST_CACHE"
            automationSceneCache[cacheKey] = automationScenes

            // 同步存储到MMKV
            val mapper = JacksonMapper.getUnwrapped()
            val jsonString = mapper.writeValueAsString(automationScenes)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 从MMKV读取自动化场景数据
     * @return 自动化场景列表数据，不存在时返回空列表
     */
    fun getAutomationScene(deviceId:String): List<AutomationSceneParamResp> {
        val userId = kmpDependencies.getPlatformUserId()
        val cacheKey = "$userId${deviceId}AUTOMATION_SCENE_LIST_CACHE"

        // 先检查内存缓存
        automationSceneCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return emptyList()
        }

        // 反序列化
        return try {
            val automationScene = mapper.readValue(jsonString, object : TypeReference<List<AutomationSceneParamResp>>() {})
            // 存入内存缓存
            automationSceneCache[cacheKey] = automationScene
            automationScene
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 保存日历场景数据到缓存（内存 + MMKV磁盘）
     * @param scheduleScenes 日历场景列表数据
     */
    suspend fun saveScheduleScene(deviceId:String,scheduleScenes: List<ScheduleSceneParamResp>) {
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            // Unscoped key. getScheduleScene builds the identical string from the same deviceId.
            val cacheKey = "$userId${deviceId}TIME_SCHEDULE_SCENE_LIST_CACHE"
            scheduleSceneCache[cacheKey] = scheduleScenes

            // 同步存储到MMKV
            val mapper = JacksonMapper.getUnwrapped()
            val jsonString = mapper.writeValueAsString(scheduleScenes)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 从MMKV读取日历场景数据
     * @return 日历场景列表数据，不存在时返回空列表
     */
    fun getScheduleScene(deviceId:String): List<ScheduleSceneParamResp> {
        val userId = kmpDependencies.getPlatformUserId()
        val cacheKey = "$userId${deviceId}TIME_SCHEDULE_SCENE_LIST_CACHE"

        // 先检查内存缓存
        scheduleSceneCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return emptyList()
        }

        // 反序列化
        return try {
            val scheduleScene = mapper.readValue(jsonString, object : TypeReference<List<ScheduleSceneParamResp>>() {})
            // 存入内存缓存
            scheduleSceneCache[cacheKey] = scheduleScene
            scheduleScene
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 步骤2: 保存设备能效模式状态到缓存（内存 + MMKV磁盘）
     * @param deviceId 设备ID
     * @param resp 设备能效模式状态响应数据
     */
    suspend fun saveDeviceEnergyModeStatus(deviceId: String, resp: DeviceEnergyModeStatusResp) {
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            // Unscoped key. The getter builds it the same way, so save and read must use the same
            // ID form.
            val cacheKey = "$userId${deviceId}DEVICE_ENERGY_MODE_STATUS_CACHE"
            deviceEnergyModeStatusCache[cacheKey] = resp

            // 同步存储到MMKV
            val mapper = JacksonMapper.getUnwrapped()
            val jsonString = mapper.writeValueAsString(resp)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 步骤2: 从MMKV读取设备能效模式状态
     * @param deviceId 设备ID
     * @return 设备能效模式状态数据，不存在时返回null
     */
    fun getdeviceEnergyModeStatus(deviceId: String): DeviceEnergyModeStatusResp? {
        val userId = kmpDependencies.getPlatformUserId()

        // 先检查内存缓存
        val cacheKey = "$userId${deviceId}DEVICE_ENERGY_MODE_STATUS_CACHE"
        deviceEnergyModeStatusCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        // 反序列化
        return try {
            val energyStatus = mapper.readValue(jsonString, object : TypeReference<DeviceEnergyModeStatusResp>() {})
            // 存入内存缓存
            deviceEnergyModeStatusCache[cacheKey] = energyStatus
            energyStatus
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 步骤3: 保存是否为可控设备状态(可控和光电开关及其他)到缓存（内存 + MMKV磁盘）
     */
    suspend fun saveIsSptRelay(deviceId: String, isSptRelay: Boolean) {
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}IS_SPT_RELAY_CACHE"
            isSptRelayCache[cacheKey] = isSptRelay

            // Stored as a native MMKV boolean, not JSON, so it has to be read with decodeBoolean,
            // as getIsSptRelay does.
            MMKVCacheHelper.instance.encode(cacheKey, isSptRelay)
        }
    }

    /**
     * 步骤4: 从MMKV读取是否为可控设备状态(可控和光电开关及其他)
     */
    fun getIsSptRelay(deviceId: String): Boolean {
        val userId = kmpDependencies.getPlatformUserId()

        // 先检查内存缓存
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}IS_SPT_RELAY_CACHE"
        isSptRelayCache[cacheKey]?.let {
            return it
        }

        // 内存中没有则从MMKV查找
        val isSptRelay = MMKVCacheHelper.instance.decodeBoolean(cacheKey)

        return isSptRelay
    }

    /**
     * 步骤4: 保存防区信息到缓存（内存 + MMKV磁盘）
     * @param deviceId 关联设备ID
     * @param zoneInfo 防区信息对象
     */
    suspend fun saveZoneInfo(deviceId: String, zoneInfo: ZoneInfo) {
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            // Scoped key, built the same way in getZoneInfo and removeAllCache.
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ZONE_INFO_CACHE"
            zoneInfoCache[cacheKey] = zoneInfo

            // 同步存储到MMKV
            val mapper = JacksonMapper.getUnwrapped()
            val jsonString = mapper.writeValueAsString(zoneInfo)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 步骤4: 从MMKV读取防区信息
     * @param deviceId 关联设备ID
     * @return 防区信息对象，不存在时返回null
     */
    fun getZoneInfo(deviceId: String): ZoneInfo? {
        val userId = kmpDependencies.getPlatformUserId()

        // 先检查内存缓存
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}ZONE_INFO_CACHE"
        zoneInfoCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        // 反序列化
        return try {
            val zoneInfo = mapper.readValue(jsonString, object : TypeReference<ZoneInfo>() {})
            // 存入内存缓存
            zoneInfoCache[cacheKey] = zoneInfo
            zoneInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 步骤5: 保存扩展设备状态信息到缓存（内存 + MMKV磁盘）
     * @param deviceId 关联设备ID
     * @param extDevStatusInfo 扩展设备状态信息对象
     */
    suspend fun saveExtDevStatusInfo(deviceId: String, extDevStatusInfo: ExtDevStatusInfo) {
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            // Scoped key, matching getExtDevStatusInfo and the removal in removeAllCache.
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}EXTDEV_STATUS_INFO_CACHE"
            extDevStatusInfoCache[cacheKey] = extDevStatusInfo

            // 同步存储到MMKV
            val mapper = JacksonMapper.getUnwrapped()
            val jsonString = mapper.writeValueAsString(extDevStatusInfo)
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 步骤5: 从MMKV读取扩展设备状态信息
     * @param deviceId 关联设备ID
     * @return 扩展设备状态信息对象，不存在时返回null
     */
    fun getExtDevStatusInfo(deviceId: String): ExtDevStatusInfo? {
        val userId = kmpDependencies.getPlatformUserId()

        // 先检查内存缓存
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}EXTDEV_STATUS_INFO_CACHE"
        extDevStatusInfoCache[cacheKey]?.let {
            return it
        }

        // 内存缓存没有则从MMKV读取
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        // 反序列化
        return try {
            val extDevStatusInfo = mapper.readValue(jsonString, object : TypeReference<ExtDevStatusInfo>() {})
            // 存入内存缓存
            extDevStatusInfoCache[cacheKey] = extDevStatusInfo
            extDevStatusInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    suspend fun saveSubSystemList(deviceId: String, subSystemList: List<SubsysInfo>) {
        // Scoping runs before the empty check. An empty input comes back empty and is rejected.
        val scopedHostCacheDeviceId = getScopedHostCacheDeviceId(deviceId)
        if (scopedHostCacheDeviceId.isEmpty()) {
            return
        }
        withContext(Dispatchers.IO) {
            // Only MMKV is written. subSystemListCache is not updated, and getSubSystemList reads
            // from the alarm store instead.
            runCatching {
                val cacheId = getSubSystemCacheKey(scopedHostCacheDeviceId)
                // toMutableList takes a snapshot of the list before the write moves to the main
                // dispatcher.
                val toList = subSystemList.toMutableList()
                // The encode runs as a child coroutine. withContext does not return until its
                // children finish, so the caller resumes only after the JSON is stored.
                launch(Dispatchers.Main) {
                    MMKVCacheHelper.instance.encode(cacheId, mapper.writeValueAsString(toList))
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    fun getSubSystemList(kmpDeviceId: String): List<SubsysInfo> {
        // No cache is read here. The device comes from the KMP alarm store by kmpDeviceId, and its
        // subsystems are mapped to legacy SubsysInfo; an unknown device yields an empty list.
        val device: AlarmDevice? = AlarmMainKmpDependenciesProvider.provide().alarmStore.getDevice(kmpDeviceId)
        val subsystems: List<AlarmSubsystem> = device?.subsystems ?: emptyList()
        return LegacySubsystemMapper.toSubsysInfoList(subsystems)
    }

    suspend fun saveSubDeviceList(deviceId: String, deviceList: List<ExtDeviceInfo>) {
        val scopedHostCacheDeviceId = getScopedHostCacheDeviceId(deviceId)
        //如果设备id是空的,直接返回
        if(scopedHostCacheDeviceId.isEmpty())
            return
        val cacheId = getSubDeviceCacheKey(scopedHostCacheDeviceId)
        withContext(Dispatchers.IO){
            // 1. 存储到内存缓存
            subDeviceListCache[cacheId] = deviceList.map { it }

            //并且在异步线程MMKV这边保存托底
            launch(Dispatchers.Main) {
                MMKVCacheHelper.instance.encode(cacheId, serializeList(deviceList))
            }
        }
    }

    /**
     * 保存子设备列表到内存缓存和MMKV（需在工作线程调用）
     */
    @WorkerThread
    fun saveSubDeviceListAsync(deviceId: String, deviceList: List<ExtDeviceInfo>) {
        // Everything runs on the calling thread with no dispatcher switch. @WorkerThread is only a
        // lint hint.
        if(deviceId.isEmpty())
            return
        try {
            // Scoping happens here, so callers may pass an ID that is already scoped, as
            // updateSubDeviceRelayStatus does.
            val cacheId = getSubDeviceCacheKey(getScopedHostCacheDeviceId(deviceId))
            val newList = ArrayList<ExtDeviceInfo>()
            newList.addAll(deviceList)
            subDeviceListCache[cacheId] = newList
            val cachelist = subDeviceListCache[cacheId]
            LogUtil.d("子设备缓存信息","1111111 "+cachelist?.size)
            val serialize = serializeList(deviceList)
            MMKVCacheHelper.instance.encode(cacheId, serialize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取子设备列表
     * 优先从内存中获取，如果内存中没有则从MMKV中获取
     */
    fun getSubDeviceList(deviceId: String): List<ExtDeviceInfo> {
        val cacheId = getSubDeviceCacheKey(getScopedHostCacheDeviceId(deviceId))
        // An empty list in memory counts as a miss and falls through to MMKV.
        val cachedList = subDeviceListCache[cacheId]?.takeIf { it.isNotEmpty() }
        if (cachedList != null) {
            LogUtil.d(TAG, "getSubDeviceList memory cache size=${cachedList.size}")
            return cachedList
        }
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheId)
        if (jsonString.isNullOrEmpty()) return emptyList()
        return try {
            // The deviceId as given, not the scoped ID, becomes keepRootParentId. Devices whose
            // parentDeviceId equals it get no parent link.
            val loadedList = deserializeList(jsonString, deviceId)
            if (loadedList.isEmpty()) {
                return emptyList()
            }
            // putIfAbsent keeps a non-empty list that another thread stored after the memory
            // check, and that list is returned instead of the freshly decoded one. An empty list
            // already present stays in the map, so the decoded list is returned but the next call
            // misses memory again.
            val raceCachedList = subDeviceListCache.putIfAbsent(cacheId, loadedList)?.takeIf { it.isNotEmpty() }
            val finalList = raceCachedList ?: loadedList
            LogUtil.d(TAG, "getSubDeviceList disk cache size=${finalList.size}")
            finalList
        } catch (e: Exception) {
            // A payload that fails to decode or link is removed from both tiers, so it is not
            // retried on every call. The log records only the JSON length.
            subDeviceListCache.remove(cacheId)
            MMKVCacheHelper.instance.removeKey(cacheId)
            UserSubmitLog.d("getSubDeviceList","getSubDeviceList deserialize failed, cache cleared, deviceId:${deviceId},jsonLength:${jsonString.length}", e)
            emptyList()
        }
    }

    /**
     * Searches top-level devices and their direct children only. The first top-level entry in list
     * order that yields a non-null modelType wins. A serial match whose modelType is null is
     * skipped, and the search goes on.
     */
    fun getSubDeviceTypeByDevId(deviceId: String,subDeviceSerial: String): String?{
        return getSubDeviceList(deviceId).asSequence().mapNotNull { subDevice ->
            if(subDevice.serialNumber == subDeviceSerial){
                subDevice.modelType
            }else{
                subDevice.childList?.firstOrNull{ it.serialNumber == subDeviceSerial}?.modelType
            }
        }.firstOrNull()
    }

    /**
     * Same two-level search as getSubDeviceTypeByDevId, returning modelVersion instead.
     */
    fun getSubVersionByDevId(deviceId: String,subDeviceSerial: String): String?{
        return getSubDeviceList(deviceId).asSequence().mapNotNull { subDevice ->
            if(subDevice.serialNumber == subDeviceSerial){
                subDevice.modelVersion
            }else{
                subDevice.childList?.firstOrNull{ it.serialNumber == subDeviceSerial}?.modelVersion
            }
        }.firstOrNull()
    }

    /**
     * Shared by the gets and the sub-device helpers. It is initialized with the object, before any
     * method can run. Most saves fetch JacksonMapper.getUnwrapped() again instead.
     */
    internal val mapper: ObjectMapper = JacksonMapper.getUnwrapped()

    private fun serialize(device: ExtDeviceInfo): String {
        return mapper.writeValueAsString(device)
    }

    /**
     * 为设备树中的每个节点填充 [ExtDeviceInfo.parentDeviceInfo] 并重建 childList。
     *
     * 构建两个索引，使每次 parentId 解析均为 O(1)：
     *   serialIndex - serialNumber -> 设备，用于正常的父子链接；
     *   zoneIndex   - "zoneId-Zone" -> 设备，用于 `-Zone` 防区引用。
     */
    private fun rebuildReferences(allDevices: List<ExtDeviceInfo>, keepRootParentId: String?) {
        // Linking runs in four passes over the same list: index every node, link top-level
        // parents, group by parent key, then attach children.
        val totalCount = allDevices.size

        // serialIndex：初始容量 totalCount * 2
        val serialIndex = HashMap<String, ExtDeviceInfo>(totalCount * 2)
        // zoneIndex：防区条目较少，totalCount 已足够
        val zoneIndex = HashMap<String, ExtDeviceInfo>(totalCount)

        // 遍历树建立索引，同时清空父引用
        allDevices.forEach { collectDeviceIndexes(it, serialIndex, zoneIndex) }

        // 根据 parentDeviceId 为每个设备连接父节点（防区或普通设备）
        allDevices.forEach { device ->
            val parentId = device.parentDeviceId ?: return@forEach
            // 父节点为根设备时不建立引用
            if (parentId == keepRootParentId) return@forEach

            // A parentDeviceId ending in "-Zone" is looked up by zone, anything else by serial. A
            // miss in either index leaves parentDeviceInfo null.
            if (parentId.endsWith("-Zone")) {
                // 常见情况：直接 O(1) 查找，无线性扫描
                device.parentDeviceInfo = zoneIndex[parentId]
            } else {
                device.parentDeviceInfo = serialIndex[parentId]
            }
        }

        // 构建 childList 的邻接表
        val mapNews = mutableMapOf<String, MutableList<ExtDeviceInfo>>()
        // The grouping key is normally the parent's ID. When the parent has its own parent that is
        // not an R3Recv module, the device is hoisted to that grandparent. Example: top-level H
        // (serial H1, not R3Recv), Z (zoneId 5, parent H1) and D (parent 5-Zone). Z links to H and
        // D links to Z. D's key becomes Z's parentDeviceId H1, so H gets childList [Z, D]. Devices
        // with no parentDeviceId go under the key "".
        allDevices.forEach { device ->
            val key = if(device.parentDeviceInfo?.parentDeviceInfo?.subModuleType=="R3Recv" || device.parentDeviceInfo?.parentDeviceInfo == null){
                device.parentDeviceId ?: ""
            }else{
                device.parentDeviceInfo?.parentDeviceId ?: ""
            }
            mapNews.getOrPut(key) { mutableListOf() }.add(device)
        }
        // childList is replaced only for devices whose serial is a grouping key; others keep their
        // deserialized children. rebuildChildReferences then resets parentDeviceInfo top-down on
        // each subtree. The returned list still holds every top-level entry.
        allDevices.forEach { device ->
            mapNews[device.serialNumber]?.let { device.childList = ArrayList(it) }
            rebuildChildReferences(device)
        }
    }

    /**
     * 递归收集序列号索引与防区索引，并清空各节点的父引用
     */
    private fun collectDeviceIndexes(
        device: ExtDeviceInfo,
        serialIndex: MutableMap<String, ExtDeviceInfo>,
        zoneIndex: MutableMap<String, ExtDeviceInfo>,
    ){
        device.parentDeviceInfo = null
        // Blank serials are not indexed. A later node with the same serial or zone key overwrites
        // the earlier one in its index.
        device.serialNumber?.takeIf { it.isNotBlank() }?.let { serial ->
            serialIndex[serial] = device
        }
        device.zoneId?.let { zoneId ->
            zoneIndex["$zoneId-Zone"] = device
        }
        device.childList?.forEach { child ->
            collectDeviceIndexes(child, serialIndex, zoneIndex)
        }
    }

    private fun rebuildChildReferences(node: ExtDeviceInfo) {
        // Walks the whole subtree depth first, so recursion depth equals tree depth.
        node.childList?.forEach { child ->
            child.parentDeviceInfo = node
            rebuildChildReferences(child)
        }
    }

    /**
     * 从列表快速路径反序列化 List<ExtDeviceInfo> 并重建向上的引用。
     */
    private fun deserializeList(jsonString: String?, keepRootParentId: String? = null): List<ExtDeviceInfo> {
        if (jsonString.isNullOrEmpty()) return emptyList()
        // Jackson exceptions propagate to the caller. getSubDeviceList catches them and clears
        // both cache tiers.
        return mapper.readValue(
            jsonString,
            object : TypeReference<List<ExtDeviceInfo>>() {}
        ).also { rebuildReferences(it, keepRootParentId) }
    }

    /**
     * 反序列化设备列表 JSON 并重建父子引用。
     */
    fun fromComplexJson(jsonString: String): List<ExtDeviceInfo> {
        // Unlike deserializeList, there is no empty-string check and no root parent to skip, so
        // empty or malformed JSON throws.
        return mapper.readValue(jsonString, object : TypeReference<List<ExtDeviceInfo>>() {})
            .also { rebuildReferences(it, null) }
    }

    private fun deserialize(jsonString: String): ExtDeviceInfo {
        return mapper.readValue(jsonString, object : TypeReference<ExtDeviceInfo>() {})
    }

    /**
     * Used by both sub-device save paths. Its output is the text that deserializeList reads back.
     */
    internal fun serializeList(devices: List<ExtDeviceInfo>): String {
        return mapper.writeValueAsString(devices)
    }

    /**
     * 读取撤防信息缓存（内存优先，其次MMKV）
     * @return 撤防信息，不存在时返回null
     */
    fun getDeactivationInfo(deviceId: String,version:String): Boolean?{

        val userId = kmpDependencies.getPlatformUserId()
        // The key is user ID, raw device ID, version and suffix joined without separators, with no
        // scoping. saveDeactivationInfo builds the identical string.
        val cacheKey = "$userId$deviceId${version}DEACTIVATION_INFO_CACHE"
        deactivationInfoCache[cacheKey]?.let {
            return it
        }

        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        // 反序列化
        return try {
            // The value is stored as the JSON text of a Boolean and read back as one. null means
            // it was never saved or could not be decoded.
            val deactivationInfo = mapper.readValue<Boolean>(jsonString, object : TypeReference<Boolean>() {})
            // 存入内存缓存
            deactivationInfoCache[cacheKey] = deactivationInfo
            deactivationInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 内存中保存撤防信息缓存（内存 + MMKV磁盘）
     * @param deviceId 关联设备ID
     * @param info 撤防信息
     */
    suspend fun saveDeactivationInfo(deviceId: String, info: Boolean, version: String) {
        if(deviceId.isEmpty())
            return
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            // This concatenation yields the same key as the string template in
            // getDeactivationInfo.
            val cacheKey = userId + deviceId + version + "DEACTIVATION_INFO_CACHE"
            deactivationInfoCache[cacheKey] = info
            val mapper = JacksonMapper.getUnwrapped()
            val str = mapper.writeValueAsString(info)
            MMKVCacheHelper.instance.encode(cacheKey, str)
        }
    }

    suspend fun saveUserConfigList(deviceId: String, userConfigList: List<UserConfigDTO>) {
        if(deviceId.isEmpty() || userConfigList.isEmpty()){
            return
        }
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_CONFIG_CACHE"
            // 直接泛型推导，无需显式 TypeReference
            val jsonString = JacksonMapper.getUnwrapped().writeValueAsString(userConfigList)
            // Memory holds the JSON text, not DTOs, so both save variants and getUserConfigList
            // share one format. Callers parse the returned string themselves.
            userConfigCache[cacheKey] = jsonString
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 从JSON字符串保存用户配置列表到缓存
     * 用于直接使用API返回的原始JSON字符串保存
     */
    suspend fun saveUserConfigListJson(deviceId: String, dataJson: String) {
        if(deviceId.isEmpty() || dataJson.isEmpty()){
            return
        }
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_CONFIG_CACHE"
            // dataJson is stored unchecked; any non-empty text is accepted and returned later as
            // is.
            userConfigCache[cacheKey] = dataJson
            MMKVCacheHelper.instance.encode(cacheKey, dataJson)
        }
    }

    fun getUserConfigList(deviceId: String): String?{
        val userId = kmpDependencies.getPlatformUserId()
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_CONFIG_CACHE"
        // An empty string in memory counts as a miss. A value found in MMKV is copied back into
        // memory.
        val memoryList = userConfigCache[cacheKey]?.takeIf { it.isNotEmpty() }
        if (memoryList != null) {
            return memoryList
        }
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }
        userConfigCache[cacheKey] = jsonString
        return jsonString
    }

    suspend fun saveUserPermissionList(deviceId: String, userPermissionList: List<UserPermissionDTO>) {
        if(deviceId.isEmpty() || userPermissionList.isEmpty()){
            return
        }
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_PERMISSION_CACHE"
            // 直接泛型推导，无需显式 TypeReference
            val jsonString = JacksonMapper.getUnwrapped().writeValueAsString(userPermissionList)
            // Same string-based storage as the user config cache, under the USER_PERMISSION_CACHE
            // suffix.
            userPermissionCache[cacheKey] = jsonString
            MMKVCacheHelper.instance.encode(cacheKey, jsonString)
        }
    }

    /**
     * 从JSON字符串保存用户权限列表到缓存
     * 用于直接使用API返回的原始JSON字符串保存
     */
    suspend fun saveUserPermissionListJson(deviceId: String, dataJson: String) {
        if(deviceId.isEmpty() || dataJson.isEmpty()){
            return
        }
        val userId = kmpDependencies.getPlatformUserId()
        withContext(Dispatchers.IO) {
            val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_PERMISSION_CACHE"
            // Stored without validation, matching saveUserConfigListJson.
            userPermissionCache[cacheKey] = dataJson
            MMKVCacheHelper.instance.encode(cacheKey, dataJson)
        }
    }

    fun getUserPermissionList(deviceId: String): String? {
        val userId = kmpDependencies.getPlatformUserId()
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}USER_PERMISSION_CACHE"
        val memoryList = userPermissionCache[cacheKey]?.takeIf { it.isNotEmpty() }
        if (memoryList != null) {
            return memoryList
        }
        val jsonString = MMKVCacheHelper.instance.decodeString(cacheKey)
        if (jsonString.isNullOrEmpty()) {
            return null
        }
        userPermissionCache[cacheKey] = jsonString
        return jsonString
    }

    /**
     * 更新本地缓存中子设备的继电器状态
     */
    suspend fun updateSubDeviceRelayStatus(deviceId: String, seq: String, relayState: String) {
        if (deviceId.isEmpty() || seq.isEmpty()) return
        withContext(Dispatchers.IO) {
            // hostId is used only for the save. The read below scopes deviceId by itself.
            val hostId = getScopedHostCacheDeviceId(deviceId)  // 获取正确的宿主设备 ID

            // The read may load MMKV and refill memory. An empty result means there is nothing to
            // update, and nothing is written.
            val deviceList = getSubDeviceList(deviceId).toMutableList()
            if (deviceList.isEmpty()) return@withContext

            // Rebuilds the tree from copies. A node whose serial equals seq gets the new
            // openStatus, and its own children are left as they are. Every other node is copied
            // with its children processed recursively, so a matching serial is updated in each
            // branch where it appears.
            fun modifyDevice(device: ExtDeviceInfo): ExtDeviceInfo {
                return if (device.serialNumber == seq) {
                    device.copy().also { it.openStatus = relayState }
                } else {
                    val children = device.childList?.map { modifyDevice(it) }?.toMutableList()
                    device.copy().also { it.childList = children }
                }
            }

            val updatedList = deviceList.map { modifyDevice(it) }
            // Passing the already scoped hostId works because getScopedHostCacheDeviceId returns
            // an ID containing "-templateConfigId" unchanged. The write therefore lands on the key
            // the read used.
            saveSubDeviceListAsync(hostId, updatedList)
        }
    }

    fun isKeyCacheExist(deviceId: String, cacheType: String): Boolean {
        val userId = kmpDependencies.getPlatformUserId()
        val cacheKey = "$userId${getScopedHostCacheDeviceId(deviceId)}$cacheType"
        // Checks MMKV only, so an entry present only in memory reports false. cacheType is the key
        // suffix, for example ZONE_INFO_CACHE.
        return MMKVCacheHelper.instance.containsKey(cacheKey)
    }
}
