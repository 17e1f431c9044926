/*
 * Builds the list of quick operations (subsystems, relays and smart scenes) that the current user
 * of one alarm device can still add, and saves the ones they pick. getAllSubSystem first loads the
 * entries already saved in the database for this user and device. Once that finishes, four counted
 * loaders start: the user's permissions, the subsystems, the smart scenes and the relay capability
 * plus relay list. Each loader compares fresh device data with the saved entries. An item that is
 * already saved gets its name refreshed in the database and is not offered again; anything else
 * goes into subList, sceneList or relayList. Every loader ends by calling showQuickSubSystem,
 * which renders only once requestCount is back to zero.
 */
package hik.common.os.axalarmmodule.quickactions.add

import android.content.Context
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.RelayDeviceInfo
import hik.common.os.axalarmmodule.http.resp.RelayQuickOperateEventResp
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.store.AlarmStoreAccess
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo
import hik.common.os.axalarmmodule.quickactions.model.TabTitleInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements PropListDataListener so that getSmartSceneData can pass itself to
 * PropListRequestHelper; the scene results come back through onResultCallback or onResultError.
 */
class AddQuickOperatePresenter(
    private var context: Context,
    private var view: AddQuickOperateContact.IAddQuickOperateView,
    private val deviceId: DeviceId,
    private val kmpDeviceId: String,
    private val lifecycleScope: CoroutineScope,
    private val viewModel: SubDeviceViewModel
) : BasePresenter(view),
    AddQuickOperateContact.IAddQuickOperatePresenter,
    PropListRequestHelper.PropListDataListener {

    /**
     * Runtime data for this device, looked up by serial; it supplies the user name, the permission
     * capability list and the version used for the capability query.
     */
    private val dataManager: AXEcoDataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)

    /**
     * Supplies the getSubsystems use case and the alarmStore that getSubSystemData reads the
     * subsystems from.
     */
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Together with the device serial, this is the key for every quick-operate query, insert,
     * update and delete.
     */
    private val userName by lazy { dataManager.userName }

    /**
     * Stays null until getCurrentUser succeeds. While it is null, no subsystem passes the
     * permission check and the relay and scene groups are hidden, so showQuickSubSystem ends with
     * the empty view.
     */
    private var currentUserInfo: UserInfo? = null

    private val propListRequestHelper = PropListRequestHelper()

    /**
     * True only when the matched permission capability explicitly grants relayControlMgr; it is
     * used only to decide whether a failed relay load shows a toast.
     */
    private var relayMgr: Boolean = false

    /**
     * SupervisorJob keeps a failing child from cancelling its siblings, and Dispatchers.Main lets
     * the coroutines change the lists and call the view without switching threads.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * subList, sceneList and relayList hold only items that are not saved yet, so they are what
     * the user can still add.
     */
    private val subList = mutableListOf<QuickOperateInfo>()
    private val sceneList = mutableListOf<QuickOperateInfo>()
    private val relayList = mutableListOf<QuickOperateInfo>()
    /**
     * Details of every relay from the latest successful load, saved or not; they are sent with the
     * save event.
     */
    private var relayDevicesList = mutableListOf<RelayDeviceInfo>()
    /**
     * All subsystems of the device, used to turn relay subsystem ids into names.
     */
    private val subSysList = mutableListOf<SubsysInfo>()
    /**
     * Entries already saved for this user and device, loaded once before any counted loader
     * starts.
     */
    private val localQuickOperateList = mutableListOf<QuickOperateInfo>()

    /**
     * Both lists are rebuilt from scratch each time showQuickSubSystem renders.
     */
    private val showQuickOperateList = mutableListOf<QuickOperateInfo>()
    private val tabTitleList: MutableList<TabTitleInfo> = mutableListOf()
    /**
     * Number of saved relay and dualRelay entries. An offered relay is enabled only while this
     * count is 5 or less, so 6 saved relays disable every offered relay.
     */
    private var relayQuickOperateCount = 0
    /**
     * Set when relays load successfully, or when the device has no relay capability; while
     * relayMgr is true and this is false, a failure toast is shown.
     */
    private var requiredRelaySuccess = false

    /**
     * Loaders still in flight. For example, the four loaders raise it to 4; after three finish it
     * is 1 and rendering is skipped, and the last one brings it to 0 and renders.
     */
    private val requestCount = AtomicInteger()

    /**
     * Order matters only for the counter: each counted loader increments before it can finish. The
     * local list load is not counted; the counted loaders start once it ends, so their merges see it.
     */
    override fun getAllSubSystem() {
        // The dialog is dismissed by showQuickSubSystem once every counted loader has finished.
        view.showWaitingDialog()
        getLocalQuickOperateList()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the subsystem and relay coroutines. getSubSystemData still releases its
        // count in finally but skips rendering, and a cancelled relay load never reaches
        // refreshRelayOperate.
        presenterScope.cancel()
        UserManager.onDestroy(view)
    }

    /**
     * Releases the count taken by getSmartSceneData. sceneList is cleared first, so a repeated
     * callback replaces the offered scenes instead of appending to them.
     */
    override fun onResultCallback(result: List<PropListItem>) {
        sceneList.clear()
        requestCount.decrementAndGet()
        val smartSceneList = mutableListOf<QuickOperateInfo>()
        result?.let { propItemList ->
            propItemList.forEach {
                it.result?.forEach { result ->
                    if (it.propId == "ManualSceneChangeSync") {//智能场景操作
                        if (result is ManualSceneParamResp) {
                            // sceneID is converted to a string so that it can match the subId of
                            // saved scene entries.
                            val item = QuickOperateInfo().generateSceneItem(
                                result.sceneID.toString(),
                                result.name,
                                result.triggerCondition?.manualType
                            )
                            smartSceneList.add(item)
                        }
                    }
                }
            }
        }

        // Saved scene entries indexed by subId; entries with a null subId are left out, and with
        // duplicate ids the later entry wins.
        val sceneMap = HashMap<String, QuickOperateInfo>()
        localQuickOperateList.forEach {
            if (it.operateType == "scene") {
                it.subId?.let { id ->
                    sceneMap[id] = it
                }
            }
        }

        // Example: if scene 3 is saved as "Old" and the device reports scene 3 as "Night", the
        // saved record is renamed "Night" and written back but not offered; a new scene 4 is added
        // to sceneList.
        smartSceneList.forEach { scene ->
            if (sceneMap.keys.contains(scene.subId)) {
                sceneMap[scene.subId]?.subName = scene.subName
                updateLocalQuickOperateInfo(sceneMap[scene.subId])
            } else {
                sceneList.add(scene)
            }
        }
        showQuickSubSystem()
    }

    /**
     * The count is released even on failure so the screen does not wait forever; sceneList keeps
     * whatever it held before.
     */
    override fun onResultError() {
        requestCount.decrementAndGet()
        showQuickSubSystem()
    }

    /**
     * Receives the relay load result from getRelayListData and rebuilds relayList and
     * relayDevicesList from it. It also releases the count that getRelayProductProfile took.
     */
    fun refreshRelayOperate(update: SubDeviceViewModel.SubDeviceUpdate) {
        val mRelayList = mutableListOf<QuickOperateInfo>()
        relayQuickOperateCount = 0
        // After a failed load, relayList stays empty and relayQuickOperateCount stays 0.
        requiredRelaySuccess = update.loadResult == LoadResultEnum.SUCCESS

        if (!requiredRelaySuccess) {
            relayList.clear()
        } else {
            relayList.clear()
            val deviceList = update.deviceList ?: emptyList()
            // A successful load with no devices deletes every saved relay and dualRelay entry from
            // the database; localQuickOperateList in memory is not changed.
            if (deviceList.isEmpty()) {
                localQuickOperateList.forEach {
                    if (it.operateType == "relay"
                        || it.operateType == "dualRelay"
                    ) {
                        deleteLocalQuickOperateInfo(it)
                    }
                }
                relayList.clear()
                relayDevicesList.clear()
            } else {
                // Each device yields one offerable item and one RelayDeviceInfo, and both use the
                // same id from getRelayQuickOperateId.
                deviceList.forEach {
                    val relayItem = QuickOperateInfo()
                        .generateRelayItem(
                            getRelayQuickOperateId(it),
                            it.name,
                            it.parentDeviceId,
                            it.linkageSubSystems,
                            it.subSystemName,
                            it.parentDeviceInfo?.devType?.type?.firstOrNull(),
                            it.linkageAllSubSystem
                        )

                    // A relay whose parent is an output module uses the parent's model image, with
                    // the OutputModule default as fallback. Any other relay uses its own model
                    // image, with the Relay default as fallback. The colour defaults to "white".
                    val picName =
                        if (it.parentDeviceInfo?.devType == ExtDevType.OutputModule) {
                            ExtDeviceModelUtil.getDeviceModel(
                                it.parentDeviceInfo?.model,
                                context,
                                it.parentDeviceInfo?.color ?: "white",
                                it.parentDeviceInfo?.isPircamConnected() == true
                            )?.smallImgName ?: context.resources.getResourceName(ExtDevType.OutputModule.smallImgResId)
                        } else {
                            ExtDeviceModelUtil.getDeviceModel(
                                it.model,
                                context,
                                it.color ?: "white",
                                it.isPircamConnected()
                            )?.smallImgName ?: context.resources.getResourceName(ExtDevType.Relay.smallImgResId)
                        }

                    relayItem.apply {
                        // The dualRelay output module type replaces the operate type that
                        // generateRelayItem set.
                        if (it.outputModuleType == "dualRelay") {
                            operateType = "dualRelay"
                        }
                        picture = picName
                    }
                    mRelayList.add(relayItem)

                    // devType is always the first Relay type, while parentType comes from the
                    // parent device.
                    val relayDeviceDetail = RelayDeviceInfo(
                        getRelayQuickOperateId(it),
                        devType = ExtDevType.Relay.type.firstOrNull(),
                        parentId = it.parentDeviceId,
                        parentType = it.parentDeviceInfo?.devType?.type?.firstOrNull(),
                        onlineStatus = it.onlineStatus,
                        activeStatus = it.openStatus,
                        name = it.name,
                        image = picName,
                        subSystems = it.linkageSubSystems
                    )
                    relayDeviceDetail.linkageAllSubSystems = it.linkageAllSubSystem
                    relayDevicesList.add(relayDeviceDetail)
                }

                // The count includes saved entries whose subId is null, but the map skips them, so
                // such entries are counted yet never matched.
                val relayMap = HashMap<String, QuickOperateInfo>()
                localQuickOperateList.forEach {
                    if (it.operateType == "relay"
                        || it.operateType == "dualRelay"
                    ) {
                        relayQuickOperateCount += 1
                        it.subId?.let { id ->
                            relayMap[id] = it
                        }
                    }
                }

                // Same merge as for scenes: a relay that is already saved is renamed in place and
                // persisted, and only unsaved relays are offered.
                mRelayList.forEach { relay ->
                    if (relayMap.keys.contains(relay.subId)) {
                        relayMap[relay.subId]?.subName = relay.subName
                        updateLocalQuickOperateInfo(relayMap[relay.subId])
                    } else {
                        relayList.add(relay)
                    }
                }
            }
        }

        // The guard keeps the counter from going below zero if this runs while nothing is counted.
        if (requestCount.get() > 0) {
            requestCount.decrementAndGet()
        }
        showQuickSubSystem()
    }

    /**
     * Each entity is inserted on the Schedulers.io() scheduler. onNext, and so afterSaveQuickOperateInfo, runs
     * once per saved item with the full list, so an empty list never reaches the view.
     */
    override fun saveQuickOperateInfo(list: MutableList<QuickOperateInfo>) {
        Observable.fromIterable(list)
            .subscribeOn(Schedulers.io())
            .map {
                // The item's picture is stored as picPath, and relayPatentType is stored as
                // parentType.
                val quickEntity = QuickOperateEntity(
                    deviceId = deviceId.deviceSerial,
                    userName = userName,
                    subId = it.subId,
                    subName = it.subName,
                    picPath = it.picture,
                    operateType = it.operateType,
                    parentId = it.parentId,
                    parentType = it.relayPatentType
                )
                quickEntity
            }
            .doOnNext {
                // The insert runs on the io thread, before observeOn moves delivery to the main
                // thread.
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()?.insetQuickOperate(it)
            }
            .doOnSubscribe {
                addDisposable(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<QuickOperateEntity>(deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: QuickOperateEntity) {
                    // The view receives the whole selection together with an "updateComplete"
                    // event that carries the current relayDevicesList.
                    val addEventEntity = RelayQuickOperateEventResp()
                    addEventEntity.eventType = "updateComplete"
                    addEventEntity.deviceList = relayDevicesList
                    view.afterSaveQuickOperateInfo(list, addEventEntity)
                }

                override fun finally_() {
                    super.finally_()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            })
    }

    fun getContext(): Context {
        return context
    }

    fun getLifecycleScope(): CoroutineScope {
        return lifecycleScope
    }

    fun getView(): AddQuickOperateContact.IAddQuickOperateView {
        return view
    }

    /**
     * Callbacks that read the view field afterwards use the new view. Subscribers that were
     * already built keep the view that was passed to their constructor.
     */
    fun setContext(context: Context){
        this.context=context
    }

    fun setView(view: AddQuickOperateContact.IAddQuickOperateView){
        this.view=view
    }

    /**
     * Deletes on the io thread and ignores the result; the in-memory lists are not updated.
     */
    private fun deleteLocalQuickOperateInfo(quickOperateInfo: QuickOperateInfo?) {
        quickOperateInfo?.let {
            Observable.just(quickOperateInfo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    addDisposable(it)
                }
                .doOnNext {
                    AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                        ?.deleteOldQuickOperateInfo(userName, deviceId.deviceSerial, quickOperateInfo)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AXEcoSubscriber<QuickOperateInfo>(view, deviceSerial = deviceId.deviceSerial) {
                    override fun onNext(t: QuickOperateInfo) {

                    }
                })
        }
    }

    /**
     * The caller has already changed subName on this object, so the database update writes the new
     * name.
     */
    private fun updateLocalQuickOperateInfo(quickOperateInfo: QuickOperateInfo?) {
        quickOperateInfo?.let {
            Observable.just(quickOperateInfo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    addDisposable(it)
                }
                .doOnNext {
                    AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                        ?.updateOldQuickOperateInfo(userName, deviceId.deviceSerial, quickOperateInfo)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AXEcoSubscriber<QuickOperateInfo>(view, deviceSerial = deviceId.deviceSerial) {
                    override fun onNext(t: QuickOperateInfo) {

                    }
                })
        }
    }

    /**
     * Counted loader: it takes one count and releases it in both the success and the failure
     * callback before trying to render.
     */
    private fun getCurrentUser() {
        requestCount.incrementAndGet()
        UserManager.getUserList(view,
            {
                requestCount.decrementAndGet()
                // 获取当前登陆用户
                currentUserInfo = UserManager.getCurrentUser(deviceId.deviceSerial)
                // A user with no duration matches a capability by type and scope only; a user with
                // a duration must also match on duration. find returns the first match or null.
                val userPermissionCap = if (currentUserInfo?.userDuration == null) {
                    dataManager.userPermissionCapList.find {
                        it.userType == currentUserInfo?.userType
                                && it.userScope == currentUserInfo?.userScope
                    }
                } else {
                    dataManager.userPermissionCapList.find {
                        it.userType == currentUserInfo?.userType
                                && it.userScope == currentUserInfo?.userScope
                                && it.userDuration == currentUserInfo?.userDuration
                    }
                }
                // Local permission wins over remote whenever it is present; a missing capability
                // leaves relayMgr false.
                relayMgr =
                    (userPermissionCap?.localPermission
                        ?: userPermissionCap?.remotePermission)?.securityCP?.relayControlMgr == true
                showQuickSubSystem()
            },
            {
                // On failure currentUserInfo stays null, which hides every group when the list
                // renders.
                requestCount.decrementAndGet()
                showQuickSubSystem()
            }, deviceId.deviceSerial
        )
    }

    private fun getLocalQuickOperateList() {
        // In RxJava a null result from fromCallable, such as when there is no database, is sent as
        // an error rather than as an item.
        Observable.fromCallable {
                return@fromCallable AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                    ?.getAllQuickOperateByUserDevice(userName, deviceId.deviceSerial)
            }
            .map<MutableList<QuickOperateInfo>> { quickEntityList ->
                val localInfoList = ArrayList<QuickOperateInfo>()
                // Only the ids, names, type and parent fields are copied; the stored picture path
                // is not.
                quickEntityList.forEach {
                    val appInfo = QuickOperateInfo()
                    appInfo.subId = it.subId
                    appInfo.subName = it.subName
                    appInfo.operateType = it.operateType
                    appInfo.parentId = it.parentId
                    appInfo.relayPatentType = it.parentType
                    localInfoList.add(appInfo)
                }
                return@map localInfoList
            }
            .subscribeAsync(object : AXEcoSubscriber<MutableList<QuickOperateInfo>>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: MutableList<QuickOperateInfo>) {
                    if (t?.isNotEmpty() == true) {
                        localQuickOperateList.addAll(t)
                    }
                }

                override fun finally_() {
                    super.finally_()
                    // getCurrentUser, getSubSystemData and getSmartSceneData each take one count.
                    // getRelayProductProfile takes one that either its own callbacks or
                    // refreshRelayOperate releases.
                    getCurrentUser()
                    getSubSystemData()
                    getSmartSceneData()
                    getRelayProductProfile()
                }
            })
    }

    /**
     * Checks the device capability list for RelayMgr/CtrlRelayList to decide whether any relays
     * should be loaded.
     */
    private fun getRelayProductProfile(){
        requestCount.incrementAndGet()

        val propList = arrayListOf<OTAPInfo>()
        propList.add(OTAPInfo("RelayMgr", "CtrlRelayList"))
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            propList,
            context,
            deviceId.deviceSerial,
            kmpDeviceId,
            dataManager.version
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .subscribe(object :
                AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(null, false, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(propList: List<OtapCapResp.PropActionCap>) {
                    // If the capability is found, the count stays taken and is released later by
                    // refreshRelayOperate, through getRelayListData.
                    if(propList.isNotEmpty()){
                        val capRelay = propList.find {
                            it.domain == "RelayMgr"
                                    && it.identifier == "CtrlRelayList"
                        }
                        if(capRelay != null){
                            getRelayListData()
                            return
                        }
                    }

                    // Without the capability there are no relays to offer. requiredRelaySuccess is
                    // set to true so that no failure toast is shown.
                    relayList.clear()
                    relayDevicesList.clear()
                    requiredRelaySuccess = true
                    requestCount.decrementAndGet()
                    showQuickSubSystem()
                }

                // A failed capability query is handled the same way as a missing capability.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    relayList.clear()
                    relayDevicesList.clear()
                    requiredRelaySuccess = true
                    requestCount.decrementAndGet()
                    showQuickSubSystem()
                }
            })
    }

    private fun getRelayListData() {
        relayList.clear()
        presenterScope.launch {
            var loadResult = LoadResultEnum.FAIL
            // The result is SUCCESS only if the store refresh returns true. Both a false refresh
            // and an exception give an empty list with FAIL.
            val deviceList = try {
                if (AlarmStoreAccess.refreshSubDevices(deviceId.deviceSerial)) {
                    loadResult = LoadResultEnum.SUCCESS
                    AlarmStoreAccess.getRelaySubDeviceList(deviceId.deviceSerial)
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that the scope can stop; refreshRelayOperate is then
                // not called.
                if (e is CancellationException) throw e
                e.printStackTrace()
                emptyList()
            }
            val subDeviceUpdate = SubDeviceViewModel.SubDeviceUpdate(
                deviceList,
                SubDeviceViewModel.UpdateType.TYPE_FILTERED,
                loadResult,
                ExtDevType.Relay
            )
            refreshRelayOperate(subDeviceUpdate)
        }

    }

    // Prefers the relay id and falls back to the serial number; empty values count as missing.
    private fun getRelayQuickOperateId(relayInfo: ExtDeviceInfo): String? {
        relayInfo.relayId?.takeIf { it.isNotEmpty() }?.let { return it }
        return relayInfo.serialNumber?.takeIf { it.isNotEmpty() }
    }

    private fun getSmartSceneData() {
        requestCount.incrementAndGet()
        val propItemList = mutableListOf<PropListItem>()
        val smartSceneItem = PropListItem("AlarmSceneMgr", "ManualSceneChangeSync")
        propItemList.add(smartSceneItem)
        // The answer arrives through onResultCallback or onResultError, because this presenter is
        // the listener.
        propListRequestHelper.startRequest(
            deviceId.deviceSerial,
            propItemList,
            this
        )
    }

    private fun getSubSystemDB() {
        AlarmModuleDbHelper.getAllDeviceSubSys(userName, deviceId.deviceSerial)
            .subscribeAsync(object : AXEcoSubscriber<List<SubsysInfo>>(null, false, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: List<SubsysInfo>) {
                    showQuickOperateList.forEach {
                        val subsys = t?.find { sub ->
                            it?.subId == sub.id.toString() && it?.operateType == "room"
                        }
                        if (subsys != null) {
                            it.picture = subsys.picture
                        }
                    }
                    view.updateAllSubSystem(showQuickOperateList)
                }
            })
    }

    /**
     * getSubsystems refreshes the store first, and the subsystems are then read from it. The
     * finally block releases the count even if either step throws, and renders unless
     * presenterScope was cancelled.
     */
    private fun getSubSystemData() {
        requestCount.incrementAndGet()
        presenterScope.launch {
            try {
                kmpDependencies.getSubsystems.invoke(GetAlarmSubsystemsUseCase.Param(kmpDeviceId))
                val subsysList = LegacySubsystemMapper.toSubsysInfoList(
                    kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems ?: emptyList()
                ).toMutableList()

                subSysList.clear()
                subSysList.addAll(subsysList)

                subList.clear()
                var subSystemList = mutableListOf<QuickOperateInfo>()
                // Subsystems are offered in ascending id order.
                if (subsysList.size > 1) {
                    subsysList.sortBy { it.id }
                }
                subsysList.forEach {
                    subSystemList.add(
                        QuickOperateInfo().generateRoomItem(it.id.toString(), it.name)
                    )
                }

                // Saved room entries indexed by subId; matches are renamed and persisted rather
                // than offered again.
                val subsysMap = HashMap<String, QuickOperateInfo>()
                localQuickOperateList.forEach {
                    if (it.operateType == "room") {
                        it.subId?.let { id ->
                            subsysMap[id] = it
                        }
                    }
                }

                subSystemList.forEach { subsys ->
                    if (subsysMap.keys.contains(subsys.subId)) {
                        subsysMap[subsys.subId]?.subName = subsys.subName
                        updateLocalQuickOperateInfo(subsysMap[subsys.subId])
                    } else {
                        // Only new subsystems are tagged "room" and added to subList.
                        subsys.operateType = "room"
                        subList.add(subsys)
                    }
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                // the view is still refreshed below with whatever was loaded
            } finally {
                requestCount.decrementAndGet()
                if (isActive) showQuickSubSystem()
            }
        }
    }

    /**
     * Meeting point of all loaders: it returns at once while any count remains, and otherwise
     * rebuilds the screen from the three offer lists using the user's permissions.
     */
    private fun showQuickSubSystem() {

        if (requestCount.get() > 0) {
            return
        }
        view.dismissWaitingDialog()
        showQuickOperateList.clear()
        tabTitleList.clear()
        // This check looks at the raw lists before permission filtering; the check near the end
        // catches lists that filtering empties.
        if(subList.isEmpty() && sceneList.isEmpty() && relayList.isEmpty()){
            view.showEmptyView()
            return
        }

        if(relayMgr && !requiredRelaySuccess){
            view.showToast(R.string.ax_alarm_shortcut_get_device_data_failed)
        }
        //子系统权限
        if (subList.isEmpty().not()) {
            val armPermission = currentUserInfo?.armPermission
            val disarmPermission = currentUserInfo?.disarmPermission

            // "all" or "allEnabled" on either permission offers every subsystem. Otherwise the
            // "assigned" lists are checked against the numeric subId. Example: arm assigned [1,2]
            // and disarm assigned [2,3] offer 1, 2 and 3 once each; return@forEach stops 1 and 2
            // from being added twice.
            subList.forEach {
                if (armPermission?.subSystemMode == "all" ||
                    armPermission?.subSystemMode == "allEnabled" ||
                    disarmPermission?.subSystemMode == "allEnabled" ||
                    disarmPermission?.subSystemMode == "all" ) {
                    showQuickOperateList.add(it)
                }else {
                    //布防权限列表中包含
                    if (armPermission?.subSystemMode == "assigned") {
                        if (armPermission?.subSystemList?.contains(it.subId?.toIntOrNull()) == true){
                            showQuickOperateList.add(it)
                            return@forEach
                        }
                    }
                    //撤防权限列表中包含
                    if (disarmPermission?.subSystemMode == "assigned") {
                        if(disarmPermission?.subSystemList?.contains(it.subId?.toIntOrNull()) == true){
                            showQuickOperateList.add(it)
                        }
                    }
                }
            }

            // The count in the title is taken before the title itself is inserted at index 0.
            if (showQuickOperateList.isNotEmpty()) {
                tabTitleList.add(TabTitleInfo(context.getString(R.string.ax_alarm_sub_system), "room"))
                val subSystemTitle = QuickOperateInfo().generateTitleItem(
                    context.getFormatStringSafely(R.string.ax_alarm_sub_system_selected_format,
                        showQuickOperateList.size
                    )
                )
                subSystemTitle.operateType = "room"
                showQuickOperateList.add(0, subSystemTitle)
            }
        }

        // Relays linked to all subsystems (with a non-empty list) show the "all areas" text.
        // Otherwise names are joined with " | ". Example: ids ["1","5"] with only subsystem 1
        // "Home" known gives "Home | " followed by the formatted name for 5, or "Area 5" if
        // formatting returns null.
        relayList.forEach {
            val subSystemsName = StringBuilder()

            val subSystemsText = if (it.linkageAllSubSystems == true
                && it.subSystems?.isNotEmpty() == true
            ) {
                context.getString(R.string.ax_alarm_device_all_area).toString()
            } else {
                it.subSystems?.forEach { subSystemId ->
                    val subSystem = subSysList.find {
                        it.id == subSystemId.toInt()
                    }
                    var subSystemName = subSystem?.name
                    if (subSystem == null || subSystemName == null) {
                        subSystemName = context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                            subSystemId.toInt()
                        )
                        if (subSystemName == null) {
                            subSystemName = "Area $subSystemId"
                        }
                    }
                    if (subSystemsName.isNotEmpty()) {
                        subSystemsName.append(" | ")
                    }
                    subSystemsName.append(subSystemName)
                }

                subSystemsName
            }
            it.subSystemsName = subSystemsText.toString()
            // Every offered relay gets the same flag, based on the saved relay count.
            it.relayQuickOperateEnable = relayQuickOperateCount <= 5
        }

        // Same naming for the device details; the result goes into subSystemName, which travels
        // with the save event.
        relayDevicesList.forEach {
            val subSystemsName = StringBuilder()

            val subSystemsText = if (it.linkageAllSubSystems == true
                && it.subSystems?.isNotEmpty() == true
            ) {
                context.getString(R.string.ax_alarm_device_all_area).toString()
            } else {
                it.subSystems?.forEach { subSystemId ->

                    val subSystem = subSysList.find {
                        it.id == subSystemId.toInt()
                    }
                    var subSystemName = subSystem?.name
                    if (subSystem == null || subSystemName == null) {
                        subSystemName = context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                            subSystemId.toInt()
                        )
                        if (subSystemName == null) {
                            subSystemName = "Area $subSystemId"
                        }
                    }
                    if (subSystemsName.isNotEmpty()) {
                        subSystemsName.append(" | ")
                    }
                    subSystemsName.append(subSystemName)
                }
                subSystemsName
            }
            it.subSystemName = subSystemsText.toString()
        }


        //relay
        if (currentUserInfo?.relayControlMgr == true && relayList.isNotEmpty()) {
            tabTitleList.add(
                TabTitleInfo(
                    context.getString(R.string.ax_alarm_device),
                    "relay"
                )
            )
            val relayTitle = QuickOperateInfo().generateTitleItem(
                context.getFormatStringSafely(R.string.ax_alarm_device_selected_format,
                    relayList.size
                )
            )
            relayTitle.operateType = "relay"
            showQuickOperateList.add(relayTitle)
            showQuickOperateList.addAll(relayList)
        }

        //scene
        if (currentUserInfo?.deviceControl == true && sceneList.isNotEmpty()) {
            tabTitleList.add(
                TabTitleInfo(
                    context.getString(R.string.ax_alarm_scene),
                    "scene"
                )
            )

            val sceneTitle = QuickOperateInfo().generateTitleItem(
                context.getFormatStringSafely(R.string.ax_alarm_smart_scene_selected_format,
                    sceneList.size
                )
            )
            sceneTitle.operateType = "scene"
            showQuickOperateList.add(sceneTitle)
            showQuickOperateList.addAll(sceneList)
        }

        // Permission filtering can empty the list even when the raw lists were not empty.
        if(showQuickOperateList.isNullOrEmpty()){
            view.showEmptyView()
            return
        }
        // relayQuickOperateCount is passed along so that the view can check it against the saved
        // relay count.
        view.showAllSubSystem(showQuickOperateList, tabTitleList,relayQuickOperateCount)
    }

    private fun showSubSystem(){
        if (requestCount.get() > 0) {
            return
        }

        if(currentUserInfo == null){
            showQuickOperateList.clear()
            view.showEmptyView()
            return
        }

        if (currentUserInfo?.userType == "administrator") {
            if (currentUserInfo?.subSystemArmDisarmList == null) {
                val subSystemTitle = QuickOperateInfo().generateTitleItem(
                    context.getFormatStringSafely(R.string.ax_alarm_sub_system_selected_format,
                        showQuickOperateList.size
                    )
                )
                subSystemTitle.operateType = "room"
                showQuickOperateList.add(0, subSystemTitle)
                view.showAllSubSystem(showQuickOperateList, tabTitleList)
                getSubSystemDB()
                return
            }
        }

        val subSystemList = mutableListOf<QuickOperateInfo>()
        showQuickOperateList.forEach {
            if (currentUserInfo?.subSystemArmDisarmList?.contains(it.subId?.toIntOrNull()) == true) {
                subSystemList.add(it)
            }
        }

        showQuickOperateList.clear()
        showQuickOperateList.addAll(subSystemList)
        if (showQuickOperateList.isEmpty()) {
            view.showEmptyView()
            return
        }
        val subSystemTitle = QuickOperateInfo().generateTitleItem(
            context.getFormatStringSafely(R.string.ax_alarm_sub_system_selected_format,
                showQuickOperateList.size
            )
        )
        subSystemTitle.operateType = "room"
        showQuickOperateList.add(0, subSystemTitle)
        view.showAllSubSystem(showQuickOperateList, tabTitleList)
        getSubSystemDB()
    }

}
