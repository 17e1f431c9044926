package hik.common.os.axalarmmodule.main

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ezpm.service.ServiceLocator
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class SystemDevicePresenter(
    private val view: SystemDeviceContract.View,
    private val activity: FragmentActivity,
    private val deviceId: DeviceId,
    private val pageRouter: Int,
    private val viewModelScope: CoroutineScope,
    private val kmpDependencies: AlarmMainKmpDependencies,
    private val detailLoadTracker: DetailLoadTracker?
) : BasePresenter(view), SystemDeviceContract.Presenter, DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.ExtParamStatusListener, ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ControllerListener, DataListenerManager.SubSystemUpdateListener {
    private var operateType = 0
    private var isLoadFinished = false

    companion object {
        /**
         * 探测器 Domain 列表
         */
        val detectorDomainList: MutableList<String> = mutableListOf(
            "PIRDetectionMgr",
            "MCDetectionMgr",
            "CurtainDetectionMgr",
            "DTDetectionMgr",
            "PIRGBDetectionMgr",
            "GBDetectionMgr",
            "TriTechDetectionMgr",
            "PircamDetectionMgr",
            "IPCDetectionMgr",
            "MCShockDetectionMgr",
            "CompoundMagneticContactDetectionMgr",
            "WaterLeakDetectionMgr",
            "TempHumiDetectionMgr",
            "HeatDetectionMgr",
            "CODetectionMgr",
            "SmokeDetectionMgr",
            "PanicButtonDetectionMgr",
            "ElectronicFenceDetectorMgr",
            "ElectronicFenceDetectorMgr",
        )

        private const val TAG = "SystemDevicePresenter"
    }

    private var shutterRelaySeq: String? = null
    private var refreshUiSequence = 0L
    private var refreshUiJob: Job? = null
    private var pollingJob: Job? = null
    private var hostRefreshJob: Job? = null
    private var previewExtDeviceJob: Job? = null
    private var previewRenderSequence = 0L
    private var subDevicesRefreshJob: Job? = null
    private var subSystemsCollectJob: Job? = null
    private var subsystemsRefreshJob: Job? = null
    private var subSystemMax: Int? = null
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null
    private var addUserFlag = false
    private var modifyUserFlag = false
    internal var loadResult: LoadResultEnum? = null

    // 是否为DomainMode模式
    private var isSptRelay: Boolean? = null

    /**
     * Extension device data manager (lazy initialized)
     */
    private val dataManager: AXEcoDataManager by lazy {
        // Resolved on first access, not at construction.
        resolveDataManager(this)
    }

    /**
     * Raw extension device list
     */
    private val deviceList: MutableList<ExtDeviceInfo> = mutableListOf()

    /**
     * UI display list for extension devices
     */
    internal val deviceItemList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    private var deviceEnergyModeStatus: DeviceEnergyModeStatusResp? = null

    /**
     * Sub-system list for current device
     */
    internal val subList: MutableList<SubsysInfo> = mutableListOf()

    private val armSubSystemList = arrayListOf<Int>()

    /**
     * 布防失败的子系统列表
     */
    internal val armUnFailedList = arrayListOf<Int>()

    private var mPosition = 0

    private val hcApp = AlarmUtil.appType == 1

    private val hctApp = AlarmUtil.appType == 3

    private val requestCount = AtomicInteger(0)
    private val pageRefreshInFlight = AtomicBoolean(false)
    /**
     * Read once at construction and not refreshed afterwards.
     */
    private val hcUserInfo: PlatformUserInfo? = kmpDependencies.getPlatformUserInfo(deviceId.kmpDeviceId)

    private val alarmModuleInnerService: AlarmModuleInnerService = ServiceLocator.get(AlarmModuleInnerService::class.java)

    private var latestLoadedDeviceList: List<ExtDeviceInfo> = emptyList()
    private val upgradePromptLevelMap = linkedMapOf<String, Int>()

    private val legacyProjector by lazy {
        ServiceLocator.get(LegacyModelProjector::class.java)
    }

    internal var loadCacheSubsystemList: List<SubsysInfo> = ArrayList()

    @Volatile
    internal var localSubSystemPictures: Map<Int, String> = emptyMap()

    private val systemDeviceCommonCallback: () -> Unit = {
        requestNextDevice()
    }


    /**
     * Listeners are registered during construction. Properties declared below this block, such as
     * firstRequestFlag and handler, are not yet initialized while it runs.
     */
    init {
        // Register message listeners
        DataListenerManager.registerSubSystemStatusListener(this)
        DataListenerManager.registerExtDevUpdateListener(this)
        DataListenerManager.registerExtParamStatusListener(this)
        DataListenerManager.registerControllerListener(this)
        initKmpSubDeviceObserver()
        initKmpSubSystemsObserver()
        initKmpMainDomainReadyObserver()
    }

    private var firstRequestFlag = true

    private val handler = object : Handler(Looper.getMainLooper()) {
    }

    private fun addCloudUser() {
        val info = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)
        CloudUserManager.addCloudUser(deviceId.deviceSerial, info?.isShared == true) { result: Int ->
            if (result == 1) {
                // After a result of 1, the user list is refreshed after 1000 ms. Any other result
                // completes the pending request at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    getUserList(false)
                }, 1000)
            } else {
                completePendingRequest()
            }
            // Set whatever the result was.
            addUserFlag = true
        }
    }

    internal fun applyExtDeviceRenderState(renderState: ExtDeviceRenderState) {
        isSptRelay = renderState.isSptRelay
        // Clearing and refilling keeps deviceList and deviceItemList as the same instances other
        // code holds.
        deviceList.clear()
        deviceList.addAll(renderState.deviceList)
        deviceItemList.clear()
        deviceItemList.addAll(renderState.deviceItemList)
    }

    internal fun applyLocalSubSystemPictures(subsystems: List<SubsysInfo>) {
        // The volatile map is read once, so a replacement made during the loop does not mix two
        // maps.
        val localPictures = localSubSystemPictures
        if (localPictures.isEmpty()) {
            return
        }
        subsystems.forEach { subsystem ->
            if (subsystem.picture.isNullOrEmpty()) {
                subsystem.picture = localPictures[subsystem.id]
            }
        }
    }

    internal fun applySubSystemRenderState(renderState: SubSystemRenderState) {
        // On a user-load error the old subList and views are left untouched.
        if (renderState.needLoadUserError) {
            view.loadUserError()
            return
        }

        // The list is refilled in place, so the same instance handed to the view stays current.
        subList.clear()
        subList.addAll(renderState.subList)

        view.showSubSystem(subList)
        view.showSubSystemBatchChoice(renderState.showBatchChoice)
        renderState.showAddSubSystem?.let { view.showAddSubSystem(it) }
        renderState.subSystemCount?.let { view.showSubSystemCount(it) }
    }

    private fun applyUpgradePromptLevel(sourceList: List<ExtDeviceInfo>): List<ExtDeviceInfo> {
        // With no prompt levels, the input list instance is returned unchanged, with no per-item
        // mapping.
        if (upgradePromptLevelMap.isEmpty()) {
            return sourceList
        }
        return sourceList.map { applyUpgradePromptLevel(it) }
    }

    internal fun buildExtDeviceRenderState(
        loadedDeviceList: List<ExtDeviceInfo>,
        includeRelayList: Boolean
    ): ExtDeviceRenderState {
        val orderedDeviceList = applyUpgradePromptLevel(loadedDeviceList)
        ExtDeviceRenderHelper.applyMountedPermissionState(orderedDeviceList, deviceId.deviceSerial)
        val renderIsSptRelay = AlarmCacheHelper.getIsSptRelay(deviceId.deviceSerial)
        val userInfo = AlarmCacheHelper.getUserInfo(deviceId.deviceSerial)
        // 子系统 id -> 名称（仅取非空名称），用于补齐设备缺失的子系统名称
        val cachedSubSystemNameMap = AlarmCacheHelper.getSubSystemList(deviceId.kmpDeviceId)
            .mapNotNull { subsystem ->
                val subSystemName = subsystem.name?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                // Subsystems with a null or empty name are dropped. If two entries share an id,
                // toMap keeps the later one.
                subsystem.id to subSystemName
            }
            .toMap()
        val renderDeviceItemList = mutableListOf<MultiExtDeviceItemInfo>()
        var lastParentItemIndex = -1
        UserSubmitLog.d("isSptRelay", "isSptRelay = $renderIsSptRelay")
        orderedDeviceList.forEach { device ->
            device.isEnable = device.isEnable ?: true
            device.showLoading = device.showLoading ?: false
            // This only fills a missing name. A name already on the device, even an empty one, is
            // left as is.
            if (device.subSystemName == null) {
                device.subSystemName = getRenderSubSystemName(
                    item = device,
                    cachedSubSystemNameMap = cachedSubSystemNameMap
                )
            }
            // 父设备存在且不是 R3Recv 时作为子设备展示
            if (device.parentDeviceInfo != null && device.parentDeviceInfo?.subModuleType != "R3Recv") {
                // When the last item has layoutType 2, the child is inserted just after
                // lastParentItemIndex instead of at the end, and the index then advances by one,
                // so several such children keep their input order. Otherwise the child is appended
                // and becomes the new anchor.
                if (renderDeviceItemList.isNotEmpty() && renderDeviceItemList.last().layoutType == 2) {
                    lastParentItemIndex += 1
                    renderDeviceItemList.add(
                        lastParentItemIndex,
                        MultiExtDeviceItemInfo.generateChildDeviceItem(device)
                    )
                } else {
                    renderDeviceItemList.add(MultiExtDeviceItemInfo.generateChildDeviceItem(device))
                    lastParentItemIndex = renderDeviceItemList.lastIndex
                }
            } else {
                // R3Recv is excluded both here and in the child check above, so it and devices
                // under it render as normal items.
                if (device.supportChild == true && device.subModuleType != "R3Recv") {
                    renderDeviceItemList.add(MultiExtDeviceItemInfo.generateParentDeviceItem(device))
                    lastParentItemIndex = renderDeviceItemList.lastIndex
                } else {
                    renderDeviceItemList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(device))
                }
            }
        }
        // 为继电器/输出模块补齐 domain 标志
        renderDeviceItemList.forEach { item ->
            if (item.extDeviceInfo?.devType == ExtDevType.Relay) {
                item.extDeviceInfo?.domainSupport = renderIsSptRelay
            } else if (item.extDeviceInfo?.childList?.isNotEmpty() == true
                && item.extDeviceInfo?.devType == ExtDevType.OutputModule
            ) {
                item.extDeviceInfo?.domainSupport = renderIsSptRelay
            }
        }
        // The relay list is built only on request, otherwise it is empty, so building it can be
        // skipped.
        val relayDeviceList = if (includeRelayList) {
            buildRelayList(renderDeviceItemList)
        } else {
            emptyList()
        }

        // toList() gives the state its own list, so later changes to orderedDeviceList do not
        // change it. The device objects themselves are still shared.
        return ExtDeviceRenderState(
            orderedDeviceList.toList(),
            renderDeviceItemList,
            renderIsSptRelay,
            userInfo?.childDevSettingMgr == true || userInfo?.supportAddRemoteCtrl(deviceId.deviceSerial) == true,
            relayDeviceList
        )
    }

}
