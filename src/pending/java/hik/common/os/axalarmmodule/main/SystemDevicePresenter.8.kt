package hik.common.os.axalarmmodule.main

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.DeviceSupportInfoCap
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.DeactiveSingleUseReq
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.comparisons.minOf

class SystemDevicePresenter(
    internal val view: SystemDeviceContract.View,
    internal val activity: FragmentActivity,
    internal val deviceId: DeviceId,
    private val viewModelScope: CoroutineScope,
    internal val kmpDependencies: AlarmMainKmpDependencies
) : BasePresenter(), SystemDeviceContract.Presenter, DataListenerManager.ExtDevUpdateListener, DataListenerManager.ExtParamStatusListener, ExtDeviceInfoView.ExtDeviceInfoClickListener, DataListenerManager.ControllerListener, DataListenerManager.SubSystemUpdateListener {
    private var hostRefreshJob: Job? = null
    private var mPosition = 0

    //当前操作类型
    private var operateType = 0
    private var pollingJob: Job? = null
    private var previewExtDeviceJob: Job? = null
    private var refreshUiJob: Job? = null
    private var subDevicesRefreshJob: Job? = null
    private var subSystemsCollectJob: Job? = null
    private var subsystemsRefreshJob: Job? = null

    internal val deviceItemList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    internal val subList: MutableList<SubsysInfo> = mutableListOf()

    internal val armUnFailedList = ArrayList<Int>()
    private val requestCount = AtomicInteger()
    private val pageRefreshInFlight = AtomicBoolean()

    internal var latestLoadedDeviceList: List<ExtDeviceInfo> = emptyList()

    /**
     * Insertion order is kept. The map is cleared in onDestroy.
     */
    private val upgradePromptLevelMap = LinkedHashMap<String, Int>()

    internal val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The value 3 must match the what set in delayUpdateEnergyModeStatus.
            if (msg.what == 3) {
                getDeviceEnergyModeStatus(false)
            }
        }
    }

    override fun configDeactive(
        oneTimeDeactivationMode: String,
        mSubDeviceId: String,
        result: (Boolean, String?) -> Unit
    ) {
        // While one child device is being deactivated, every other item is disabled so it can't be
        // tapped. Items with a null extDeviceInfo are left alone.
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
                    // Both the error and success paths re-enable every item and clear its loading
                    // state, so the list never stays locked after the request ends.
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

    override fun confirmFault(armWithFault: Boolean, armType: String) {
        val subsysCapStatusList: MutableList<ArmFaultConfirmReq> = mutableListOf()
        // Builds one request entry per subsystem ID in armUnFailedList, each carrying the same
        // armWithFault value. An empty list still sends a request with no entries.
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
                    // Subsystems are refreshed only after the device accepts the confirmation.
                    refreshSubSystem(true, true)
                }
            }
        )
    }

    override fun delayUpdateEnergyModeStatus(time: Long?) {
        // A null delay schedules nothing. Handler treats a negative delay as zero.
        time ?: return
        val msg = Message.obtain()
        msg.what = 3
        handler.sendMessageDelayed(msg, time)
    }

    override fun deleteChildDevice(childId: String) {
        view.showWaitingDialog()
        viewModelScope.launch {
            kmpDependencies.deleteChildDevice(deviceId.kmpDeviceId, childId)
            view.dismissWaitingDialog()
        }
    }

    override fun deleteExtDevRefresh(
        resourceIds: List<String>?,
        deviceIds: List<String>?
    ) {
        // When resourceIds is null the store is left unchanged, but the activity is entered either
        // way.
        resourceIds?.let {
            kmpDependencies.alarmStore.update(deviceId.kmpDeviceId) { state ->
                state.removePlatformDevices(it)
            }
            it.toString()
        }
        AlarmMainActivity.enter(activity, 4, true, deviceId)
    }

    override fun disarm(position: Int) {
        operateType = 1
        mPosition = position
        // Records the operation type and position before disarming. A position outside subList
        // throws IndexOutOfBoundsException.
        disarm(mutableListOf(subList[position]))
    }

    override fun getCtrlSubSystemArmListCap() {
        val deviceInfo = kmpDependencies.getPlatformDeviceInfo.invoke(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        // If the model or version is missing, this returns early and the view gets no capability
        // callback at all.
        val model = deviceInfo?.model ?: return
        val version = deviceInfo.version ?: return
        val modelCapability = kmpDependencies.capabilityStore.getCapability(
            model,
            version,
            "AlarmSubSystemMgr",
            "CtrlSubSystemArmList"
        )
        // Reads the allowed values at input.schema.properties.armType.enum in the raw capability
        // JSON. A missing level anywhere on the path yields null.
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
        // any on a null array gives null, and the == true check turns that into false. So an
        // absent enum reports no stay-arm support.
        armWayCapEnumModel
            ?.any {
                it.jsonPrimitive.content == ArmWay.STAY.value
            }.let {
                view.onGetCtrlSubSystemArmCap(it == true)
            }
    }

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
     * Maps a detection domain to its linkage support-info identifier. Unknown or null domains give
     * null.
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
            object : AXEcoSubscriber<DeviceSupportInfoCap>(
                view,
                isShowToastErrorMsg = true,
                deviceSerial = deviceId
            ) {
                override fun onNext(res: DeviceSupportInfoCap) {
                    // A capability with no detector action for its own domain ends with
                    // result(false) and sends no further request.
                    if (res.getDetectorAction(res.detectorDomain) == null) {
                        result(false)
                        return
                    }
                    getDeviceSupportInfo(
                        deviceId,
                        result,
                        mSubDeviceId,
                        this@SystemDevicePresenter,
                        res.getDetectorAction(res.detectorDomain) as String,
                        this@SystemDevicePresenter.view
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The base handler runs first, then the caller is told the lookup failed.
                    result(false)
                }
            }
        )
    }

    override fun getHomeLoadingAction(homeLoadingAction: String?): String? {
        // Explicitly picks the ExtDeviceInfoClickListener default implementation among the
        // supertypes.
        return super<ExtDeviceInfoView.ExtDeviceInfoClickListener>.getHomeLoadingAction(homeLoadingAction)
    }

    fun getOfflineTime(forceEnterLowPowerDate: Date?, offlineTime: Date): Date {
        // Returns the earlier of the two dates. For example, with a force-low-power time of 1000
        // ms and an offline time of 2000 ms, the result is 1000 ms. A null force date returns
        // offlineTime unchanged.
        return forceEnterLowPowerDate?.run { minOf(this, offlineTime) } ?: offlineTime
    }

    override fun getSystemDeviceRequestData(userCache: Boolean) {
        // Only one page refresh runs at a time; a call made while the flag is set logs and returns
        // without requesting anything. The flag is cleared in onDestroy.
        if (!pageRefreshInFlight.compareAndSet(false, true)) {
            LogUtil.d("SystemDevicePresenter", "skip duplicate page refresh while current refresh is running")
            return
        }
        // The request counter starts from zero for each page refresh that gets past the guard
        // above.
        requestCount.set(0)
        val deviceSerial = deviceId.deviceSerial
        val userName = getDataManager().userName
        val templateConfigId = getDataManager().templateConfigId
        LogUtil.d(
            "SystemDevicePresenter",
            "getSystemDeviceRequestData deviceId=$deviceSerial userCache=$userCache dataManagerUserName=$userName templateConfigId=$templateConfigId"
        )
        reloadLocalSubSystemPictures()
        refreshExtDev(userCache, true)
        refreshSubSystem(true, true)
        refreshHostStatus()
        getUserList(true)
        getDeviceEnergyModeStatus(false)
    }

    fun handleDeviceEnergyModeStatus(resp: DeviceEnergyModeStatusResp) {
        // A null energyMode is ignored. Any value other than the low-power mode is handled as
        // normal power.
        resp.energyMode?.let { energyMode ->
            if (energyMode == EnergyMode.lowPower.mode) {
                handleLowPowerMode(resp)
            } else {
                handleNormalPowerMode(resp)
            }
        }
    }

    fun hasUpgradableDevice(): Boolean {
        return latestLoadedDeviceList.any {
            // A device counts as upgradable only when upgradePromptLevel is non-null and non-zero
            // and upgradeAvailable is 1. A null upgradeAvailable counts as 0.
            it.upgradePromptLevel != null && it.upgradePromptLevel != 0 && (it.upgradeAvailable ?: 0) == 1
        }
    }

    fun isSubDevicesRefreshInFlight(): Boolean {
        // False when no refresh job has been started or the reference was cleared.
        return subDevicesRefreshJob?.isActive == true
    }

    override fun onDestroy() {
        // Selects BasePresenter's onDestroy among the supertypes before releasing this presenter's
        // own state.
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
        // Drops any pending delayed energy-mode refresh so it can't fire after the presenter is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        DataListenerManager.unRegisterSubSystemStatusListener(this)
        DataListenerManager.unRegisterSubSystemStatusListener(this)
        DataListenerManager.unRegisterExtDevUpdateListener(this)
        DataListenerManager.unRegisterExtParamStatusListener(this)
        DataListenerManager.unRegisterControllerListener(this)
    }
}
