/*
 * Loads and caches alarm-host data for one host device and writes the results into that device's
 * AXEcoDataManager, looked up by deviceId in AlarmDeviceRuntimeRegistry. init must run first: it
 * sets the ids that the getters and requests read, then starts a chain in which the product
 * profile load leads to getHostCap and then getHostData. getHostData parses the host's model,
 * energy mode and capability data and refreshes the screen. getAlarmData fans out resource,
 * deactivation, intercom and user-list requests, and requestCount tracks the counted ones so
 * requestData can report completion once it reaches zero. Most Observable requests go through
 * subscribeAsync, which subscribes on the io scheduler, delivers on the main thread and keeps each
 * Disposable in compositeDisposable.
 */
package hik.common.os.axalarmmodule.nex

import android.content.Context
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import ezpm.service.ServiceLocator
import hik.common.os.alarm.entiies.model.AlarmProductProfile
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.CompletionReqHelper
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.DeviceSupportInfoCap
import hik.common.os.axalarmmodule.http.cap.subsys.DeviceEnergyModeSwitchCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.AvailableExDeviceResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ModelRelationItemInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.EmptyCoroutineContext

/**
 * AXEco 侧报警能力 Helper。
 *
 * 负责与报警相关的请求（资源、联动能力、用户信息等）和结果回调。
 */
class AXEcoAlarmHelper {

    /**
     * Collects the Disposable of each subscription made through subscribe, getDeactiveConfig,
     * judgeDevShowAndRefreshFragment and addDisposable, so that all of them can be disposed as one
     * group.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Host serial that every shadow request, the dataManager lookup and the cached user lookups
     * key on. init must assign it before any request method runs, because all of them read it at
     * call time.
     */
    var deviceId: String = ""
    private var currentUserInfo: UserInfo? = null

    /**
     * Number of counted requests still in flight. getResource, getDeactivation, getUserList and
     * getDeviceEnergyModeStatus raise it. Their completion paths lower it only after seeing a
     * positive value. Example: getAlarmData starting from 0 raises it to 3. A user-list reply
     * lowers it to 2, the deactivation reply to 1, and the resource reply to 0, at which point
     * requestData invokes resultCallback.
     */
    private var requestCount = AtomicInteger(0)


    /**
     * Read once when the helper is created. Later changes to AlarmUtil.getAppType() are not seen.
     */
    private val hc_app = AlarmUtil.getAppType() == 1

    /**
     * Resolved on first access and then reused. init reads platform device info from it, and
     * modifyUserInfo reads platform user info from it.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Platform device info converted in init. judgeDevShowAndRefreshFragment reads its share flag
     * and upgrade fields, and a null value makes that check decide false.
     */
    private var alarmDeviceInfo: AlarmDeviceInfo? = null

    /**
     * Set by every getUserList call. A successful user-list reply runs modifyUserInfo only while
     * this is true and hc_app holds.
     */
    private var isInit = false

    /**
     * Receives a tag naming what was refreshed: "intercom" after an intercom parameter reply and
     * "hostData" after a host shadow reply.
     */
    private var refreshCallback: ((type: String) -> Unit)? = null
    /**
     * Receives the load outcome. requestData and a user-list success invoke it with true, and a
     * user-list failure other than cancel invokes it with false. Every call passes the cached
     * current user for deviceId.
     */
    private var resultCallback: ((success: Boolean, msg: String?, action: UserInfo?) -> Unit)? = null

    /**
     * Shared completion step for counted requests. It lowers the counter by one if it is positive,
     * then lets requestData decide whether everything has finished.
     */
    private val commonCallback: () -> Unit = {
        if (requestCount.get() > 0) requestCount.decrementAndGet()
        requestData()
    }

    /**
     * 获取主机用户信息成功的回调
     */
    private val userSuccessCallback: (List<UserInfo>) -> Unit = { userList ->
        if (requestCount.get() > 0) requestCount.decrementAndGet()
        LogUtil.d("AXEcoExtraDataListener", "getUserList 请求用户列表成功 requestCount $requestCount")
        if (hc_app && isInit) {
            // Sends the platform account details to the host only for the app type captured in
            // hc_app, and only when getUserList was called with init true.
            modifyUserInfo()
        }
        resultCallback?.invoke(true, null, UserManager.getCurrentFromCache(deviceId))
        if (!DevUpgradeHelper.instance.isShowDeviceUpgrade(deviceId)) {
            // resultCallback above fires without checking requestCount, so a user-list success is
            // reported even while other counted requests are pending. The prompt check is skipped
            // while the upgrade screen is showing for this device. Every caller of
            // judgeDevShowAndRefreshFragment in this class uses the same guard.
            judgeDevShowAndRefreshFragment()
        }
    }

    /**
     * 获取主机用户信息失败的回调
     */
    private val userErrorCallback: (LoadResultEnum) -> Unit = { result ->
        if (requestCount.get() > 0) requestCount.decrementAndGet()
        if (result == LoadResultEnum.CANCEL) {
            // 用户取消，不做处理
        } else {
            // A cancel only releases its count. Any other failure is logged, reported as false,
            // and still re-runs the upgrade-prompt check.
            LogUtil.d("AXEcoExtraDataListener", "getUserList 请求用户列表失败 requestCount $requestCount result $result")
            resultCallback?.invoke(false, null, UserManager.getCurrentFromCache(deviceId))
            if (!DevUpgradeHelper.instance.isShowDeviceUpgrade(deviceId)) {
                judgeDevShowAndRefreshFragment()
            }
        }
    }

    /**
     * Fetched from the registry on every access using the current deviceId, so it follows whatever
     * id init last set instead of holding one manager.
     */
    private val dataManager: AXEcoDataManager
        get() = AlarmDeviceRuntimeRegistry.dataManager(deviceId)

    /**
     * Starts three counted requests (resource, deactivation, user list) and one uncounted intercom
     * request. getResource and getDeactivation raise the counter before subscribing, and their
     * replies are delivered on the main thread. When this method runs on the main thread, neither
     * reply can see the counter before all three increments are done.
     */
    fun getAlarmData(context: Context) {
        getResource(context)
        getHostIntercomParam()
        getDeactivation(context)
        getUserList(true, context)
    }

    /**
     * 获取主机用户列表
     */
    fun getUserList(
        init: Boolean, context: Context,
        callback: ((success: Boolean, msg: String?, action: UserInfo?) -> Unit)? = null
    ) {
        // Remembers whether this is an initial load, which gates modifyUserInfo in the success
        // reply. A null callback leaves the previously set resultCallback in place.
        isInit = init
        callback?.let {
            this.resultCallback = it
        }
        // Counted request; userSuccessCallback or userErrorCallback releases it.
        requestCount.incrementAndGet()
        LogUtil.d("AXEcoExtraDataListener", "getUserList 开始请求用户列表")
        UserManager.getUserListNew(
            context,
            userSuccessCallback,
            userErrorCallback,
            deviceId
        )
    }

    /**
     * 判断是否需要提示设备升级，需要时通知界面刷新
     */
    private fun judgeDevShowAndRefreshFragment() {
        // Computes the prompt decision on Schedulers.single() and delivers it on the main thread.
        // subscribeOn placed after observeOn still moves the create block, because subscribeOn
        // acts on subscription wherever it appears in the chain.
        Single.create<Boolean> { showAlarm ->
            if (alarmDeviceInfo?.isC2CShare == true) {
                showAlarm.onSuccess(false)
                return@create
            }
            val currentUser = UserManager.getCurrentUser(deviceId)
            // All four conditions must hold: the current user has panel setting management, the
            // device can be updated, its prompt rule equals 1, and the user has not chosen
            // no-prompt for this user name, device and version. Example: canUpdate true with
            // supportUpgradePromptRules 0 decides false.
            if (currentUser?.panelSettingMgr == true
                && alarmDeviceInfo?.canUpdate == true
                && alarmDeviceInfo?.supportUpgradePromptRules == 1
                && !DevUpgradeHelper.instance.hasClickDeviceNoPrompt(
                    dataManager.userName, deviceId, dataManager.version)
            ) {
                showAlarm.onSuccess(true)
            } else {
                showAlarm.onSuccess(false)
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.single())
            .subscribe(object : SingleObserver<Boolean> {
                // Listeners hear only a positive decision; a false result sends no notification.
                override fun onSuccess(show: Boolean) {
                    if (show) {
                        DataListenerManager.notifyShowAlarmUpdate(deviceId)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // Tracked with the other subscriptions so it can be disposed together with
                    // them.
                    addDisposable(d)
                }

                // Errors are dropped and nothing is notified.
                override fun onError(e: Throwable) {
                    // 忽略错误
                }
            })
    }

    /**
     * Decides whether a sub device supports one-time deactivation and reports through result,
     * usually asynchronously. A null or empty serial returns at once without invoking result.
     * Wired devices go straight to a shadow query, while wireless ones first look up their
     * capability domain in the local database.
     */
    fun getDeactiveConfig(
        context: Context, subSerialNumber: String?, version: String, isWired: Boolean,
        alarmDeviceVersion: String, mSubDeviceId: String, result: (Boolean) -> Unit
    ) {
        if (subSerialNumber.isNullOrEmpty()) return
        // Wired sub devices skip the database and query WiredDetectorSupportInfo under
        // AccessModuleMgr. The sub serial number fills the deviceId parameter of
        // getDeviceSupportInfo.
        if (isWired) {
            getDeviceSupportInfo(
                "AccessModuleMgr", "WiredDetectorSupportInfo",
                subSerialNumber, isWired, alarmDeviceVersion, result
            )
            return
        }
        // Finds which detector domains the database lists for this sub serial number. It
        // subscribes on io and observes on the main thread as subscribeAsync does, adding the
        // Disposable when subscribed.
        AlarmModuleDbHelper.getDeviceCapListByDomainFromDB(
            detectorDomainList, context, subSerialNumber,
            kmpDeviceId, version
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                addDisposable(it)
            }
            .subscribe(object : AXEcoSubscriber<List<String>>(deviceSerial = deviceId) {
                override fun onNext(t: List<String>) {
                    val firstDomain = t.firstOrNull()
                    // A first domain of "wired" maps to AccessModuleMgr, so getDeviceSupportId
                    // yields WiredDetectorSupportInfo. Any other first domain is looked up as is;
                    // for example, "PIRDetectionMgr" gives "PIRLinkageSupportInfo".
                    val targetDomain = if (firstDomain == "wired") "AccessModuleMgr" else firstDomain
                    val id = getDeviceSupportId(targetDomain)
                    // An empty list, or a domain with no support id, skips the capability lookup.
                    // It reports true and caches one-time deactivation as supported for the serial
                    // number.
                    if (id != null) {
                        // The capability check receives the host deviceId and kmpDeviceId. The sub
                        // device id and the alarm device version go on to its subscriber.
                        getDeviceSupportInfoFromCap(
                            context, targetDomain, id,
                            this@AXEcoAlarmHelper.deviceId, kmpDeviceId, isWired, mSubDeviceId, result,
                            alarmDeviceVersion
                        )
                        return
                    }
                    result.invoke(true)
                    // The save runs in a coroutine launched on groupMainScope after result has
                    // been invoked.
                    AlarmCacheHelper.groupMainScope.launch {
                        saveDeactiveConfig(subSerialNumber, alarmDeviceVersion)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed database lookup reports false and saves nothing.
                    result.invoke(false)
                }
            })
    }

    /**
     * Only a host whose dataManager.deviceType equals 1 proceeds; any other type just logs and
     * returns.
     */
    fun getDeviceEnergyModeSwitchCap(context: Context) {
        LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeSwitchCap: deviceId=$deviceId dataManagerDeviceType=${dataManager.deviceType}")
        val deviceType = dataManager.deviceType
        if (deviceType != 1) {
            LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeSwitchCap: skip not AXECO deviceId=$deviceId dataManagerDeviceType=${dataManager.deviceType}")
            return
        }
        // Reads the DeviceEnergyModeSwitch capability from the database. Only a
        // DeviceEnergyModeSwitchCap payload moves on to the status query.
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap("AlarmSystemMgr",
                "DeviceEnergyModeSwitch", null, DeviceEnergyModeSwitchCap::class.java, null, context, deviceId,
                kmpDeviceId, dataManager.version), object : AXEcoSubscriber<OtapCapResp.PropActionCap>(deviceSerial = deviceId) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeSwitchCap: onNext deviceId=${this@AXEcoAlarmHelper.deviceId} dataType=${t.data?.javaClass?.simpleName}")
                    if (t.data is DeviceEnergyModeSwitchCap) {
                        LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeSwitchCap: hit DeviceEnergyModeSwitchCap start request deviceId=${this@AXEcoAlarmHelper.deviceId}")
                        getDeviceEnergyModeStatus()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeSwitchCap: onError deviceId=${this@AXEcoAlarmHelper.deviceId} message=${e.message}")
                    // On failure the cached energy mode is reset to null.
                    dataManager.energyMode = null
                }
            })
    }

    /**
     * Reads the current energy mode from the host shadow, stores it in the data manager and
     * broadcasts it.
     */
    private fun getDeviceEnergyModeStatus() {
        LogUtil.d("低功耗模式信息", "getDeviceEnergyModeStatus ")
        LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeStatus: start request deviceId=$deviceId")
        // Counted request; finally_ below releases it through commonCallback.
        requestCount.incrementAndGet()
        val request = MultiPropShadowReq()
        val deviceIds = mutableListOf(deviceId)
        request.multiDevicePropReqList = ArrayList()
        request.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceSerial = deviceId,
                domainId = "AlarmSystemMgr",
                propId = "DeviceEnergyModeStatus"
            )
        )
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, deviceIds, request),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeStatus: onNext deviceId=${this@AXEcoAlarmHelper.deviceId} size=${t.size}")
                    // 多属性影子响应可能包含多个属性项，这里只处理低功耗状态对应的数据项。
                    t.forEach { item ->
                        LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeStatus: item propId=${item.propId} dataType=${item.data?.javaClass?.simpleName}")
                        // Items whose data is not a DeviceEnergyModeStatusResp, or whose
                        // energyMode is null, leave the cached mode unchanged and send no
                        // notification.
                        val resp = item.data as? DeviceEnergyModeStatusResp
                        if (resp != null) {
                            LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeStatus: parsed deviceId=${this@AXEcoAlarmHelper.deviceId} energyMode=${resp.energyMode} enterLowPowerTime=${resp.enterLowPowerTime}")
                            val energyMode = resp.energyMode
                            if (energyMode != null) {
                                dataManager.energyMode = energyMode
                                LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeStatus: notify deviceId=${this@AXEcoAlarmHelper.deviceId} energyMode=$energyMode")
                                DataListenerManager.notifyDeviceEnergyModeStatus(resp, this@AXEcoAlarmHelper.deviceId, true)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeStatus: onError deviceId=${this@AXEcoAlarmHelper.deviceId} message=${e.message}")
                }

                override fun finally_() {
                    super.finally_()
                    LogUtil.d("AXEcoAlarmHelper", "getDeviceEnergyModeStatus: finally deviceId=${this@AXEcoAlarmHelper.deviceId}")
                    // Releases the count taken above, lets requestData report if this was the last
                    // counted request, then re-runs the upgrade-prompt check.
                    commonCallback.invoke()
                    if (!DevUpgradeHelper.instance.isShowDeviceUpgrade(this@AXEcoAlarmHelper.deviceId)) {
                        judgeDevShowAndRefreshFragment()
                    }
                }
            }
        )
    }

    /**
     * Loads the host's model and permission capabilities from the database. It stores the
     * permission capability directly and turns the remaining entries into one shadow request.
     */
    private fun getSupportExtDeviceModel(actionContext: Context) {
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
                mutableListOf<OTAPInfo>().apply {
                    add(OTAPInfo("AlarmSystemMgr", "SupportModelInfo"))
                    add(OTAPInfo("AlarmSystemMgr", "AvailableExDeviceInfo"))
                    add(
                        OTAPInfo(
                            "UserMgr", "UserPermissionCapList",
                            UserPermissionCapListCap::class.java
                        )
                    )
                },
                actionContext, deviceId, kmpDeviceId, dataManager.version
            ), object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(deviceSerial = deviceId) {
                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    val request = MultiPropShadowReq()
                    request.multiDevicePropReqList = ArrayList()
                    t.forEach { item ->
                        if (item.identifier == "UserPermissionCapList") {
                            if (item.data is UserPermissionCapListCap) {
                                dataManager.userPermissionCap =
                                    item.data as UserPermissionCapListCap
                            }
                            // return@forEach skips only this entry, so the permission capability
                            // is never queried from the shadow.
                            return@forEach
                        }
                        // Each remaining capability becomes one domain and property pair in the
                        // shadow request.
                        request.multiDevicePropReqList?.add(
                            MultiPropShadowReq.MultiDevicePropReqListDTO(
                                deviceSerial = this@AXEcoAlarmHelper.deviceId,
                                domainId = item.domain,
                                propId = item.identifier
                            )
                        )
                    }

                    // Runs even if every entry was skipped, so the shadow request may carry an
                    // empty list.
                    getDeviceSupportExtModel(request, actionContext)
                }
            })
    }

    /**
     * Parses models in the same way as getHostData, but both outcomes continue into getAlarmData
     * rather than refreshing the screen.
     */
    private fun getDeviceSupportExtModel(request: MultiPropShadowReq, actionContext: Context) {
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, arrayListOf(deviceId), request),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Clears the supported model list before parsing. A reply with neither model
                    // property leaves it empty while the change list and relation info keep their
                    // earlier values.
                    dataManager.extDeviceModelList.clear()
                    var supportModelResp: SupportModelResp? = null
                    // Created on the first AvailableExDeviceResp, so whenever it is non-null it
                    // holds at least one element.
                    var availableExDeviceRespList: ArrayList<AvailableExDeviceResp>? = null
                    t.forEach { item ->
                        when (item.data) {
                            is SupportModelResp -> {
                                supportModelResp = item.data as SupportModelResp
                            }

                            is List<*> -> {
                                (item.data as List<*>).forEach {
                                    if (it is AvailableExDeviceResp) {
                                        (availableExDeviceRespList ?: ArrayList<AvailableExDeviceResp>().also { list -> availableExDeviceRespList = list }).add(it)
                                    }
                                }
                            }
                        }
                    }
                    Objects.toString(availableExDeviceRespList)
                    val availableList = availableExDeviceRespList
                    // AvailableExDeviceInfo takes precedence: when a reply carries both it and
                    // SupportModelInfo, the SupportModelResp is ignored.
                    if (availableList != null) {
                        // Index 0 is present because the list exists only after an item was added.
                        // Only the first entry's displayModel is kept.
                        dataManager.displayModel = availableList[0].displayModel
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        // Collects every wireless model name into originalModel and the
                        // custom-to-device model mapping into correspondRelationship, across all
                        // entries.
                        val modelRelationItemInfo = ModelRelationItemInfo()
                        availableList.forEach { resp ->
                            resp.wirelessInfo?.forEach { info ->
                                info.model?.forEach {
                                    // A model that getDeviceModel cannot resolve is not added as
                                    // supported but still enters originalModel, which skips
                                    // repeats. Example: models A, B, A across two entries give
                                    // originalModel [A, B].
                                    val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, actionContext)
                                    if (addlocalModel != null) {
                                        dataManager.addSupportExtDeviceModel(addlocalModel, info.belongDeviceType)
                                    }
                                    if (!modelRelationItemInfo.originalModel.contains(it)) {
                                        modelRelationItemInfo.originalModel.add(it)
                                    }
                                }
                                info.modelRelation?.forEach { modelRelation ->
                                    modelRelation.customModel?.forEach { originalModel ->
                                        if (!modelRelation.deviceModel.isNullOrEmpty()) {
                                            // Each custom model maps to its relation's
                                            // deviceModel, and a later relation naming the same
                                            // custom model overwrites the earlier mapping.
                                            // Relations with an empty deviceModel add nothing.
                                            modelRelationItemInfo.correspondRelationship[originalModel] = modelRelation.deviceModel!!
                                        }
                                    }
                                }
                            }
                        }
                        modelRelationItemInfo.availableExDeviceInfo = true
                        // baseModel is whatever replaceModelsWithDeviceModels returns for this
                        // relation info. Only names that resolve through getDeviceModel enter the
                        // change list.
                        modelRelationItemInfo.baseModel = dataManager.replaceModelsWithDeviceModels(modelRelationItemInfo)
                        val resultModelList = ArrayList<ExtDeviceModelInfo>()
                        modelRelationItemInfo.baseModel.forEach {
                            val info = ExtDeviceModelUtil.getDeviceModel(it, actionContext)
                            if (info != null) {
                                resultModelList.add(info)
                            }
                        }
                        dataManager.setChangeExtDeviceModelList(resultModelList)
                        dataManager.modelRelationItemInfo = modelRelationItemInfo
                    } else if (supportModelResp != null) {
                        // This path adds models without a device type and leaves originalModel and
                        // correspondRelationship empty.
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val modelRelationItemInfo = ModelRelationItemInfo()
                        // supportModelResp is a var reassigned inside the forEach lambda, so
                        // Kotlin cannot smart cast it, and every access keeps the safe call.
                        supportModelResp?.detectorModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, actionContext)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        supportModelResp?.sirenModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, actionContext)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        supportModelResp?.keypadModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, actionContext)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        supportModelResp?.remoteModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, actionContext)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        modelRelationItemInfo.availableExDeviceInfo = false
                        dataManager.modelRelationItemInfo = modelRelationItemInfo
                    }
                    // Reached whether the shadow query succeeds or fails, so the alarm data load
                    // follows in both cases.
                    getAlarmData(actionContext)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getAlarmData(actionContext)
                }
            })
    }

    /**
     * Counted request. A Deactivation capability sets supperDeactivation true, and an error sets
     * it false.
     */
    private fun getDeactivation(actionContext: Context) {
        requestCount.incrementAndGet()
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap(
                "AlarmSystemMgr", "Deactivation", null, null, null,
                actionContext, deviceId, kmpDeviceId, dataManager.version
            ), object : AXEcoSubscriber<OtapCapResp.PropActionCap>(deviceSerial = deviceId) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    // Any emitted capability marks support; its contents are not inspected.
                    dataManager.supperDeactivation = true
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dataManager.supperDeactivation = false
                    // The count is released from onError or onComplete. Rx never delivers both to
                    // one subscription, so the count drops once per request.
                    commonCallback.invoke()
                }
                override fun onComplete() {
                    super.onComplete()
                    commonCallback.invoke()
                }
            }
        )
    }

    /**
     * Counted request for the host's dynamic resources. It asks the shadow for Resources and
     * ResourcesCap in the DynamicResource domain and hands both lists to the data manager.
     */
    fun getResource(context: Context) {
        requestCount.incrementAndGet()
        val deviceIds = mutableListOf(deviceId)
        val request = MultiPropShadowReq().apply {
            multiDevicePropReqList = ArrayList()
            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceSerial = deviceId,
                    domainId = "DynamicResource",
                    propId = "Resources"
                )
            )
            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceSerial = deviceId,
                    domainId = "DynamicResource",
                    propId = "ResourcesCap"
                )
            )
        }
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, deviceIds, request),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // The count is released before parsing, so requestData at the end already sees
                    // this request as finished.
                    if (requestCount.get() > 0) requestCount.decrementAndGet()
                    val resourceList = ArrayList<ResourceResp>()
                    val resourceCapList = ArrayList<ResourceResp>()
                    // List items are split by propId: ResourceResp entries under "Resources" go to
                    // resourceList, those under "ResourcesCap" go to resourceCapList, and other
                    // propIds are dropped.
                    t.forEach { item ->
                        if (item.data is List<*>) {
                            (item.data as List<*>).forEach {
                                if (it is ResourceResp) {
                                    when (item.propId) {
                                        "Resources" -> resourceList.add(it)
                                        "ResourcesCap" -> resourceCapList.add(it)
                                    }
                                }
                            }
                        } else if (item.data is SupportModelResp) {
                            // A SupportModelResp rebuilds the model state. The supported models
                            // and change list are cleared, and every listed name, resolved or not,
                            // goes into originalModel in list order, repeats included.
                            dataManager.extDeviceModelList.clear()
                            dataManager.clearChangeExtDeviceModelList()
                            dataManager.modelRelationItemInfo = null
                            val modelRelationItemInfo = ModelRelationItemInfo()
                            val originalModel = mutableListOf<String>()
                            val supportModelResp = item.data as SupportModelResp
                            Objects.toString(supportModelResp)
                            supportModelResp.detectorModelList?.forEach {
                                val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                                if (addlocalModel != null) {
                                    dataManager.addSupportExtDeviceModel(addlocalModel)
                                }
                                originalModel.add(it)
                            }
                            supportModelResp.sirenModelList?.forEach {
                                val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                                if (addlocalModel != null) {
                                    dataManager.addSupportExtDeviceModel(addlocalModel)
                                }
                                originalModel.add(it)
                            }
                            supportModelResp.keypadModelList?.forEach {
                                val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                                if (addlocalModel != null) {
                                    dataManager.addSupportExtDeviceModel(addlocalModel)
                                }
                                originalModel.add(it)
                            }
                            supportModelResp.remoteModelList?.forEach {
                                val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                                if (addlocalModel != null) {
                                    dataManager.addSupportExtDeviceModel(addlocalModel)
                                }
                                originalModel.add(it)
                            }
                            modelRelationItemInfo.availableExDeviceInfo = false
                            // availableExDeviceInfo false marks relation info built from
                            // SupportModelInfo rather than AvailableExDeviceInfo.
                            modelRelationItemInfo.originalModel = originalModel
                            dataManager.modelRelationItemInfo = modelRelationItemInfo
                        }
                    }
                    // Both lists are handed over even when empty, so a reply without resources
                    // passes empty lists.
                    dataManager.setResourceList(resourceList)
                    dataManager.setResourceCapList(resourceCapList)
                    requestData()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failure still releases the count and re-checks completion, so one failed
                    // resource request does not hold back resultCallback.
                    if (requestCount.get() > 0) requestCount.decrementAndGet()
                    requestData()
                }
            })
    }

    /**
     * Uncounted request: it neither raises requestCount nor calls requestData.
     */
    private fun getHostIntercomParam() {
        // Clears the stored intercom values first; if the request then fails, nothing sets them
        // again.
        VoiceIntercomHelper.clearValue()
        val request = MultiPropShadowReq().apply {
            multiDevicePropReqList = ArrayList()
            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceSerial = deviceId,
                    domainId = "AlarmSystemMgr",
                    propId = "HostIntercomParam"
                )
            )
        }
        val deviceIds = ArrayList<String>()
        deviceIds.add(deviceId)
        LogUtil.d("AXEcoExtraDataListener", "getHostIntercomParam 开始获取对讲警号参数 deviceId $deviceId")
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, deviceIds, request),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {
                override fun onNext(list: List<MultiPropShadowResp.PropShadowItem>) {
                    list.forEach { item ->
                        if (item.data is HostIntercomParamResp) {
                            val resp = item.data as HostIntercomParamResp
                            // A null isDirectTalk is stored as false.
                            VoiceIntercomHelper.isDirectTalk = resp.isDirectTalk ?: false
                            LogUtil.d("AXEcoExtraDataListener", "getHostIntercomParam 获取到对讲警号 ${VoiceIntercomHelper.isDirectTalk}")
                        }
                    }
                    // Fires after every successful reply, even one without a HostIntercomParamResp
                    // item. Errors send no refresh.
                    refreshCallback?.invoke("intercom")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Writes the platform account's name, nickname, phone, email and derived session auth info
     * into the host record of the cached current user.
     */
    private fun modifyUserInfo() {
        // Skipped entirely when the inner service reports HC SaaS support for this device.
        if ((ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService).isSupportHCSaas(deviceId)) return
        val platformUserInfo = kmpDependencies.getPlatformUserInfo(kmpDeviceId)
        // Requires both the cached host user, which supplies the record id, and the platform user
        // info; if either is missing, nothing is sent.
        val interUserInfo = UserManager.getCurrentFromCache(deviceId) ?: return
        val platformDeviceInfo = platformUserInfo ?: return

        val userConfigDto = UserConfigDTO()
        userConfigDto.id = interUserInfo.userId
        userConfigDto.userName = platformDeviceInfo.username
        userConfigDto.userNickName = platformDeviceInfo.userNickName
        userConfigDto.phoneNum = platformDeviceInfo.phone
        userConfigDto.emailAddress = platformDeviceInfo.email
        // salt and salt2 both come from userName. Each identifier's auth info then combines that
        // identifier with both salts and the platform password.
        userConfigDto.sessionAuthEnabled = true
        userConfigDto.sessionAuthInfo = UserConfigDTO.SessionAuthInfo()
        userConfigDto.sessionAuthInfo?.salt = EncryptUtils.getSalt(userConfigDto.userName)
        userConfigDto.sessionAuthInfo?.salt2 = EncryptUtils.getSalt2(userConfigDto.userName)
        userConfigDto.sessionAuthInfo?.userNameSessionAuthInfo =
            EncryptUtils.generateSessionAuthInfo(
                platformDeviceInfo.username,
                userConfigDto.sessionAuthInfo?.salt,
                userConfigDto.sessionAuthInfo?.salt2,
                platformDeviceInfo.password
            )
        // Phone and email auth info are added only when those fields are non-empty; otherwise they
        // stay unset in the DTO.
        if (!platformDeviceInfo.phone.isNullOrEmpty()) {
            userConfigDto.sessionAuthInfo?.phoneNumSessionAuthInfo =
                EncryptUtils.generateSessionAuthInfo(
                    platformDeviceInfo.phone,
                    userConfigDto.sessionAuthInfo?.salt,
                    userConfigDto.sessionAuthInfo?.salt2,
                    platformDeviceInfo.password
                )
        }
        if (!platformDeviceInfo.email.isNullOrEmpty()) {
            userConfigDto.sessionAuthInfo?.emailAddressSessionAuthInfo =
                EncryptUtils.generateSessionAuthInfo(
                    platformDeviceInfo.email,
                    userConfigDto.sessionAuthInfo?.salt,
                    userConfigDto.sessionAuthInfo?.salt2,
                    platformDeviceInfo.password
                )
        }
        // The reply is ignored, and no callback reports the outcome.
        subscribeAsync(
            OtapHelper.modifyUserInfo(deviceId, userConfigDto),
            object : AXEcoSubscriber<Unit>(deviceSerial = deviceId) {
                override fun onNext(t: Unit) {}
            }
        )
    }

    /**
     * Maps a detector management domain to the shadow property that holds its linkage support
     * info. An unknown or null domain gives null. Example: "CODetectionMgr" gives
     * "COLinkageSupportInfo".
     */
    fun getDeviceSupportId(domain: String?): String? {
        return when (domain) {
            "SmokeDetectionMgr" -> "SmokeLinkageSupportInfo"
            "CODetectionMgr" -> "COLinkageSupportInfo"
            "TriTechDetectionMgr" -> "TriTechLinkageSupportInfo"
            "PircamDetectionMgr" -> "PircamLinkageSupportInfo"
            "PIRDetectionMgr" -> "PIRLinkageSupportInfo"
            "CurtainDetectionMgr" -> "CurtainLinkageSupportInfo"
            "PanicButtonDetectionMgr" -> "PanicButtonLinkageSupportInfo"
            "MCShockDetectionMgr" -> "MCShockLinkageSupportInfo"
            "GBDetectionMgr" -> "GBLinkageSupportInfo"
            "DTDetectionMgr" -> "DTLinkageSupportInfo"
            "AccessModuleMgr" -> "WiredDetectorSupportInfo"
            "MCDetectionMgr" -> "MCLinkageSupportInfo"
            "WaterLeakDetectionMgr" -> "WaterLeakLinkageSupportInfo"
            "PIRGBDetectionMgr" -> "PIRGBLinkageSupportInfo"
            "ElectronicFenceDetectorMgr" -> "ElectronicFenceLinkageSupportInfo"
            "HeatDetectionMgr" -> "HeatLinkageSupportInfo"
            "CompoundMagneticContactDetectionMgr" -> "CompoundMCLinkageSupportInfo"
            "IPCDetectionMgr" -> "IPCLinkageSupportInfo"
            "TempHumiDetectionMgr" -> "TempHumiLinkageSupportInfo"
            else -> null
        }
    }

    /**
     * Reports support when the host shadow reply carries any item with non-null data, and saves
     * the deactivation config for a positive answer. result is invoked from onNext and from
     * onError.
     */
    fun getDeviceSupportInfo(
        domain: String?, identifier: String?, deviceId: String,
        isWired: Boolean, alarmDeviceVersion: String, result: (Boolean) -> Unit
    ) {
        // The deviceId parameter shadows the property. The shadow item and the device id list use
        // the host id through this. The first argument to getMultiPropFromShadow, the subscriber
        // and saveDeactiveConfig use the parameter, which getDeactiveConfig fills with the sub
        // device serial number.
        val request = MultiPropShadowReq().apply {
            multiDevicePropReqList = ArrayList()
            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceSerial = this@AXEcoAlarmHelper.deviceId,
                    domainId = domain,
                    propId = identifier
                )
            )
        }
        val deviceIds = ArrayList<String>()
        deviceIds.add(this.deviceId)
        // Captured by the subscriber. onError reports its current value, which is false unless an
        // earlier onNext already set it to true.
        var isSupport = false
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, deviceIds, request),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // One non-null item is enough, and its type and contents are not inspected.
                    // Example: items [null, X] give true.
                    t.forEach { item ->
                        if (item.data != null) {
                            isSupport = true
                        }
                    }
                    if (isSupport) {
                        // Only a positive answer is saved. The save coroutine is launched on
                        // groupMainScope just before result is invoked.
                        AlarmCacheHelper.groupMainScope.launch {
                            saveDeactiveConfig(deviceId, alarmDeviceVersion)
                        }
                    }
                    result.invoke(isSupport)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    result.invoke(isSupport)
                }
            })
    }

    /**
     * Checks the cached capability in the database instead of the shadow. A null domain or
     * identifier is passed as an empty string, and DeviceSupportInfoFromCapSubscriber receives the
     * reply together with the sub device id and version.
     */
    fun getDeviceSupportInfoFromCap(
        context: Context, domain: String?, identifier: String?,
        deviceId: String, kmpDeviceId: String, isWired: Boolean,
        mSubDeviceId: String, result: (Boolean) -> Unit, alarmDeviceVersion: String
    ) {
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap(
                domain ?: "",
                identifier ?: "",
                DeviceSupportInfoCap::class.java,
                null,
                null,
                context,
                deviceId,
                kmpDeviceId,
                alarmDeviceVersion
            ),
            DeviceSupportInfoFromCapSubscriber(deviceId, result, mSubDeviceId, alarmDeviceVersion)
        )
    }

    /**
     * Lets callers add their own subscriptions to the same composite.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Platform-side device id used for database, profile and platform lookups; only init assigns
     * it.
     */
    private var kmpDeviceId = ""

    /**
     * Reads the host's capability entries from the database and turns them into one shadow query
     * for getHostData.
     */
    fun getHostCap(context: Context) {
        val items = mutableListOf<OTAPInfo>().apply {
            add(OTAPInfo("AlarmSystemMgr", "SupportModelInfo"))
            add(OTAPInfo("AlarmSystemMgr", "AvailableExDeviceInfo"))
            add(
                OTAPInfo(
                    "UserMgr", "UserPermissionCapList",
                    UserPermissionCapListCap::class.java
                )
            )
            add(
                OTAPInfo(
                    "AlarmSystemMgr",
                    "DeviceEnergyModeSwitch",
                    null,
                    DeviceEnergyModeSwitchCap::class.java
                )
            )
            add(OTAPInfo("AlarmSystemMgr", "Deactivation"))
        }
        // Reset first and set true only by a Deactivation entry, so a missing entry or a failed
        // lookup leaves it false.
        dataManager.supperDeactivation = false
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
                items, context, deviceId, kmpDeviceId, dataManager.version
            ), object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(deviceSerial = deviceId) {
                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    val request = MultiPropShadowReq()
                    request.multiDevicePropReqList = ArrayList()
                    t.forEach { item ->
                        if (item.identifier == "UserPermissionCapList") {
                            // The permission capability is stored straight from the database entry
                            // and is not queried.
                            if (item.data is UserPermissionCapListCap) {
                                dataManager.userPermissionCap = item.data as UserPermissionCapListCap
                            }
                            return@forEach
                        }
                        // A switch capability of the expected type is not queried itself; it adds
                        // a query for DeviceEnergyModeStatus instead. A DeviceEnergyModeSwitch
                        // entry with other data falls through and is queried under its own
                        // identifier.
                        if (item.identifier == "DeviceEnergyModeSwitch" && item.data is DeviceEnergyModeSwitchCap) {
                            request.multiDevicePropReqList?.add(
                                MultiPropShadowReq.MultiDevicePropReqListDTO(
                                    deviceSerial = this@AXEcoAlarmHelper.deviceId,
                                    domainId = "AlarmSystemMgr",
                                    propId = "DeviceEnergyModeStatus"
                                )
                            )
                            return@forEach
                        }
                        // Deactivation only sets the flag and is not queried.
                        if (item.identifier == "Deactivation") {
                            dataManager.supperDeactivation = true
                            return@forEach
                        }
                        // Every other entry, such as SupportModelInfo and AvailableExDeviceInfo,
                        // is queried under its own domain and identifier.
                        request.multiDevicePropReqList?.add(
                            MultiPropShadowReq.MultiDevicePropReqListDTO(
                                deviceSerial = this@AXEcoAlarmHelper.deviceId,
                                domainId = item.domain,
                                propId = item.identifier
                            )
                        )
                    }
                    // getHostData runs only on success; a failed database lookup ends the chain
                    // here without a refresh callback.
                    getHostData(request, context)
                }
            })
    }

    /**
     * 从设备影子获取主机属性数据
     */
    fun getHostData(req: MultiPropShadowReq, context: Context) {
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, arrayListOf(deviceId), req),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Same model parsing as getDeviceSupportExtModel, plus the energy mode status,
                    // which is stored and broadcast as soon as its item is reached.
                    dataManager.extDeviceModelList.clear()
                    var supportModelResp: SupportModelResp? = null
                    var availableExDeviceRespList: ArrayList<AvailableExDeviceResp>? = null
                    t.forEach { item ->
                        when (item.data) {
                            is SupportModelResp -> {
                                supportModelResp = item.data as SupportModelResp
                            }
                            is DeviceEnergyModeStatusResp -> {
                                (item.data as DeviceEnergyModeStatusResp).energyMode?.let {
                                    // A status whose energyMode is null is skipped without
                                    // notification.
                                    dataManager.energyMode = it
                                    DataListenerManager.notifyDeviceEnergyModeStatus(
                                        item.data as DeviceEnergyModeStatusResp,
                                        this@AXEcoAlarmHelper.deviceId,
                                        true
                                    )
                                }
                            }
                            is List<*> -> {
                                (item.data as List<*>).forEach {
                                    if (it is AvailableExDeviceResp) {
                                        (availableExDeviceRespList ?: ArrayList<AvailableExDeviceResp>().also { list -> availableExDeviceRespList = list }).add(it)
                                    }
                                }
                            }
                        }
                    }
                    Objects.toString(availableExDeviceRespList)
                    val availableList = availableExDeviceRespList
                    if (availableList != null) {
                        // Only the first entry's displayModel is kept; the list is non-null only
                        // once an item was added.
                        dataManager.displayModel = availableList[0].displayModel
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val modelRelationItemInfo = ModelRelationItemInfo()
                        availableList.forEach { resp ->
                            resp.wirelessInfo?.forEach { info ->
                                info.model?.forEach {
                                    val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                                    if (addlocalModel != null) {
                                        dataManager.addSupportExtDeviceModel(addlocalModel, info.belongDeviceType)
                                    }
                                    // Repeated model names are recorded once in originalModel.
                                    if (!modelRelationItemInfo.originalModel.contains(it)) {
                                        modelRelationItemInfo.originalModel.add(it)
                                    }
                                }
                                info.modelRelation?.forEach { modelRelation ->
                                    modelRelation.customModel?.forEach { originalModel ->
                                        if (!modelRelation.deviceModel.isNullOrEmpty()) {
                                            modelRelationItemInfo.correspondRelationship[originalModel] = modelRelation.deviceModel!!
                                        }
                                    }
                                }
                            }
                        }
                        modelRelationItemInfo.availableExDeviceInfo = true
                        modelRelationItemInfo.baseModel = dataManager.replaceModelsWithDeviceModels(modelRelationItemInfo)
                        val resultModelList = ArrayList<ExtDeviceModelInfo>()
                        modelRelationItemInfo.baseModel.forEach {
                            val info = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (info != null) {
                                resultModelList.add(info)
                            }
                        }
                        dataManager.setChangeExtDeviceModelList(resultModelList)
                        dataManager.modelRelationItemInfo = modelRelationItemInfo
                    } else if (supportModelResp != null) {
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val modelRelationItemInfo = ModelRelationItemInfo()
                        // supportModelResp is reassigned inside the lambda above, so each access
                        // needs the safe call.
                        supportModelResp?.detectorModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        supportModelResp?.sirenModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        supportModelResp?.keypadModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        supportModelResp?.remoteModelList?.forEach {
                            val addlocalModel = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (addlocalModel != null) {
                                dataManager.addSupportExtDeviceModel(addlocalModel)
                            }
                        }
                        modelRelationItemInfo.availableExDeviceInfo = false
                        dataManager.modelRelationItemInfo = modelRelationItemInfo
                    }

                    // The "hostData" refresh and the prompt check follow every successful reply,
                    // whichever model branch ran, including neither.
                    refreshCallback?.invoke("hostData")
                    if (!DevUpgradeHelper.instance.isShowDeviceUpgrade(this@AXEcoAlarmHelper.deviceId)) {
                        judgeDevShowAndRefreshFragment()
                    }
                }

                // A failed query skips the refresh callback but still re-runs the prompt check.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!DevUpgradeHelper.instance.isShowDeviceUpgrade(this@AXEcoAlarmHelper.deviceId)) {
                        judgeDevShowAndRefreshFragment()
                    }
                }
            })
    }

    /**
     * Usual path for this class's Observables: subscription work runs on the io scheduler and
     * observer callbacks run on the main thread.
     */
    fun <T> subscribeAsync(observable: Observable<T>, observer: Observer<in T>) {
        subscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), observer)
    }

    fun <T> subscribe(observable: Observable<T>, observer: Observer<in T>) {
        // The Disposable is added as soon as the observer subscribes, before any item arrives.
        observable.doOnSubscribe {
            compositeDisposable.add(it)
        }.subscribe(observer)
    }

    /**
     * Runs the suspend getProductProfile call for kmpDeviceId on an io thread, then continues to
     * getHostCap.
     */
    private fun getOtapProfileFromCache(actionContext: Context) {
        val dependencies = AlarmMainKmpDependenciesProvider.provide()
        subscribeAsync(
            Observable.fromCallable {
                // runBlocking waits for the suspend call on the io thread. runCatching swallows
                // any exception, and the profile is discarded, so the callable emits Unit.
                runCatching {
                    runBlocking<AlarmProductProfile?>(EmptyCoroutineContext) {
                        dependencies.getProductProfile(GetAlarmProductProfileUseCase.Param(kmpDeviceId))
                    }
                }.getOrNull()
                Unit
            },
            object : AXEcoSubscriber<Unit>(deviceSerial = deviceId) {
                // After the profile step, relay product profiles are requested and the host
                // capability chain starts.
                override fun onNext(t: Unit) {
                    NexExtDeviceManger.getRelayProductProfile()
                    getHostCap(actionContext)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // An error still continues to getHostCap, so the host data load does not
                    // depend on the profile step.
                    getHostCap(actionContext)
                }
            }
        )
    }

    /**
     * Must precede the other public calls, because it sets deviceId and kmpDeviceId, which
     * dataManager and every request read. Both callbacks are replaced, even with null.
     */
    fun init(
        deviceId: String, kmpDeviceId: String, context: Context,
        callback: ((success: Boolean, msg: String?, action: UserInfo?) -> Unit)? = null,
        refreshCallback: ((type: String) -> Unit)? = null
    ) {
        this.deviceId = deviceId
        this.kmpDeviceId = kmpDeviceId
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)?.toAlarmDeviceInfo()
        this.resultCallback = callback
        this.refreshCallback = refreshCallback
        // Bootstraps the registry for this deviceId before dataManager is read on the lines below.
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId, true)
        AlarmModuleDbHelper.initDatabase(context)
        CompletionReqHelper.init(deviceId, kmpDeviceId, dataManager.version, false)
        // Resets the counter so counts left from an earlier load do not delay requestData.
        requestCount.set(0)
        // Starts the chain of profile, then getHostCap, then getHostData; the intercom query runs
        // alongside it.
        getOtapProfileFromCache(context)
        getHostIntercomParam()
    }

    /**
     * Reports only when requestCount is zero or below; while requests are pending it does nothing.
     * Completion is always reported as success with the cached current user, whatever the
     * individual requests returned.
     */
    fun requestData() {
        LogUtil.d("AXEcoExtraDataListener", "requestData requestCount $requestCount")
        val finished = requestCount.get() <= 0
        if (finished) {
            resultCallback?.invoke(true, null, UserManager.getCurrentFromCache(deviceId))
            if (!DevUpgradeHelper.instance.isShowDeviceUpgrade(deviceId)) {
                judgeDevShowAndRefreshFragment()
            }
        }
    }

    /**
     * Zeroes the counter without calling requestData. Each later completion then finds zero, skips
     * its decrement and reports through requestData.
     */
    fun clearRequestCount() {
        requestCount.set(0)
    }

    companion object {
        /**
         * Detector domains that getDeactiveConfig searches in the database for a sub device. The
         * list is mutable and shared by every instance.
         */
        val detectorDomainList = mutableListOf(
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
            "ElectronicFenceDetectorMgr"
        )
    }
}
