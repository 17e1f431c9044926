/*
 * Reads and writes alarm devices in a shared KMP store and converts between store models and
 * legacy UI types. Callers may pass either a deviceId or a serial: `resolveDevice` looks up both,
 * and the writers turn the input into the canonical deviceID before calling `commit`/`update`.
 * Sub-device writers bump `mainDomainRevisions.subDevices`, which `hasSubDeviceCache` reads as its
 * cache marker. The refresh and observe paths are suspending: they poll the store for the device
 * and the platform user before calling the use cases. The cached readers go to the persisted
 * reader on the IO dispatcher instead of the in-memory store.
 */
package hik.common.os.axalarmmodule.main.kmp.store

import android.content.Context
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmEnergyMode
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.observeSubDevices
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.ExtDeviceToSubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacyHostMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * AlarmStore 访问封装。
 *
 * 统一承接 deviceId/serial 解析、store 读写、KMP UseCase 触发与 legacy 映射。
 */
object AlarmStoreAccess {

    /**
     * Log tag, used only by the two persisted-read methods at the end of the object.
     */
    private const val TAG = "AlarmStoreAccess"

    /**
     * 获取 KMP 依赖（由 [AlarmMainKmpDependenciesProvider] 提供）。
     */
    internal val deps: AlarmMainKmpDependencies by lazy {
        // Lazy, so the provider runs on the first member that touches `deps` and not when the
        // object loads; every store, resolver and use-case call below goes through this one
        // instance.
        AlarmMainKmpDependenciesProvider.provide()
    }

    // ==================== 设备解析 ====================

    /**
     * 根据 deviceIdOrSerial 解析设备（先按 deviceId 查，再按 serial 查）
     */
    internal fun resolveDevice(deviceIdOrSerial: String): AlarmDevice? {
        // The deviceId lookup wins. If a string is one device's deviceId and another device's
        // serial, the deviceId match is returned. The result is null only when neither lookup
        // finds a device.
        return deps.alarmStore.getDevice(deviceIdOrSerial)
            ?: deps.alarmStore.getDeviceBySerial(deviceIdOrSerial)
    }

    /**
     * 解析 KMP deviceId：优先从 store 获取规范 ID，回退到原始输入。
     */
    private fun resolveKmpDeviceId(deviceIdOrSerial: String): String {
        // Example: serial "ABC" held by a device whose deviceID is "d1" gives "d1". An unknown
        // input, or a device with an empty deviceID, gives "ABC" back, so writes then use the raw
        // input as the store key.
        return resolveDevice(deviceIdOrSerial)?.base?.deviceID?.takeIf { it.isNotEmpty() }
            ?: deviceIdOrSerial
    }

    // ==================== 查询方法 ====================

    /**
     * 获取子系统列表，转换为 [SubsysInfo] 列表
     */
    fun getSubsystems(deviceSerial: String): List<SubsysInfo> {
        val device = resolveDevice(deviceSerial)
        // An unknown device yields an empty list, never null, so callers cannot tell "no device"
        // from "no subsystems".
        return LegacySubsystemMapper.toSubsysInfoList(device?.subsystems ?: emptyList())
    }

    /**
     * 获取 runtime 子设备全量列表。
     */
    fun getSubDeviceList(kmpDeviceId: String): List<ExtDeviceInfo> {
        val device = resolveDevice(kmpDeviceId) ?: return emptyList()
        // The device is resolved a second time to get the canonical id that the mapper stamps onto
        // every `ExtDeviceInfo`. The store's `subDevicesSorted` flag is passed through unchanged.
        return LegacySubDeviceMapper.toExtDeviceInfoList(resolveKmpDeviceId(kmpDeviceId), device.subDevices, subDevicesSorted = device.subDevicesSorted)
    }

    /**
     * 获取继电器子设备列表。
     */
    fun getRelaySubDeviceList(kmpDeviceId: String): List<ExtDeviceInfo> {
        val device = resolveDevice(kmpDeviceId) ?: return emptyList()
        // Same resolution as `getSubDeviceList`, but it uses the relay mapper and passes no sort
        // flag.
        return LegacySubDeviceMapper.toRelayExtDeviceInfoList(resolveKmpDeviceId(kmpDeviceId), device.subDevices)
    }

    /**
     * 获取主机状态，转换为 [HostStatusResp]
     */
    fun getHostStatus(deviceSerial: String): HostStatusResp? {
        val device = resolveDevice(deviceSerial) ?: return null
        // Null when the store has no device for this id or serial.
        return LegacyHostMapper.toHostStatusResp(device)
    }

    /**
     * 根据子设备序列号获取子设备类型。
     */
    fun getSubDeviceTypeByDevId(kmpDeviceId: String, subDeviceSerial: String): String? {
        // Uses the two-pass match of `findSubDevice`, so the key may also be a subDeviceId or a
        // parent device id.
        return findSubDevice(kmpDeviceId, subDeviceSerial)?.modelType
    }

    /**
     * 根据子设备序列号获取子设备版本。
     */
    fun getSubVersionByDevId(kmpDeviceId: String, subDeviceSerial: String): String? {
        return findSubDevice(kmpDeviceId, subDeviceSerial)?.modelVersion
    }

    // ==================== 渲染 helper（委派给 SubsystemNameResolver） ====================

    fun getSubDeviceSubsystemName(
        deviceSerial: String?,
        subsystemIds: List<Int>?,
        context: Context?,
        separator: String = ", ",
    ): String? {
        // Pure delegation; null serials, null id lists and a null context are handled by the
        // resolver, not here.
        return deps.subsystemNameResolver.getSubDeviceSubsystemName(
            deviceSerial,
            subsystemIds,
            context,
            separator,
        )
    }

    fun getSubSystemName(
        deviceSerial: String,
        linkageAllSubSystems: Boolean? = null,
        subsystemIds: List<Int>?,
        context: Context?,
        separator: String = ", ",
    ): String? {
        return deps.subsystemNameResolver.getSubSystemName(
            deviceSerial,
            linkageAllSubSystems,
            subsystemIds,
            context,
            separator,
        )
    }

    // ==================== 缓存状态 ====================

    /** 子设备缓存是否可用（mainDomain.subDevices 版本号 > 0）。 */
    fun hasSubDeviceCache(kmpDeviceId: String): Boolean {
        // The revision starts unset or 0 and is bumped by `saveSubDeviceList` and the other
        // sub-device writers. After one save it is 1, so this returns true even when the saved
        // list was empty. An unknown device counts as 0 and returns false.
        return (resolveDevice(kmpDeviceId)?.mainDomainRevisions?.subDevices ?: 0L) > 0L
    }

    /** 子系统缓存是否可用（subsystems 非空）。 */
    fun hasSubsystemsCache(deviceSerial: String): Boolean {
        // Unlike the sub-device check this tests content, so saving an empty subsystem list leaves
        // this false.
        return resolveDevice(deviceSerial)?.subsystems?.isNotEmpty() == true
    }

    // ==================== 写入方法 ====================

    /**
     * 保存子系统列表到 store
     */
    fun saveSubsystems(deviceSerial: String, list: List<SubsysInfo>) {
        // The legacy list is converted before the id is resolved; an empty list is stored as empty
        // subsystems.
        val internal = LegacySubsystemMapper.fromSubsysInfoList(list)
        val kmpDeviceId = resolveKmpDeviceId(deviceSerial)
        // Uses `commit` with the SUBSYSTEMS section set. `setSubsystems` writes the same data with
        // plain `update` and passes no section.
        deps.alarmStore.commit(kmpDeviceId, setOf(AlarmPersistSection.SUBSYSTEMS)) { device ->
            device.copy(subsystems = internal)
        }
    }

    /**
     * 保存子设备列表到 store。
     */
    fun saveSubDeviceList(kmpDeviceId: String, list: List<ExtDeviceInfo>) {
        // Shadows the parameter with the canonical id, so both the mapper and the commit key use
        // the resolved deviceID rather than the raw input.
        val kmpDeviceId = resolveKmpDeviceId(kmpDeviceId)
        val internal = list.map { ExtDeviceToSubDeviceMapper.fromExtDeviceInfo(kmpDeviceId, it) }
        // Replaces the whole list and increments the revision, so `hasSubDeviceCache` turns true
        // after the first save.
        deps.alarmStore.commit(kmpDeviceId, setOf(AlarmPersistSection.SUB_DEVICES)) {
            it.copy(
                subDevices = internal,
                mainDomainRevisions = it.mainDomainRevisions.copy(subDevices = it.mainDomainRevisions.subDevices + 1),
            )
        }
    }

    /**
     * 设置设备的能源模式
     */
    fun setEnergyMode(deviceSerial: String, energyMode: AlarmEnergyMode) {
        // Returns silently for an unknown device. The other writers instead fall back to the raw
        // input as the key.
        val device = resolveDevice(deviceSerial) ?: return
        deps.alarmStore.update(device.base.deviceID) { current -> current.copy(energyMode = energyMode) }
    }

    /**
     * 删除指定 index 的子系统。
     *
     * @param subsystemId 子系统的 index
     */
    fun removeSubsystemById(deviceSerial: String, subsystemId: Int) {
        // Removes every subsystem whose index equals `subsystemId`, including duplicates; when
        // none match, `update` still runs with an equal list.
        val kmpDeviceId = resolveKmpDeviceId(deviceSerial)
        deps.alarmStore.update(kmpDeviceId) { device ->
            device.copy(subsystems = device.subsystems.filter { it.index != subsystemId })
        }
    }

    /**
     * 设置子系统列表（用于配置保存）
     */
    fun setSubsystems(deviceSerial: String, list: List<SubsysInfo>) {
        val internal = LegacySubsystemMapper.fromSubsysInfoList(list)
        val kmpDeviceId = resolveKmpDeviceId(deviceSerial)
        deps.alarmStore.update(kmpDeviceId) { device -> device.copy(subsystems = internal) }
    }

    /**
     * 将子系统添加到指定设备。
     *
     * 将单个子系统追加到设备的子系统列表并按 index 排序。
     *
     * @param deviceSerial 设备序列号或 ID
     * @param item 待添加的子系统信息
     */
    fun addSubsystem(deviceSerial: String, item: SubsysInfo) {
        // The one-element list is mapped and its single result taken.
        val kmpItem = LegacySubsystemMapper.fromSubsysInfoList(listOf(item)).first()
        val kmpDeviceId = resolveKmpDeviceId(deviceSerial)
        // Appended and re-sorted by index, with no dedupe: indexes [1,3] plus 2 give [1,2,3],
        // while adding another 3 gives [1,3,3].
        deps.alarmStore.update(kmpDeviceId) { device ->
            device.copy(subsystems = (device.subsystems + kmpItem).sortedBy { it.index })
        }
    }

    /**
     * 更新子设备继电器状态
     *
     * @param kmpDeviceId 设备 ID 或序列号
     * @param serialNumber 子设备序列号或子设备 ID
     * @param relayState 继电器状态
     */
    fun updateRelayStatus(kmpDeviceId: String, serialNumber: String, relayState: String) {
        // An empty device or sub-device key skips the store call entirely.
        if (kmpDeviceId.isNotEmpty() && serialNumber.isNotEmpty()) {
            deps.alarmStore.update(resolveKmpDeviceId(kmpDeviceId)) { device ->
                // 无匹配子设备时保持原对象不变
                var changed = false
                // Matches on either serialNumber or subDeviceId and updates every match.
                // `relayStatus` and `relayState` are both set to the same string.
                val updated = device.subDevices.map { subDevice ->
                    if (subDevice.serialNumber == serialNumber || subDevice.subDeviceId == serialNumber) {
                        changed = true
                        subDevice.copy(relayStatus = relayState, relayState = relayState)
                    } else {
                        subDevice
                    }
                }
                // Returning the same instance when nothing matched keeps the revision from being
                // bumped for a no-op.
                if (!changed) {
                    device
                } else {
                    device.copy(
                        subDevices = updated,
                        mainDomainRevisions = device.mainDomainRevisions.copy(subDevices = device.mainDomainRevisions.subDevices + 1),
                    )
                }
            }
        }
    }

    /**
     * 删除一个子设备
     *
     * @param kmpDeviceId 设备 ID 或序列号
     * @param serialNumber 子设备的序列号
     */
    fun removeDevice(kmpDeviceId: String, serialNumber: String) {
        // Matches only on `serialNumber`, not `subDeviceId`, and bumps the revision even when no
        // sub-device was removed.
        deps.alarmStore.update(resolveKmpDeviceId(kmpDeviceId)) { device ->
            device.copy(
                subDevices = device.subDevices.filter { it.serialNumber != serialNumber },
                mainDomainRevisions = device.mainDomainRevisions.copy(subDevices = device.mainDomainRevisions.subDevices + 1),
            )
        }
    }

    /**
     * 删除 resourceIds 对应的子设备（web 配置删除的防区：resource id 即子设备的 zoneId）。
     * Added for SystemDevicePresenter.deleteExtDevRefresh (the store command it names is in no file);
     * the revision is bumped as in removeDevice.
     */
    fun removeDevicesByResourceIds(kmpDeviceId: String, resourceIds: List<String>) {
        // Sub-devices with a null zoneId are always kept. Example: with resourceIds ["5"], zones
        // "5", null and "7" leave null and "7".
        deps.alarmStore.update(resolveKmpDeviceId(kmpDeviceId)) { device ->
            device.copy(
                subDevices = device.subDevices.filter { it.zoneId == null || it.zoneId !in resourceIds },
                mainDomainRevisions = device.mainDomainRevisions.copy(subDevices = device.mainDomainRevisions.subDevices + 1),
            )
        }
    }

    /**
     * 将子设备状态/参数状态事件合并到对应的子设备（ExtDeviceToSubDeviceMapper.applyEventUpdate）。
     * The sub-device is found by serial number, else by resource id taken as its subDeviceId (the
     * second key updateRelayStatus matches); with no match the device is left unchanged. Added for
     * SystemDevicePresenter's ext-status and ext-param-status events.
     */
    fun applyExtDevEvent(kmpDeviceId: String, serialNumber: String?, resourceId: String?, event: ExtDeviceInfo) {
        // If a non-empty serial is given but matches nothing, the resourceId is not tried. If both
        // keys are null or empty, nothing matches.
        deps.alarmStore.update(resolveKmpDeviceId(kmpDeviceId)) { device ->
            var changed = false
            val updated = device.subDevices.map { subDevice ->
                val matches = (!serialNumber.isNullOrEmpty() && subDevice.serialNumber == serialNumber) ||
                    (serialNumber.isNullOrEmpty() && resourceId != null && subDevice.subDeviceId == resourceId)
                if (matches) {
                    changed = true
                    // The merge of event fields into the stored sub-device is done entirely by the
                    // mapper; every matching sub-device is merged.
                    ExtDeviceToSubDeviceMapper.applyEventUpdate(subDevice, event)
                } else {
                    subDevice
                }
            }
            if (!changed) {
                device
            } else {
                device.copy(
                    subDevices = updated,
                    mainDomainRevisions = device.mainDomainRevisions.copy(subDevices = device.mainDomainRevisions.subDevices + 1),
                )
            }
        }
    }

    /**
     * The second pass runs only when no sub-device matches by serial or subDeviceId. A direct
     * match therefore always beats a parent-id match, and the first match in list order wins.
     */
    private fun findSubDevice(kmpDeviceId: String, subDeviceSerial: String): AlarmSubDevice? {
        val device = resolveDevice(kmpDeviceId) ?: return null
        return device.subDevices.firstOrNull { subDevice ->
            subDevice.serialNumber == subDeviceSerial || subDevice.subDeviceId == subDeviceSerial
        } ?: device.subDevices.firstOrNull { subDevice ->
            subDevice.parentDeviceId == subDeviceSerial
        }
    }

    // ==================== observe / refresh ====================

    /**
     * 观察子设备列表（透传 store.observe）。
     */
    fun observeSubDevices(kmpDeviceId: String): Flow<List<AlarmSubDevice>> = flow {
        // The flow is cold, so id resolution runs once per collector and can wait up to the poll
        // timeout. If no id appears, the flow completes without emitting anything.
        val resolvedDeviceId = awaitKmpDeviceId(kmpDeviceId) ?: return@flow
        emitAll(deps.alarmStore.observe(resolvedDeviceId).observeSubDevices().map { it.subDevices })
    }

    /**
     * 等待 store 中出现该设备的 KMP deviceId，超时返回 null。
     */
    internal suspend fun awaitKmpDeviceId(deviceIdOrSerial: String): String? {
        // Fast path: if the device is already in the store with a non-empty deviceID, return it
        // without suspending.
        resolveDevice(deviceIdOrSerial)?.base?.deviceID
            ?.takeIf(String::isNotEmpty)
            ?.let { return it }

        // Polls every 50 ms, up to 5000 / 50 = 100 attempts, all bounded by the 5 s timeout;
        // returns null if the id never appears.
        return withTimeoutOrNull(DEVICE_ID_RESOLVE_TIMEOUT_MS) {
            repeat((DEVICE_ID_RESOLVE_TIMEOUT_MS / DEVICE_ID_RESOLVE_POLL_MS).toInt()) {
                resolveDevice(deviceIdOrSerial)?.base?.deviceID
                    ?.takeIf(String::isNotEmpty)
                    ?.let { return@withTimeoutOrNull it }
                delay(DEVICE_ID_RESOLVE_POLL_MS)
            }
            null
        }
    }

    /**
     * Same polling scheme for the platform user id, with blank values treated as absent. Callers
     * use the result only as a gate and discard the value.
     */
    private suspend fun awaitPlatformOwnerScope(): String? {
        deps.getPlatformUserId.invoke()?.takeIf(String::isNotBlank)?.let { return it }

        return withTimeoutOrNull(DEVICE_ID_RESOLVE_TIMEOUT_MS) {
            repeat((DEVICE_ID_RESOLVE_TIMEOUT_MS / DEVICE_ID_RESOLVE_POLL_MS).toInt()) {
                deps.getPlatformUserId.invoke()?.takeIf(String::isNotBlank)?.let { return@withTimeoutOrNull it }
                delay(DEVICE_ID_RESOLVE_POLL_MS)
            }
            null
        }
    }

    /**
     * 刷新子系统列表（透传 KMP UseCase）。
     */
    suspend fun refreshSubsystems(deviceSerial: String): Boolean {
        // Order matters: the device id is awaited first, then the user scope, so in the worst case
        // the two waits add up to about 10 s before returning false.
        val resolvedDeviceId = awaitKmpDeviceId(deviceSerial) ?: return false
        awaitPlatformOwnerScope() ?: return false
        // The use case's outcome is not examined; `true` means it was invoked and returned, not
        // that new data arrived.
        deps.getSubsystems(GetAlarmSubsystemsUseCase.Param(resolvedDeviceId))
        return true
    }

    /**
     * 刷新子设备列表（透传 KMP UseCase）。
     */
    suspend fun refreshSubDevices(kmpDeviceId: String): Boolean {
        val resolvedDeviceId = awaitKmpDeviceId(kmpDeviceId) ?: return false
        awaitPlatformOwnerScope() ?: return false
        // Same gating as `refreshSubsystems`, using the sub-device use case.
        deps.getAlarmSubDevices(GetAlarmSubDevicesUseCase.Param(resolvedDeviceId))
        return true
    }

    // ==================== 私有辅助 ====================

    private const val DEVICE_ID_RESOLVE_TIMEOUT_MS = 5_000L
    /**
     * Poll interval shared by both waits; with the 5 s timeout it allows at most 100 checks.
     */
    private const val DEVICE_ID_RESOLVE_POLL_MS = 50L

    // ==================== 从持久层直接读取（绕过 store） ====================

    /**
     * 从持久层直接读取缓存的子设备列表。
     * 返回 [ExtDeviceInfo] 列表（legacy 兼容类型）。
     */
    suspend fun getCachedSubDeviceList(ownerScope: String, kmpDeviceId: String): List<ExtDeviceInfo> {
        // Blank inputs return before any thread switch or persisted read.
        if (ownerScope.isBlank() || kmpDeviceId.isBlank()) return emptyList()

        // The read runs on the IO dispatcher. Any exception is logged and becomes an empty list,
        // as does a missing record, so callers cannot tell a failure from an empty cache.
        return withContext(Dispatchers.IO) {
            try {
                val device = deps.alarmPersistedReader.readPersistedDevice(ownerScope, kmpDeviceId)
                    ?: return@withContext emptyList()
                // Maps with the caller's `kmpDeviceId` as given; it is not resolved through the
                // store, so it must already be the canonical id.
                LegacySubDeviceMapper.toExtDeviceInfoList(
                    deviceId = kmpDeviceId,
                    subDevices = device.subDevices,
                    subDevicesSorted = device.subDevicesSorted,
                )
            } catch (e: Exception) {
                LogUtil.d(TAG, "getCachedSubDeviceList failed, deviceId=$kmpDeviceId ${e.message}")
                emptyList()
            }
        }
    }

    /**
     * 从持久层直接读取缓存的子系统列表。
     * 直接访问 alarmPersistedReader 读取持久化数据，不经过 store。
     *
     * @param ownerScope 平台用户作用域
     * @param kmpDeviceId 设备 ID
     * @return 缓存的子系统列表；缓存不存在或读取失败返回空列表
     */
    suspend fun getCachedSubsystems(ownerScope: String, kmpDeviceId: String): List<SubsysInfo> {
        // Same guard and fallback behaviour as `getCachedSubDeviceList`.
        if (ownerScope.isBlank() || kmpDeviceId.isBlank()) return emptyList()

        return withContext(Dispatchers.IO) {
            try {
                val device = deps.alarmPersistedReader.readPersistedDevice(ownerScope, kmpDeviceId)
                    ?: return@withContext emptyList()
                // Only the persisted subsystems are mapped; the in-memory store is neither read
                // nor updated here.
                LegacySubsystemMapper.toSubsysInfoList(device.subsystems)
            } catch (e: Exception) {
                LogUtil.d(TAG, "getCachedSubsystems failed, deviceId=$kmpDeviceId ${e.message}")
                emptyList()
            }
        }
    }

}
