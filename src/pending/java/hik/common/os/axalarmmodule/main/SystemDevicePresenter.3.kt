package hik.common.os.axalarmmodule.main

import androidx.fragment.app.FragmentActivity
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

// Presenter that drives the system device screen: device capability lookup, energy mode handling,
// sub-system counting and user list callbacks.
class SystemDevicePresenter(
    internal val view: SystemDeviceContract.View,
    internal val activity: FragmentActivity,
    internal val deviceId: DeviceId,
    internal val kmpDependencies: AlarmMainKmpDependencies,
    private val hcApp: Boolean,
    private val hctApp: Boolean,
    private val alarmModuleInnerService: AlarmModuleInnerService
) : BasePresenter(), SystemDeviceContract.Presenter, DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.ExtParamStatusListener, ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ControllerListener, DataListenerManager.SubSystemUpdateListener {
    private var addUserFlag: Boolean = false
    private var deviceEnergyModeStatus: DeviceEnergyModeStatusResp? = null
    private var modifyUserFlag: Boolean = false
    private var subSystemMax: Int? = null
    private val requestCount: AtomicInteger = AtomicInteger()

    /**
     * Built on first use, so the projector is not created unless something reads it.
     */
    internal val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjector(kmpDependencies)
    }

    private fun getDetectorCap(
        domainList: List<String>,
        subSerialNumber: String?,
        version: String?,
        isWired: Boolean,
        mSubDeviceId: String?,
        result: (Boolean) -> Unit
    ) {
        // An empty or null serial returns without ever invoking result, so callers must not wait
        // on the callback in that case.
        if (subSerialNumber.isNullOrEmpty()) {
            return
        }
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
        AlarmModuleDbHelper.getDeviceCapListByDomainFromDB(
            domainList,
            activity,
            subSerialNumber,
            deviceId.getKmpDeviceId(),
            version
        ).subscribeOn(ezpm.sy0.f.c)
            .observeOn(ezpm.tx0.b.a())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(
                object : AXEcoSubscriber<List<String>>(
                    null,
                    false,
                    deviceSerial = deviceId.getDeviceSerial()
                ) {
                    override fun onNext(t: List<String>) {
                        val domain = t.firstOrNull()
                        // The cached domain "wired" is sent as "AccessModuleMgr", the same domain
                        // the wired branch above queries directly.
                        val validDomain =
                            if (domain == "wired") "AccessModuleMgr" else domain
                        val support = getDeviceSupportId(validDomain)
                        UserSubmitLog.d(
                            "失活按钮是否可见",
                            "getDetectorCap: domain $subSerialNumber $validDomain identifier $support"
                        )
                        if (support != null) {
                            getDeviceSupportInfoFromCap(
                                validDomain,
                                support,
                                deviceId.getDeviceSerial(),
                                deviceId.getKmpDeviceId(),
                                dataManager.getVersion(),
                                isWired,
                                mSubDeviceId,
                                result
                            )
                            return
                        }
                        // With no support identifier for the domain, the detector counts as
                        // supported, and listeners are notified on the main group scope.
                        result.invoke(true)
                        AlarmCacheHelper.getGroupMainScope().launch {
                            DataListenerManager.notifyDetectorCapStatus(
                                deviceId.getDeviceSerial(),
                                subSerialNumber
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed capability lookup reports false, after the base handler has
                        // run.
                        result.invoke(false)
                    }
                }
            )
    }

    internal fun getDeviceEnergyModeStatus(isWaitingRequest: Boolean) {
        val deviceType = dataManager.getDeviceType()
        // Only device type 1 reports an energy mode; for other or unknown types nothing is
        // requested and requestCount is left unchanged.
        if (deviceType == null || deviceType != 1) {
            return
        }
        // This increment pairs with completePendingRequest in finally, which also runs only when
        // isWaitingRequest is false. getUserList pairs its increment the opposite way, on true.
        if (!isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        val req = MultiPropShadowReq()
        val list = mutableListOf(deviceId.getDeviceSerial())
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId.getDeviceSerial(),
                "AlarmSystemMgr",
                null,
                "DeviceEnergyModeStatus"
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
                override fun `finally`() {
                    super.`finally`()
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

                // When isWaitingRequest is true the status is applied here as soon as it arrives.
                // Otherwise it is only stored, and handlerDeviceEnergyModeStatus applies it later.
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    for (item in t) {
                        if (item.getData() is DeviceEnergyModeStatusResp) {
                            deviceEnergyModeStatus = item.getData() as DeviceEnergyModeStatusResp
                            if (isWaitingRequest) {
                                deviceEnergyModeStatus?.let { resp ->
                                    resp.getEnergyMode()?.let { energyMode ->
                                        dataManager.setEnergyMode(energyMode)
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

    private fun getDeviceSupportInfo(
        domain: String,
        identifier: String,
        deviceId: String,
        isWired: Boolean,
        result: (Boolean) -> Unit
    ) {
        val req = MultiPropShadowReq()
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId, domain, null, identifier)
        )
        val list = ArrayList<String>()
        list.add(deviceId)
        // isSupport stays false unless onNext sees an item with data, so result is invoked in
        // finally with false when no data arrives.
        var isSupport = false
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, list, req),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                deviceSerial = deviceId
            ) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    isSupport = t.any { it.getData() != null }
                }

                override fun `finally`() {
                    super.`finally`()
                    result.invoke(isSupport)
                }
            }
        )
    }

    private fun getRenderSubSystemName(
        item: ExtDeviceInfo,
        cachedSubSystemNameMap: Map<Int, String>
    ): String {
        // A cached name for the item wins. Otherwise the HCT or the default resolver builds the
        // name, joining multiple sub-systems with " | ".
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
     * The max count is computed once from the SubSystem resource capability and then cached in
     * subSystemMax for later reads.
     */
    private val subSystemMaxCount: Int
        get() =
            subSystemMax?.let {
                UserSubmitLog.d("--SubSystemPresenter--", "getSubSystemMaxCount--$it")
                subSystemMax ?: 0
            } ?: run {
                val subSystem =
                    dataManager.getResourceCapList().find { item ->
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
        // A blank serial falls through to the zone id.
        getSerialNumber()?.takeIf { !it.isBlank() }?.let { return it }
        val zoneId = getZoneId()
        if (zoneId != null && !zoneId.isBlank()) {
            return zoneId
        }
        return null
    }

    /**
     * requestCount is incremented only when isWaitingRequest is true, yet both callbacks call
     * completePendingRequest regardless of that flag.
     */
    private fun getUserList(isWaitingRequest: Boolean) {
        if (isWaitingRequest) {
            requestCount.incrementAndGet()
        }
        val deviceSerial = deviceId.getDeviceSerial()
        val userName = dataManager.getUserName()
        val templateConfigId = dataManager.getTemplateConfigId()
        LogUtil.d(
            "SystemDevicePresenter",
            "getUserList start deviceId=$deviceSerial isWaitingRequest=$isWaitingRequest dataManagerUserName=$userName templateConfigId=$templateConfigId"
        )
        UserManager.getUserList(
            view,
            {
                LogUtil.d("SystemDevicePresenter", "userListSuccessCallback")
                UserSubmitLog.d("SystemDevicePresenter", "userListSuccessCallback")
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
                    // On this branch completePendingRequest is not called here; addCloudUser runs
                    // instead, and addUserFlag keeps it from being attempted twice.
                    if (currentUser == null && !addUserFlag) {
                        LogUtil.d("SystemDevicePresenter", "userListSuccessCallback addCloudUser deviceId=" + deviceId.getDeviceSerial() + " addUserFlag=" + addUserFlag)
                        addCloudUser()
                    } else {
                        completePendingRequest()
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
                if (result != LoadResultEnum.CANCEL) {
                    UserSubmitLog.d("SystemDevicePresenter", "userListErrorCallback")
                    val currentSerial: String = deviceId.getDeviceSerial()
                    val dataManagerUserName: String? = dataManager.getUserName()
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

    private fun handleLowPowerMode(resp: DeviceEnergyModeStatusResp) {
        val nextLoginTime = resp.getNextLoginTime()
        val nextDurationTime = resp.getNextDurationTime()
        view.showLowPowerModeUI(nextLoginTime, nextDurationTime)
        if (nextLoginTime != null) {
            val date = StringUtil.convertStringToDate(nextLoginTime)
            if (date != null) {
                // The next login stays relevant for 30 minutes after its scheduled time.
                val latestTime = date.time + 1800000
                val now = Date()
                if (now.time <= latestTime) {
                    // A refresh is scheduled only while the next login is still ahead. Between the
                    // login time and the 30 minute limit, nothing is scheduled.
                    val delay = date.time - now.time
                    if (delay > 0L) {
                        delayUpdateEnergyModeStatus(delay)
                    }
                }
            }
        }
    }

    private fun handleNormalPowerMode(resp: DeviceEnergyModeStatusResp) {
        val time = resp.getTime()
        // A missing duration is passed to the view as 0.
        val durationTime = resp.getDurationTime() ?: 0
        val failedReason = resp.getFailedReason()
        val forceEnterLowPowerTime = resp.getForceEnterLowPowerTime()
        view.showNormalPowerModeUI(time, durationTime, forceEnterLowPowerTime, failedReason)
    }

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
                // durationTime is in seconds. For example, login at 10:00:00 with 600 s gives an
                // offline time of 10:10:00. The product is computed as Int, so it holds for
                // durations up to 2,147,483 seconds.
                val offlineTime = date.time + (durationTime ?: 0) * 1000
                val now = Date()
                // A forced low power entry within the next 5 minutes takes precedence.
                if (forceDate != null && forceDate.time <= offlineTime && forceDate.time <= now.time + 300000) {
                    val timeString = StringUtil.convertToStandardTimeString(forceDate)
                    view.showForceLogoutUI(timeString)
                    // If the forced time has already passed, the refresh still waits at least 5 s.
                    // For example, a force time 2 minutes ago gives -120000 + 5000, which is
                    // raised to 5000.
                    delayUpdateEnergyModeStatus((forceDate.time - now.time + 5000).coerceAtLeast(5000L))
                    return
                }
                if (now.time <= offlineTime) {
                    val offlineDate = Date()
                    offlineDate.time = offlineTime
                    val timeString = StringUtil.convertToStandardTimeString(getOfflineTime(forceDate, offlineDate))
                    view.showNormalPowerOfflineTime(timeString)
                    // The refresh is scheduled 5 s after the offline moment. With the 10:10:00
                    // example it fires at 10:10:05.
                    delayUpdateEnergyModeStatus(offlineDate.time - now.time + 5000)
                    return
                }
                // Once the offline time has passed, the failure reason is shown only if the device
                // actually reported a duration. A null duration makes offlineTime equal the login
                // time.
                if (now.time > offlineTime && durationTime != null) {
                    view.showNotEnterLowPowerReason(failedReason)
                }
            }
        }
    }

    internal fun handlerDeviceEnergyModeStatus() {
        // A local copy lets the null check cover the whole block, even if the field is reassigned
        // by a later response.
        val deviceEnergyModeStatus = this.deviceEnergyModeStatus
        if (deviceEnergyModeStatus != null) {
            val energyMode = deviceEnergyModeStatus.getEnergyMode()
            if (energyMode != null) {
                dataManager.setEnergyMode(energyMode)
                DataListenerManager.notifyDeviceEnergyModeStatus(
                    deviceEnergyModeStatus,
                    deviceId.getDeviceSerial(),
                    true
                )
            }
            view.showDeviceEnergyModeStatus(deviceEnergyModeStatus)
        }
    }
}
