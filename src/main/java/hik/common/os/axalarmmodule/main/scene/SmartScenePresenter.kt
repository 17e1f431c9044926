/*
 * Drives the smart-scene screen for one alarm device: it loads the user's locally saved scene
 * shortcuts and then requests the manual, automation and schedule scene lists. The results become
 * UI models in showList, which is handed to the view. Group manual scenes also carry an arm
 * status, recomputed from subsystem lists that come from a coroutine flow on the alarm store or
 * from DataListenerManager callbacks. Executing a scene, toggling automation or schedule scenes,
 * and saving or removing shortcuts go through OtapHelper or the Room-style DAO on background
 * threads, with results delivered on the main thread. onCreate registers the subsystem listener;
 * onDestroy cancels the coroutine scope and the request helper and unregisters that listener.
 */
package hik.common.os.axalarmmodule.main.scene

import kotlinx.coroutines.SupervisorJob
import android.content.Context
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.util3.MiscUtils
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.alarm.entiies.store.observeSubsystems
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.cap.subsys.CtrlSubSystemArmCap
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.AlarmSceneInfoResp
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneOperationResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.SceneSmartUIAutoModel
import hik.common.os.axalarmmodule.main.model.SceneSmartUIMalGroupModel
import hik.common.os.axalarmmodule.main.model.SceneSmartUIMalModel
import hik.common.os.axalarmmodule.main.model.SceneSmartUIOtherModel
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo
import hik.common.os.axalarmmodule.utils.SmartSceneInfoUtil
import hik.common.os.commonwidget.toast.ToastEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SmartScenePresenter(
    private val view: SmartSceneContract.View,
    private val context: Context,
    private val mDeviceId: String,
    private val kmpDeviceId: String,
) : BasePresenter(view), SmartSceneContract.Presenter, PropListRequestHelper.PropListDataListener, DataListenerManager.SubSystemUpdateListener {
    /**
     * Built on first use from both ids; only group scene models receive it, and they keep it for
     * their arm-status lookups.
     */
    private val deviceIdObj by lazy {
        DeviceId(mDeviceId, kmpDeviceId)
    }
    /**
     * Per-device runtime data; this presenter reads only userName, which scopes the DAO queries,
     * and the capability version from it.
     */
    private val dataManager = AlarmDeviceRuntimeRegistry.dataManager(mDeviceId)
    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    private val propListRequestHelper = PropListRequestHelper()
    /**
     * Maps scene ID to its saved shortcut record. getLocalSceneOperateList fills it before each
     * scene request, and onResultCallback reads it to set isAddToLocal. Saving or deleting a
     * shortcut does not change it, so it only catches up on the next getSceneSmartData.
     */
    private val localSceneOperateMap = hashMapOf<String, QuickOperateEntity>()
    /**
     * One list object is reused across results and handed to the view, so clearing it in
     * onResultCallback also empties what the view holds until the list is refilled.
     */
    private val showList = arrayListOf<ISceneSmartUIModel>()
    /**
     * Fallback for currentSubsystems when the store has no device entry; written by the flow
     * collector and by update().
     */
    private var latestSubsystems: List<AlarmSubsystem> = emptyList()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Main.immediate runs the
     * collector on the main thread, the same thread that rebuilds showList, so the two don't race
     * on it.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Non-null once observation has started; it guards against starting a second collector.
     */
    private var subsystemObservationJob: Job? = null

    /**
     * Prefers the store's current snapshot for this device and falls back to the last list seen.
     * That fallback is empty until a flow emission or update() has stored something.
     */
    private fun currentSubsystems(): List<AlarmSubsystem> {
        return kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems ?: latestSubsystems
    }

    /**
     * A null ID returns without touching the view. The delete runs on the io scheduler inside
     * doOnNext, and only then does the main thread tell the view, with false and the row position.
     * If getAlarmModuleDb() returns null, the safe calls skip the delete but onNext still reports
     * back.
     */
    private fun deleteQuickOperateInfo(sceneID: String?, position: Int) {
        if (sceneID == null) {
            return
        }
        val quickOperateInfo = QuickOperateInfo()
        quickOperateInfo.subId = sceneID
        quickOperateInfo.operateType = "scene"
        val observable = Observable.just(quickOperateInfo)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> addDisposable(d) }
            .doOnNext { info ->
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()?.deleteOldQuickOperateInfo(dataManager.userName, mDeviceId, info)
            }
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(object : AXEcoSubscriber<QuickOperateInfo>(view, deviceSerial = mDeviceId) {
            override fun onNext(quickOperateInfo: QuickOperateInfo) {
                view.afterOperateManualScene(false, position)
            }
        })
    }

    /**
     * Reads every shortcut stored for this user and device. onLoaded is called from finally_
     * rather than onNext, so the follow-up request does not depend on the read producing a list.
     * The map is cleared only in onNext; if the read fails, it keeps its previous contents.
     */
    private fun getLocalSceneOperateList(onLoaded: () -> Unit) {
        val single = Observable.fromCallable {
            AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()?.getAllQuickOperateByUserDevice(dataManager.userName, mDeviceId)
        }
        subscribeAsync(
            single,
            object : AXEcoSubscriber<List<QuickOperateEntity>?>(view, deviceSerial = mDeviceId) {
                override fun onNext(quickOperateEntities: List<QuickOperateEntity>) {
                    localSceneOperateMap.clear()
                    if (quickOperateEntities.isNotEmpty()) {
                        for (record in quickOperateEntities) {
                            // Only records typed "scene" are kept, and any without a subId are
                            // skipped. With duplicate subIds, the last record read wins.
                            if (record.operateType == "scene") {
                                record.subId?.let { localSceneOperateMap[it] = record }
                            }
                        }
                    }
                }

                override fun finally_() {
                    onLoaded()
                }
            }
        )
    }

    /**
     * Builds a shortcut record for this user and device and inserts it on the io scheduler. The
     * main thread then reports true and the row position to the view. This subscriber is built
     * without the view argument, unlike the other subscribers here.
     */
    private fun saveQuickOperateInfo(sceneID: String?, sceneName: String?, position: Int) {
        val quickOperateEntity = QuickOperateEntity(
            deviceId = mDeviceId,
            userName = dataManager.userName,
            subId = sceneID,
            operateType = "scene",
            subName = sceneName,
        )
        val observable = Observable.just(quickOperateEntity)
            .subscribeOn(Schedulers.io())
            .doOnNext { quickOperateInfoDb ->
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()?.insetQuickOperate(quickOperateInfoDb)
            }
            .doOnSubscribe { d -> addDisposable(d) }
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : AXEcoSubscriber<QuickOperateEntity>(deviceSerial = mDeviceId) {
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
            }

            override fun onNext(quickOperateEntity: QuickOperateEntity) {
                view.afterOperateManualScene(true, position)
            }
        })
    }

    /**
     * Group models are collected first so the method can return early without a needless full-list
     * refresh when there are none. Otherwise each group recomputes its status from the given
     * subsystems, followed by one notifyDataSetChanged.
     */
    internal fun updateGroupArmStatuses(subsystems: List<AlarmSubsystem>) {
        val groups = mutableListOf<SceneSmartUIMalGroupModel>()
        showList.forEach { model ->
            if (model is SceneSmartUIMalGroupModel) {
                groups.add(model)
            }
        }
        if (groups.isEmpty()) {
            return
        }
        val iterator = groups.iterator()
        while (iterator.hasNext()) {
            iterator.next().updateArmStatus(subsystems)
        }
        view.notifyDataSetChanged()
    }

    /**
     * Asks the device shadow for a single property, AlarmSceneInfo under AlarmSceneMgr. If
     * resetDevicePropList returns null, nothing is added and the request goes out without that
     * entry.
     */
    override fun getAlarmSceneInfo() {
        val req = MultiPropShadowReq()
        val propList = MiscUtils.resetDevicePropList(req)
        propList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                mDeviceId,
                "AlarmSceneMgr",
                propId = "AlarmSceneInfo"
            )
        )
        subscribeAsync(OtapHelper.getMultiPropFromShadow(mDeviceId, arrayListOf(mDeviceId), req),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, deviceSerial = mDeviceId) {
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Every item whose data is an AlarmSceneInfoResp triggers its own view call;
                    // other items are ignored.
                    for (item in t) {
                        if (item.data is AlarmSceneInfoResp) {
                            val info = item.data as AlarmSceneInfoResp
                            view.onGetAlarmSceneInfo(info.automationScene)
                        }
                    }
                }
            }
        )
    }

    /**
     * Fetches the CtrlSubSystemArmList capability through the database helper and passes it the
     * device version.
     */
    override fun getCtrlSubSystemArmListCap() {
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap(
                "AlarmSubSystemMgr",
                "CtrlSubSystemArmList",
                clazz = CtrlSubSystemArmCap::class.java,
                context = context,
                deviceId = mDeviceId,
                kmpDeviceId = kmpDeviceId,
                version = dataManager.version,
                ),

            object : AXEcoSubscriber<OtapCapResp.PropActionCap>(view, deviceSerial = mDeviceId) {
                override fun onNext(cap: OtapCapResp.PropActionCap) {
                    val capData = cap.data
                    if (capData is CtrlSubSystemArmCap) {
                        val properties = capData.properties
                        val armTypes = properties?.armType
                        // Stay arm counts as supported only when ArmWay.STAY.value is in the
                        // armType enum. A null properties, armType or enum gives false; a
                        // capability of another type produces no view call.
                        val isSupportStayArm = armTypes?.`enum`?.contains(ArmWay.STAY.value) ?: false
                        view.onGetCtrlSubSystemArmCap(isSupportStayArm)
                    }
                }
            }
        )
    }

    override fun getSceneSmartData() {
        // The scene request starts once localSceneOperateMap is loaded, so onResultCallback sees
        // the saved scenes when it sets addToLocal.
        val list = arrayListOf(
            PropListItem(
                "AlarmSceneMgr",
                "ManualSceneChangeSync",
            ),
            PropListItem(
                "AlarmSceneMgr",
                "AutomationSceneChangeSync",
            ),
            PropListItem(
                "AlarmSceneMgr",
                "ScheduleSceneChangeSync",
            )
        )
        // Passing this makes the presenter receive onResultCallback or onResultError for the three
        // properties.
        getLocalSceneOperateList { propListRequestHelper.startRequest(mDeviceId, list, this) }
    }

    /**
     * Registration makes DataListenerManager call update(); onDestroy must undo it.
     */
    override fun onCreate() {
        super.onCreate()
        DataListenerManager.registerSubSystemStatusListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The job reference is cleared and the scope cancelled, which also stops the subsystem
        // collector.
        subsystemObservationJob = null
        presenterScope.cancel()
        propListRequestHelper.onDestroy()
        DataListenerManager.unRegisterSubSystemStatusListener(this)
    }

    /**
     * Rebuilds showList and the shared SmartSceneInfoUtil lists from scratch. An item is used only
     * when both its propId and its type match. Items follow result order, then item order.
     * Example: manual [A with manualType "group", B] plus automation [C] gives [group model A,
     * manual model B, auto model C].
     */
    override fun onResultCallback(result: List<PropListItem>) {
        showList.clear()
        val subsystems = currentSubsystems()
        // The shared scene lists are emptied so they hold only this result's items.
        SmartSceneInfoUtil.clearSceneSmartList()
        for (dataItem in result) {
            val itemResult = dataItem.result
            if (itemResult != null) {
                for (item in itemResult) {
                    if (dataItem.propId == "ManualSceneChangeSync" && item is ManualSceneParamResp) {
                        val sceneSmartMalList = SmartSceneInfoUtil.sceneSmartMalList
                        sceneSmartMalList.add(item)
                        // Only manualType "group" gets a group model with an arm status; any other
                        // value, including null, gets a plain manual model that keeps its
                        // manualType.
                        if ("group" == item.triggerCondition?.manualType) {
                            val sceneSmartUIMalModel =
                                SceneSmartUIMalGroupModel(item.sceneID, deviceIdObj)
                            sceneSmartUIMalModel.sceneSmartUIName = item.name ?: ""
                            sceneSmartUIMalModel.linkageSubSystems =
                                item.executionResult?.groupResult?.linkageSubSystems
                            sceneSmartUIMalModel.updateArmStatus(subsystems)
                            // The key is the scene ID rendered as text, so a null sceneID is
                            // looked up as the string "null".
                            if (localSceneOperateMap.isNotEmpty() && localSceneOperateMap.containsKey("${item.sceneID}")) {
                                sceneSmartUIMalModel.isAddToLocal = true
                            }
                            showList.add(sceneSmartUIMalModel)
                        } else {
                            val sceneSmartUIMalModel = SceneSmartUIMalModel(item.sceneID)
                            sceneSmartUIMalModel.sceneSmartUIName = item.name ?: ""
                            sceneSmartUIMalModel.manualType = item.triggerCondition?.manualType
                            if (localSceneOperateMap.isNotEmpty() && localSceneOperateMap.containsKey("${item.sceneID}")) {
                                sceneSmartUIMalModel.isAddToLocal = true
                            }
                            showList.add(sceneSmartUIMalModel)
                        }
                    } else if (dataItem.propId == "AutomationSceneChangeSync" && item is AutomationSceneParamResp) {
                        val sceneSmartAutoList = SmartSceneInfoUtil.sceneSmartAutoList
                        sceneSmartAutoList.add(item)
                        val sceneSmartUIAutoModel = SceneSmartUIAutoModel(item.sceneID)
                        sceneSmartUIAutoModel.sceneSmartUIName = item.name ?: ""
                        // A missing enabled flag shows as off; the schedule branch below does the
                        // same.
                        sceneSmartUIAutoModel.enabled = item.enabled ?: false
                        showList.add(sceneSmartUIAutoModel)
                    } else if (dataItem.propId == "ScheduleSceneChangeSync" && item is ScheduleSceneParamResp) {
                        val sceneSmartScheduleList = SmartSceneInfoUtil.sceneSmartScheduleList
                        sceneSmartScheduleList.add(item)
                        val sceneSmartUIOtherModel = SceneSmartUIOtherModel(item.sceneID)
                        sceneSmartUIOtherModel.sceneSmartUIName = item.name ?: ""
                        sceneSmartUIOtherModel.enabled = item.enabled ?: false
                        showList.add(sceneSmartUIOtherModel)
                    }
                }
            }
        }
        view.handleSceneSmart(showList)
    }

    /**
     * Gives the view a fresh empty list but leaves the showList field as it was, so later
     * arm-status updates still walk the group models from the last successful result.
     */
    override fun onResultError() {
        val showList = arrayListOf<ISceneSmartUIModel>()
        view.handleSceneSmart(showList)
    }

    /**
     * A null or empty ID does nothing. Otherwise the view hears back through
     * afterOperateManualScene, with true after a save and false after a delete.
     */
    override fun operateManualSceneToLocal(add: Boolean, sceneId: String?, sceneName: String?, position: Int) {
        if (sceneId != null && sceneId.isNotEmpty()) {
            if (add) {
                saveQuickOperateInfo(sceneId, sceneName, position)
            } else {
                deleteQuickOperateInfo(sceneId, position)
            }
        }
    }

    override fun optSceneMal(iSceneSmartUIModel: ISceneSmartUIModel) {
        // Only manual models with an ID are executed; any other model is ignored without showing a
        // dialog.
        if (iSceneSmartUIModel is SceneSmartUIMalModel && iSceneSmartUIModel.sceneSmartID != null) {
            view.showWaitingDialog()
            val operationResp = ManualSceneOperationResp()
            operationResp.operationMode = "assigned"
            operationResp.sceneType = "manual"
            operationResp.manualType = iSceneSmartUIModel.manualType
            // The !! relies on the null check above, since a property of another object can't be
            // smart-cast.
            operationResp.sceneIDs = arrayListOf(iSceneSmartUIModel.sceneSmartID!!)
            // Runs just this one scene. The success toast comes from onNext, and finally_ always
            // dismisses the waiting dialog.
            subscribeAsync(
                OtapHelper.setSceneMalOpen(mDeviceId, operationResp),
                object : AXEcoSubscriber<Unit>(view, deviceSerial = mDeviceId) {
                    override fun onNext(t: Unit) {
                        view.showToast(R.string.ax_alarm_scene_execute_success_msg)
                    }

                    override fun finally_() {
                        view.dismissWaitingDialog()
                    }
                }
            )
        }
    }

    // Keeps the arm status of group scenes in sync with the device's subsystems.
    fun startObserveSubsystemChanges() {
        // Later calls return here; the reference is only reset in onDestroy.
        if (subsystemObservationJob != null) {
            return
        }
        // Each emission saves the subsystems as the fallback snapshot and then refreshes the group
        // arm statuses on the main thread.
        subsystemObservationJob = presenterScope.launch {
            kmpDependencies.alarmStore.observe(kmpDeviceId).observeSubsystems().collect { domain ->
                latestSubsystems = domain.subsystems
                updateGroupArmStatuses(domain.subsystems)
            }
        }
    }

    /**
     * Optimistic toggle: the model changes before the request. On error the flag is set back and
     * that row is redrawn. Example: isOn true and the request fails, so enabled returns to false
     * and row position is refreshed. The success toast is shown in onComplete, since onNext
     * carries only Unit.
     */
    override fun switchAutoScene(iSceneSmartUIModel: ISceneSmartUIModel, position: Int, isOn: Boolean) {
        iSceneSmartUIModel.enabled = isOn
        val infoList = arrayListOf<AutomationSceneParamResp>()
        val automationSceneParamResp = AutomationSceneParamResp()
        automationSceneParamResp.sceneID = iSceneSmartUIModel.sceneSmartID
        automationSceneParamResp.enabled = isOn
        infoList.add(automationSceneParamResp)
        view.showWaitingDialog()
        subscribeAsync(OtapHelper.setSceneAutoEnableInfo(mDeviceId, infoList),
            object : AXEcoSubscriber<Unit>(view, deviceSerial = mDeviceId) {
                override fun onNext(t: Unit) {
                }

                override fun onComplete() {
                    super.onComplete()
                    ToastEx.showSuccess(context, context.getString(R.string.kOSCVGOperationSuccess))
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    iSceneSmartUIModel.enabled = !isOn
                    view.notifyItemChanged(position)
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    /**
     * Same optimistic pattern for schedule scenes, except the waiting dialog is shown before the
     * model flag changes.
     */
    override fun switchScheduleScene(iSceneSmartUIModel: ISceneSmartUIModel, position: Int, isOn: Boolean) {
        view.showWaitingDialog()
        iSceneSmartUIModel.enabled = isOn
        val infoList = arrayListOf<ScheduleSceneParamResp>()
        val scheduleSceneParamResp = ScheduleSceneParamResp()
        scheduleSceneParamResp.sceneID = iSceneSmartUIModel.sceneSmartID
        scheduleSceneParamResp.enabled = isOn
        infoList.add(scheduleSceneParamResp)
        subscribeAsync(OtapHelper.setSceneScheduleEnableInfo(mDeviceId, infoList),
            object : AXEcoSubscriber<Unit>(view, deviceSerial = mDeviceId) {
                override fun onNext(t: Unit) {
                }

                override fun onComplete() {
                    super.onComplete()
                    ToastEx.showSuccess(context, context.getString(R.string.kOSCVGOperationSuccess))
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    iSceneSmartUIModel.enabled = !isOn
                    view.notifyItemChanged(position)
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    /**
     * Called by DataListenerManager. It takes the store's current subsystems, or keeps the last
     * list if the device is missing, and recomputes the group statuses.
     */
    override fun update() {
        latestSubsystems = currentSubsystems()
        updateGroupArmStatuses(latestSubsystems)
    }
}
