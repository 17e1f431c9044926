/*
 * A process-wide singleton for alarm-module state. PIR camera capability results are cached in
 * memory per user and device, and the latest one is exposed as a StateFlow. Reads and writes of
 * external device status and zone info are delegated to AlarmCacheHelper. Writes are launched
 * asynchronously on its groupMainScope.
 */
package hik.common.os.axalarmmodule.cache.memory

import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.http.resp.hcsaas.PermissionAdditionInfos
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AlarmModuleManager private constructor() {

    companion object {
        val instance = Holder.INSTANCE
    }

    /**
     * The key is the platform user id followed by the device id, so user "u1" and device "D9" give
     * "u1D9". A value is null when a successful result carried null data.
     */
    private val pirCamMap = mutableMapOf<String, PermissionAdditionInfos?>()

    /**
     * 摄像机支持联动能力缓存
     */
    private var _pirCamCap: MutableStateFlow<LoadResult<PermissionAdditionInfos?>> =
        MutableStateFlow(LoadResult.Loading)

    /**
     * There is a single flow shared by all devices. It starts as Loading and then holds the last
     * successful result saved for any device.
     */
    val pirCamCap = _pirCamCap.asStateFlow()

    private val zoneInfoMap = mutableMapOf<String, ZoneInfo>()

    /**
     * 主模块 KMP 依赖，首次使用时获取。
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    fun getExtDevStatusInfo(deviceId: String): ExtDevStatusInfo? = AlarmCacheHelper.getExtDevStatusInfo(deviceId)

    fun getZoneInfo(deviceId: String): ZoneInfo? = AlarmCacheHelper.getZoneInfo(deviceId)

    fun savePirCam(deviceId: String, result: LoadResult<PermissionAdditionInfos?>) {
        // Results that are not Success leave both the map and the flow unchanged.
        if (result is LoadResult.Success) {
            // 以平台用户 ID 与设备 ID 拼接作为缓存键
            pirCamMap[kmpDependencies.getPlatformUserId() + deviceId] = result.data
            _pirCamCap.value = result
        }
    }

    fun setExtDevStatusInfo(deviceId: String, extDevStatusInfo: ExtDevStatusInfo) {
        // The call returns before the save finishes, so an immediate getExtDevStatusInfo may not
        // see the new value.
        AlarmCacheHelper.groupMainScope.launch {
            AlarmCacheHelper.saveExtDevStatusInfo(
                deviceId = deviceId,
                extDevStatusInfo = extDevStatusInfo
            )
        }
    }

    fun setZoneInfo(deviceId: String, zoneInfo: ZoneInfo) {
        AlarmCacheHelper.groupMainScope.launch {
            AlarmCacheHelper.saveZoneInfo(
                deviceId = deviceId,
                zoneInfo = zoneInfo
            )
        }
    }

    /**
     * The user id is read at call time, so entries saved under another user are not found. A null
     * result can mean that nothing is cached or that the cached data was null.
     */
    fun getPirCamCap(deviceId: String): PermissionAdditionInfos? =
        pirCamMap[kmpDependencies.getPlatformUserId() + deviceId]

    object Holder {
        val INSTANCE = AlarmModuleManager()
    }
}
