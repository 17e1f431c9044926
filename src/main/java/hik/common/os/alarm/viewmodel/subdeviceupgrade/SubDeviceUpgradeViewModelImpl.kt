/*
 * Drives a sub-device firmware upgrade screen for one central device, identified by id, on top of
 * a shared AlarmStore. Loading the list triggers a fetch use case, while a store observer rebuilds
 * the visible list on every device emission. Upgrade intents set per-sub-device UI overrides that
 * mask the store's Pending status, launch an upgrade request, wait, then run a progress use case.
 * Overrides, the sub-device-to-job map and a first-seen tip level snapshot are shared between
 * these coroutines and the list rebuild, so the rebuild keeps the Starting or Failed states and a
 * stable sort order.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

import com.domain.constants.SubCategory
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.getAlarmErrorMessage
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.UpgradeSubDeviceProgressUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.UpgradeSubDeviceUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The view model translates intents into state updates; the id passed in is the central device's
 * platform ID, used both as the store key and as the target of upgrade and progress calls.
 */
internal class SubDeviceUpgradeViewModelImpl(
    private val id: String,
    private val alarmStore: AlarmStore,
    private val getAlarmSubDevicesUseCase: GetAlarmSubDevicesUseCase,
    private val upgradeSubDeviceUseCase: UpgradeSubDeviceUseCase,
    private val upgradeSubDeviceProgressUseCase: UpgradeSubDeviceProgressUseCase,
    private val platformProperties: PlatformProperties,
    private val noticeTracker: SubDeviceUpgradeNoticeTracker
) : SubDeviceUpgradeViewModel() {

    /**
     * Keeps the list fetch to one per screen; it is reset on failure or cancellation so a later
     * Sublist intent can retry.
     */
    private var hasRequestedSubDevices = false
    /**
     * Non-null once the store observer is running; it is never cleared, so the observer starts
     * only once.
     */
    private var observeDeviceJob: Job? = null
    /**
     * Holds the progress restore started after the list loads, so a second restore cancels the
     * first.
     */
    private var restoreUpgradeProgressJob: Job? = null

    /**
     * 子设备 ID -> 升级轮询 job（批量升级时多个子设备共享同一个 job）。
     */
    private val upgradePollingJobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * UI 侧升级状态覆盖（status/progress/failReason）。
     * store 中该子设备仍为 Pending 时优先展示覆盖状态；store 不再是 Pending 时移除覆盖。
     */
    private data class UpgradeUiOverride(
        val status: SubDeviceUpgradeStatus,
        val progress: Int,
        val failReason: String?
    )

    /**
     * 子设备 ID -> 升级 UI 覆盖状态，避免列表刷新把已触发的升级状态写回 Pending。
     */
    private val upgradeOverrides: MutableMap<String, UpgradeUiOverride> = mutableMapOf()

    /**
     * 子设备 ID -> 首次记录的 tipType.code，用于排序，避免刷新后顺序变化。
     */
    private val tipLevelSnapshot: MutableMap<String, Int> = mutableMapOf()

    /**
     * A single-device Upgrade is routed through the batch path with a one-item list, so both share
     * the same override and polling handling.
     */
    override fun handleIntent(intent: SubDeviceUpgradeIntent) {
        when (intent) {
            SubDeviceUpgradeIntent.Sublist -> loadSubDevices()
            is SubDeviceUpgradeIntent.Upgrade -> startUpgradePolling(intent.deviceSerial, intent.pinCode)
            is SubDeviceUpgradeIntent.UpgradeBatch -> startBatchUpgradePolling(
                subDeviceIds = intent.deviceSerials,
                defaultPinCode = intent.pinCode
            )
            SubDeviceUpgradeIntent.DismissSecondWakeupNotice -> dismissSecondWakeupNotice()
        }
    }

    /**
     * Also sets isUpgradeStateReady so the screen stops waiting for upgrade state after any
     * failure routed here, including the progress restore.
     */
    override fun handleFailure(e: Exception, identifier: String) {
        updateState {
            it.copy(isLoading = false, showPageError = true, isUpgradeStateReady = true, errorMessage = e.message)
        }
        sendEvent(SubDeviceUpgradeEvent.ErrorToast(""))
    }

    /**
     * Only toggles the isLoading flag and leaves the rest of the state as it is.
     */
    override fun reduceLoading(
        state: SubDeviceUpgradeViewState,
        isLoading: Boolean
    ): SubDeviceUpgradeViewState = state.copy(isLoading = isLoading)

    /**
     * 订阅 store 中的中心设备，变化时刷新子设备列表（仅订阅一次）。
     */
    private fun ensureObserveDevice() {
        // Repeated Sublist intents reach this guard, so a second collector on the same store key
        // is never started.
        if (observeDeviceJob != null) return
        observeDeviceJob = launch {
            // Every device emission rebuilds the list, which is how progress written to the store
            // by the use cases reaches the UI.
            alarmStore.observe(id).collect { device ->
                refreshSubDevicesFromStore(device)
            }
        }
    }

    private fun loadSubDevices() {
        // Called before the request guard, so the observer is attached even when the list was
        // already requested.
        ensureObserveDevice()
        if (hasRequestedSubDevices) return
        hasRequestedSubDevices = true
        updateState {
            it.copy(
                isLoading = true,
                isUpgradeStateReady = false,
                supportBatchUpgradeForSubDevice = platformProperties.supportBatchUpgradeForSubDevice
            )
        }
        launch {
            try {
                getAlarmSubDevicesUseCase(
                    GetAlarmSubDevicesUseCase.Param(
                        deviceId = id,
                    )
                )
                // Loading ends as soon as the fetch returns; the progress restore then runs in its
                // own coroutine.
                updateState { it.copy(isLoading = false) }
                // 进入列表仅保证“初始已请求进度”，后续进度由 upgradePollingJobs 维护
                startInitialUpgradeProgressPolling()
                // Because the restore only launches a job, this flag turns true right after
                // launch, not when progress arrives.
                updateState { it.copy(isUpgradeStateReady = true) }
            } catch (ce: CancellationException) {
                // Clearing the flag lets the next Sublist intent fetch again after the screen's
                // scope is cancelled.
                hasRequestedSubDevices = false
                updateState { it.copy(isLoading = false) }
                // Cancellation is rethrown so the coroutine actually stops instead of being
                // treated as a page error.
                throw ce
            } catch (e: Exception) {
                hasRequestedSubDevices = false
                updateState {
                    it.copy(
                        isLoading = false,
                        showPageEmpty = false,
                        showPageError = true,
                        isUpgradeStateReady = true,
                        errorMessage = e.message
                    )
                }
            }
        }
    }

    private fun startUpgradePolling(deviceSerial: String, pinCode: String?) {
        startBatchUpgradePolling(
            subDeviceIds = listOf(deviceSerial),
            defaultPinCode = pinCode
        )
    }

    private fun startBatchUpgradePolling(
        subDeviceIds: List<String>,
        defaultPinCode: String?
    ) {
        // Duplicates and blank serials are dropped first; for example ["A", "A", ""] becomes
        // ["A"], and an all-blank list does nothing.
        val deviceSerials = subDeviceIds
            .distinct()
            .filter { it.isNotBlank() }
            .toMutableList()
        if (deviceSerials.isEmpty()) return

        deviceSerials.forEach { deviceSerial ->
            upgradePollingJobs.remove(deviceSerial)?.cancel()
            // Resets the tracker so the second wakeup notice can show again during this new
            // upgrade.
            noticeTracker.clearSecondWakeup(id, deviceSerial)
            // The Starting override shows at once and survives list refreshes while the store
            // still reports Pending.
            applyUpgradeOverride(
                subDeviceId = deviceSerial,
                status = SubDeviceUpgradeStatus.Starting,
                progress = 0,
                failReason = null
            )
        }

        // This is the same list object as deviceSerials, so removals inside the job change the
        // keys the job works on.
        val upgradeKeys = deviceSerials

        val job = launch {
            // 并发/重复点击兜底：若上游已触发升级，会返回“70010 设备已在升级队列中”。
            // 需求（最终表现一致）：该错误视为成功，不影响后续轮询。
            try {
                val failures = upgradeSubDeviceUseCase(
                    UpgradeSubDeviceUseCase.Param(
                        id = id, // 中心设备平台 ID
                        pinCode = defaultPinCode,
                        subdevices = upgradeKeys
                    )
                )

                // The use case reports per-device failures as a list instead of throwing; an empty
                // list means every device was accepted.
                if (failures.isNotEmpty()) {
                    // A set of failed serials lets removeAll drop every failed key in one pass.
                    val failedIds = failures.mapTo(mutableSetOf()) { it.deviceSerial }
                    failures.forEach { f ->
                        markUpgradeFailed(
                            subDeviceId = f.deviceSerial,
                            failReason = resolveUpgradeFailReason(f)
                        )
                    }
                    // 失败的不再进入进度轮询，避免后续刷新/轮询覆盖为 Success 或把 Failed 弄丢。
                    upgradeKeys.removeAll(failedIds)
                    // With every device failed there is nothing to poll, and the Failed overrides
                    // stay in place.
                    if (upgradeKeys.isEmpty()) return@launch
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                // An already-in-queue error counts as success, so the code falls through to the
                // delay and progress request.
                if (!isAlreadyInUpgradeQueue(e)) {
                    // 非“已在升级队列”：判定为本次升级请求发起失败，标记 Failed（带原因），并停止后续 polling
                    upgradeKeys.forEach { key ->
                        markUpgradeFailed(key, e)
                        // A request-level failure marks every key Failed and unregisters it here,
                        // because the progress stage that would do so is skipped.
                        upgradePollingJobs.remove(key)
                    }
                    return@launch
                }
            }
            // 触发升级后，给上游/设备一点时间开始返回进度
            delay(10_000)
            // Progress is requested only for keys that were accepted, so a Failed override is not
            // replaced by later progress.
            try {
                upgradeSubDeviceProgressUseCase(
                    UpgradeSubDeviceProgressUseCase.Param(
                        deviceSerial = id,
                        subDeviceIds = upgradeKeys
                    )
                )
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                // 进度请求失败：标记 Failed
                upgradeKeys.forEach { markUpgradeFailed(it, e) }
            }
            // 进度请求结束后：保留 Failed 的 override，避免下次列表刷新把 Failed 丢掉；
            // 其余 override 移除，并从 store 刷新列表。
            var needRefresh = false
            // Example: keys A and B where A ended Failed: A keeps its override, B's is removed and
            // a refresh runs; both leave the job map.
            upgradeKeys.forEach { key ->
                val status = upgradeOverrides[key]?.status
                if (status != SubDeviceUpgradeStatus.Failed) {
                    upgradeOverrides.remove(key)
                    needRefresh = true
                }
                upgradePollingJobs.remove(key)
            }

            if (needRefresh) {
                // The refresh runs without an argument, so it uses the store's current device
                // snapshot.
                refreshSubDevicesFromStore()
            }
        }

        // Each accepted key maps to the same job, which is why cancelling one device later cancels
        // the whole batch.
        upgradeKeys.forEach { upgradePollingJobs[it] = job }
    }

    /**
     * 进入列表时：为可升级且非离线的子设备恢复升级进度查询
     */
    private fun startInitialUpgradeProgressPolling() {
        restoreUpgradeProgressJob?.cancel()
        restoreUpgradeProgressJob = launch {
            // Waits until the store holds the central device, so the restore uses data written by
            // the list fetch.
            val centralDevice = alarmStore.awaitDevice(id)

            // Only upgradeable sub-devices whose status is not "offline" in any letter case are
            // queried; blank and repeated serials are removed.
            val subDeviceKeys = centralDevice.subDevices
                .filter { it.upgradeAvailable && !it.onlineStatus.equals("offline", ignoreCase = true) }
                .map { it.serialNumber }
                .distinct()
                .filter { it.isNotBlank() }
            // With no candidate sub-device the restore ends without a request.
            if (subDeviceKeys.isEmpty()) return@launch

            // 清理历史遗留轮询，避免重复 job 并发
            subDeviceKeys.forEach { upgradePollingJobs.remove(it)?.cancel() }

            try {
                upgradeSubDeviceProgressUseCase(
                    UpgradeSubDeviceProgressUseCase.Param(
                        deviceSerial = id,
                        subDeviceIds = subDeviceKeys
                    )
                )
                // 进度请求结束：不主动移除 override
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                // A restore failure is shown as a page error through the same path as other
                // failures.
                handleFailure(e, identifier = "restoreUpgradeProgress")
            }
        }
    }

    /**
     * 应用 UI 层覆盖状态，避免列表刷新覆盖 Starting/Upgrading/Success/Failed
     */
    private fun applyUpgradeOverride(
        subDeviceId: String,
        status: SubDeviceUpgradeStatus,
        progress: Int,
        failReason: String? = null
    ) {
        // The override is recorded first so later store rebuilds keep it, then the current list
        // shows it at once.
        upgradeOverrides[subDeviceId] = UpgradeUiOverride(
            status = status,
            progress = progress,
            failReason = failReason
        )
        // Only the item with the matching ID changes; if the list doesn't hold it yet, only the
        // stored override takes effect.
        updateState { state ->
            state.copy(
                subDevices = state.subDevices.map { item ->
                    if (item.subDeviceId != subDeviceId) return@map item
                    item.copy(
                        upgradeStatus = status,
                        progress = progress,
                        upgradeFailReason = failReason
                    )
                }
            )
        }
    }

    private fun clearUpgradeOverride(subDeviceId: String) {
        upgradeOverrides.remove(subDeviceId)
        updateState { state ->
            state.copy(
                subDevices = state.subDevices.map { item ->
                    if (item.subDeviceId != subDeviceId) return@map item
                    item.copy(
                        upgradeStatus = SubDeviceUpgradeStatus.Pending,
                        progress = 0
                    )
                }
            )
        }
    }

    private fun markUpgradeFailed(subDeviceId: String, throwable: Throwable) {
        // A null or blank message becomes "", which the next overload turns into a null
        // failReason, so no empty reason is shown.
        markUpgradeFailed(subDeviceId, failReason = throwable.message?.takeIf { it.isNotBlank() } ?: "")
    }

    private fun markUpgradeFailed(subDeviceId: String, failReason: String) {
        applyUpgradeOverride(
            subDeviceId = subDeviceId,
            status = SubDeviceUpgradeStatus.Failed,
            progress = 0,
            failReason = failReason.takeIf { it.isNotBlank() }
        )
        // A per-device failure clears any page-level error and loading so the list stays visible
        // with the Failed row.
        updateState {
            it.copy(isLoading = false, showPageError = false, isUpgradeStateReady = true, errorMessage = null)
        }
    }

    /**
     * 从 store 刷新子设备列表，并应用升级覆盖状态
     */
    private fun refreshSubDevicesFromStore(device: AlarmDevice? = alarmStore.getDevice(id)) {
        // A null device means the store has nothing yet, and the current list is left as it is.
        val centralDevice = device ?: return
        val baseSubDevices = centralDevice.subDevices
            .filter { it.upgradeAvailable }
            .toViewStateList()
        // Overrides are merged before sorting, so an override showing Success would also sink the
        // row.
        val mergedSubDevices = sortSubDevices(baseSubDevices.buildSubDevices())
        updateState {
            it.copy(
                showPageEmpty = mergedSubDevices.isEmpty(),
                showPageError = false,
                subDevices = mergedSubDevices,
                errorMessage = null,
                supportBatchUpgradeForSubDevice = centralDevice.base.subCategory !in BATCH_UPGRADE_EXCLUDED_SUB_CATEGORIES &&
                    platformProperties.supportBatchUpgradeForSubDevice
            )
        }
        // Runs after every rebuild, so a notice can appear as soon as store progress passes the
        // threshold.
        detectSecondWakeupNotice()
    }

    /**
     * 对子设备列表应用升级覆盖 UI 状态
     */
    private fun List<SubDeviceUpgradeInfo>.buildSubDevices(): List<SubDeviceUpgradeInfo> {
        return map { item ->
            val override = upgradeOverrides[item.subDeviceId] ?: return@map item
            // Once the store reports any status other than Pending, the override is dropped for
            // good and the store value is shown.
            if (item.upgradeStatus != SubDeviceUpgradeStatus.Pending) {
                // store 已不是 Pending，移除覆盖
                upgradeOverrides.remove(item.subDeviceId)
                return@map item
            }
            item.copy(
                upgradeStatus = override.status,
                progress = override.progress,
                upgradeFailReason = override.failReason
            )
        }
    }

    /**
     * 升级请求失败时的“失败原因”取值：优先使用 desc；desc 为空则按 error code 映射固定文案。
     */
    private fun resolveUpgradeFailReason(failure: UpgradeSubDeviceUseCase.DeviceUpgradeFailure): String {
        // A non-blank description wins; otherwise a non-blank code is mapped to a message; with
        // neither, the reason is blank and later shown as none.
        if (failure.errorDesc.isNotBlank()) return failure.errorDesc
        if (failure.error.isNotBlank()) return getAlarmErrorMessage(failure.error)
        return ""
    }

    /**
     * 开启升级时二次唤醒提示（当前没有正在展示的提示时）：
     * - 升级进度达到 50%
     * - 仅“单次唤醒升级设备”
     * - 尚未提示过
     */
    private fun detectSecondWakeupNotice() {
        // Only one notice is shown at a time; a new one waits until the current one is dismissed.
        if (viewState.value.secondWakeupNoticeDeviceId != null) return
        // The first matching device in list order is chosen, e.g. one upgrading at progress 50 or
        // more that has not been noticed before.
        val target = viewState.value.subDevices.firstOrNull { item ->
            item.isSingleUpgradeOnlyDevice() &&
                item.subDeviceId.isNotBlank() &&
                !noticeTracker.hasNoticedSecondWakeup(id, item.subDeviceId) &&
                item.upgradeStatus.isUpgrading &&
                item.progress >= SUB_ONLINE_MAX_PROCESS
        } ?: return

        // Marked before it is shown, so later rebuilds do not pick the same device again.
        noticeTracker.markSecondWakeupNoticed(id, target.subDeviceId)
        updateState { it.copy(secondWakeupNoticeDeviceId = target.subDeviceId) }
    }

    private fun dismissSecondWakeupNotice() {
        updateState { it.copy(secondWakeupNoticeDeviceId = null) }
    }

    /**
     * 对“子设备列表”排序：
     * - 未升级成功的在前，已升级完成（Success）沉底
     * - 同层内按首次记录的 tipType.code 降序
     * - 其余保持原始顺序
     */
    private fun sortSubDevices(devices: List<SubDeviceUpgradeInfo>): List<SubDeviceUpgradeInfo> {
        // 仅记录 tipType 非 None 且尚未记录过的设备
        devices.forEach { d ->
            if (d.tipType != SubDeviceUpgradeTipLevel.None) {
                // The first non-None level seen is kept, so a later change of tip type does not
                // move the row.
                if (!tipLevelSnapshot.containsKey(d.subDeviceId)) {
                    tipLevelSnapshot[d.subDeviceId] = d.tipType.code
                }
            }
        }

        // Example: A Pending with saved code 2, B Success with saved code 3, C Pending with none
        // (0): order is A, C, B.
        return devices
            .withIndex()
            .sortedWith(
                compareBy<IndexedValue<SubDeviceUpgradeInfo>> { it.value.upgradeStatus == SubDeviceUpgradeStatus.Success }
                    .thenByDescending { indexed ->
                        val savedLevel = tipLevelSnapshot[indexed.value.subDeviceId] ?: 0
                        savedLevel
                    }
                    .thenBy { it.index }
            )
            .map { it.value }
    }

    /**
     * The excluded sub-categories only turn off batch upgrade; single-device upgrades are still
     * allowed.
     */
    private companion object {
        /** 批量升级时排除的子设备类型（按二级类型过滤） */
        val BATCH_UPGRADE_EXCLUDED_SUB_CATEGORIES = setOf(
            SubCategory.AX_ECO,
            SubCategory.AX_ENERGY_EFFICIENT
        )

        /** 子设备升级达到该进度后提示二次唤醒。 */
        private const val SUB_ONLINE_MAX_PROCESS = 50
    }

    /**
     * 升级接口返回“已在升级队列”（70010 / OTAP70010）时视为已触发升级。
     */
    private fun isAlreadyInUpgradeQueue(e: Throwable): Boolean =
        e is AlarmException && (e.errorCode == "70010" || e.errorCode == "OTAP70010")
}
