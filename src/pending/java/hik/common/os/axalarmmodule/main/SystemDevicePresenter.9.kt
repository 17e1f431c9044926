package hik.common.os.axalarmmodule.main

import androidx.fragment.app.FragmentActivity
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubSystemsUseCase
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.main.device.sort.DisplaySequenceLoader
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SystemDevicePresenter :
    BasePresenter(),
    SystemDeviceContract.Presenter,
    DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.ExtParamStatusListener,
    ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ControllerListener,
    DataListenerManager.SubSystemUpdateListener {

    lateinit var view: SystemDeviceContract.View

    lateinit var activity: FragmentActivity

    lateinit var deviceId: DeviceId

    private lateinit var viewModelScope: CoroutineScope

    lateinit var kmpDependencies: AlarmMainKmpDependencies

    private var detailLoadTracker: DetailLoadTracker? = null

    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null

    lateinit var deviceItemList: MutableList<MultiExtDeviceItemInfo>

    lateinit var latestLoadedDeviceList: MutableList<ExtDeviceInfo>

    private val upgradePromptLevelMap = LinkedHashMap<String, Int>()

    private var firstRequestFlag: Boolean = false

    private var addUserFlag: Boolean = false

    private var hcApp: Boolean = false
    private var hctApp: Boolean = false

    /** 并发子系统刷新任务：多入口同时触发时，确保同一时刻仅一条刷新任务在执行。 */
    private var subsystemsRefreshJob: Job? = null

    /** 扩展设备刷新任务：新任务启动前取消旧任务，同一时刻仅保留一条。 */
    private var subDevicesRefreshJob: Job? = null

    private val requestCount = AtomicInteger(0)

    private lateinit var pageRefreshInFlight: AtomicBoolean

    private var shutterRelaySeq: String? = null

    override fun preview(deviceId: String, channelNo: Int) {
        // 通过服务路由获取 AlarmModuleService 并跳转预览
        ezpm.ob.a.b()
        ezpm.ob.a.e(AlarmModuleService::class.java)
            .gotoLiveView(this.activity, deviceId, channelNo)
    }

    override fun refreshDeviceList(item: ExtDeviceInfo?) {
        if (pageRefreshInFlight.get()) {
            LogUtil.d("SystemDevicePresenter", "skip single ext device refresh while page refresh is running")
            return
        }
        for (info in this.deviceItemList) {
            // Every other item is disabled while the matching one shows loading. With a null item,
            // entries with no extDeviceInfo or a null serial count as matching.
            if (info.extDeviceInfo?.serialNumber != item?.serialNumber) {
                info.extDeviceInfo?.enable = false
            } else {
                info.extDeviceInfo?.showLoading = true
                info.extDeviceInfo?.loadingButtonType = 5
            }
        }
        this.view.showExtDevItem(this.deviceItemList)
        this.refreshExtDev(
            userCache = false,
            isWaitingRequest = false
        )
    }

    override fun refreshExtDev(userCache: Boolean, isWaitingRequest: Boolean) {
        // Waiting requests belong to the page refresh itself and pass through. Standalone
        // refreshes are dropped while it is in flight.
        if (!isWaitingRequest && pageRefreshInFlight.get()) {
            LogUtil.d("SystemDevicePresenter", "skip ext device refresh while page refresh is running")
            return
        }
        // 先更新请求计数与观测事件，再刷新扩展设备列表。
        if (isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        // The sub-device start mark is recorded only for waiting requests, and only while a load
        // session exists.
        detailLoadSession?.takeIf { isWaitingRequest }?.let { session ->
            detailLoadTracker?.markSubDeviceStart(session)
        }
        refreshExtDevList(isWaitingRequest)
    }

    fun refreshExtDevList(isWaitingRequest: Boolean) {
        // Prompt levels are rebuilt from scratch on every sub-device refresh.
        upgradePromptLevelMap.clear()
        // Read once before launch, so the coroutine keeps using these dependencies even if the
        // property is reassigned later.
        val kmpDependencies = kmpDependencies
        // 先取消历史扩展设备任务，确保同一时间只存在“最新”刷新链路。
        subDevicesRefreshJob?.cancel()
        // Only the newest job should reach the list updates. The previous one is cancelled just
        // above.
        subDevicesRefreshJob = viewModelScope.launch {
            try {
                // The flag is cleared inside the coroutine, so only the first run launched after
                // it is set passes the timing callback. Later runs pass null.
                val subDeviceRequestCallback: ((Int, Boolean) -> Unit)? = if (firstRequestFlag) {
                    firstRequestFlag = false
                    // 首次请求成功时结束详情页加载耗时统计
                    val onRequestFinished: (Int, Boolean) -> Unit = { status, operationSuccess ->
                        if (status == 1) {
                            detailLoadSession?.let { session ->
                                detailLoadTracker?.markSubDeviceEnd(session)
                            }
                            detailLoadSession?.let { session ->
                                detailLoadTracker?.finish(
                                    session,
                                    1,
                                    addUserFlag,
                                    latestLoadedDeviceList.size,
                                    getDataManager().eventStatisticsDeviceType,
                                    true,
                                    operationSuccess
                                )
                            }
                        }
                    }
                    onRequestFinished
                } else {
                    null
                }
                kmpDependencies.getAlarmSubDevices(
                    GetAlarmSubDevicesUseCase.Param(
                        deviceId = deviceId.kmpDeviceId,
                        requestCallback = subDeviceRequestCallback
                    )
                )
                // HC 版按显示顺序加载子设备排序
                val hcSortedApplied: Boolean = if (hcApp) {
                    val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
                    DisplaySequenceLoader.ensureLoaded(deviceId, device?.subDevicesSorted == true)
                } else {
                    false
                }
                // 子设备加载完成：恢复设备可用状态并关闭 loading
                for (info in deviceItemList) {
                    info.extDeviceInfo?.enable = true
                    info.extDeviceInfo?.showLoading = false
                }
                // When the HC display order was applied, or for HCT, the list is rebuilt from the
                // store so the order takes effect. Otherwise the current list is redrawn.
                if (hcSortedApplied || hctApp) {
                    reprojectSubDevicesFromStore()
                } else {
                    view.showExtDevItem(deviceItemList)
                }
            } catch (error: CancellationException) {
                // Cancelling an older job when a newer refresh starts must not reach the generic
                // catch below. Otherwise the stale job would re-enable the items and redraw the
                // list over the newer run's loading state.
                throw error
            } catch (error: Exception) {
                // 失败时关闭 loading 但不清空列表。
                for (info in deviceItemList) {
                    info.extDeviceInfo?.enable = true
                    info.extDeviceInfo?.showLoading = false
                }
                view.showExtDevItem(deviceItemList)
            } finally {
                // Runs on success, failure and cancellation, so each increment of requestCount
                // made for a waiting request is always matched by one completePendingRequest.
                if (isWaitingRequest) {
                    completePendingRequest()
                }
            }
        }
    }

    override fun refreshSubSystem(refreshResource: Boolean, isWaitingRequest: Boolean) {
        if (!isWaitingRequest && pageRefreshInFlight.get()) {
            LogUtil.d("SystemDevicePresenter", "skip subsystem refresh while page refresh is running")
            return
        }
        // 与扩展设备刷新保持一致：先取消上一条刷新任务。
        val kmpDependencies = kmpDependencies
        // The counter rises only for waiting requests, matching the conditional completion in
        // finally.
        if (isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        subsystemsRefreshJob?.cancel()
        subsystemsRefreshJob = viewModelScope.launch {
            try {
                kmpDependencies.getAlarmSubSystems(
                    GetAlarmSubSystemsUseCase.Param(deviceId = deviceId.kmpDeviceId)
                )
            } finally {
                if (isWaitingRequest) {
                    completePendingRequest()
                }
            }
        }
    }

    override fun shutter(seq: String, time: Int, isUp: Boolean) {
        // The sequence is kept before the relay switch is issued.
        shutterRelaySeq = seq
        switchShutterRelay(seq = seq, switchMode = "open", durationTime = time, isUp = isUp)
    }
}
