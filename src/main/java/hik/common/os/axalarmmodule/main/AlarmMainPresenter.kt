/*
 * Presents the alarm host's main screen. It ties the view to a shared per-device store, to network
 * helpers and to a capability lookup. getAlarmHostData is the entry point: it subscribes to the
 * store's host, resource and support-model streams once, then starts the profile, capacity and
 * property requests. When the product profile request ends, whether it succeeded or failed, a
 * chain of capability checks runs against the model and version captured at construction. Those
 * checks write flags into the per-serial data manager and tell the view which features to show.
 * Fault checks poll through a main-thread handler, and all jobs, the handler and the user session
 * are released in onStop once the view is finishing.
 */
package hik.common.os.axalarmmodule.main

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.SingleObserver
import hik.common.os.alarm.entiies.model.AlarmResource
import hik.common.os.alarm.entiies.model.AlarmSupportModels
import hik.common.os.alarm.entiies.store.observeHost
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostOverviewUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.alarm.usecase.interactor.main.RequestAlarmPropertyUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.SystemFaultResp
import hik.common.os.axalarmmodule.ktx.getSupportInfoList
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.PlatformType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.CancellationException

class AlarmMainPresenter(
    val view: AlarmMainContract.View,
    val context: Context,
    internal val deviceId: DeviceId,
    private val viewModelScope: CoroutineScope,
    internal val kmpDependencies: AlarmMainKmpDependencies,
) : BasePresenter(view), AlarmMainContract.Presenter {

    /**
     * Resolved on first use from the runtime registry by device serial, so every presenter for the
     * same serial shares one data manager.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    /**
     * Module service looked up through ARouter; used only to tell whether the app is the basic
     * build.
     */
    private val apiService = ARouter.getInstance().navigation(AlarmModuleService::class.java)
    /**
     * Read once at construction. If the platform has no info for this device, every capability
     * check below returns early without touching the view.
     */
    private val alarmDeviceInfo: AlarmDeviceInfo? =
        kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
    internal val legacyProjector: AlarmLegacyCacheProjector by lazy { AlarmLegacyCacheProjectorImpl() }
    /**
     * Job handles are kept so onStop can cancel the store collections and any pending host
     * refresh.
     */
    private var hostCollectJob: Job? = null
    private var hostRefreshJob: Job? = null
    private var resourcesCollectJob: Job? = null
    private var supportModelsCollectJob: Job? = null
    /**
     * Guard for bindKmpStoreOnce, so repeated getAlarmHostData calls don't start duplicate
     * collectors.
     */
    private var storeBindingStarted: Boolean = false

    /**
     * Bound to the main looper so a delayed re-poll of the fault check runs on the UI thread.
     * onStop drops any pending message when the screen closes.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 0: poll the fault check result again
            if (msg.what == 0) {
                getFaultInfo()
            }
        }
    }

    override fun getAlarmHostData() {
        bindKmpStoreOnce()
        val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        // The skeleton shows when the device is missing or either domain has never loaded. For
        // example, host revision 3 with sub-device revision 0 still gives true.
        val showLoading = (device?.mainDomainRevisions?.host ?: 0L) <= 0L ||
            (device?.mainDomainRevisions?.subDevices ?: 0L) <= 0L
        view.showSkeletonView(showLoading)
        getProductProfile()
        getOblatixDeviceCap()
        // The property request runs apart from the profile chain. Its errors, cancellation
        // included, are only printed, so a failure never reaches the view.
        viewModelScope.launch {
            try {
                val requestProperties = getSupportInfoList()
                    .map { RequestAlarmPropertyUseCase.Prop(it.first, it.second) }
                kmpDependencies.requestAlarmProperty(
                    RequestAlarmPropertyUseCase.Param(
                        deviceId = deviceId.kmpDeviceId,
                        properties = requestProperties,
                    ),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getFaultCheck() {
        getFaultInfo()
    }

    override fun getProductProfile() {
        getProductProfileKmp()
    }

    override fun getSpecialProductProfile() {
        // The three nested returns mean the view gets no capability callback at all when the model
        // or version is unknown.
        val deviceInfo = alarmDeviceInfo ?: return
        val model = deviceInfo.model ?: return
        val version = deviceInfo.version ?: return
        val capabilityStore = kmpDependencies.capabilityStore
        val isAreaStateOperateForSpt =
            capabilityStore.hasCapability(model, version, "AlarmSystemMgr", "SecurityCPTopology")
        val videoSetDeviceTimeSpt =
            capabilityStore.hasCapability(model, version, "VideoDeviceMgr", "SearchVideoBasicInfo")
        val isISAPIAddDeviceSpt = capabilityStore.hasCapability(
            model,
            version,
            "AccessControlDetectionMgr",
            "AccessControlLinkageSupportInfo",
        )
        // 支持：schema.properties.IPCDetector.properties 下存在 relatedType
        val detectorCapability =
            capabilityStore.getCapability(model, version, "ZoneMgr", "SingleZoneBasicInfo")
        // Walks schema.properties.IPCDetector.properties; a null at any level leaves relatedType
        // null and the flag false.
        val relatedType = detectorCapability?.raw?.get("schema")?.jsonObject
            ?.get("properties")?.jsonObject
            ?.get("IPCDetector")?.jsonObject
            ?.get("properties")?.jsonObject
            ?.get("relatedType")
        val isISAPIAddDetectorSpt = relatedType != null
        // Logged only, to show whether a missing relatedType came from a schema that was not an
        // object.
        val schemaIsObject = detectorCapability?.raw?.get("schema") is JsonObject
        LogUtil.d(
            "getSpecialProductProfile",
            "model=$model version=$version isSptIsapi=$isISAPIAddDetectorSpt schemaIsObject=$schemaIsObject"
        )

        view.onSupportChildAddCap(
            isAreaStateOperateForSpt,
            videoSetDeviceTimeSpt,
            isISAPIAddDetectorSpt,
            isISAPIAddDeviceSpt,
        )
    }

    override fun requestData() {
        // Capability flags are sent first. The upgrade check then runs only when the upgrade
        // helper isn't already showing the upgrade for this serial.
        getSpecialProductProfile()
        val showUpgrade =
            DevUpgradeHelper.instance.isShowDeviceUpgrade(deviceId.deviceSerial)
        if (!showUpgrade) {
            judgeDevShowAndRefreshFragment()
        }
    }

    private fun getAlarmSceneMgr() {
        val deviceInfo = alarmDeviceInfo ?: return
        val model = deviceInfo.model ?: return
        val version = deviceInfo.version ?: return
        // The fragment set depends on whether the AlarmSceneMgr domain exists for this model and
        // version. It is initialised only from onProductProfileReady.
        val checkEnableSceneManage = kmpDependencies.capabilityStore.hasDomain(model, version, "AlarmSceneMgr")
        view.initFragment(checkEnableSceneManage)
    }

    override fun getDeviceEnergyModeSwitchCap() {
        // Only devices of type 1 are checked. When that device lacks DeviceEnergyModeSwitch, the
        // cached energy mode is cleared so it isn't shown.
        if (dataManager.deviceType == 1) {
            val deviceInfo = alarmDeviceInfo ?: return
            val model = deviceInfo.model ?: return
            val version = deviceInfo.version ?: return
            if (!kmpDependencies.capabilityStore.hasCapability(
                    model,
                    version,
                    "AlarmSystemMgr",
                    "DeviceEnergyModeSwitch",
                )
            ) {
                dataManager.energyMode = null
            }
        }
    }

    override fun setInstallationCommand(isFirst: Boolean) {
        // Sends controlMode "keep". On a response, the installation-mode config is fetched,
        // carrying this response and the isFirst flag along.
        OtapHelper.setInstallCommand(deviceId.deviceSerial, InstallCommandReq().also {
            it.controlMode = "keep"
        }).subscribeAsync(object :
            AXEcoSubscriber<InstallCommandResp>(
                view = view,
                deviceSerial = deviceId.deviceSerial
            ) {
            override fun onNext(t: InstallCommandResp) {
                getInstallationModeCfg(t, isFirst)
            }
        })
    }

    override fun getDeviceInfo(): DeviceInfo {
        val templateDevice = dataManager.isTemplateConfigDevice()
        val deviceInfo = DeviceInfo()
        deviceInfo.platformType =
            if (AlarmUtil.getAppType() == 1) PlatformType.HC else PlatformType.HPP
        deviceInfo.deviceModel = alarmDeviceInfo?.model ?: ""
        deviceInfo.deviceSerial = deviceId.deviceSerial
        deviceInfo.deviceType = DeviceType.AX_HYBRID_PRO_OTAP
        deviceInfo.subDeviceType = dataManager.subDeviceType ?: ""
        deviceInfo.deviceVersion = alarmDeviceInfo?.version ?: ""
        deviceInfo.isSupportSkeleton = true
        // Serialized into extraParam. A template-config device gives
        // {"isShowLoading":false,"isTemplateConfig":true,"templateConfigId":"…"}.
        val extraMap: MutableMap<String, Any?> = mutableMapOf("isShowLoading" to false)
        if (templateDevice) {
            //模板配置设备 传设备的模板Id
            extraMap["isTemplateConfig"] = true
            extraMap["templateConfigId"] = dataManager.templateConfigId ?: ""
        }
        deviceInfo.extraParam = JsonUtils.toJson(extraMap)
        if (!apiService.isBasicProduction()) {
            //当前app不是基础版本
            val hexColor = Integer.toHexString(
                ContextCompat.getColor(
                    context,
                    R.color.os_theme
                )
            )
            val hexColorArgb = if (hexColor.length > 6) {
                hexColor.substring(2)
            } else {
                hexColor
            }
            deviceInfo.themeColor = "#$hexColorArgb"
        }
        return deviceInfo
    }

    fun getSupportOfflineOperate(): Boolean {
        return alarmDeviceInfo?.supportOfflineOperate == true
    }

    override fun onStop() {
        super.onStop()
        // Cleanup runs only when the view is finishing, so a stop while the screen stays in the
        // back stack keeps the collectors and any pending poll alive.
        if (view.isFinish) {
            handler.removeCallbacksAndMessages(null)
            hostCollectJob?.cancel()
            hostRefreshJob?.cancel()
            resourcesCollectJob?.cancel()
            supportModelsCollectJob?.cancel()
            UserManager.onDestroy(view)
        }
    }

    override fun refreshHostStatus() {
        refreshHostStatusKmp()
    }

    private fun bindKmpStoreOnce() {
        // The flag is set before binding, so a second call returns at once.
        if (storeBindingStarted) return
        storeBindingStarted = true
        bindHost()
        bindResources()
        bindSupportModels()
    }

    private fun refreshHostStatusKmp() {
        // Any earlier refresh is cancelled first, so only the latest host overview request stays
        // in flight.
        hostRefreshJob?.cancel()
        hostRefreshJob = viewModelScope.launch {
            try {
                kmpDependencies.getHostOverview(
                    GetAlarmHostOverviewUseCase.Param(
                        id = deviceId.kmpDeviceId,
                    ),
                )
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation isn't logged as a failure and the job still
                // ends as cancelled.
                throw e
            } catch (e: Exception) {
                LogUtil.e("refreshHostStatusKmp", "host overview failed: ${e.message}")
            }
        }
    }

    private fun bindHost() {
        hostCollectJob = viewModelScope.launch {
            // Collects only the host slice of this device's store stream. The collector receives
            // the presenter so it can update the view.
            kmpDependencies.alarmStore.observe(deviceId.kmpDeviceId).observeHost()
                .collect(HostStatusCollector(this@AlarmMainPresenter))
        }
    }

    private fun bindResources() {
        resourcesCollectJob = viewModelScope.launch {
            // Inside launch, this is the coroutine's scope, so the call goes to a scope-level
            // bindResources that takes the presenter, not back to this no-argument method.
            this.bindResources(this@AlarmMainPresenter)
        }
    }

    private fun bindSupportModels() {
        supportModelsCollectJob = viewModelScope.launch {
            SupportModelsFilter(
                kmpDependencies.alarmStore.observe(deviceId.kmpDeviceId)
                    .map {
                        // Each store emission is reduced to the support-model revision and data.
                        // These pass through SupportModelsFilter before the duplicate check.
                        SupportModelsDomainSnapshot(
                            revision = it.mainDomainRevisions.supportModels,
                            supportModels = it.supportModels,
                        )
                    }
            )
                .distinctUntilChanged()
                .catch {
                    LogUtil.e("bindSupportModels", "support models domain failed: ${it.message}")
                }
                .collect(SupportModelsCollector(this@AlarmMainPresenter))
        }
    }

    private fun getProductProfileKmp() {
        viewModelScope.launch {
            try {
                kmpDependencies.getProductProfile(
                    GetAlarmProductProfileUseCase.Param(
                        id = deviceId.kmpDeviceId,
                    ),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.e("getProductProfileKmp", "product profile failed: ${e.message}", e)
            } finally {
                // Runs in finally, so the capability chain starts even when the profile request
                // failed. It is skipped only when the coroutine was cancelled.
                if (isActive) onProductProfileReady()
            }
        }
    }

    private fun getSupportModelsKmp() {
        viewModelScope.launch {
            try {
                kmpDependencies.getSupportModels(deviceId.kmpDeviceId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.e("getSupportModelsKmp", "support models failed: ${e.message}")
            }
        }
    }

    /**
     * Ordered steps: capability flags and the upgrade check, relay, installation, scene fragment,
     * support-model fetch, then deactivation. Each step reads the same captured model and version.
     */
    private fun onProductProfileReady() {
        requestData()
        getRelayProductProfile()
        getSupportInstallation()
        getAlarmSceneMgr()
        getSupportModelsKmp()
        getDeactivation()
    }

    private fun getOblatixDeviceCap() {
        viewModelScope.launch {
            try {
                kmpDependencies.getDeviceCapacityUseCase(deviceId.kmpDeviceId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.e("getOblatixDeviceCap", "device capacity failed: ${e.message}", e)
            }
        }
    }

    private fun getDeactivation() {
        val deviceInfo = alarmDeviceInfo ?: return
        val model = deviceInfo.model ?: return
        val version = deviceInfo.version ?: return
        val capabilityStore = kmpDependencies.capabilityStore
        val isSptDeactivation = capabilityStore.hasCapability(
            model,
            version,
            "AlarmSystemMgr",
            "Deactivation",
        )
        // Stored on the shared data manager so other screens for this serial can read the
        // deactivation support, and also pushed to the view.
        dataManager.supperDeactivation = isSptDeactivation
        view.showDeactivationParam(isSptDeactivation)
    }

    private fun getRelayProductProfile() {
        val deviceInfo = alarmDeviceInfo ?: return
        val model = deviceInfo.model ?: return
        val version = deviceInfo.version ?: return
        val capabilityStore = kmpDependencies.capabilityStore
        val hasCtrlRelayListCap = capabilityStore.hasCapability(
            model,
            version,
            "RelayMgr",
            "CtrlRelayList",
        )
        // The cached relay flag for this serial is combined with the capability result. Saving
        // runs on the group-wide scope, not viewModelScope, so it isn't cancelled along with this
        // screen.
        val hasRelayByLoopId = AlarmCacheHelper.getIsSptRelay(deviceId.deviceSerial)
        AlarmCacheHelper.groupMainScope.launch(block = {
            saveRelayProductProfile(
                this@AlarmMainPresenter,
                hasCtrlRelayListCap,
                hasRelayByLoopId
            )
        })
    }

    private fun getFaultInfo() {
        OtapHelper.getSystemFaultInfo(deviceId.deviceSerial)
            .subscribeAsync(object : AXEcoSubscriber<SystemFaultResp>(
                view,
                deviceSerial = deviceId.deviceSerial
            ) {
                // On error the fault dialog is closed, so it doesn't stay open after a failed
                // check.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissFaultDialog()
                }

                override fun onNext(t: SystemFaultResp) {
                    // While the device reports "checking", a what=0 message re-polls after 1000 ms
                    // through the handler. The poll repeats until another status arrives or onStop
                    // clears the queue.
                    if (t.checkStatus == "checking") {
                        //正在进行检测，继续请求检测结果
                        handler.sendEmptyMessageDelayed(0, 1000)
                        return
                    }
                    val systemFaultCount: Int = t.systemFaults?.size ?: 0
                    val subSystemFaultCount: Int = t.subSystemfaults?.size ?: 0
                    view.showFaultCount(t.faultNum ?: 0)
                    // Missing fault lists count as zero. With no system or sub-system faults, the
                    // user gets a no-error toast instead of the dialog, though the count from
                    // faultNum is still shown.
                    if ((systemFaultCount + subSystemFaultCount) == 0) {
                        view.showToast(R.string.ax_alarm_no_error_tip)
                        view.dismissFaultDialog()
                        return
                    }
                    view.showFaultDialog(t.getFaultText(context), t.getFaultItemList(deviceId.deviceSerial, context))
                }
            })
    }

    private fun getSupportInstallation() {
        val deviceInfo = alarmDeviceInfo ?: return
        val model = deviceInfo.model ?: return
        val version = deviceInfo.version ?: return
        val result = kmpDependencies.capabilityStore.getCapability(
            model,
            version,
            "InstallationModeMgr",
            "SetInstallationCommand",
        )
        // With no SetInstallationCommand capability, installation is marked unsupported, and the
        // max time and command are left untouched.
        if (result == null) {
            dataManager.supportInstallation = false
            return
        }

        val inputProperties = result.raw["input"]?.jsonObject
            ?.get("schema")?.jsonObject
            ?.get("properties")?.jsonObject
        val controlModeEnum = inputProperties?.get("controlMode")?.jsonObject?.get("enum")?.jsonArray
        // Supported only when the controlMode enum in the input schema lists "extend"; a missing
        // enum counts as unsupported.
        val isSupportInstallation = controlModeEnum
            ?.any { it.jsonPrimitive.content == "extend" } ?: false
        dataManager.supportInstallation = isSupportInstallation
        val maximumTime = inputProperties?.get("installationTime")?.jsonObject
            ?.get("maximum")?.jsonPrimitive?.contentOrNull

        // The schema's maximum is stored as an Int; when it is absent, 0 is stored.
        dataManager.installationMaxTime = (maximumTime ?: "0").toInt()
        if (isSupportInstallation) {
            // For a supported device, the "keep" command is sent once on load with isFirst = true.
            setInstallationCommand(isFirst = true)
        }
    }

    private fun judgeDevShowAndRefreshFragment() {
        // The upgrade dialog is shown only when all of these hold: the current user has
        // panelSettingMgr, the device can update, its prompt rule is 1, and the user hasn't chosen
        // "no prompt" for this version. In a Single, the first onSuccess wins, so the trailing
        // false is dropped after a true.
        Single.create<Boolean> { emitter ->
            val user = UserManager.getCurrentUser(deviceId.deviceSerial)
            //判断一级权限是否显示
            if (user != null && (user.panelSettingMgr == true)) {
                val deviceInfo = alarmDeviceInfo
                if (deviceInfo != null &&
                    deviceInfo.canUpdate == true &&
                    deviceInfo.supportUpgradePromptRules == 1
                    && !DevUpgradeHelper.instance.hasClickDeviceNoPrompt(dataManager.userName, deviceId.deviceSerial, dataManager.version)
                ) {
                    emitter.onSuccess(true)
                }
            }
            emitter.onSuccess(false)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    // Registered with the base presenter so the subscription is tracked with the
                    // presenter's other disposables.
                    addDisposable(d)
                }

                override fun onSuccess(t: Boolean) {
                    if (t) {
                        view.showDeviceUpgradeDialog()
                    }
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    internal fun getInstallationModeCfg(installCommandResp: InstallCommandResp, isFirst: Boolean) {
        // Config handling is delegated to a subscriber that holds the presenter, the command
        // response and isFirst.
        OtapHelper.getInstallationModeCfg(deviceId.deviceSerial).subscribeAsync(
            GetInstallationModeCfgSubscriber(
                isFirst,
                this,
                installCommandResp,
                view,
                deviceId.deviceSerial
            )
        )
    }

    /**
     * Pairs the resource revision with resources and resource capabilities. Data-class equality
     * makes snapshots with the same values compare equal.
     */
    data class ResourcesDomainSnapshot(
        val revision: Long,
        val resources: List<AlarmResource>,
        val resourceCaps: List<AlarmResource>,
    )

    /**
     * Value compared by distinctUntilChanged in bindSupportModels, so both the revision and the
     * models decide whether an update is passed on.
     */
    data class SupportModelsDomainSnapshot(
        val revision: Long,
        val supportModels: AlarmSupportModels,
    )

}
