/*
 * Tracks one selected alarm hub at a time (set through init) and runs several lookups for it: the
 * energy-mode shadow property, relay capability, share permission and extension-device upgrade
 * prompts. Results go out through DataListenerManager notifications, AlarmModuleManager and
 * AlarmCacheHelper caches, and optional refresh callbacks that take a string tag and a value.
 * getMultiDeviceList flattens extension devices into parent, child and standalone list items held
 * in one shared list. init must run before the other calls, because every request reads deviceId
 * and kmpDeviceId, and clear resets the shared lists, the relay flag, the callbacks for one id and
 * any pending share-permission job.
 */
package hik.common.os.axalarmmodule.nex

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context

import ezpm.util3.MiscUtils
import io.reactivex.Single
import io.reactivex.SingleObserver
import ezpm.service.ServiceLocator
import io.reactivex.schedulers.Schedulers

import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.PermissionAdditionInfos
import hik.common.os.axalarmmodule.main.device.NexAXEcoExtDeviceManger
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A singleton, so all callers share one deviceId/kmpDeviceId pair; calling init for another device
 * redirects every later request and every dataManager lookup.
 */
object NexExtDeviceManger {

    private const val TAG = "NexExtDeviceManger"
    /**
     * Resolved once when the object is first initialised; in this object it is only asked whether
     * the device supports HCSaas.
     */
    private val alarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java)
    /**
     * Serial used for network requests, cache keys, listener notifications and the data manager
     * lookup; empty until init is called.
     */
    internal var deviceId = ""
    /**
     * Key for kmpDependencies lookups of platform device info and subsystem names.
     */
    internal var kmpDeviceId = ""
    /**
     * Holds the running share-permission coroutine so that a newer request or clear can cancel it.
     */
    private var sharePermissionJob: Job? = null

    /**
     * Page key passed to DevUpgradeHelper when filtering devices and recording that an upgrade
     * prompt was shown.
     */
    const val USE_PAGE_NAME = "HomePageView"

    /**
     * Null means relay support is not known yet; getRelayProductProfile sets it and
     * getMultiDeviceList copies it into item domainSupport, so list items built before that call
     * get null.
     */
    private var isSptRelay: Boolean? = null
    /**
     * Tag passed to the share-permission refresh callback on failure, with the exception as the
     * value.
     */
    const val CALLBACK_SHARE_PERMISSION_ERROR = "sharePermissionError"
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Re-resolved from the current deviceId on every access, so a read after init switches device
     * hits the new device's manager.
     */
    private val dataManager: AXEcoDataManager
        get() = AlarmDeviceRuntimeRegistry.dataManager(deviceId)

    /**
     * Compares a captured pair with the live pair so that async results are dropped when init
     * switched to another device meanwhile.
     */
    private fun isCurrentSharePermissionTarget(deviceId: String, kmpDeviceId: String): Boolean {
        return this.deviceId == deviceId && this.kmpDeviceId == kmpDeviceId
    }

    private var dataCallback =
        HashMap<String, (extDeviceList: List<MultiExtDeviceItemInfo>, isNeedShowSafeMode: Boolean, isHCSaasDev: Boolean) -> Unit>()

    private var finishCallbackMap = HashMap<String, (LoadResultEnum, List<ExtDeviceInfo>) -> Unit>()

    /**
     * The item lists and isSptRelay are shared by all devices and are reset whatever id is passed,
     * while the callback maps lose only that id's entry; cancelling the job means a pending
     * share-permission result never reaches its callback.
     */
    fun clear(deviceId: String) {
        dataCallback.remove(deviceId)
        isSptRelay = null
        deviceList.clear()
        deviceItemList.clear()
        finishCallbackMap.remove(deviceId)
        sharePermissionJob?.cancel()
        sharePermissionJob = null
        NexAXEcoExtDeviceManger.clear(deviceId)
    }

    /**
     * 请求设备影子，获取节能模式状态（低功耗/高功耗）
     */
    fun getDeviceEnergyModeStatus() {
        LogUtil.d(TAG, "getDeviceEnergyModeStatus: start request deviceId=$deviceId")
        // Captured so the response updates the device that was asked for, even if init changes
        // deviceId before the response arrives.
        val requestDeviceId = deviceId
        val reqBody = MultiPropShadowReq()
        // This local list shadows the shared deviceList field and only carries the one serial for
        // the shadow request.
        val deviceList = mutableListOf<String>()
        deviceList.add(deviceId)
        // The safe call means no property entry is added when resetDevicePropList returns null.
        MiscUtils.resetDevicePropList(reqBody)?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceSerial = deviceId,
                domainId = "AlarmSystemMgr",
                propId = "DeviceEnergyModeStatus",
            )
        )

        // Network work runs on the io scheduler, and onNext runs on the main thread, so the
        // notifications below reach listeners there.
        OtapHelper.getMultiPropFromShadow(deviceId, deviceList, reqBody)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {

                override fun finally_() {
                    super.finally_()
                    LogUtil.d(TAG, "getDeviceEnergyModeStatus: finally deviceId=$deviceId")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.d(TAG, "getDeviceEnergyModeStatus: onError deviceId=$deviceId message=${e.message}")
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    LogUtil.d(TAG, "getDeviceEnergyModeStatus: onNext deviceId=$deviceId size=${t.size}")
                    t.forEach { item ->
                        LogUtil.d(
                            TAG,
                            "getDeviceEnergyModeStatus: item propId=${item.propId} dataType=${item.data?.javaClass?.simpleName}"
                        )
                        // Only items whose data was parsed as DeviceEnergyModeStatusResp are
                        // applied; other items are just logged.
                        if (item.data is DeviceEnergyModeStatusResp) {
                            (item.data as DeviceEnergyModeStatusResp).apply {
                                energyMode?.let {
                                    // The data manager is looked up by the deviceId captured when
                                    // the request started. A null energyMode leaves the cached mode
                                    // unchanged, but listeners are still notified.
                                    AlarmDeviceRuntimeRegistry.dataManager(requestDeviceId).energyMode = it
                                }
                                LogUtil.d(
                                    TAG,
                                    "getDeviceEnergyModeStatus: notify deviceId=$deviceId energyMode=${energyMode} enterLowPowerTime=$enterLowPowerTime"
                                )
                                DataListenerManager.notifyDeviceEnergyModeStatus(
                                    this,
                                    requestDeviceId,
                                    true
                                )
                                // The energy-tip listeners get the same response object as the
                                // energy-mode listeners.
                                DataListenerManager.notifyEnergyTip(requestDeviceId, this)

                            }
                        }
                    }
                }
            })

    }

    /**
     * Rebuilds the shared deviceItemList from scratch and returns that same instance, so a list
     * returned earlier changes on the next call or after clear.
     */
    fun getMultiDeviceList(
        context: Context,
        deviceList: List<ExtDeviceInfo>
    ): List<MultiExtDeviceItemInfo> {
        deviceItemList.clear()
        deviceList.forEach {
            // The name is filled only while null, which writes into the caller's ExtDeviceInfo and
            // is computed once per object; operators use the permission-aware resolver with their
            // user info, all others (including missing user info) use the plain one.
            if (it.subSystemName == null) {
                it.subSystemName = if (CloudUserManager.userInfoMap[deviceId]?.userType != "operator") kmpDependencies.subsystemNameResolver.getSubSystemName(
                    kmpDeviceId,
                    it.linkageAllSubSystem,
                    it.linkageSubSystems,
                    context,
                    " | "
                ) else {
                    kmpDependencies.subsystemNameResolver.getSubSystemNamePermission(
                        kmpDeviceId,
                        it.linkageAllSubSystem,
                        it.linkageSubSystems,
                        context,
                        " | ",
                        CloudUserManager.userInfoMap[deviceId]
                    )
                }
            }
            // A parent counted as R3Recv is treated like no parent. Example: supportChild true, no
            // parent, subModuleType R3Recv fails the first test and the second (no parent), so it
            // becomes a normal item.
            if (it.supportChild == true && (it.parentDeviceInfo == null || it.parentDeviceInfo?.subModuleType == "R3Recv") && it.subModuleType != "R3Recv") {
                //父设备添加到列表中
                deviceItemList.add(MultiExtDeviceItemInfo.generateParentDeviceItem(it))
            } else if (it.parentDeviceInfo != null && it.parentDeviceInfo?.subModuleType != "R3Recv") {
                //子设备添加到列表中
                if (deviceItemList.isNotEmpty() && deviceItemList.last().layoutType == 2) {
                    // Children are inserted after the children that already follow the last
                    // non-child item, so consecutive children keep their input order.
                    deviceItemList.add(
                        deviceItemList.size,
                        MultiExtDeviceItemInfo.generateChildDeviceItem(it)
                    )
                } else {
                    //如果最后一个设备不是子设备，则添加到最后一个设备后面
                    deviceItemList.add(MultiExtDeviceItemInfo.generateChildDeviceItem(it))
                }
            } else if (it.parentDeviceInfo == null || it.parentDeviceInfo?.subModuleType == "R3Recv") {
                //没有父设备的单独设备添加到列表中
                deviceItemList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(it))
            }
        }
        // Second pass over the built items; it needs the complete list so the last-child lookup
        // below can find items added later.
        deviceItemList.forEach {

            // Relay items, and output modules that have children, get isSptRelay as domainSupport;
            // other item types keep their value.
            if (it.extDeviceInfo?.devType == ExtDevType.Relay) {
                it.extDeviceInfo?.domainSupport = isSptRelay
            } else if (it.extDeviceInfo?.childList?.isNotEmpty() == true) {
                if (it.extDeviceInfo?.devType == ExtDevType.OutputModule) {
                    it.extDeviceInfo?.domainSupport = isSptRelay
                }
            }
            // The last entry of childList is matched by serial number to the first list item with
            // that serial, which is marked lastChild; if no item matches, nothing is marked.
            if (it.layoutType == 3) {
                //标记集成设备的最后一个子设备
                val extInfo = it.extDeviceInfo?.childList?.lastOrNull()
                extInfo?.let { ext ->
                    deviceItemList.firstOrNull { item ->
                        item.extDeviceInfo?.serialNumber == ext.serialNumber
                    }?.apply {
                        lastChild = true
                    }
                }

            }
        }
        return deviceItemList
    }

    /************************************ 基础信息 ************************************/

    /**
     * 查询是否支持中继功能
     */
    fun getRelayProductProfile(refreshCallBack: ((String, Any?) -> Unit)? = null) {
        // Returns without touching isSptRelay or calling back when platform info, model or version
        // is missing.
        val platformDeviceInfo = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)
        val deviceInfo = platformDeviceInfo?.let { it.toAlarmDeviceInfo() }
        if (deviceInfo?.model == null || deviceInfo.version == null) {
            return
        }
        // A null product profile also leaves isSptRelay unchanged and the callback uncalled.
        kmpDependencies.capabilityStore.getProductProfile(
            model = deviceInfo.model!!,
            version = deviceInfo.version!!
        )?.run {
            val hasCapability = hasCapability(
                "RelayMgr",
                "CtrlRelayList"
            )
            // The in-memory flag is set at once, while the callback fires only after the value has
            // been saved inside the coroutine.
            isSptRelay = hasCapability
            AlarmCacheHelper.groupMainScope.launch {
                AlarmCacheHelper.saveIsSptRelay(
                    deviceId,
                    hasCapability
                )
                refreshCallBack?.invoke("isSptRelay", hasCapability)
            }
        }

    }

    /**
     * Only stores the pair; state left from a previous device stays until clear is called.
     */
    fun init(
        deviceId: String,
        kmpDeviceId: String,
    ) {
        this.deviceId = deviceId
        this.kmpDeviceId = kmpDeviceId
    }

    /**
     * 走hcsaas接口获取设备的分享权限
     */
    fun getSharePermission(refreshCallBack: ((String, Any?) -> Unit)? = null) {
        // Cancelling first ensures only the most recent request can save or report a result.
        sharePermissionJob?.cancel()
        sharePermissionJob = null
        // Both ids are captured so the coroutine can detect a device switch after the network
        // call.
        val requestDeviceId = deviceId
        val requestKmpDeviceId = kmpDeviceId
        val platformDeviceInfo = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)
        val deviceInfo = platformDeviceInfo?.let { it.toAlarmDeviceInfo() }
        // Without device info, without operator status or without HCSaas support, full permission
        // (all = true) is saved and reported with no network call.
        if (deviceInfo == null || !deviceInfo.isOperator() || !alarmModuleInnerService.isSupportHCSaas(
                deviceId
            )
        ) {
            //非运营商直接走旧逻辑
            AlarmModuleManager.instance.savePirCam(
                deviceId,
                LoadResult.Success(
                     PermissionAdditionInfos(all = true)
                )
            )
            refreshCallBack?.invoke("sharePermission", PermissionAdditionInfos(all = true))
        } else {
            // The coroutine runs in groupMainScope; only the network call moves to Dispatchers.IO
            // through withContext.
            sharePermissionJob = AlarmCacheHelper.groupMainScope.launch {
                try {
                    val sharePagePermissions = withContext(Dispatchers.IO) {
                        OtapHelper.getSharePagePermission(
                            requestDeviceId,
                            GetSharePermissionReq(
                                deviceSerials = listOf(requestDeviceId),
                                controlSceneIndex = 1
                            )
                        )
                    }
                    // Takes the first response entry's permission info with codeId 68; a null at
                    // any step, or no match, yields a default PermissionAdditionInfos that is
                    // still saved and reported.
                    val title = sharePagePermissions.firstOrNull()
                        ?.newExtPermission
                        ?.permissionAdditionInfos
                        ?.find { info -> info.codeId == 68 }
                        ?: PermissionAdditionInfos()
                    // A stale result is neither saved nor reported.
                    if (!isCurrentSharePermissionTarget(requestDeviceId, requestKmpDeviceId)) {
                        return@launch
                    }
                    AlarmModuleManager.instance
                        .savePirCam(requestDeviceId, LoadResult.Success(title))
                    refreshCallBack?.invoke("sharePermission", title)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LogUtil.e(TAG, "getSharePermission failed", e)
                    // Nothing is saved on failure; the error callback fires only if the device
                    // pair is still current.
                    if (!isCurrentSharePermissionTarget(requestDeviceId, requestKmpDeviceId)) {
                        return@launch
                    }
                    refreshCallBack?.invoke(CALLBACK_SHARE_PERMISSION_ERROR, e)
                }

            }
        }
    }


    /***************************************** 扩展设备*********************************/
    private val deviceList = mutableListOf<ExtDeviceInfo>()
    /**
     * Shared output of getMultiDeviceList, reset by clear and at the start of each build.
     */
    private val deviceItemList = mutableListOf<MultiExtDeviceItemInfo>()

    //是否显示升级的红点
    /**
     *  @param extDeviceList 扩展设备列表
     *  @param allowHide 为true且没有需要提示升级的设备时，隐藏升级提示
     */
    fun judgeExtDevShow(
        context: Context,
        extDeviceList: List<ExtDeviceInfo>,
        allowHide: Boolean = false
    ) {
        // Computes three results on Schedulers.single: whether to show the update, whether to show
        // the tip, and the dialog type; the local vars are written in the worker lambda and read
        // again in onSuccess on the main thread.
        val extDevicesSize = extDeviceList.size
        var isShowSubDeviceUpdate = false
        var isShowSubDeviceUpdateTip = false
        var isToastDialog = ""
        var isHavePriorityDeviceList: List<ExtDeviceInfo>? = null
        Single.create<Triple<Boolean, Boolean, String>> { emitter ->
                val platformDeviceInfo = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)
                val deviceInfo = platformDeviceInfo?.let { it.toAlarmDeviceInfo() }
                // Without platform device info the result is false, false and an empty dialog
                // type.
                if (deviceInfo == null) {
                    emitter.onSuccess(
                        Triple(
                            isShowSubDeviceUpdate,
                            isShowSubDeviceUpdateTip,
                            isToastDialog
                        )
                    )
                    return@create
                }
                // A user whose viewDevices is false gets the same empty result; missing user info
                // does not stop the check.
                if (CloudUserManager.userInfoMap[deviceId]?.viewDevices == false) {
                    emitter.onSuccess(
                        Triple(
                            isShowSubDeviceUpdate,
                            isShowSubDeviceUpdateTip,
                            isToastDialog
                        )
                    )
                    return@create
                }
                val isUpdateList = DevUpgradeHelper.instance
                    .filterQualifiedExtDevice(
                        extDeviceList,
                        dataManager.userName,
                        deviceInfo.deviceId,
                        context,
                        USE_PAGE_NAME
                    )

                isHavePriorityDeviceList =
                    DevUpgradeHelper.instance
                        .filterHavePriorityDevice(
                            extDeviceList,
                            dataManager.userName,
                            deviceInfo.deviceId,
                            USE_PAGE_NAME
                        )


                val requestUpgradeSize = isUpdateList.size

                // Low-power mode suppresses both the update flag and the tip flag.
                var requestEnergyMode = deviceInfo.energyMode == EnergyMode.lowPower.mode

                isShowSubDeviceUpdateTip = (isHavePriorityDeviceList != null) &&
                        isHavePriorityDeviceList!!.isNotEmpty() && !requestEnergyMode

                if (isUpdateList.isNotEmpty() && !requestEnergyMode) {
                    // Missing levels count as 0, and any maximum other than 10, 20, 30 or 40 maps
                    // to ExtremelyStrong_Dialog. Example: levels 20, null and 30 give a maximum of
                    // 30 and Medium_Dialog; levels null and 5 give 5 and ExtremelyStrong_Dialog.
                    val maxPriority = isUpdateList.maxOfOrNull { it.upgradePromptLevel ?: 0 }

                    val dialogType = when (maxPriority) {
                        10 -> "VeryWeak_Dialog"
                        20 -> "Weak_Dialog"
                        30 -> "Medium_Dialog"
                        40 -> "Strong_Dialog"
                        else -> "ExtremelyStrong_Dialog"
                    }
                    // Stores the qualified and level-filtered lists in DevUpgradeHelper; the
                    // VeryWeak branch of onSuccess reads the first one and then clears both.
                    DevUpgradeHelper.instance.addAllNewDeviceListWithLevel(isUpdateList)
                    DevUpgradeHelper.instance.addAllDeviceListWithLevel(
                        DevUpgradeHelper.instance
                            .filterLevelExtDevice(extDeviceList)
                    )
                    isShowSubDeviceUpdate = true
                    isToastDialog = dialogType
                }
                emitter.onSuccess(
                    Triple(
                        isShowSubDeviceUpdate,
                        isShowSubDeviceUpdateTip,
                        isToastDialog
                    )
                )

            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.single())
            .subscribe(object : SingleObserver<Triple<Boolean, Boolean, String>> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                }

                // Runs on the main thread; the tip flag is handled on its own, so the tip can show
                // without the update and the other way round.
                override fun onSuccess(reslut: Triple<Boolean, Boolean, String>) {

                    // isShowSubDeviceUpdate true -> 显示扩展设备升级 , isShowSubDeviceUpdateTip true -> 显示扩展设备升级位点
                    // 发送通知 当 isShowSubDeviceUpdate
                    LogUtil.d(
                        TAG,
                        "onSuccess:  result $reslut"
                    )
                    if (reslut.first) {
                        // isShowSubDeviceUpdate true -> 显示扩展设备升级
                        DataListenerManager.notifyShowSubDeviceUpdate(
                            deviceId, reslut.second, reslut.third
                        )
                        // For VeryWeak, the level-10 devices are recorded as shown once, and then
                        // both helper lists are cleared; other dialog types leave the lists in
                        // place.
                        if (reslut.third == "VeryWeak_Dialog") {
                            //升级提示逻辑
                            UserSubmitLog.d("NexExtDeviceManger","showUpgradePromptTip走进来了  极弱单独处理")
                            val veryWeakDevices =
                                DevUpgradeHelper.instance.newDeviceListWithLevel.filter { device ->
                                    device.upgradePromptLevel == 10
                                }
                            if (veryWeakDevices.isNotEmpty()) {
                                UserSubmitLog.d("NexExtDeviceManger","showUpgradePromptTip走进来了  极弱单独处理    list.isNotEmpty()")
                                DevUpgradeHelper.instance.saveSubDeviceLevelDialogShowJustOne(
                                    veryWeakDevices,
                                    dataManager.userName,
                                    deviceId,
                                    USE_PAGE_NAME
                                )
                            }

                            DevUpgradeHelper.instance.clearNewDeviceListWithLevel()
                            DevUpgradeHelper.instance.clearAllDeviceListWithLevel()
                        }
                    }
                    // The save below needs a non-empty priority list, child-device setting
                    // permission, online-upgrade support and an online device; each platform
                    // lookup queries the info again.
                    if (reslut.second) {
                        // isShowSubDeviceUpdateTip true -> 显示扩展设备升级位点
                        DataListenerManager.notifySubDeviceUpdateTip(deviceId, isToastDialog)
                        val root1 = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)
                            ?.run { supportOnlineUpgrade }
                        val root2 = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)
                            ?.run { isOnline }

                        // 有子设备设置权限、支持在线升级且设备在线时才保存提示记录
                        if (!isHavePriorityDeviceList.isNullOrEmpty() && CloudUserManager.userInfoMap[deviceId]?.childDevSettingMgr == true && root1 == true && root2 == true) {
                            DevUpgradeHelper.instance.saveSubDeviceUpdateTipShowJustOne(
                                isHavePriorityDeviceList, dataManager.userName, deviceId,
                                USE_PAGE_NAME
                            )
                        }
                    } else {
                        // When no tip is due, allowHide is set and no device passes the level
                        // filter, the tip is hidden by notifying with an empty device id and
                        // dialog type.
                        if (allowHide && ( DevUpgradeHelper.instance.filterLevelExtDevice(
                                extDeviceList
                            ).isEmpty())) {
                            DataListenerManager.notifySubDeviceUpdateTip("", "")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }
            })


    }
}
