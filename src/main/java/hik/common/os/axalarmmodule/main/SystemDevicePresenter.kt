/*
 * Runs the alarm device's main page: it loads sub-devices, subsystems, host status, the device
 * user list and the energy mode, turns them into view state, and carries out user commands such as
 * arming, disarming, relay switching and picture capture. A page refresh starts several requests
 * and counts each waiting one in requestCount. Each completion goes through
 * completePendingRequest, and when the count reaches zero requestNextDevice clears
 * pageRefreshInFlight and launches a UI rebuild. KMP store observers started in init feed render
 * states that are built on Dispatchers.Default and applied on Main, and sequence numbers plus job
 * cancellation keep only the newest render. Listeners registered in init are released in
 * onDestroy, together with the low power polling job and the handler's pending messages.
 */
package hik.common.os.axalarmmodule.main

import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.DeviceSupportInfoCap
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.DeactiveSingleUseReq
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeSwitchResp
import hik.common.os.axalarmmodule.http.resp.RelayDeviceInfo
import hik.common.os.axalarmmodule.http.resp.RelayQuickOperateEventResp
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.device.sort.DisplaySequenceLoader
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.store.AlarmStoreAccess
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.main.subsystem.AddSubsysSubscriber
import hik.common.os.axalarmmodule.main.subsystem.ClearAlarmSubscriber
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.RelayEventReporter
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.comparisons.minOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Presenter that keeps the page's working lists (deviceList, deviceItemList, subList) and also
 * acts as the DataListenerManager listener for sub-device, parameter, controller and subsystem
 * events of one device. pageRouter is only compared with 1, and that result is passed as the
 * ignore flag when arm or disarm results are broadcast. detailLoadTracker may be null, and every
 * timing call on it is then skipped.
 */
class SystemDevicePresenter(
    internal val view: SystemDeviceContract.View,
    internal val activity: FragmentActivity,
    internal val deviceId: DeviceId,
    private val pageRouter: Int,
    private val viewModelScope: CoroutineScope,
    internal val kmpDependencies: AlarmMainKmpDependencies,
    private val detailLoadTracker: DetailLoadTracker?
) : BasePresenter(view), SystemDeviceContract.Presenter, DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.ExtParamStatusListener, ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ControllerListener, DataListenerManager.SubSystemUpdateListener {
    /**
     * Set to -1 by the batch operations (allArm, allAwayArm, allStayArm, allDisarm) and to 1 by
     * the position-based stayArm, awayArm and disarm(position). arm and disarm read it to fill the
     * event log fields. Nothing resets it, so a direct arm(list) call keeps whatever value the
     * previous operation left.
     */
    private var operateType = 0

    internal var isLoadFinished = false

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

    /**
     * Saved by shutter so that stopShutter can send "close" to the same relay. If shutter was
     * never called, stopShutter sends an empty id.
     */
    private var shutterRelaySeq: String? = null

    /**
     * Incremented on each rebuild launched by requestNextDevice, and the new value is handed to
     * that RefreshStateAction, so each rebuild carries its own number.
     */
    private var refreshUiSequence = 0L

    /**
     * Holds the rebuild started by requestNextDevice. It is cancelled before a newer one is
     * launched, so only the latest rebuild keeps running.
     */
    private var refreshUiJob: Job? = null

    /**
     * The low power polling loop runs in its own CoroutineScope(Dispatchers.IO), not in
     * viewModelScope, so onDestroy cancels it explicitly and startPollingLowPowerCount cancels the
     * previous loop first.
     */
    private var pollingJob: Job? = null

    /**
     * Host overview refresh. refreshHostStatus cancels the previous job before it assigns a new
     * one.
     */
    private var hostRefreshJob: Job? = null

    /**
     * Preview render job. renderExtDevicePreview cancels it before starting another render.
     */
    private var previewExtDeviceJob: Job? = null

    /**
     * Sequence given to each ExtDevicePreviewRenderAction. It is incremented before the launch, so
     * the newest render has the highest number.
     */
    private var previewRenderSequence = 0L

    /**
     * Sub-device load started by refreshExtDevList. isSubDevicesRefreshInFlight reports whether it
     * is still active.
     */
    private var subDevicesRefreshJob: Job? = null

    /**
     * Holds the collector started by initKmpSubSystemsObserver. It is the only observer job of the
     * three that the presenter keeps a reference to.
     */
    private var subSystemsCollectJob: Job? = null

    /**
     * refreshSubSystem cancels this job before launching the next subsystem load.
     */
    private var subsystemsRefreshJob: Job? = null

    /**
     * Cache for subSystemMaxCount. Once it is set, the capability list is not searched again.
     */
    private var subSystemMax: Int? = null

    /**
     * Set through bindDetailLoadSession. refreshExtDev marks the sub-device start on it, and the
     * first refreshExtDevList callback marks the end and finishes it, so it must be bound before
     * the first counted refresh.
     */
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null

    /**
     * Set to true as soon as CloudUserManager reports any result, so the cloud user is added at
     * most once for each presenter. It is also passed to the detail load tracker.
     */
    private var addUserFlag = false

    /**
     * Set in modifyUserInfo's finally_, whatever the outcome, so later user list successes do not
     * push the user data again.
     */
    private var modifyUserFlag = false

    internal var loadResult: LoadResultEnum? = null

    // 是否为DomainMode模式
    private var isSptRelay: Boolean? = null

    /**
     * Extension device data manager (lazy initialized)
     */
    internal val dataManager: AXEcoDataManager by lazy {
        // The registry is queried on first access by device serial, and every later access returns
        // that same manager.
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Raw extension device list
     */
    private val deviceList: MutableList<ExtDeviceInfo> = mutableListOf()

    /**
     * UI display list for extension devices
     */
    internal val deviceItemList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    /**
     * Latest energy mode status read from the device shadow. getDeviceEnergyModeStatus writes it
     * and handlerDeviceEnergyModeStatus applies it.
     */
    private var deviceEnergyModeStatus: DeviceEnergyModeStatusResp? = null

    /**
     * Sub-system list for current device
     */
    internal val subList: MutableList<SubsysInfo> = mutableListOf()

    /**
     * Ids sent in the last arm request. arm's onNext uses them for armUnFailedList when the
     * response carries no fault list.
     */
    private val armSubSystemList = arrayListOf<Int>()

    /**
     * 布防失败的子系统列表
     */
    internal val armUnFailedList = arrayListOf<Int>()

    private var mPosition = 0

    /**
     * Both flags are computed once, at construction. hcApp gates cloud user creation, user info
     * sync and display sequence sorting. hctApp shows every subsystem to the user and re-projects
     * sub-devices from the store.
     */
    private val hcApp = AlarmUtil.getAppType() == 1

    private val hctApp = AlarmUtil.getAppType() == 3

    /**
     * Number of waiting requests in the current page refresh. It is reset to 0 when a refresh
     * starts, incremented by each counted request, and decremented by completePendingRequest,
     * which never takes it below zero.
     */
    private val requestCount = AtomicInteger(0)

    /**
     * True while a page refresh is running. Single refreshes of sub-devices or subsystems that are
     * not counted are skipped while it is set.
     */
    private val pageRefreshInFlight = AtomicBoolean(false)

    /**
     * Read once at construction. modifyUserInfo does nothing when it is null.
     */
    private val hcUserInfo: PlatformUserInfo? = kmpDependencies.getPlatformUserInfo(deviceId.kmpDeviceId)

    private val alarmModuleInnerService: AlarmModuleInnerService = ServiceLocator.get(AlarmModuleInnerService::class.java)

    /**
     * Last list handed to the renderer. hasUpgradableDevice reads it, and its size goes into the
     * detail load timing.
     */
    internal var latestLoadedDeviceList: List<ExtDeviceInfo> = emptyList()

    /**
     * Upgrade prompt levels keyed by serial number or zone id (see getUpgradeMatchKey). It is
     * cleared at the start of each sub-device load and in onDestroy. While it is empty,
     * applyUpgradePromptLevel returns the list unchanged.
     */
    private val upgradePromptLevelMap = linkedMapOf<String, Int>()

    /**
     * Created on first use. It projects store data such as host status and sub-devices into the
     * legacy models the view uses.
     */
    internal val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjectorImpl()
    }

    /**
     * Source of both subsystem paths. handlerSubSystem sorts it in place by id, and
     * buildSubSystemRenderState works on sorted copies.
     */
    internal var loadCacheSubsystemList: MutableList<SubsysInfo> = ArrayList()

    /**
     * The map is replaced as a whole, never changed in place, so a reader on another thread sees
     * either the old map or the new one. Writers are updateLocalSubSystemPicture and the local
     * picture reload.
     */
    @Volatile
    internal var localSubSystemPictures: Map<Int, String> = emptyMap()

    /**
     * completePendingRequest invokes this after each decrement, so every completion checks whether
     * the page refresh has finished.
     */
    private val systemDeviceCommonCallback: () -> Unit = {
        requestNextDevice()
    }

    /**
     * Registers this presenter with DataListenerManager and starts the three KMP observers. Kotlin
     * runs initializers in declaration order, so firstRequestFlag and handler, declared below, are
     * assigned only after this block has run.
     */
    init {
        // Register message listeners
        DataListenerManager.registerSubSystemStatusListener(this)
        // Sub-device add, update and delete events arrive through updateExtDevStatus.
        DataListenerManager.registerExtDevUpdateListener(this)
        // Parameter changes arrive through updateExtParamStatus.
        DataListenerManager.registerExtParamStatusListener(this)
        DataListenerManager.registerControllerListener(this)
        // Each observer is launched in viewModelScope, and the coroutine bodies run as separate
        // actions that take this presenter.
        initKmpSubDeviceObserver()
        initKmpSubSystemsObserver()
        initKmpMainDomainReadyObserver()
    }

    /**
     * Only the first refreshExtDevList reads this as true. It then passes a push-count callback
     * that ends the detail load timing, and later loads pass null.
     */
    private var firstRequestFlag = true

    /**
     * Main-looper handler that receives the delayed energy status and subsystem reload messages as
     * well as the posted runnables. onDestroy removes everything still queued on it.
     */
    internal val handler = PresenterHandler(this, Looper.getMainLooper())

    /**
     * Reached from getUserList on HC when the device has no current user yet. On result 1 the user
     * list is fetched again after 1000 ms as an uncounted call, and its success completes the
     * request still pending from the first fetch. Any other result completes that request at once.
     * addUserFlag is set either way, so the second fetch does not come back here.
     */
    private fun addCloudUser() {
        // When there is no platform device info, the device is treated as not shared.
        val info = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)
        CloudUserManager.addCloudUser(deviceId.deviceSerial, info?.isShared == true) { result: Int ->
            if (result == 1) {
                // Posted on the presenter handler, so a destroy before the delay ends drops the
                // reload.
                handler.postDelayed({
                    getUserList(false)
                }, 1000)
            } else {
                completePendingRequest()
            }
            addUserFlag = true
        }
    }

    /**
     * Copies a built state into the presenter's lists. Clearing them first leaves no entry from
     * the previous render, and the list objects themselves are kept.
     */
    internal fun applyExtDeviceRenderState(renderState: ExtDeviceRenderState) {
        isSptRelay = renderState.isSptRelay
        deviceList.clear()
        deviceList.addAll(renderState.deviceList)
        deviceItemList.clear()
        deviceItemList.addAll(renderState.deviceItemList)
    }

    /**
     * Fills only subsystems whose picture is null or empty, so a picture from the device wins over
     * the local one. For example, with local pictures {2: "a"}, subsystem 2 with no picture gets
     * "a" and subsystem 3 is left alone. The objects are changed in place.
     */
    internal fun applyLocalSubSystemPictures(subsystems: List<SubsysInfo>) {
        val localPictures = localSubSystemPictures
        // Reads the volatile field once into a local, so the whole loop uses one consistent map.
        if (localPictures.isEmpty()) {
            return
        }
        subsystems.forEach { subsystem ->
            if (subsystem.picture.isNullOrEmpty()) {
                subsystem.picture = localPictures[subsystem.id]
            }
        }
    }

    /**
     * When a user error is flagged, the view is told and subList stays as it was. Null optional
     * fields, which is the user-cache case, leave the add button and the count untouched.
     */
    internal fun applySubSystemRenderState(renderState: SubSystemRenderState) {
        if (renderState.needLoadUserError) {
            view.loadUserError()
            return
        }

        subList.clear()
        subList.addAll(renderState.subList)

        view.showSubSystem(subList)
        view.showSubSystemBatchChoice(renderState.showBatchChoice)
        renderState.showAddSubSystem?.let { view.showAddSubSystem(it) }
        renderState.subSystemCount?.let { view.showSubSystemCount(it) }
    }

    /**
     * Returns the same list when no levels are known. Otherwise the prompt level is applied to
     * each element, which changes the same objects in place.
     */
    private fun applyUpgradePromptLevel(sourceList: List<ExtDeviceInfo>): List<ExtDeviceInfo> {
        if (upgradePromptLevelMap.isEmpty()) {
            return sourceList
        }
        return sourceList.map { applyUpgradePromptLevel(it) }
    }

    /**
     * Builds the flat adapter list from the loaded devices without touching the presenter's lists.
     * It does change the ExtDeviceInfo objects, filling default flags and subsystem names.
     * renderExtDevicePreview calls it on Dispatchers.Default, and
     * rebuildCurrentExtDeviceRenderState calls it on the caller's thread. The relay list is built
     * only on request.
     */
    internal fun buildExtDeviceRenderState(
        loadedDeviceList: List<ExtDeviceInfo>,
        includeRelayList: Boolean
    ): ExtDeviceRenderState {
        // Prompt levels are applied first, so the permission step and the item builders see the
        // final levels.
        val orderedDeviceList = applyUpgradePromptLevel(loadedDeviceList)
        ExtDeviceRenderHelper.applyMountedPermissionState(orderedDeviceList, deviceId.deviceSerial)
        // The relay domain flag and the user info are read from cache once per build and used for
        // every item.
        val renderIsSptRelay = AlarmCacheHelper.getIsSptRelay(deviceId.deviceSerial)
        val userInfo = AlarmCacheHelper.getUserInfo(deviceId.deviceSerial)
        // 子系统 id -> 名称（仅取非空名称），用于补齐设备缺失的子系统名称
        val cachedSubSystemNameMap = AlarmCacheHelper.getSubSystemList(deviceId.kmpDeviceId)
            .mapNotNull { subsystem ->
                val subSystemName = subsystem.name?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                subsystem.id to subSystemName
            }
            .toMap()
        val renderDeviceItemList = mutableListOf<MultiExtDeviceItemInfo>()
        // Index of the latest parent or child item. Children that follow are inserted right after
        // it instead of being appended.
        var lastParentItemIndex = -1
        UserSubmitLog.d("isSptRelay", "isSptRelay = $renderIsSptRelay")
        orderedDeviceList.forEach { device ->
            device.isEnable = device.isEnable ?: true
            // Null flags default to enabled and not loading. Values already set are kept.
            device.showLoading = device.showLoading ?: false
            // A name that is already set is kept. Otherwise the cached names are tried first and
            // the resolver is the fallback.
            if (device.subSystemName == null) {
                device.subSystemName = getRenderSubSystemName(
                    item = device,
                    cachedSubSystemNameMap = cachedSubSystemNameMap
                )
            }
            // 父设备存在且不是 R3Recv 时作为子设备展示
            if (device.parentDeviceInfo != null && device.parentDeviceInfo?.subModuleType != "R3Recv") {
                // When the last item has layoutType 2, the child goes right after the anchor and
                // the anchor moves forward. For example, with the anchor at 0 and [P, X] where X
                // has layoutType 2, child C1 gives [P, C1, X] with the anchor at 1, and C2 gives
                // [P, C1, C2, X]. Otherwise the child is appended and becomes the new anchor.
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
                // A device of type R3Recv is never shown as a parent, just as a device whose
                // parent is R3Recv is not shown as a child above.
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
                // Relays, and output modules that have children, take the device-wide relay flag,
                // so later relay controls on them see the same domain setting.
                item.extDeviceInfo?.domainSupport = renderIsSptRelay
            } else if (item.extDeviceInfo?.childList?.isNotEmpty() == true
                && item.extDeviceInfo?.devType == ExtDevType.OutputModule
            ) {
                item.extDeviceInfo?.domainSupport = renderIsSptRelay
            }
        }
        // Both callers shown here pass false, so their states carry an empty relay list.
        val relayDeviceList = if (includeRelayList) {
            buildRelayList(renderDeviceItemList)
        } else {
            emptyList()
        }

        // Adding sub-devices is offered when the cached user has childDevSettingMgr or the device
        // supports adding remote controls for that user. A missing user gives false.
        return ExtDeviceRenderState(
            orderedDeviceList.toList(),
            renderDeviceItemList,
            renderIsSptRelay,
            userInfo?.childDevSettingMgr == true || userInfo?.supportAddRemoteCtrl(deviceId.deviceSerial) == true,
            relayDeviceList
        )
    }

    /**
     * Computes the same permission filter as handlerSubSystem, but on copies and without touching
     * subList or the view. With no cached user, userCache false yields the error state and
     * userCache true yields an empty state without error. In the cache case the add flag and the
     * count stay null, so applySubSystemRenderState does not update them.
     */
    internal fun buildSubSystemRenderState(
        userCache: Boolean
    ): SubSystemRenderState {
        val currentUserInfo = UserManager.getCurrentFromCache(deviceId.deviceSerial)
        if (currentUserInfo == null && !userCache) {
            return SubSystemRenderState(true, emptyList(), false, null, null)
        }
        if (currentUserInfo == null) {
            return SubSystemRenderState(false, emptyList(), false, null, null)
        }

        // Copies keep later changes to loadCacheSubsystemList, such as pictures or status, out of
        // the built state, and sorting a copy leaves the source order as it is.
        val sortedSubSystems = loadCacheSubsystemList
            .map { it.copy() }
            .sortedBy { it.id }
        val currentSubSystemList = ArrayList<SubsysInfo>()
        val armPermission = currentUserInfo.armPermission
        val disarmPermission = currentUserInfo.disarmPermission
        // Keep only the sub-systems the current user may arm or disarm.
        for (subSystem in sortedSubSystems) {
            // HCT apps and users with talviToMgr see every subsystem. Other users see all
            // subsystems when either the arm or the disarm mode is "all" or "allEnabled", and
            // otherwise only the ids listed under an "assigned" mode.
            if (hctApp || currentUserInfo.talviToMgr == true) {
                currentSubSystemList += subSystem
            } else if (armPermission?.subSystemMode == "all"
                || armPermission?.subSystemMode == "allEnabled"
                || disarmPermission?.subSystemMode == "allEnabled"
                || disarmPermission?.subSystemMode == "all"
            ) {
                currentSubSystemList += subSystem
            } else if (armPermission?.subSystemMode == "assigned"
                && armPermission.subSystemList?.contains(subSystem.id) == true
            ) {
                currentSubSystemList += subSystem
            } else if (disarmPermission?.subSystemMode == "assigned"
                && disarmPermission.subSystemList?.contains(subSystem.id) == true
            ) {
                currentSubSystemList += subSystem
            }
        }

        // The add button is checked against every subsystem in the store, not the filtered list.
        // For example, 8 stored against a maximum of 8 gives false, and 7 gives true for a
        // talviToMgr user.
        val enableAddSubSystem = if (userCache) {
            null
        } else {
            currentUserInfo.talviToMgr == true &&
                LegacySubsystemMapper.toSubsysInfoList(
                    kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems ?: emptyList()
                ).size < subSystemMaxCount
        }
        val subSystemCount = if (userCache) {
            null
        } else {
            currentSubSystemList.size
        }

        return SubSystemRenderState(
            false,
            currentSubSystemList,
            currentSubSystemList.isNotEmpty(),
            enableAddSubSystem,
            subSystemCount,
        )
    }

    /**
     * The decrement is guarded at zero, but the callback runs anyway. A completion that was not
     * counted, after the refresh has already ended, therefore still starts a UI rebuild through
     * requestNextDevice.
     */
    internal fun completePendingRequest() {
        if (requestCount.get() > 0) {
            requestCount.decrementAndGet()
        }
        systemDeviceCommonCallback()
    }

    /**
     * Runs after each request of a page refresh completes. Once no waiting request is left, the
     * page refresh ends and the UI is rebuilt from what was loaded, the way renderExtDevicePreview
     * renders: built on Dispatchers.Default, applied on Main by RefreshStateAction, and a newer
     * rebuild cancels an older one still running.
     */
    private fun requestNextDevice() {
        // While any counted request is still open, the rebuild waits for the last one.
        if (requestCount.get() > 0) {
            return
        }
        // The flag is cleared before the rebuild is launched, so a new page refresh may start
        // while the rebuild runs.
        pageRefreshInFlight.set(false)
        refreshUiJob?.cancel()
        // The counter is incremented before the launch, so this rebuild carries a number higher
        // than any earlier one.
        val sequence = ++refreshUiSequence
        refreshUiJob = viewModelScope.launch(Dispatchers.Default) {
            RefreshStateAction(this@SystemDevicePresenter, sequence).run()
        }
    }

    /**
     * Collects the relays to show in the relay list. A relay or a "dualRelay" output module is
     * taken as it is, and the ids prefer relayId over serialNumber. An output module with children
     * that is not dualRelay contributes its relay children instead, with the module as their
     * parent and the module's online status. Subsystem names are resolved with " | " between them.
     */
    private fun buildRelayList(items: List<MultiExtDeviceItemInfo>): List<RelayDeviceInfo> {
        val relayList = mutableListOf<RelayDeviceInfo>()
        items.forEach { multiExtDeviceItemInfo ->
            if (multiExtDeviceItemInfo.extDeviceInfo?.devType == ExtDevType.Relay
                || multiExtDeviceItemInfo.extDeviceInfo?.outputModuleType == "dualRelay"
            ) {
                val deviceInfo = RelayDeviceInfo()
                deviceInfo.devId = multiExtDeviceItemInfo.extDeviceInfo?.relayId
                    ?: multiExtDeviceItemInfo.extDeviceInfo?.serialNumber
                // The type code is the first entry of the type list, or null when that list is
                // empty.
                deviceInfo.devType = multiExtDeviceItemInfo.extDeviceInfo?.devType?.type?.firstOrNull()
                deviceInfo.parentId = multiExtDeviceItemInfo.extDeviceInfo?.parentDeviceId
                deviceInfo.parentType =
                    multiExtDeviceItemInfo.extDeviceInfo?.parentDeviceInfo?.let {
                        it.devType?.type?.firstOrNull()
                    }
                deviceInfo.onlineStatus = multiExtDeviceItemInfo.extDeviceInfo?.onlineStatus
                deviceInfo.activeStatus = multiExtDeviceItemInfo.extDeviceInfo?.openStatus
                deviceInfo.name = multiExtDeviceItemInfo.extDeviceInfo?.name
                deviceInfo.subSystems = multiExtDeviceItemInfo.extDeviceInfo?.linkageSubSystems
                deviceInfo.linkageAllSubSystems =
                    multiExtDeviceItemInfo.extDeviceInfo?.linkageAllSubSystem
                deviceInfo.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId.kmpDeviceId,
                    deviceInfo.linkageAllSubSystems,
                    deviceInfo.subSystems,
                    activity,
                    " | ",
                )
                relayList += deviceInfo
            } else if (!multiExtDeviceItemInfo.extDeviceInfo?.childList.isNullOrEmpty()
                && multiExtDeviceItemInfo.extDeviceInfo?.devType == ExtDevType.OutputModule
            ) {
                // Relays hosted by an output module are listed with the module as parent.
                multiExtDeviceItemInfo.extDeviceInfo?.childList?.forEach { extInfo ->
                    if (extInfo.devType == ExtDevType.Relay) {
                        val deviceInfo = RelayDeviceInfo()
                        deviceInfo.devId = extInfo.relayId ?: extInfo.serialNumber
                        deviceInfo.devType = extInfo.devType?.type?.firstOrNull()
                        deviceInfo.parentId = multiExtDeviceItemInfo.extDeviceInfo?.serialNumber
                        deviceInfo.parentType =
                            multiExtDeviceItemInfo.extDeviceInfo?.devType?.type?.firstOrNull()
                        deviceInfo.onlineStatus = multiExtDeviceItemInfo.extDeviceInfo?.onlineStatus
                        deviceInfo.activeStatus = extInfo.openStatus
                        deviceInfo.name = extInfo.name
                        deviceInfo.subSystems = extInfo.linkageSubSystems
                        deviceInfo.linkageAllSubSystems = extInfo.linkageAllSubSystem
                        deviceInfo.subSystemName =
                            kmpDependencies.subsystemNameResolver.getSubSystemName(
                                deviceId.kmpDeviceId,
                                deviceInfo.linkageAllSubSystems,
                                deviceInfo.subSystems,
                                activity,
                                " | ",
                            )
                        relayList += deviceInfo
                    }
                }
            }
        }
        return relayList
    }

    /**
     * Returns a joined name only if every linked id has a cached name, so a partial result never
     * replaces the resolver's answer. For example, links [1, 3] with cache {1: "A", 3: "C"} give
     * "A | C", while cache {1: "A"} gives null. Links to all subsystems, an empty cache or no
     * links also give null.
     */
    private fun getCachedSubSystemName(
        item: ExtDeviceInfo,
        cachedSubSystemNameMap: Map<Int, String>,
    ): String? {
        if (item.linkageAllSubSystem == true || cachedSubSystemNameMap.isEmpty()) {
            return null
        }

        var subSystem: List<Int> = item.linkageSubSystems ?: return null
        // The local user list is tried first, then the cloud user map.
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
            ?: CloudUserManager.userInfoMap[deviceId.deviceSerial]
        if (!hctApp) {
            val currentUserInfo = currentUser as UserInfo?
            if (currentUserInfo?.userType == "operator") {
                // An operator keeps only the links to subsystems they have permission for. If none
                // remain, the function returns null.
                subSystem = subSystem.filter { it in currentUserInfo.hasPermissionSubsysList }
            }
        }
        if (subSystem.isEmpty()) {
            return null
        }

        val subSystemName = subSystem.mapNotNullTo(ArrayList()) { cachedSubSystemNameMap[it] }
        return if (subSystemName.size == subSystem.size) {
            subSystemName.joinToString(separator = " | ")
        } else {
            null
        }
    }

    /**
     * Reports through result whether deactivation is supported for the sub-device. With an empty
     * serial it returns without ever calling result. Wired detectors ask the device shadow
     * directly. Wireless ones read their detector domain from the local capability database, then
     * check that domain's support identifier.
     */
    private fun getDetectorCap(
        domainList: List<String>,
        subSerialNumber: String?,
        version: String,
        isWired: Boolean,
        mSubDeviceId: String,
        result: (Boolean) -> Unit
    ) {
        if (subSerialNumber.isNullOrEmpty()) {
            return
        }
        // Wired detectors skip the database and query WiredDetectorSupportInfo under
        // AccessModuleMgr.
        if (isWired) {
            getDeviceSupportInfo(
                "AccessModuleMgr",
                "WiredDetectorSupportInfo",
                subSerialNumber,
                isWired,
                result
            )
            return
        }
        // The database read runs on the IO scheduler, the result is delivered on the main thread,
        // and the subscription is added to the presenter's disposables.
        AlarmModuleDbHelper.getDeviceCapListByDomainFromDB(
            domainList,
            activity,
            subSerialNumber,
            deviceId.getKmpDeviceId(),
            version
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(
                object : AXEcoSubscriber<List<String>>(
                    null,
                    false,
                    deviceSerial = deviceId.getDeviceSerial()
                ) {
                    override fun onNext(t: List<String>) {
                        // Only the first returned domain is used, and the value "wired" is
                        // rewritten to AccessModuleMgr, which getDeviceSupportId knows.
                        val domain = t.firstOrNull()
                        val validDomain =
                            if (domain == "wired") "AccessModuleMgr" else domain
                        val support = getDeviceSupportId(validDomain)
                        UserSubmitLog.d(
                            "失活按钮是否可见",
                            "getDetectorCap: domain $subSerialNumber $validDomain identifier $support"
                        )
                        // A known identifier hands the decision to getDeviceSupportInfoFromCap,
                        // and this branch then reports nothing itself.
                        if (support != null) {
                            getDeviceSupportInfoFromCap(
                                validDomain,
                                support,
                                deviceId.getDeviceSerial(),
                                deviceId.getKmpDeviceId(),
                                dataManager.version,
                                isWired,
                                mSubDeviceId,
                                result
                            )
                            return
                        }
                        // An unknown or missing domain counts as supported, and listeners are told
                        // that the detector capability for this sub-device has been resolved.
                        result.invoke(true)
                        AlarmCacheHelper.groupMainScope.launch {
                            DataListenerManager.notifyDetectorCapStatus(
                                deviceId.getDeviceSerial(),
                                subSerialNumber
                            )
                        }
                    }

                    // A failed database read reports the sub-device as not supported.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        result.invoke(false)
                    }
                }
            )
    }

    /**
     * Runs only when the data manager reports device type 1. Here the false argument is the
     * counted form: it increments requestCount and completes in finally_, and the status is only
     * stored. With true nothing is counted, and the status is applied to the data manager, the
     * listeners and the view as soon as it arrives.
     */
    internal fun getDeviceEnergyModeStatus(isWaitingRequest: Boolean) {
        val deviceType = dataManager.deviceType
        if (deviceType == null || deviceType != 1) {
            return
        }
        if (!isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        val req = MultiPropShadowReq()
        val list = mutableListOf(deviceId.getDeviceSerial())
        // One request for the DeviceEnergyModeStatus property of the AlarmSystemMgr domain. If the
        // request's list is null, nothing is added.
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId.getDeviceSerial(),
                "AlarmSystemMgr",
                propId = "DeviceEnergyModeStatus"
            )
        )
        val multiPropFromShadow =
            OtapHelper.getMultiPropFromShadow(deviceId.getDeviceSerial(), list, req)
        subscribeAsync(
            multiPropFromShadow,
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view,
                false,
                deviceSerial = deviceId.getDeviceSerial()
            ) {
                // Completion of the counted request sits in finally_, so it runs whether the
                // shadow read succeeded or not.
                override fun finally_() {
                    super.finally_()
                    if (!isWaitingRequest) {
                        LogUtil.d(
                            "SystemDevicePresenter",
                            "getDeviceEnergyModeStatus = $deviceEnergyModeStatus"
                        )
                        UserSubmitLog.d(
                            "SystemDevicePresenter",
                            "getDeviceEnergyModeStatus = $deviceEnergyModeStatus"
                        )
                        completePendingRequest()
                    }
                }

                // The property items are checked by type, and only DeviceEnergyModeStatusResp data
                // is kept.
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    for (item in t) {
                        if (item.data is DeviceEnergyModeStatusResp) {
                            // When several items match, the last one is kept.
                            deviceEnergyModeStatus = item.data as DeviceEnergyModeStatusResp
                            if (isWaitingRequest) {
                                deviceEnergyModeStatus?.let { resp ->
                                    resp.energyMode?.let { energyMode ->
                                        dataManager.energyMode = energyMode
                                        DataListenerManager.notifyDeviceEnergyModeStatus(
                                            resp,
                                            deviceId.getDeviceSerial(),
                                            true
                                        )
                                    }
                                    view.showDeviceEnergyModeStatus(resp)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Asks the device shadow for a single property. The parameter deviceId hides the presenter
     * property of the same name and is used as the serial. The result is true only if some
     * returned item carries data, and it is reported from finally_.
     */
    private fun getDeviceSupportInfo(
        domain: String,
        identifier: String,
        deviceId: String,
        isWired: Boolean,
        result: (Boolean) -> Unit
    ) {
        val req = MultiPropShadowReq()
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId, domain, propId = identifier)
        )
        val list = ArrayList<String>()
        list.add(deviceId)
        var isSupport = false
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, list, req),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                deviceSerial = deviceId
            ) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    isSupport = t.any { it.data != null }
                }

                override fun finally_() {
                    super.finally_()
                    result.invoke(isSupport)
                }
            }
        )
    }

    /**
     * Cached names win. If they do not cover the device, HCT apps and other apps use different
     * resolver calls, both with " | " between names.
     */
    private fun getRenderSubSystemName(
        item: ExtDeviceInfo,
        cachedSubSystemNameMap: Map<Int, String>
    ): String? {
        val cachedSubSystemName = getCachedSubSystemName(item, cachedSubSystemNameMap)
        if (cachedSubSystemName != null) {
            return cachedSubSystemName
        }
        if (hctApp) {
            return kmpDependencies.subsystemNameResolver.getHctSubSystemName(
                deviceId.getKmpDeviceId(),
                item.getLinkageAllSubSystem(),
                item.getLinkageSubSystems(),
                activity,
                " | "
            )
        }
        return kmpDependencies.subsystemNameResolver.getSubSystemName(
            deviceId.getKmpDeviceId(),
            item.getLinkageAllSubSystem(),
            item.getLinkageSubSystems(),
            activity,
            " | "
        )
    }

    /**
     * Computed on first read from the resource capability entry whose rc is "SubSystem", using its
     * range maximum. If there is no such entry, range or maximum, 8 is used. The value is then
     * kept in subSystemMax.
     */
    private val subSystemMaxCount: Int
        get() =
            subSystemMax?.let {
                UserSubmitLog.d("--SubSystemPresenter--", "getSubSystemMaxCount--$it")
                subSystemMax ?: 0
            } ?: run {
                val subSystem =
                    dataManager.resourceCapList.find { item ->
                        item.rc == "SubSystem"
                    }
                var maxAlarm = subSystem?.range?.max
                // Falls back to 8 sub-systems when the device reports no range.
                if (subSystem == null || subSystem.range == null || maxAlarm == null) {
                    maxAlarm = 8
                }
                subSystemMax = maxAlarm
                UserSubmitLog.d("--SubSystemPresenter--", "getSubSystemMaxCount--$maxAlarm")
                subSystemMax ?: 0
            }

    // Prefers the serial number and falls back to the zone id; blank values are ignored.
    private fun ExtDeviceInfo.getUpgradeMatchKey(): String? {
        getSerialNumber()?.takeIf { !it.isBlank() }?.let { return it }
        val zoneId = getZoneId()
        if (zoneId != null && !zoneId.isBlank()) {
            return zoneId
        }
        return null
    }

    /**
     * true counts the fetch as a waiting request. On HC, a missing current user leads to
     * addCloudUser, at most once. Otherwise the request is completed, and user info is pushed to
     * the device once, unless the device supports HC SaaS. Any error also completes the request,
     * and only errors other than CANCEL are logged.
     */
    private fun getUserList(isWaitingRequest: Boolean) {
        if (isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        val deviceSerial = deviceId.getDeviceSerial()
        val userName = dataManager.userName
        val templateConfigId = dataManager.templateConfigId
        LogUtil.d(
            "SystemDevicePresenter",
            "getUserList start deviceId=$deviceSerial isWaitingRequest=$isWaitingRequest dataManagerUserName=$userName templateConfigId=$templateConfigId"
        )
        UserManager.getUserList(
            view,
            {
                LogUtil.d("SystemDevicePresenter", "userListSuccessCallback")
                UserSubmitLog.d("SystemDevicePresenter", "userListSuccessCallback")
                // This reads the user cache that UserManager has just filled, not a value captured
                // before the call.
                val currentUser: UserInfo? = UserManager.getCurrentFromCache(deviceId.getDeviceSerial())
                val currentSerial: String = deviceId.getDeviceSerial()
                val username: String? = currentUser?.getUsername()
                val userType: String? = currentUser?.getUserType()
                val userScope: String? = currentUser?.getUserScope()
                val userListSize: Int = UserManager.getAllUsers().size
                LogUtil.d(
                    "SystemDevicePresenter",
                    "userListSuccessCallback deviceId=$currentSerial currentUser=$username currentUserType=$userType currentUserScope=$userScope userListSize=$userListSize"
                )
                if (hcApp) {
                    if (currentUser == null && !addUserFlag) {
                        LogUtil.d("SystemDevicePresenter", "userListSuccessCallback addCloudUser deviceId=" + deviceId.getDeviceSerial() + " addUserFlag=" + addUserFlag)
                        addCloudUser()
                    } else {
                        completePendingRequest()
                        // Sent at most once for each presenter, because modifyUserFlag is set when
                        // the first attempt finishes.
                        if (!modifyUserFlag && !alarmModuleInnerService.isSupportHCSaas(deviceId.getDeviceSerial())) {
                            modifyUserInfo()
                        }
                    }
                } else {
                    completePendingRequest()
                }
            },
            { result: LoadResultEnum ->
                completePendingRequest()
                // A cancelled load has already completed its request, and it is not logged as an
                // error.
                if (result != LoadResultEnum.CANCEL) {
                    UserSubmitLog.d("SystemDevicePresenter", "userListErrorCallback")
                    val currentSerial: String = deviceId.getDeviceSerial()
                    val dataManagerUserName: String? = dataManager.userName
                    val userListSize: Int = UserManager.getAllUsers().size
                    LogUtil.d(
                        "SystemDevicePresenter",
                        "userListErrorCallback deviceId=$currentSerial result=$result dataManagerUserName=$dataManagerUserName userListSize=$userListSize"
                    )
                }
            },
            deviceId.getDeviceSerial()
        )
    }

    /**
     * Shows the low power UI and schedules a status refresh at the next login time, provided that
     * time is still ahead. For example, with a next login at 10:00, a check at 09:50 schedules a
     * refresh after 600000 ms. A check at 10:10 falls within the 30 minute window, but its delay
     * is negative, so nothing is scheduled.
     */
    private fun handleLowPowerMode(resp: DeviceEnergyModeStatusResp) {
        val nextLoginTime = resp.nextLoginTime
        val nextDurationTime = resp.nextDurationTime
        view.showLowPowerModeUI(nextLoginTime, nextDurationTime)
        if (nextLoginTime != null) {
            val date = StringUtil.convertStringToDate(nextLoginTime)
            if (date != null) {
                // The next login stays relevant for 30 minutes after its scheduled time.
                val latestTime = date.time + 1800000
                val now = Date()
                if (now.time <= latestTime) {
                    val delay = date.time - now.time
                    if (delay > 0L) {
                        delayUpdateEnergyModeStatus(delay)
                    }
                }
            }
        }
    }

    /**
     * A missing duration is shown as 0.
     */
    private fun handleNormalPowerMode(resp: DeviceEnergyModeStatusResp) {
        val time = resp.time
        val durationTime = resp.durationTime ?: 0
        val failedReason = resp.failedReason
        val forceEnterLowPowerTime = resp.forceEnterLowPowerTime
        view.showNormalPowerModeUI(time, durationTime, forceEnterLowPowerTime, failedReason)
    }

    /**
     * offlineTime is the login time plus durationTime seconds. For example, a login at 10:00 with
     * a duration of 600 gives 10:10. A forced entry at 10:05 checked at 10:02 is within 5 minutes
     * and not after 10:10, so the force UI is shown and a refresh is set after 185000 ms. Without
     * such a force, a check before 10:10 shows the earlier of the two times. After 10:10 the
     * failure reasons are shown, but only if a duration was given.
     */
    internal fun handleNormalPowerModeComplete(
        loginTime: String?,
        durationTime: Int?,
        forceEnterLowPowerTime: String?,
        failedReason: List<String>?
    ) {
        if (loginTime != null) {
            val date = StringUtil.convertStringToDate(loginTime)
            val forceDate: Date? =
                if (forceEnterLowPowerTime != null) {
                    StringUtil.convertStringToDate(forceEnterLowPowerTime)
                } else {
                    null
                }
            if (date != null) {
                // With a null duration the offline time equals the login time.
                val offlineTime = date.time + (durationTime ?: 0) * 1000
                val now = Date()
                // A forced low power entry within the next 5 minutes takes precedence.
                if (forceDate != null && forceDate.time <= offlineTime && forceDate.time <= now.time + 300000) {
                    val timeString = StringUtil.convertToStandardTimeString(forceDate)
                    view.showForceLogoutUI(timeString)
                    // If the forced time has already passed, the refresh still waits at least 5000
                    // ms.
                    delayUpdateEnergyModeStatus((forceDate.time - now.time + 5000).coerceAtLeast(5000L))
                    return
                }
                if (now.time <= offlineTime) {
                    val offlineDate = Date()
                    offlineDate.time = offlineTime
                    val timeString = StringUtil.convertToStandardTimeString(getOfflineTime(forceDate, offlineDate))
                    view.showNormalPowerOfflineTime(timeString)
                    // The refresh is scheduled 5 s after the computed offline moment, not after
                    // the earlier forced time that may be displayed.
                    delayUpdateEnergyModeStatus(offlineDate.time - now.time + 5000)
                    return
                }
                if (now.time > offlineTime && durationTime != null) {
                    view.showNotEnterLowPowerReason(failedReason)
                }
            }
        }
    }

    /**
     * Applies the stored status the same way the uncounted path of getDeviceEnergyModeStatus does.
     * It does nothing before any status has been read.
     */
    internal fun handlerDeviceEnergyModeStatus() {
        val deviceEnergyModeStatus = this.deviceEnergyModeStatus
        if (deviceEnergyModeStatus != null) {
            val energyMode = deviceEnergyModeStatus.energyMode
            if (energyMode != null) {
                dataManager.energyMode = energyMode
                DataListenerManager.notifyDeviceEnergyModeStatus(
                    deviceEnergyModeStatus,
                    deviceId.getDeviceSerial(),
                    true
                )
            }
            view.showDeviceEnergyModeStatus(deviceEnergyModeStatus)
        }
    }

    // ========== Overrides ==========

    // start / resume / pause / stop went: written against another version of BasePresenter and the view (super.start(), view.showExtDevList, disposables, getUserList()), called by nothing; this presenter registers its listeners in init, loads through getSystemDeviceRequestData and releases them in onDestroy.

    // ========== HandlerUserInfo ==========

    internal fun handlerHostStatus() {
        // Nothing is shown until the projector has host status for this device.
        val hostStatus = legacyProjector.getHostStatus(deviceId.kmpDeviceId)
        if (hostStatus != null) {
            val hostStatusInfo = hostStatus.convertToHostStatusInfo()
            view.showHostStatus(hostStatusInfo, null)
        }
    }

    /**
     * Rebuilds subList directly with the same permission rules as buildSubSystemRenderState, then
     * updates the view. It sorts loadCacheSubsystemList in place. With no cached user and
     * userCache false, the view gets a user error. With userCache true and no user, nothing
     * changes at all.
     */
    internal fun handlerSubSystem(userCache: Boolean) {
        val cacheUser = UserManager.getCurrentFromCache(deviceId.deviceSerial)
        LogUtil.d(
            TAG,
            "handlerSubSystem deviceId=${deviceId.deviceSerial} userCache=$userCache cacheUser=${cacheUser?.username} cacheUserType=${cacheUser?.userType} cacheUserScope=${cacheUser?.userScope} dataManagerUserName=${dataManager.userName} userListSize=${UserManager.userList.size}"
        )
        // 获取子系统, 依赖全局变量发现不存在的话则再次获取
        if (cacheUser == null && !userCache) {
            LogUtil.d(
                TAG,
                "handlerSubSystem loadUserError deviceId=${deviceId.deviceSerial} userCache=${userCache} dataManagerUserName=${dataManager.userName}"
            )
            view.loadUserError()
            return
        }

        // 子系统排序
        loadCacheSubsystemList.sortBy { it.id }
        // The rest runs only with a cached user, so the user-cache case without a user leaves the
        // current list on screen.
        cacheUser?.let { userInfo ->
            subList.clear()
            val armPermission = userInfo.armPermission
            val disarmPermission = userInfo.disarmPermission
            loadCacheSubsystemList.forEach {
                if (hctApp) {
                    subList.add(it.copy())
                } else {
                    if (userInfo.talviToMgr == true) {
                        subList.add(it.copy())
                    } else if (armPermission?.subSystemMode == "all" || armPermission?.subSystemMode == "allEnabled"
                        || disarmPermission?.subSystemMode == "allEnabled" || disarmPermission?.subSystemMode == "all"
                    ) {
                        subList.add(it.copy())
                    } else if (armPermission?.subSystemMode == "assigned"
                        && armPermission?.subSystemList?.contains(it.id) == true
                    ) {
                        subList.add(it.copy())
                    } else if (disarmPermission?.subSystemMode == "assigned"
                        && disarmPermission?.subSystemList?.contains(it.id) == true
                    ) {
                        subList.add(it.copy())
                    }
                }
            }
            view.showSubSystem(subList)
            view.showSubSystemBatchChoice(subList.isNotEmpty())//子系统数量不为零时才可以批量选择

            // The add button and the count are updated only on a full load, not when rendering
            // from the user cache.
            if (!userCache) {
                if (userInfo.talviToMgr == true) {
                    UserSubmitLog.d(
                        "--SubSystemPresenter--",
                        "finishCallback: subList size--" + LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
                        ).size
                    )
                    // The add button is compared against all subsystems stored for the device, not
                    // the ones this user sees.
                    view.showAddSubSystem(
                        LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
                        ).size < subSystemMaxCount
                    )
                } else {
                    view.showAddSubSystem(false)
                }
                view.showSubSystemCount(subList.size)
            }
        }
    }

    internal fun handlerUserInfo() {
        view.onGetUserInfoStatus()
    }

    // ========== KMP Initialization ==========

    private fun initKmpMainDomainReadyObserver() {
        // Each observer coroutine lives in viewModelScope and receives this presenter, so its
        // results come back through the presenter's internal members.
        viewModelScope.launch {
            MainDomainReadyObserverCoroutine(kmpDependencies, this@SystemDevicePresenter)()
        }
    }

    private fun initKmpSubDeviceObserver() {
        viewModelScope.launch {
            SubDeviceObserverCoroutine(kmpDependencies, this@SystemDevicePresenter)()
        }
    }

    private fun initKmpSubSystemsObserver() {
        subSystemsCollectJob = viewModelScope.launch {
            // The collector runs in the launched coroutine's own scope, passed as this.
            KmpSubSystemsObserverAction(kmpDependencies, this@SystemDevicePresenter)(this)
        }
    }

    // ========== Private Helpers ==========

    internal fun judgeExtDevShow() {
        var showExtDevUpdate = false
        var showAlarmPageUpdateTip = false
        var showDevUpgradeTipAndCheckBox = false
        var promptContent = ""
        var upgradeTipDeviceList: List<ExtDeviceInfo>? = null
        // The copy is taken on the calling thread before the background block runs.
        val deviceSnapshot = deviceList.toList()

        // subscribeOn runs this block on scheduler Schedulers.single(). observeOn delivers onSuccess through
        // AndroidSchedulers.mainThread(), where the view is touched. upgradeTipDeviceList and
        // showDevUpgradeTipAndCheckBox are written inside the block and read back from these
        // locals in onSuccess, not from the Triple.
        Single.create<Triple<Boolean, Boolean, String>> { emitter ->
            val hostDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
            // Without platform device info there are no prompts, and the tip may be hidden in
            // onSuccess.
            if (hostDeviceInfo == null) {
                emitter.onSuccess(Triple(false, false, ""))
                return@create
            }
            val qualifiedExtDevice =
                DevUpgradeHelper.instance.filterQualifiedExtDevice(deviceSnapshot, dataManager.userName, hostDeviceInfo.deviceId, activity, "AlarmMainActivity")
            upgradeTipDeviceList =
                DevUpgradeHelper.instance.filterHavePriorityDevice(deviceSnapshot, dataManager.userName, hostDeviceInfo.deviceId, "AlarmMainActivity")
            val isLowPower = hostDeviceInfo.energyMode == EnergyMode.lowPower.mode
            showAlarmPageUpdateTip = upgradeTipDeviceList?.isNotEmpty() == true && !isLowPower
            // Counts any device with a non-zero prompt level that reports upgradeAvailable 1. In
            // onSuccess this keeps the tip on screen even when there is no page tip.
            showDevUpgradeTipAndCheckBox = deviceSnapshot.any {
                (it.upgradePromptLevel != null && it.upgradePromptLevel != 0) && (it.upgradeAvailable
                    ?: 0) == 1
            }
            LogUtil.d(
                TAG,
                "子设备升级===judgeExtDevShow===qualifiedExtDevice${qualifiedExtDevice.size}"
            )

            if (!qualifiedExtDevice.isNullOrEmpty() && !isLowPower) {
                // 消息通知栏内升级: 取最大的升级等级
                val maxLevel = qualifiedExtDevice.maxOfOrNull { it.upgradePromptLevel ?: 0 } ?: 0
                promptContent = when (maxLevel) {
                    10 -> "VeryWeak_Dialog"
                    20 -> "Weak_Dialog"
                    30 -> "Medium_Dialog"
                    40 -> "Strong_Dialog"
                    else -> "ExtremelyStrong_Dialog"
                }
                // The qualifying devices and all leveled devices are recorded in DevUpgradeHelper
                // only when the dialog is going to be shown.
                DevUpgradeHelper.instance.addAllNewDeviceListWithLevel(qualifiedExtDevice)
                val levelExtDevice = DevUpgradeHelper.instance.filterLevelExtDevice(deviceSnapshot)
                DevUpgradeHelper.instance.addAllDeviceListWithLevel(levelExtDevice)
                showExtDevUpdate = true
            }
            emitter.onSuccess(Triple(showExtDevUpdate, showAlarmPageUpdateTip, promptContent))
        }.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Triple<Boolean, Boolean, String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(result: Triple<Boolean, Boolean, String>) {
                    if (result.first) {
                        // The dialog receives the page tip flag and the prompt key together.
                        view.showExtDevUpgradeDialog(result.second, result.third)
                    }
                    if (result.second) {
                        view.showTip(result.third)
                        val isSupportOnlineUpgrade = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.supportOnlineUpgrade
                        // The "shown once" record is saved only for users with childDevSettingMgr
                        // on devices that support online upgrade, so for others the tip can appear
                        // again.
                        if (!upgradeTipDeviceList.isNullOrEmpty() && UserManager.getCurrentUser(deviceId.deviceSerial)?.childDevSettingMgr == true && isSupportOnlineUpgrade == true) {
                            DevUpgradeHelper.instance
                                .saveSubDeviceUpdateTipShowJustOne(
                                    upgradeTipDeviceList,
                                    dataManager.userName,
                                    deviceId.deviceSerial,
                                    "AlarmMainActivity"
                                )
                        }
                    } else {
                        if (!showDevUpgradeTipAndCheckBox) {
                            view.hideUpgradeTip()
                        }
                    }
                }

                // A failure in the background pass leaves the view unchanged.
                override fun onError(e: Throwable) {

                }
            })

    }

    internal fun mergeLocalUiStateForRender(newList: List<ExtDeviceInfo>): List<ExtDeviceInfo> {
        return ExtDeviceRenderHelper.prepareForRender(newList, deviceId.deviceSerial)
    }

    /**
     * Runs synchronously on the caller's thread. It takes the devices behind the current display
     * items, prepares them again, and replaces both lists without a relay list.
     */
    internal fun rebuildCurrentExtDeviceRenderState() {
        latestLoadedDeviceList = ExtDeviceRenderHelper.prepareForRender(
            deviceItemList.mapNotNull { it.extDeviceInfo },
            deviceId.deviceSerial,
        )
        applyExtDeviceRenderState(buildExtDeviceRenderState(latestLoadedDeviceList, includeRelayList = false))
    }

    /**
     * Pushes the platform account's name, nickname, phone and email to the device user. Salts are
     * derived from the user name. Session auth info is always built for the user name, and for
     * phone and email only when they are non-empty, all from the platform password. It returns
     * early without a current user or platform user info.
     */
    private fun modifyUserInfo() {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (currentUser == null || hcUserInfo == null) {
            return
        }
        val userConfigDTO = UserConfigDTO()
        userConfigDTO.id = currentUser!!.userId
        userConfigDTO.userName = hcUserInfo!!.username
        userConfigDTO.userNickName = hcUserInfo!!.userNickName
        userConfigDTO.phoneNum = hcUserInfo!!.phone
        userConfigDTO.emailAddress = hcUserInfo!!.email
        // Session auth is enabled, and the info object must exist before its salt fields can be
        // set.
        userConfigDTO.sessionAuthEnabled = true
        userConfigDTO.sessionAuthInfo = UserConfigDTO.SessionAuthInfo()
        userConfigDTO.sessionAuthInfo?.salt = EncryptUtils.getSalt(userConfigDTO.userName) // 使用请求中的username
        userConfigDTO.sessionAuthInfo?.salt2 = EncryptUtils.getSalt2(userConfigDTO.userName)
        userConfigDTO.sessionAuthInfo?.userNameSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
            hcUserInfo!!.username,
            userConfigDTO.sessionAuthInfo?.salt,
            userConfigDTO.sessionAuthInfo?.salt2,
            hcUserInfo!!.password
        )
        if (!hcUserInfo!!.phone.isNullOrEmpty()) {
            userConfigDTO.sessionAuthInfo?.phoneNumSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
                hcUserInfo!!.phone,
                userConfigDTO.sessionAuthInfo?.salt,
                userConfigDTO.sessionAuthInfo?.salt2,
                hcUserInfo!!.password
            )
        }
        if (!hcUserInfo!!.email.isNullOrEmpty()) {
            userConfigDTO.sessionAuthInfo?.emailAddressSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
                hcUserInfo!!.email,
                userConfigDTO.sessionAuthInfo?.salt,
                userConfigDTO.sessionAuthInfo?.salt2,
                hcUserInfo!!.password
            )
        }
        val modifyObservable = OtapHelper.modifyUserInfo(deviceId.deviceSerial, userConfigDTO)
        subscribeAsync(
            modifyObservable, object : AXEcoSubscriber<Unit>(view, false, deviceSerial = deviceId.deviceSerial) {
                // The flag is set whatever the outcome, so a failed attempt is not retried by
                // later user list loads.
                override fun finally_() {
                    modifyUserFlag = true
                }

                override fun onError(e: Throwable) {
                    UserSubmitLog.d("modifyUserInfo", "修改失败:${e.message}")
                }

                override fun onNext(t: Unit) {
                    UserSubmitLog.d("modifyUserInfo", "修改成功")
                }
            }
        )
    }

    @Deprecated("TODO(E): D 阶段改造后已无活跃调用方，collector 自动投影替代")
    private fun syncGrayDeviceCacheFromUiState() {
        val deviceInfoList = ExtDeviceRenderHelper.prepareForRender(
            deviceItemList.mapNotNull { it.extDeviceInfo },
            deviceId.deviceSerial,
        )
        val sequence = deviceInfoList.joinToString(limit = 20) { it.seq.toString() }
        LogUtil.d("SystemDevicePresenter", "syncGrayDeviceCacheFromUiState size=${deviceInfoList.size} sequence=$sequence")
        UserSubmitLog.d("SystemDevicePresenter", "syncGrayDeviceCacheFromUiState size=${deviceInfoList.size} sequence=$sequence")
        latestLoadedDeviceList = deviceInfoList
    }

    /**
     * The host refresh is not counted, so it never holds back or ends a page refresh.
     */
    private fun refreshHostStatus() {
        val kmpDependencies = this.kmpDependencies
        val job = hostRefreshJob
        // Cancelling the earlier refresh means only the latest launch refreshes the host overview.
        if (job != null) {
            job.cancel()
        }
        hostRefreshJob = viewModelScope.launch {
            HostStatusRefreshAction(kmpDependencies, this@SystemDevicePresenter)(this)
        }
    }

    /**
     * Reads the stored subsystem pictures on IO, where a database failure becomes an empty map,
     * and applies them on Main.
     */
    private fun reloadLocalSubSystemPictures() {
        viewModelScope.launch(Dispatchers.IO) {
            val pictureMap = runCatching {
                AlarmModuleDbHelper.getSubSystemPictureMap(dataManager.userName, deviceId.deviceSerial)
            }.getOrDefault(emptyMap())

            withContext(Dispatchers.Main) {
                ReloadLocalSubSystemPicturesAction(this@SystemDevicePresenter, pictureMap)(this)
            }
        }
    }

    /**
     * Only HCT apps re-project here, and no load is started.
     */
    internal fun renderHctSubDevicesFromStore() {
        if (!hctApp) return
        reprojectSubDevicesFromStore()
    }

    /**
     * Cancels any render still running, builds the new state on Dispatchers.Default, and applies
     * it on Main together with its sequence number. Two quick calls leave only the second render
     * running.
     */
    internal fun renderExtDevicePreview(
        loadedDeviceList: List<ExtDeviceInfo>,
        showAddSubDevice: Boolean = true,
    ) {
        previewExtDeviceJob?.cancel()
        val sequence = ++previewRenderSequence
        // AlarmSubDeviceTrace: render start
        LogUtil.d("SystemDevicePresenter", "AlarmSubDeviceTrace render start sequence=$sequence input=${loadedDeviceList.size}")
        previewExtDeviceJob = viewModelScope.launch(Dispatchers.Default) {
            val state = buildExtDeviceRenderState(loadedDeviceList, includeRelayList = false)
            // AlarmSubDeviceTrace: render built
            LogUtil.d("SystemDevicePresenter", "AlarmSubDeviceTrace render built sequence=$sequence input=${loadedDeviceList.size} items=${state.deviceItemList.size}")
            withContext(Dispatchers.Main) {
                ExtDevicePreviewRenderAction(sequence, state, this@SystemDevicePresenter, showAddSubDevice)(this)
            }
        }
    }

    /**
     * Returns while the store has no device or its sub-device revision is still 0. Otherwise it
     * projects the stored sub-devices in their sorted form, merges local UI state, and renders
     * without the add-sub-device button.
     */
    private fun reprojectSubDevicesFromStore() {
        val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId) ?: return
        if (device.mainDomainRevisions.subDevices == 0L) return
        latestLoadedDeviceList = mergeLocalUiStateForRender(
            legacyProjector.projectSubDevices(
                deviceId.deviceSerial,
                device.subDevices,
                device.subDevicesSorted,
            ),
        )
        renderExtDevicePreview(latestLoadedDeviceList, showAddSubDevice = false)
    }

    /**
     * Requires relayControlMgr, and shows a toast without it. It sends one relay control for seq
     * with the given switch mode and duration, and shows the waiting dialog. onNext adds no
     * further handling.
     */
    private fun switchShutterRelay(
        seq: String,
        switchMode: String,
        durationTime: Int? = null,
        isUp: Boolean? = null,
    ) {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (currentUser?.relayControlMgr != true) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val req = CtrlRelayListReq()
        req.switch = switchMode
        req.durationTime = durationTime
        req.childDevIDs = mutableListOf(seq)
        view.showWaitingDialog()
        val relayObservable = OtapHelper.setCtrlRelayList(deviceId.deviceSerial, seq, req)
        val deviceSerial = deviceId.deviceSerial
        subscribeAsync(
            relayObservable, object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceSerial) {
                override fun onNext(t: Unit) {
                }
            }
        )
    }

    // An empty picture removes the cached entry, a non-empty one replaces it
    private fun updateLocalSubSystemPicture(subId: Int, picture: String?) {
        if (picture == null) return
        localSubSystemPictures = if (picture.isEmpty()) {
            localSubSystemPictures - subId
        } else {
            localSubSystemPictures + (subId to picture)
        }
    }

    /**
     * Opens the add flow only for an online device that supports children and only when the view
     * has a context. Otherwise it returns quietly.
     */
    override fun addMountSubDevice(item: ExtDeviceInfo?) {
        if (item == null || item.onlineStatus != "online" || item.supportAddChild != true) return
        val context = view.getCurrentContext() ?: return
        AddMountedDeviceActivity.enter(
            context = context,
            fromCode = 1,
            subSerial = item.serialNumber,
            parentDevType = item.devType?.type?.firstOrNull(),
            subDeviceName = item.name,
            deviceId = deviceId
        )
    }

    /**
     * Adds an enabled subsystem with the given name under the lowest id not yet in use. This path
     * reads the resource capability whose rid is "SubSystem" and defaults to 1..32.
     */
    override fun addSubsys(name: String) {
        val dto = SingleSubsystemBasicDTO().apply {
            enabled = true
            this.name = name
        }
        val range =
            dataManager.resourceCapList
                .find { respData ->
                    respData.rid == "SubSystem"
                }?.range
        val panelLabelList =
            dataManager.resourceList
                .find { resourceResp -> resourceResp.rid == "SubSystem" }
                ?.index
        // For example, a maximum of 32 with 32 ids in use gives the maximum-reached toast, and no
        // request is sent.
        if ((panelLabelList?.size ?: 0) >= (range?.max ?: 32)) {
            view.showToast(R.string.ax_alarm_subsystems_reached_maximum)
            return
        }
        view.showWaitingDialog()
        // First subsystem id within the range that is not in use yet
        var randomNum = 1
        val rangeMin = range?.min ?: 1
        val rangeMax = range?.max ?: 32
        // For example, range 1..32 with used ids ["1", "2", "4"] picks 3. If every id in the range
        // is taken, the id stays 1.
        for (i in rangeMin..rangeMax) {
            if (panelLabelList?.contains(i.toString()) != true) {
                randomNum = i
                break
            }
        }
        subscribeAsync(
            OtapHelper.setSingleSubsystemBasic(
                deviceId.deviceSerial,
                randomNum.toString(),
                dto,
            ),
            observer = AddSubsysSubscriber(name, randomNum, this, view, deviceId.deviceSerial),
        )
    }

    /**
     * Sends every listed subsystem. Permission is checked only by arm.
     */
    override fun allArm() {
        operateType = -1
        arm(subList, ArmWay.AWAY.value)
    }

    /**
     * "all" and "allEnabled" arm every listed subsystem. "assigned" arms only the listed ones that
     * appear in subList, or all of them when the assignment is empty. For example, assigned [2, 5]
     * with subList ids [1, 2, 3] arms only 2. Any other mode does nothing.
     */
    override fun allAwayArm() {
        operateType = -1
        val armPermission = UserManager.getCurrentUser(deviceId.deviceSerial)?.armPermission
        if (armPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        if (
            armPermission.subSystemMode == "all" ||
            armPermission.subSystemMode == "allEnabled"
        ) {
            arm(subList, ArmWay.AWAY.value)
        } else if (armPermission.subSystemMode == "assigned") {
            var realArmSubSystemList = mutableListOf<SubsysInfo>()
            if (armPermission.subSystemList.isNullOrEmpty()) {
                realArmSubSystemList.addAll(subList)
            } else {
                armPermission.subSystemList?.forEach { subId ->
                    val currentSubSystem = subList.find { it.id == subId.toInt() }
                    currentSubSystem?.let { realArmSubSystemList.add(it) }
                }
            }
            if (realArmSubSystemList.isEmpty()) {
                view.showToast(R.string.ax_alarm_no_permission)
                return
            }
            arm(realArmSubSystemList, ArmWay.AWAY.value)
        }
    }

    /**
     * Unlike the arm operations, an unknown permission mode clears every listed subsystem.
     * operateType is not changed here.
     */
    override fun allClear() {
        val disarmPermission = UserManager.getCurrentUser(deviceId.deviceSerial)?.disarmPermission
        if (disarmPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        if (disarmPermission.subSystemMode == "all" || disarmPermission.subSystemMode == "allEnabled") {
            clearAlarm(subList)
        } else if (disarmPermission.subSystemMode == "assigned") {
            val realArmSubSystemList = mutableListOf<SubsysInfo>()
            if (disarmPermission.subSystemList.isNullOrEmpty()) {
                realArmSubSystemList.addAll(subList)
            } else {
                disarmPermission.subSystemList?.forEach { subId ->
                    subList.find { it.id == subId.toInt() }?.let { realArmSubSystemList.add(it) }
                }
            }
            if (realArmSubSystemList.isEmpty()) {
                view.showToast(R.string.ax_alarm_no_permission)
                return
            }
            clearAlarm(realArmSubSystemList)
        } else {
            clearAlarm(subList)
        }
    }

    /**
     * Same permission selection as allClear, and an unknown mode disarms every listed subsystem.
     */
    override fun allDisarm() {
        operateType = -1
        val disarmPermission = UserManager.getCurrentUser(deviceId.deviceSerial)?.disarmPermission
        if (disarmPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        if (disarmPermission.subSystemMode == "all" || disarmPermission.subSystemMode == "allEnabled") {
            disarm(subList)
        } else if (disarmPermission.subSystemMode == "assigned") {
            val realArmSubSystemList = mutableListOf<SubsysInfo>()
            if (disarmPermission.subSystemList.isNullOrEmpty()) {
                realArmSubSystemList.addAll(subList)
            } else {
                disarmPermission.subSystemList?.forEach { subId ->
                    val currentSubSystem = subList.find { it.id == subId.toInt() }
                    currentSubSystem?.let { realArmSubSystemList.add(it) }
                }
            }
            if (realArmSubSystemList.isEmpty()) {
                view.showToast(R.string.ax_alarm_no_permission)
                return
            }
            disarm(realArmSubSystemList)
        } else {
            disarm(subList)
        }
    }

    /**
     * position must be a valid index of subList, since it is read without a bounds check.
     */
    override fun stayArm(position: Int) {
        mPosition = position
        operateType = 1
        arm(mutableListOf(subList[position]), ArmWay.STAY.value)
    }

    override fun awayArm(position: Int) {
        mPosition = position
        operateType = 1
        arm(mutableListOf(subList[position]), ArmWay.AWAY.value)
    }

    /**
     * Same selection as allAwayArm, but in stay mode. A mode other than "all", "allEnabled" or
     * "assigned" does nothing.
     */
    override fun allStayArm() {
        operateType = -1
        // 检查权限
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        val armPermission = currentUser?.armPermission
        val mode = armPermission?.subSystemMode
        if (armPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        when (mode) {
            "all",
            "allEnabled" ->
                arm(subList, ArmWay.STAY.value)

            "assigned" -> {
                val armList = mutableListOf<SubsysInfo>()
                val armSysList = armPermission.subSystemList
                if (armSysList.isNullOrEmpty()) {
                    armList.addAll(subList)
                } else {
                    armSysList.forEach { sysNo ->
                        subList.find { it.id == sysNo.toInt() }?.let {
                            armList.add(it)
                        }
                    }
                }
                if (armList.isEmpty()) {
                    view.showToast(R.string.ax_alarm_no_permission)
                    return
                }
                arm(armList, ArmWay.STAY.value)
            }
        }
    }

    /**
     * The call is blocked only when a known user lacks both arm flags, so with no current user it
     * goes ahead. Logging fields depend on operateType: -1 gives subsysNo "-1" and subPageID "30".
     * With a single subsystem, for example id 4, you get "4" and "31". With several subsystems
     * outside a batch call, you get "-2" and "32".
     */
    override fun arm(list: List<SubsysInfo>, armType: String) {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (null != currentUser && currentUser.subSystemArmDisarmManage == false && currentUser.subSystemArmMgr == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // 日志埋点：布撤防
        val subsysNumber = if (operateType == -1) "-1" else if (list.size > 1) "-2" else list.firstOrNull()?.id.toString()
        val subPageID = if (operateType == -1) "30" else if (list.size > 1) "32" else "31"
        val map = HashMap<String, String>()
        map["deviceType"] = dataManager.getEventStatisticsDeviceType()
        map["pageID"] = "2"
        map["subsysNo"] = subsysNumber
        map["operateType"] = armType
        map["subPageID"] = subPageID
        EventLogUtil.logArmDisarmEventAsync(
            "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM",
            "220032",
            map,
            dataManager.userName,
            deviceId.deviceSerial
        )
        EventLogUtil.startRecord("AXECO_TIMECONSUME_ARM")

        // Remembered for onNext, which falls back to these ids when the response lists no faults.
        armSubSystemList.clear()
        armSubSystemList.addAll(list.map { it.id }.toMutableList())
        // 请求布撤防接口
        val armReq = OperateSubSystemReq().build(list.map { it.id }, armType)
        view.showWaitingDialog()
        val armSingle = OtapHelper.arm(deviceId.deviceSerial, armReq)
        subscribeAsync(
            armSingle,
            object : AXEcoSubscriber<ArmResp>(view, deviceSerial = deviceId.deviceSerial) {
                override fun finally_() {
                    view.dismissWaitingDialog()
                }

                // finally_ is called explicitly, so the waiting dialog is dismissed before the
                // error is logged.
                override fun onError(e: Throwable) {
                    finally_()
                    val errCode = handleError(e)
                    val logSubsys = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    EventLogUtil.actionEvent(
                        "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                            "serialNo" to deviceId.deviceSerial,
                            "deviceVersion" to dataManager.version,
                            "subsysNo" to logSubsys.toString(),
                            "result" to "0",
                            "subsysCount" to list.size.toString(),
                            "errorCode" to errCode
                        )
                    )
                    // 事件上报，请求点  (布防、分区布撤防)
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    val ams: AlarmModuleInterface = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService
                    ams.eventLog(
                        deviceId.deviceSerial,
                        if (operateType == 1) "AX_REQUEST_EVENT_POINT_ARM" else "AX_REQUEST_EVENT_POINT_BATCH_ARM",
                        0,
                        JsonUtils.toJson(list.map { subsysInfo ->
                            EventLogObj.SubSystemObj().also {
                                it.subSystemId = subsysInfo.id
                                it.subSystemName = subsysInfo.name
                            }
                        }),
                        errCode
                    )
                }

                // armUnFailedList becomes the subsystem ids named in the fault list, or every
                // requested id when the response has no fault list. confirmFault later sends
                // exactly this list.
                override fun onNext(t: ArmResp) {
                    armUnFailedList.clear()
                    armUnFailedList.addAll(t.subSystemfaults?.filter { it.subSystemID != null }
                        ?.map { it.subSystemID ?: 1 }
                        ?: armSubSystemList)
                    val subSystemId = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    // In "process" mode, when no device faults remain the page goes to the arm
                    // process, and otherwise the fault dialog is shown. armWithFault is true only
                    // if no fault entry has armWithFault other than true. An empty fault list
                    // therefore also counts as true.
                    if (t.armMode == "process") { // 流程布防，跳转布防待处理页面
                        val errorText = t.getFaultText(context = activity)
                        val systemFaults =
                            t.getFaultItemList(deviceId = deviceId.deviceSerial, context = activity)
                        if (systemFaults.isEmpty()) { // 没有设备故障，直接去布防页面
                            view.gotoArmProcess(armUnFailedList, armType)
                        } else { // 故障弹窗提示
                            view.showFaultsDialog(
                                faults = errorText,
                                armWithFault = t.subSystemfaults?.firstOrNull { it.armWithFault != true } == null,
                                armType = armType,
                                faultItemList = systemFaults
                            )
                        }
                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to dataManager.version,
                                "subsysNo" to subSystemId.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "2"
                            )
                        )
                    } else if (t.armMode == "delay") { // 延时布防，跳转延时面面
                        // In "delay" mode the page moves to the delayed arm screen, and the
                        // subsystem status is not changed locally.
                        view.gotoDelayArm(armUnFailedList, armType)

                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to dataManager.version,
                                "subsysNo" to subSystemId.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "3"
                            )
                        )
                    } else { // 快速布防，刷新子系统列表
                        // Any other mode counts as an immediate arm. Timing stops, success is
                        // logged, the local status is set and the change is broadcast.
                        EventLogUtil.stopRecord("AXECO_TIMECONSUME_ARM", SystemClock.elapsedRealtime())

                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to dataManager.version,
                                "subsysNo" to subSystemId.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "1"
                            )
                        )
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        val ams: AlarmModuleInterface = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java)
                        // 事件上报，请求点 （布防）
                        ams.eventLog(
                            deviceId.deviceSerial,
                            if (operateType == 1) "AX_REQUEST_EVENT_POINT_ARM" else "AX_REQUEST_EVENT_POINT_BATCH_ARM",
                            1,
                            JsonUtils.toJson(list.map { subsysInfo ->
                                EventLogObj.SubSystemObj().also {
                                    it.subSystemId = subsysInfo.id
                                    it.subSystemName = subsysInfo.name
                                }
                            })
                        )
                        // 更新子系统布撤防状态
                        armUnFailedList.forEach { id ->
                            subList.find { it.id == id.toInt() }?.status = if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay
                        }
                        // Listeners get new SubsysInfo objects carrying only id and status. When
                        // pageRouter is 1, the ignore flag is set.
                        DataListenerManager.notifySubSystemStatusUpdate(
                            armUnFailedList.map {
                                SubsysInfo(
                                    it.toInt(),
                                    if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay,
                                    null
                                )
                            },
                            deviceId = deviceId.deviceSerial,
                            ignore = pageRouter == 1
                        )

                        view.showToast(R.string.ax_alarm_arm_success)
                        // The changes made to subList above appear in the view here.
                        view.showSubSystem(subList)
                    }

                }
            })
    }

    /**
     * Must be bound before the first counted sub-device refresh, or that refresh records no
     * timing.
     */
    fun bindDetailLoadSession(session: DetailLoadTracker.TimeConsumeSession?) {
        detailLoadSession = session
    }

    /**
     * Unlike the other position-based operations, this leaves operateType as it was.
     */
    override fun clearAlarm(position: Int) {
        mPosition = position
        clearAlarm(mutableListOf(subList[position]))
    }

    /**
     * Disables every item except the target while the request runs. Success and failure both
     * re-enable every item and clear its loading flag, then report the result with the chosen
     * mode.
     */
    override fun configDeactive(
        oneTimeDeactivationMode: String,
        mSubDeviceId: String,
        result: (Boolean, String) -> Unit
    ) {
        deviceItemList.forEach {
            if (it.extDeviceInfo?.serialNumber != mSubDeviceId) {
                it.extDeviceInfo?.enable = false
            }
        }
        view.showExtDevItem(deviceItemList)

        val configReq = DeactiveConfigReq().apply {
            mode = mutableListOf("singleUse")
            singleUse = DeactiveSingleUseReq()
            singleUse?.childDevIDList = listOf(mSubDeviceId)
            singleUse?.oneTimeDeactivationMode = oneTimeDeactivationMode
        }

        subscribeAsync(
            OtapHelper.configDeactive(deviceId.deviceSerial, configReq),
            object : AXEcoSubscriber<Unit>(view, true, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    result(false, oneTimeDeactivationMode)
                    deviceItemList.forEach {
                        it.extDeviceInfo?.enable = true
                        it.extDeviceInfo?.showLoading = false
                    }
                    this@SystemDevicePresenter.view.showExtDevItem(deviceItemList)
                }

                override fun onNext(t: Unit) {
                    this@SystemDevicePresenter.view.showToast(R.string.kOSCVGOperationSuccess)
                    result(true, oneTimeDeactivationMode)
                    deviceItemList.forEach {
                        it.extDeviceInfo?.enable = true
                        it.extDeviceInfo?.showLoading = false
                    }
                    this@SystemDevicePresenter.view.showExtDevItem(deviceItemList)
                }
            }
        )
    }

    /**
     * Sends one confirmation for each id in armUnFailedList, so it depends on the preceding arm
     * response. On success it reloads subsystems as a counted request, and that completion
     * triggers a UI rebuild.
     */
    override fun confirmFault(armWithFault: Boolean, armType: String) {
        val subsysCapStatusList: MutableList<ArmFaultConfirmReq> = mutableListOf()
        armUnFailedList.forEach {
            val subsysCapStatus = ArmFaultConfirmReq().apply {
                subSystemID = it
                preventFaultArm = armWithFault
            }
            subsysCapStatusList.add(subsysCapStatus)
        }

        view.showWaitingDialog()
        val request = OtapHelper.armFaultConfirm(deviceId.deviceSerial, subsysCapStatusList)
        subscribeAsync(
            request,
            object : AXEcoSubscriber<Unit>(view, true, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    refreshSubSystem(true, true)
                }
            }
        )
    }

    /**
     * A null delay schedules nothing. Message 3 goes to the presenter handler.
     */
    override fun delayUpdateEnergyModeStatus(time: Long?) {
        time ?: return
        val msg = Message.obtain()
        msg.what = 3
        handler.sendMessageDelayed(msg, time)
    }

    /**
     * The waiting dialog is dismissed once the delete use case returns.
     */
    override fun deleteChildDevice(childId: String) {
        view.showWaitingDialog()
        viewModelScope.launch {
            kmpDependencies.deleteAlarmSubDevice(DeleteAlarmSubDeviceUseCase.Param(deviceId.kmpDeviceId, listOf(childId)))
            view.dismissWaitingDialog()
        }
    }

    /**
     * Removes the deleted resource ids from the store, then reopens the main page with route code
     * 4.
     */
    override fun deleteExtDevRefresh(
        resourceIds: List<String>?,
        deviceIds: List<String>?
    ) {
        resourceIds?.let {
            AlarmStoreAccess.removeDevicesByResourceIds(deviceId.kmpDeviceId, it)
            it.toString()
        }
        AlarmMainActivity.enter(activity, 4, true, deviceId)
    }

    override fun disarm(position: Int) {
        operateType = 1
        mPosition = position
        disarm(mutableListOf(subList[position]))
    }

    /**
     * Checks whether the capability schema's input.schema.properties.armType.enum lists
     * ArmWay.STAY.value. A missing model or version returns without telling the view. A missing
     * path or an absent value reports false.
     */
    override fun getCtrlSubSystemArmListCap() {
        val deviceInfo = kmpDependencies.getPlatformDeviceInfo.invoke(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        val model = deviceInfo?.model ?: return
        val version = deviceInfo.version ?: return
        val modelCapability = kmpDependencies.capabilityStore.getCapability(
            model,
            version,
            "AlarmSubSystemMgr",
            "CtrlSubSystemArmList"
        )
        val armWayCapEnumModel = modelCapability?.raw
            ?.get("input")
            ?.jsonObject
            ?.get("schema")
            ?.jsonObject
            ?.get("properties")
            ?.jsonObject
            ?.get("armType")
            ?.jsonObject
            ?.get("enum")
            ?.jsonArray
        armWayCapEnumModel
            ?.any {
                it.jsonPrimitive.content == ArmWay.STAY.value
            }.let {
                view.onGetCtrlSubSystemArmCap(it == true)
            }
    }

    /**
     * The capability serial is built as "<device serial>-<sub-device id>".
     */
    override fun getDeactiveConfig(
        deviceVersion: String,
        mSubDeviceId: String,
        isWired: Boolean,
        result: (Boolean) -> Unit
    ) {
        getDetectorCap(
            detectorDomainList,
            "${deviceId.deviceSerial}-$mSubDeviceId",
            deviceVersion,
            isWired,
            mSubDeviceId,
            result
        )
    }

    /**
     * Maps a detector domain to its support property. Unknown or null domains give null, and
     * getDetectorCap then treats the device as supported.
     */
    fun getDeviceSupportId(domain: String?): String? {
        return when (domain) {
            "TempHumiDetectionMgr" -> "TempHumiLinkageSupportInfo"
            "PIRDetectionMgr" -> "PIRLinkageSupportInfo"
            "CurtainDetectionMgr" -> "CurtainLinkageSupportInfo"
            "GBDetectionMgr" -> "GBLinkageSupportInfo"
            "DTDetectionMgr" -> "DTLinkageSupportInfo"
            "MCDetectionMgr" -> "MCLinkageSupportInfo"
            "MCShockDetectionMgr" -> "MCShockLinkageSupportInfo"
            "TriTechDetectionMgr" -> "TriTechLinkageSupportInfo"
            "SmokeDetectionMgr" -> "SmokeLinkageSupportInfo"
            "ElectronicFenceDetectorMgr" -> "ElectronicFenceLinkageSupportInfo"
            "AccessModuleMgr" -> "WiredDetectorSupportInfo" // 有线探测器：有线防区
            "CODetectionMgr" -> "COLinkageSupportInfo"
            "IPCDetectionMgr" -> "IPCLinkageSupportInfo"
            "PIRGBDetectionMgr" -> "PIRGBLinkageSupportInfo"
            "WaterLeakDetectionMgr" -> "WaterLeakLinkageSupportInfo"
            "PircamDetectionMgr" -> "PircamLinkageSupportInfo"
            "PanicButtonDetectionMgr" -> "PanicButtonLinkageSupportInfo"
            "CompoundMagneticContactDetectionMgr" -> "CompoundMCLinkageSupportInfo"
            "HeatDetectionMgr" -> "HeatLinkageSupportInfo"
            else -> null
        }
    }

    /**
     * Null domain or identifier become empty strings for the database lookup.
     * DeviceSupportCapSubscriber delivers the result.
     */
    fun getDeviceSupportInfoFromCap(
        domain: String?,
        identifier: String?,
        deviceId: String,
        kmpDeviceId: String,
        version: String,
        isWired: Boolean,
        mSubDeviceId: String,
        result: (Boolean) -> Unit
    ) {
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap(
                domain ?: "",
                identifier ?: "",
                DeviceSupportInfoCap::class.java, context = activity,
                deviceId = deviceId,
                kmpDeviceId = kmpDeviceId,
                version = version
            ),
            DeviceSupportCapSubscriber(deviceId, result, mSubDeviceId, this@SystemDevicePresenter, view)
        )
    }

    /**
     * Several supertypes declare this member, so Kotlin needs the explicit super<...> to pick the
     * click listener's default.
     */
    override fun getHomeLoadingAction(homeLoadingAction: String?): String? {
        return super<ExtDeviceInfoView.ExtDeviceInfoClickListener>.getHomeLoadingAction(homeLoadingAction)
    }

    /**
     * Returns the earlier of the two dates, or the offline time when there is no forced date.
     */
    fun getOfflineTime(forceEnterLowPowerDate: Date?, offlineTime: Date): Date {
        return forceEnterLowPowerDate?.run { minOf(this, offlineTime) } ?: offlineTime
    }

    override fun getSystemDeviceRequestData(userCache: Boolean) {
        // Only one page refresh runs at a time; a call made while the flag is set logs and returns
        // without requesting anything. The flag is cleared when its last waiting request completes
        // (requestNextDevice) and in onDestroy.
        if (!pageRefreshInFlight.compareAndSet(false, true)) {
            LogUtil.d("SystemDevicePresenter", "skip duplicate page refresh while current refresh is running")
            return
        }
        // Completions from an earlier refresh cannot carry over, because the counter starts at 0
        // here.
        requestCount.set(0)
        val deviceSerial = deviceId.deviceSerial
        val userName = dataManager.userName
        val templateConfigId = dataManager.templateConfigId
        LogUtil.d(
            "SystemDevicePresenter",
            "getSystemDeviceRequestData deviceId=$deviceSerial userCache=$userCache dataManagerUserName=$userName templateConfigId=$templateConfigId"
        )
        // Local pictures and host status are not counted. Sub-devices, subsystems, the user list
        // and, for device type 1, the energy status each add one waiting request.
        reloadLocalSubSystemPictures()
        refreshExtDev(userCache, true)
        refreshSubSystem(true, true)
        refreshHostStatus()
        getUserList(true)
        getDeviceEnergyModeStatus(false)
    }

    /**
     * A status without an energy mode is ignored.
     */
    fun handleDeviceEnergyModeStatus(resp: DeviceEnergyModeStatusResp) {
        resp.energyMode?.let { energyMode ->
            if (energyMode == EnergyMode.lowPower.mode) {
                handleLowPowerMode(resp)
            } else {
                handleNormalPowerMode(resp)
            }
        }
    }

    /**
     * Uses the same test as judgeExtDevShow, a non-zero prompt level with upgradeAvailable 1, but
     * on the last rendered list.
     */
    fun hasUpgradableDevice(): Boolean {
        return latestLoadedDeviceList.any {
            it.upgradePromptLevel != null && it.upgradePromptLevel != 0 && (it.upgradeAvailable ?: 0) == 1
        }
    }

    fun isSubDevicesRefreshInFlight(): Boolean {
        return subDevicesRefreshJob?.isActive == true
    }

    /**
     * Only the polling job is cancelled here, since it runs outside viewModelScope. The other job
     * fields are just cleared. Removing all handler messages drops any pending delayed reloads and
     * energy status refreshes.
     */
    override fun onDestroy() {
        super<BasePresenter>.onDestroy()
        upgradePromptLevelMap.clear()
        pollingJob?.cancel()
        pollingJob = null
        previewExtDeviceJob = null
        refreshUiJob = null
        subDevicesRefreshJob = null
        subSystemsCollectJob = null
        subsystemsRefreshJob = null
        hostRefreshJob = null
        pageRefreshInFlight.set(false)
        handler.removeCallbacksAndMessages(null)
        DataListenerManager.unRegisterSubSystemStatusListener(this)
        DataListenerManager.unRegisterSubSystemStatusListener(this)
        DataListenerManager.unRegisterExtDevUpdateListener(this)
        DataListenerManager.unRegisterExtParamStatusListener(this)
        DataListenerManager.unRegisterControllerListener(this)
    }

    /**
     * The parameter deviceId is the target passed to the live view and hides the presenter
     * property.
     */
    override fun preview(deviceId: String, channelNo: Int) {
        // 通过服务路由获取 AlarmModuleService 并跳转预览
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java)
            .gotoLiveView(this.activity, deviceId, channelNo)
    }

    /**
     * Skipped during a page refresh. Otherwise it disables every other item, marks this one as
     * loading with button type 5, and starts a sub-device load that is not counted.
     * refreshExtDevList clears those flags again when it ends.
     */
    override fun refreshDeviceList(item: ExtDeviceInfo?) {
        if (pageRefreshInFlight.get()) {
            LogUtil.d("SystemDevicePresenter", "skip single ext device refresh while page refresh is running")
            return
        }
        for (info in this.deviceItemList) {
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

    /**
     * A load that is not counted is dropped during a page refresh. A counted one registers with
     * requestCount and starts the detail timing before it loads.
     */
    override fun refreshExtDev(userCache: Boolean, isWaitingRequest: Boolean) {
        if (!isWaitingRequest && pageRefreshInFlight.get()) {
            LogUtil.d("SystemDevicePresenter", "skip ext device refresh while page refresh is running")
            return
        }
        // 先更新请求计数与观测事件，再刷新扩展设备列表。
        if (isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        detailLoadSession?.takeIf { isWaitingRequest }?.let { session ->
            detailLoadTracker?.markSubDeviceStart(session)
        }
        refreshExtDevList(isWaitingRequest)
    }

    /**
     * Clears the prompt levels, cancels any earlier load, and loads sub-devices through the use
     * case. On success or failure it re-enables every item and clears loading. HC sorted data and
     * HCT apps re-render from the store, and other apps redisplay the current items. A counted
     * load always completes its request in finally.
     */
    fun refreshExtDevList(isWaitingRequest: Boolean) {
        upgradePromptLevelMap.clear()
        val kmpDependencies = kmpDependencies
        // 先取消历史扩展设备任务，确保同一时间只存在“最新”刷新链路。
        subDevicesRefreshJob?.cancel()
        subDevicesRefreshJob = viewModelScope.launch {
            try {
                // Only the first load gets the callback. Status 1 ends and finishes the detail
                // timing, with the current list size and the operation result.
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
                                    dataManager.getEventStatisticsDeviceType(),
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
                        pushCountCallback = subDeviceRequestCallback
                    )
                )
                // HC 版按显示顺序加载子设备排序
                val hcSortedApplied: Boolean = if (hcApp) {
                    val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
                    // On HC the display sequence is loaded with the store's sorted flag. The
                    // result decides whether the store is re-projected below.
                    DisplaySequenceLoader.ensureLoaded(deviceId, device?.subDevicesSorted == true)
                } else {
                    false
                }
                // 子设备加载完成：恢复设备可用状态并关闭 loading
                for (info in deviceItemList) {
                    info.extDeviceInfo?.enable = true
                    info.extDeviceInfo?.showLoading = false
                }
                if (hcSortedApplied || hctApp) {
                    reprojectSubDevicesFromStore()
                } else {
                    view.showExtDevItem(deviceItemList)
                }
            } catch (error: CancellationException) {
                // Coroutine cancellation arrives as this exception. Rethrowing it keeps a
                // cancelled load out of the failure branch, while finally still completes its
                // request.
                throw error
            } catch (error: Exception) {
                // 失败时关闭 loading 但不清空列表。
                for (info in deviceItemList) {
                    info.extDeviceInfo?.enable = true
                    info.extDeviceInfo?.showLoading = false
                }
                view.showExtDevItem(deviceItemList)
            } finally {
                if (isWaitingRequest) {
                    completePendingRequest()
                }
            }
        }
    }

    /**
     * A subsystem load that is not counted is dropped during a page refresh. A counted one
     * registers first, and its finally completes the request even when the load throws or is
     * cancelled.
     */
    override fun refreshSubSystem(refreshResource: Boolean, isWaitingRequest: Boolean) {
        if (!isWaitingRequest && pageRefreshInFlight.get()) {
            LogUtil.d("SystemDevicePresenter", "skip subsystem refresh while page refresh is running")
            return
        }
        // 与扩展设备刷新保持一致：先取消上一条刷新任务。
        val kmpDependencies = kmpDependencies
        if (isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        subsystemsRefreshJob?.cancel()
        subsystemsRefreshJob = viewModelScope.launch {
            try {
                kmpDependencies.getSubsystems(
                    GetAlarmSubsystemsUseCase.Param(id = deviceId.kmpDeviceId)
                )
            } finally {
                if (isWaitingRequest) {
                    completePendingRequest()
                }
            }
        }
    }

    /**
     * Remembers seq for stopShutter and opens the relay for durationTime = time.
     */
    override fun shutter(seq: String, time: Int, isUp: Boolean) {
        shutterRelaySeq = seq
        switchShutterRelay(seq = seq, switchMode = "open", durationTime = time, isUp = isUp)
    }

    /**
     * Start low power mode excution count polling
     */
    override fun startPollingLowPowerCount(
        loginTime: String?,
        durationTime: Int?,
        forceEnterLowPowerTime: String?,
        failedReason: List<String>?
    ) {
        // Polls the low power execution state once a second on IO. While the device is sending, it
        // shows the sending UI and resets the failure count. When it is not sending, it hands over
        // to LowPowerCompleteAction on Main and stops. Three failures in a row end the loop
        // without that hand-over.
        pollingJob?.cancel()
        pollingJob = CoroutineScope(Dispatchers.IO).launch {
            var retryCount = 0
            var hasFailed = false
            var isSendingForPollingShown = false
            val maxRetry = 3

            // Stop once a failure has occurred and the retry limit is reached
            while (!hasFailed || retryCount < maxRetry) {
                try {
                    val result = OtapHelper.queryLowPowerExcuCount(deviceId.deviceSerial)
                        .blockingFirst()
                    val isSending = result?.isSending

                    // Not sending: hand over the parameters and stop polling
                    if (isSending != true) {
                        LogUtil.d("AlarmMainPresenter", "queryLowPowerExcuCount isSending false")
                        withContext(Dispatchers.Main) {
                            LowPowerCompleteAction(this@SystemDevicePresenter,
                                loginTime,
                                durationTime,
                                forceEnterLowPowerTime,
                                failedReason)(this)
                        }
                        break
                    }

                    // Sending: show the sending state, wait, then poll again with a reset retry count
                    withContext(Dispatchers.Main) {
                        isSendingForPollingShown = true
                        view.showSendingModeUI()
                    }
                    delay(1000)
                    hasFailed = false
                    retryCount = 0
                } catch (e: Exception) {
                    // A successful sending poll sets the count back to zero, so only consecutive
                    // failures add up to the limit.
                    retryCount++
                    LogUtil.e("AlarmMainPresenter", "low power mode polling failed: ${e.message}", e)
                    hasFailed = true

                    // If already showing Sending screen, poll again without reporting the failure
                    if (isSendingForPollingShown) {
                        LogUtil.d("AlarmMainPresenter", "Exception occurred after showing Sending UI, continue to next poll")
                        delay(1000)
                        continue
                    }

                    // Fall back to the sending-mode UI, then retry until the limit is reached
                    withContext(Dispatchers.Main) {
                        view.showSendingModeUI()
                        isSendingForPollingShown = true
                    }
                    delay(1000)
                }
            }
        }
    }

    /**
     * A null item starts the intercom with an empty sub-device serial.
     */
    override fun startVoiceIntercom(item: ExtDeviceInfo?) {//语音对讲
        VoiceIntercomHelper.startProcess(
            false,
            false,
            deviceId.deviceSerial,
            "",
            "",
            item?.serialNumber ?: "",
            activity
        )
    }

    /**
     * Closes the relay last opened by shutter, or an empty id if none was.
     */
    override fun stopShutter() {//停止卷帘门
        switchShutterRelay(shutterRelaySeq ?: "", "close")
    }

    /**
     * Requires relayControlMgr. Without it, loading flags are cleared and a toast is shown. With
     * it, every other item is disabled and the relay is toggled: "on" sends "close", any other
     * state sends "open". Success stores the new state on the item and broadcasts an "update"
     * quick-operate event. Success and failure both re-enable all items.
     */
    override fun switchRelay(item: ExtDeviceInfo?) {
        if (UserManager.getCurrentUser(deviceId.deviceSerial)?.relayControlMgr != true) {
            view.showToast(R.string.ax_alarm_no_permission)
            this.deviceItemList.forEach {
                it.extDeviceInfo?.showLoading = false
            }
            view?.showExtDevItem(this.deviceItemList)
            return
        }

        RelayEventReporter.logOperation(deviceId.deviceSerial,dataManager.version, 1)
        this.deviceItemList.forEach {
            // Items are compared with ==, so the item equal to the target keeps its enable flag.
            if (it.extDeviceInfo == item) {
                return@forEach
            }
            it.extDeviceInfo?.enable = false
        }
        view?.showExtDevItem(this.deviceItemList)
        val relayListReq = CtrlRelayListReq()
        // 设置要控制的子设备ID
        val subDevId: String = item?.relayId ?: item?.serialNumber ?: ""
        // 设置目标状态：如果当前是打开状态则关闭，反之则打开
        relayListReq.switch = if (item?.openStatus == "on") {
            "close"
        } else {
            "open"
        }
        relayListReq.childDevIDs = mutableListOf(subDevId)

        val setCtrlRelayList = OtapHelper.setCtrlRelayList(deviceId.deviceSerial ,subDevId, relayListReq)
        subscribeAsync(setCtrlRelayList, object :
            AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            override fun finally_() {
            }

            override fun onNext(t: Unit) {
                this@SystemDevicePresenter.view.showToast(R.string.kOSCVGOperationSuccess)
                // The local state comes from the switch that was sent, not from the response, so
                // "close" gives "off".
                if (relayListReq.switch == "close") {
                    item?.openStatus = "off"
                } else {
                    item?.openStatus = "on"
                }
                this@SystemDevicePresenter.deviceItemList.forEach {
                    it.extDeviceInfo?.enable = true
                    it.extDeviceInfo?.showLoading = false
                }
                this@SystemDevicePresenter.view.showExtDevItem(this@SystemDevicePresenter.deviceItemList)
                item?.let {
                    val event = RelayQuickOperateEventResp()
                    event.eventType = "update"
                    event.deviceList = ArrayList()
                    val info =
                        RelayDeviceInfo().copyFromExtDeviceInfo(it)

                    //生成SubSystemName
                    info.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(deviceId.kmpDeviceId, info.linkageAllSubSystems, info.subSystems, activity, " | ")

                    event.deviceList?.add(info)
                    DataListenerManager.notifyQuickOperate(deviceId.deviceSerial, event)

                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@SystemDevicePresenter.deviceItemList.forEach {
                    it.extDeviceInfo?.enable = true
                    it.extDeviceInfo?.showLoading = false
                }
                this@SystemDevicePresenter.view.showExtDevItem(this@SystemDevicePresenter.deviceItemList)

            }
        })



    }

    /**
     * Disables every other item and asks the camera detector to capture with auto upload. The task
     * id is a random UUID with its dashes removed, 32 hex characters. Success and failure both
     * re-enable all items.
     */
    override fun takePhoto(item: ExtDeviceInfo?) {
        if (item == null || item.getSerialNumber().isNullOrEmpty()) return
        deviceItemList.forEach {
            if (it.getExtDeviceInfo()?.getSerialNumber() != item.getSerialNumber()) {
                it.getExtDeviceInfo()?.setEnable(false)
            }
        }
        view.showExtDevItem(deviceItemList)
        val req = CapturePircamReq()
        req.setTaskID(UUID.randomUUID().toString().replace("-", ""))
        req.setChildDevID(item.getSerialNumber())
        //默认自动上传
        req.setAutoUpload(true)
        val request = OtapHelper.ctrlPircamCapture(deviceId.getDeviceSerial(), req)
        subscribeAsync(request, object :
            AXEcoSubscriber<CapturePircamResp>(view, deviceSerial = deviceId.getDeviceSerial()) {

            override fun onError(e: Throwable) {
                super.onError(e)
                deviceItemList.forEach {
                    it.getExtDeviceInfo()?.setEnable(true)
                    it.getExtDeviceInfo()?.setShowLoading(false)
                }
                view.showExtDevItem(deviceItemList)
            }

            override fun onNext(t: CapturePircamResp) {
                view.showToast(R.string.ax_alarm_manual_capture_success_tip)
                // NEXECUR 渠道下通知调用方抓图成功
                val hcChannelType = ARouter.getInstance().navigation(AlarmModuleService::class.java).getHCChannelType()
                if (hcChannelType == HCChannelType.NEXECUR) {
                    view.pircamCapSuccess(item)
                }
                deviceItemList.forEach {
                    it.getExtDeviceInfo()?.setEnable(true)
                    it.getExtDeviceInfo()?.setShowLoading(false)
                }
                view.showExtDevItem(deviceItemList)
            }
        })
    }

    /**
     * On "success" it stores low power locally and refreshes the status after 2000 ms. On "failed"
     * it shows the reasons. Any other status changes nothing, and the dialog is dismissed in
     * finally_.
     */
    override fun switchToLowPowerMode() {
        val req = DeviceEnergyModeSwitchReq()
        req.setEnergyMode(EnergyMode.lowPower.mode)
        view.showWaitingDialog()
        val request = OtapHelper.switchDeviceEnergyMode(deviceId.getDeviceSerial(), req)
        subscribeAsync(request, object : AXEcoSubscriber<DeviceEnergyModeSwitchResp>(
            view, deviceSerial = deviceId.getDeviceSerial()
        ) {
            override fun onNext(resp: DeviceEnergyModeSwitchResp) {
                if (resp.status == "success") {
                    dataManager.energyMode = EnergyMode.lowPower.mode
                    delayUpdateEnergyModeStatus(2000L)
                } else if (resp.status == "failed") {
                    view.showFailedSwitchLowPower(resp.failedReason)
                }
            }

            override fun finally_() {
                super.finally_()
                view.dismissWaitingDialog()
            }
        })
    }

    /**
     * Re-resolves subsystem names on deviceList in place. The display items are not rebuilt here.
     */
    override fun update() {
        deviceList.forEach {
            it.setSubSystemName(
                kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId = deviceId.getKmpDeviceId(),
                    linkageAllSubSystems = it.getLinkageAllSubSystem(),
                    subsystemIds = it.getLinkageSubSystems(),
                    context = activity,
                    separator = " | ",
                )
            )
        }
    }

    /**
     * Applies subsystem changes for this device only, and skips them when ignore is set. Each
     * change updates the local picture cache and the subsystem in subList, and a disabled one is
     * removed from subList. If any entry is disabled or missing from the store, a subsystem reload
     * message is posted after 2 s: code 0 when refreshResource is true, code 2 otherwise.
     */
    override fun updateSubSystem(
        list: List<SubsysInfo>,
        deviceId: String,
        refreshResource: Boolean,
        ignore: Boolean
    ) {
        if (deviceId != this.deviceId.getDeviceSerial()) {
            UserSubmitLog.d(
                "SubSystemPresenter",
                "updateSubSystem return:$deviceId--page deviceId:${this.deviceId.getDeviceSerial()}"
            )
            return
        }
        if (ignore) {
            return
        }
        var exist = true

        list.forEach {
            updateLocalSubSystemPicture(it.id, it.picture)
            // Looks the subsystem up in the store's mapped list. The update is applied to that
            // mapped object.
            val info = LegacySubsystemMapper.toSubsysInfoList(
                kmpDependencies.alarmStore.getDevice(this.deviceId.getKmpDeviceId())
                    ?.subsystems
                    .orEmpty()
            ).firstOrNull { item -> item.id == it.id }
            if (info != null && it.enabled == false) {
                exist = false
            } else if (info == null) {
                exist = false
            } else {
                info.update(it)
            }

            val removeList = subList.find { item2 -> item2.id == it.id }
            // A disabled subsystem is removed from subList, and an enabled one is updated in
            // place.
            if (removeList != null && it.enabled == false) {
                subList.remove(removeList)
            } else {
                removeList?.update(it)
            }
        }
        view.showSubSystem(subList)
        LogUtil.d("子系统缓存", "updateSubSystem11111: subList ${subList.size}")
        UserSubmitLog.d(
            "SubSystemPresenter",
            "updateSubSystem--exist:$exist--refreshResource:$refreshResource"
        )
        if (!exist) {
            if (!refreshResource) {
                val msg = Message.obtain()
                msg.what = 2
                handler.sendMessageDelayed(msg, 2000)
            } else {
                handler.sendEmptyMessageDelayed(0, 2000)
            }
        }
    }

    /**
     * 延迟2秒后刷新用户相关显示
     */
    override fun updateUserInfo(deviceId: String) {
        // Runs on the presenter's main-thread handler, whose pending callbacks are dropped in
        // onDestroy.
        handler.postDelayed({
            // Shows subList as it stands, with nothing reloaded or filtered again.
            view.showSubSystem(subList)
        }, 2000)
    }

    /**
     * The call is blocked only for a known user who lacks both disarm-related flags. Otherwise all
     * listed ids are sent, and ClearAlarmSubscriber handles the result.
     */
    override fun clearAlarm(list: List<SubsysInfo>) {
        val user = UserManager.getCurrentUser(deviceId.getDeviceSerial())
        if (user?.getSubSystemArmDisarmManage() == false && user.getSubSystemDisarmMgr() == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val req = OperateSubSystemReq()
        req.build(list.map { item -> item.id })
        view.showWaitingDialog()
        val request = OtapHelper.clearAlarm(deviceId.getDeviceSerial(), req)
        subscribeAsync(request, ClearAlarmSubscriber(
            list,
            this,
            view,
            deviceId.getDeviceSerial(),
        ))
    }

    /**
     * Events from a push are ignored here. A delete removes the sub-device from the store by
     * serial. A refresh runs UpdateExtDevStatusAction. Any other event is applied to the store
     * when it carries a serial or a resource id.
     */
    override fun updateExtDevStatus(
        event: RefreshExtDevConfigInfo, deviceId: String, ignore: Boolean
    ) {
        if (deviceId != this.deviceId.getDeviceSerial()) {
            return
        }
        if (!event.fromPush) {
            if (event.isDelete == true) {
                val serialNumber = event.extDeviceInfo?.getSerialNumber()
                if (!serialNumber.isNullOrEmpty()) {
                    AlarmStoreAccess.removeDevice(this.deviceId.getKmpDeviceId(), serialNumber)
                }
            } else if (event.isRefresh) {
                viewModelScope.launch {
                    UpdateExtDevStatusAction(
                        deps = kmpDependencies,
                        presenter = this@SystemDevicePresenter,
                    ).run()
                }
            } else {
                val serialNumber = event.extDeviceInfo?.getSerialNumber()
                val resourceId = event.extDeviceInfo?.getResourceId()
                if (!serialNumber.isNullOrEmpty() || resourceId != null) {
                    AlarmStoreAccess.applyExtDevEvent(
                        this.deviceId.getKmpDeviceId(),
                        serialNumber,
                        resourceId,
                        event.extDeviceInfo!!,
                    )
                }
            }
        }
    }

    /**
     * Non-push parameter events are applied to the store by serial only. An event without a serial
     * is dropped.
     */
    override fun updateExtParamStatus(
        event: RefreshExtDevConfigInfo, deviceId: String, ignore: Boolean
    ) {
        if (deviceId != this.deviceId.getDeviceSerial()) {
            return
        }
        if (!event.fromPush) {
            val serialNumber =
                event.extDeviceInfo?.getSerialNumber().orEmpty()
            if (serialNumber.isNotEmpty()) {
                AlarmStoreAccess.applyExtDevEvent(
                    this.deviceId.getKmpDeviceId(),
                    serialNumber,
                    null,
                    event.extDeviceInfo!!,
                )
            }
        }
    }

    /**
     * Same permission rule and logging fields as arm, with operateType "disarm". On success every
     * listed subsystem in subList is set to disarmed with its alarm flag cleared, the change is
     * broadcast, and the view is refreshed.
     */
    override fun disarm(list: List<SubsysInfo>) {
        val user = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (user?.subSystemArmDisarmManage == false && user.subSystemDisarmMgr == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val subsysNo = when {
            operateType == -1 -> "-1"
            list.size > 1 -> "-2"
            else -> list.firstOrNull()?.id.toString()
        }
        val extra = hashMapOf(
            "deviceType" to dataManager.getEventStatisticsDeviceType(),
            "pageID" to "2",
            "subsysNo" to subsysNo,
            "operateType" to "disarm"
        )
        val subPageId = when {
            operateType == -1 -> "30"
            list.size > 1 -> "32"
            else -> "31"
        }
        extra["subPageID"] = subPageId
        EventLogUtil.logArmDisarmEventAsync(
            "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM",
            "220032",
            extra,
            dataManager.userName,
            deviceId.deviceSerial
        )
        EventLogUtil.startRecord("AXECO_TIMECONSUME_DISARM")
        view.showWaitingDialog()
        val operateSubSystemReq =
            OperateSubSystemReq().build(list.map { it.id })
        subscribeAsync(
            OtapHelper.disarm(deviceId.deviceSerial, operateSubSystemReq),
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun finally_() {
                    this@SystemDevicePresenter.view.dismissWaitingDialog()
                }

                override fun onError(e: Throwable) {
                    // finally_ is called explicitly, so the dialog is dismissed before error
                    // logging.
                    finally_()
                    val errorCode = handleError(e)
                    val subsysNo = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    EventLogUtil.actionEvent(
                        "AXECO_BUTTON_EVENT_DISARM",
                        "220016", mapOf(
                            "serialNo" to deviceId.deviceSerial,
                            "deviceVersion" to dataManager.version,
                            "subsysNo" to subsysNo.toString(),
                            "subsysCount" to list.size.toString(),
                            "result" to "0",
                            "errorCode" to errorCode
                        )
                    )
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java).eventLog(
                        deviceId.deviceSerial,
                        if (operateType == 1) "AX_REQUEST_EVENT_POINT_DISARM" else "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                        0,
                        JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                            subSystemList = (
                                list.map {
                                    EventLogObj.SubSystemObj().apply {
                                        subSystemId = it.id;subSystemName = it.name
                                    }
                                }.toMutableList()
                            )
                        }),
                        errorCode
                    )
                }

                override fun onNext(t: Unit) {
                    val subsysNo = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    EventLogUtil.stopRecord("AXECO_TIMECONSUME_DISARM", SystemClock.elapsedRealtime())
                    val map = mutableMapOf<String, String>()
                    map["serialNo"] = deviceId.deviceSerial
                    map["deviceVersion"] = dataManager.version
                    map["subsysNo"] = subsysNo.toString()
                    map["subsysCount"] = list.size.toString()
                    map["result"] = "1"
                    EventLogUtil.actionEvent(
                        "AXECO_BUTTON_EVENT_DISARM",
                        "220016",
                        map
                    )
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    val moduleService: AlarmModuleInterface = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java)
                    moduleService.eventLog(
                        deviceId.deviceSerial,
                        if (operateType == 1) "AX_REQUEST_EVENT_POINT_DISARM" else "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                        1,
                        JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                            subSystemList = (
                                list.map {
                                    EventLogObj.SubSystemObj().apply {
                                        subSystemId = it.id;subSystemName = it.name
                                    }
                                }.toMutableList()
                            )
                        })
                    )

                    // 局部刷新子系统状态
                    list.forEach { sourceSub ->
                        subList.find { it.id == sourceSub.id }?.let { target ->
                            target.status = SubStatusEnum.disarm
                            target.alarm = false
                        }
                    }
                    // Listeners get new SubsysInfo objects with disarmed status and alarm false.
                    // When pageRouter is 1, the ignore flag is set.
                    DataListenerManager.notifySubSystemStatusUpdate(list.map {
                        SubsysInfo(
                            it.id,
                            SubStatusEnum.disarm,
                            null,
                            false
                        )
                    }, deviceId.deviceSerial, ignore = pageRouter == 1)
                    this@SystemDevicePresenter.view.showToast(R.string.ax_alarm_defend_disarming)
                    this@SystemDevicePresenter.view.showSubSystem(subList)
                }
            })
    }

    /**
     * Overwrites the level only when the device's serial or zone key is in the map. Otherwise the
     * device keeps its own level.
     */
    private fun applyUpgradePromptLevel(extDevice: ExtDeviceInfo): ExtDeviceInfo {
        extDevice.getUpgradeMatchKey()?.let { key ->
            if (upgradePromptLevelMap.containsKey(key)) {
                extDevice.upgradePromptLevel = upgradePromptLevelMap[key]
            }
        }
        return extDevice
    }

    /**
     * Snapshot of the extension device list and relay data to render.
     */
    data class ExtDeviceRenderState(
        val deviceList: List<ExtDeviceInfo>,
        val deviceItemList: List<MultiExtDeviceItemInfo>,
        val isSptRelay: Boolean?,
        val showAddSubDevice: Boolean,
        val relayList: List<RelayDeviceInfo>,
    )

    // Immutable state for the subsystem list: the list itself, display flags and the subsystem count.
    internal data class SubSystemRenderState(
        val needLoadUserError: Boolean,
        val subList: List<SubsysInfo>,
        val showBatchChoice: Boolean,
        val showAddSubSystem: Boolean?,
        val subSystemCount: Int?
    )
}
