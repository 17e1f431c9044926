/*
 * Drives the subsystem list page of one alarm device: it loads subsystems into the shared store,
 * filters them by the current user's arm and disarm permissions, and sends arm, disarm,
 * clear-alarm, fault-confirm and add-subsystem requests. Those requests go through OtapHelper and
 * subscribeAsync, and on success the presenter updates its visible list subList, writes new
 * statuses into the store and broadcasts them through DataListenerManager. The presenter is also a
 * DataListenerManager listener, so changes made elsewhere arrive in updateSubSystem and may queue
 * delayed refreshes on the main-thread handler. operateType, set by the single and batch entry
 * points before arm or disarm, decides how each request is logged. onDestroy must run to drop
 * pending messages, cancel the coroutine scope and unregister the listener.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.subsys.CtrlSubSystemArmCap
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.store.SubsystemArmStatusUpdater
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * pageRouter is compared with page_router_sub_sys to decide the ignore flag of broadcast updates;
 * deviceId gives both the serial used for requests and user lookups and the kmpDeviceId used for
 * the store.
 */
class SubSystemPresenter(
    val view: SubSystemContract.View,
    val context: Context,
    val pageRouter: Int,
    internal val deviceId: DeviceId
) :
    BasePresenter(view),
    SubSystemContract.Presenter,
    DataListenerManager.SubSystemUpdateListener {
    /**
     * Index into subList of the last per-position action; it is only written, by stayArm, awayArm,
     * disarm(position) and clearAlarm(position).
     */
    private var mPosition = 0
    /**
     * 1 for a single-subsystem action and -1 for an all-subsystems action (the literals behind
     * operate_type_single and operate_type_all); 0 until either runs. The clear-alarm paths leave
     * it unchanged, and response callbacks read it when they run, so they see whatever entry point
     * ran last.
     */
    private var operateType = 0
    /**
     * Wall-clock milliseconds at the start of the latest refreshSubSystem call.
     */
    var startTime: Long? = null
    /**
     * Cache for getSubSystemMaxCount: null until the first call, then kept for the presenter's
     * lifetime.
     */
    private var subSystemMax: Int? = null

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this
        // registration happens before the properties declared below it are set.
        DataListenerManager.registerSubSystemStatusListener(this)
    }

    /**
     * Per-serial data manager that supplies resource capabilities, the device version and the user
     * name used in logs.
     */
    internal val dataManager: AXEcoDataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    /**
     * Provided on first use; the username initializer below already touches it during
     * construction.
     */
    internal val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The subsystems this user may see, sorted by id; view positions index into it, so the
     * per-position methods expect a position inside its bounds.
     */
    internal val subList = mutableListOf<SubsysInfo>()
    /**
     * Ids of the last arm request, copied into armUnFailedList when that request succeeds.
     */
    private val armSubSystemList = arrayListOf<Int>()
    /**
     * Ids from the last successful arm response; confirmFault builds its requests from it and it
     * is passed to the arm-process and delay-arm views.
     */
    internal val armUnFailedList = arrayListOf<Int>()
    private val subsystemDBList = mutableListOf<SubsysInfo>()
    /**
     * Empty string when the platform has no user info for this device.
     */
    private val username = kmpDependencies.getPlatformUserInfo(deviceId.kmpDeviceId)?.username ?: ""

    /**
     * Runs after a load. The add button appears only on SUCCESS, for a user with
     * talviToMgr, while the store holds fewer subsystems than getSubSystemMaxCount().
     */
    private val finishCallback: (LoadResultEnum) -> Unit = { finish ->
        view.refreshComplete()
        if (finish == LoadResultEnum.SUCCESS) {
            if (UserManager.getCurrentUser(deviceId.deviceSerial)?.talviToMgr == true) {
                UserSubmitLog.d(
                    "--SubSystemPresenter--",
                    "finishCallback: subList size--" + LegacySubsystemMapper.toSubsysInfoList(kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()).size
                )
                // Counts every subsystem in the store, not the filtered subList, so subsystems
                // hidden from this user still count toward the limit.
                view.showAddSubSystem(LegacySubsystemMapper.toSubsysInfoList(kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()).size < getSubSystemMaxCount())
            } else {
                view.showAddSubSystem(false)
            }
            view.showSubSystemCount(subList.size)
        }
    }
    /**
     * Sorts result in place by id when it has two or more items, then rebuilds subList from it.
     * The user is taken from UserManager, then the cloud user map, then the cached copy; when all
     * three are null, subList is left untouched and loadUserError is reported.
     */
    private val dataCallback: (MutableList<SubsysInfo>) -> Unit = { result ->
        if (result.size > 1) {
            result.sortBy { it.id }
        }
        val currentUser = (UserManager.getCurrentUser(deviceId.deviceSerial)
            ?: CloudUserManager.userInfoMap[deviceId.deviceSerial]
            ?: AlarmCacheHelper.getUserInfo(deviceId.deviceSerial))
        if (currentUser != null) {
            subList.clear()
            val armPermission = currentUser.armPermission
            val disarmPermission = currentUser.disarmPermission
            for (subsysInfo in result) {
                // Every subsystem is visible with talviToMgr, or with an
                // "all"/"allEnabled" mode in either permission. Otherwise a subsystem is visible
                // if either "assigned" list contains its id. Example: arm assigned [1, 2] and
                // disarm assigned [3] show 1, 2 and 3.
                if (currentUser.talviToMgr==true) {
                    subList.add(subsysInfo)
                } else if ((((((((armPermission?.subSystemMode == "all") || (armPermission?.subSystemMode == "allEnabled")) || (disarmPermission?.subSystemMode == "allEnabled")) || (disarmPermission?.subSystemMode == "all")))))) {
                    subList.add(subsysInfo)
                } else {
                    // The arm "assigned" list is checked first; the disarm list is consulted only
                    // when the arm check fails.
                    if (armPermission?.subSystemMode == "assigned" && armPermission.subSystemList?.contains(subsysInfo.id)==true) {
                        subList.add(subsysInfo)
                    } else if (disarmPermission?.subSystemMode == "assigned") {
                        if (disarmPermission.subSystemList?.contains(subsysInfo.id)==true) {
                            subList.add(subsysInfo)
                        }
                    }
                }
            }
            view.showSubSystem(subList)
        } else {
            view.loadUserError()
        }
    }

    /**
     * Bound to the main looper, so messages posted from request callbacks or with a delay touch
     * the view on the UI thread. Each message first dismisses the waiting dialog; what 1 comes
     * from addSubsys, while what 2 and what 0 come from updateSubSystem.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            view.dismissWaitingDialog()
            when (msg.what) {
                1 -> {
                    // open the settings page of a subsystem
                    val name = msg.obj as? String
                    // arg1 carries the index that addSubsys picked for the new subsystem.
                    val subsystemId = msg.arg1
                    SubSettingActivity.startActivityForResult(
                        context,
                        subsystemId,
                        name,
                        false,
                        1013,
                        deviceId = deviceId
                    )
                    // addSubsys never sets arg2, so it is 0 here and refresh(true) follows.
                    view.refresh(msg.arg2 != 1)
                }
                // Refresh without reloading resources, queued by updateSubSystem when
                // refreshResource is false.
                2 -> view.refresh(false)
                else -> {
                    // long-link refresh
                    UserSubmitLog.d("SubSystemPresenter", "handler long link refresh all")
                    // Reached by what 0, which updateSubSystem queues when refreshResource is
                    // true.
                    view.refresh(true)
                }
            }
        }
    }

    /**
     * Returns the cached value when present; otherwise it reads range.max of the "SubSystem"
     * capability, matched on rc, and caches it. Example: with no matching entry or no range the
     * result is 8, and later changes to resourceCapList are not picked up.
     */
    private fun getSubSystemMaxCount(): Int {
        if (subSystemMax != null) {
            UserSubmitLog.d("--SubSystemPresenter--", "getSubSystemMaxCount--$subSystemMax")
            return subSystemMax!!
        }
        // Matches on rc, whereas addSubsys matches on rid and falls back to 32.
        val resourceIndex = dataManager.resourceCapList.find { it.rc == "SubSystem" }
        val max = resourceIndex?.range?.max ?: 8
        subSystemMax = max
        UserSubmitLog.d("--SubSystemPresenter--", "getSubSystemMaxCount--$max")
        return subSystemMax!!
    }

    /**
     * Wraps the subsystem at position in a one-item list and marks the action as single before
     * arming in stay mode.
     */
    override fun stayArm(position: Int) {
        mPosition = position
        val list = mutableListOf<SubsysInfo>()
        list.add(subList[position])
        operateType=1
        arm(list, ArmWay.STAY.value)
    }

    /**
     * Same as stayArm but arms in away mode.
     */
    override fun awayArm(position: Int) {
        mPosition = position
        val list = mutableListOf<SubsysInfo>()
        list.add(subList[position])
        operateType=1
        arm(list, ArmWay.AWAY.value)
    }

    /**
     * Single-subsystem disarm; operateType must be set before disarm(list) so its logging sees 1.
     */
    override fun disarm(position: Int) {
        operateType=1
        mPosition = position
        val list = mutableListOf<SubsysInfo>()
        list.add(subList[position])
        disarm(list)
    }

    /**
     * Unlike the arm and disarm entry points, this does not touch operateType.
     */
    override fun clearAlarm(position: Int) {
        mPosition = position
        val list = mutableListOf<SubsysInfo>()
        list.add(subList[position])
        clearAlarm(list)
    }

    /**
     * Sends the whole subList in away mode with no per-permission filtering; only the flag check
     * inside arm applies.
     */
    override fun allArm(){
        operateType=-1
        arm(subList, ArmWay.AWAY.value)
    }

    /**
     * Picks the subsystems to disarm from the disarm permission. A null permission shows a
     * no-permission toast. "all", "allEnabled" or any mode other than "assigned" disarms the whole
     * subList. "assigned" with a null or empty list also takes the whole subList; otherwise only
     * listed ids present in subList are kept. Example: assigned [2, 5] with subList ids 1, 2, 3
     * disarms only 2, and assigned [9] shows the toast.
     */
    override fun allDisarm() {
        operateType=-1
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        val disarmPermission = currentUser?.disarmPermission
        if (disarmPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        if (disarmPermission.subSystemMode != "all" && disarmPermission.subSystemMode != "allEnabled") {
            if (disarmPermission.subSystemMode == "assigned") {
                val disableList = mutableListOf<SubsysInfo>()
                if (disarmPermission.subSystemList.isNullOrEmpty()) {
                    disableList.addAll(subList)
                } else {
                    disarmPermission.subSystemList?.forEach { id ->
                        subList.find { it.id == id }?.let { disableList.add(it) }
                    }
                }
                if (disableList.isEmpty()) {
                    view.showToast(R.string.ax_alarm_no_permission)
                } else disarm(disableList)
            } else disarm(subList)
        } else  disarm(subList)
    }

    /**
     * Same selection as allDisarm but from the arm permission, arming in away mode. A mode that is
     * neither "all", "allEnabled" nor "assigned" sends no request and shows no toast.
     */
    override fun allAwayArm() {
        operateType=-1
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        val armPermission = currentUser?.armPermission
        if (armPermission==null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        if (armPermission.subSystemMode != "all" && armPermission.subSystemMode != "allEnabled") {
            if (armPermission.subSystemMode == "assigned") {
                val armList = mutableListOf<SubsysInfo>()
                if (armPermission.subSystemList.isNullOrEmpty()) {
                    armList.addAll(subList)
                } else {
                    armPermission.subSystemList?.forEach { id ->
                        subList.find { it.id == id }?.let { armList += it }
                    }
                }
                if (armList.isEmpty())
                    view.showToast(R.string.ax_alarm_no_permission)
                else
                    arm(armList,ArmWay.AWAY.value)
            }
        } else
            arm(subList,ArmWay.AWAY.value)
    }

    /**
     * Same as allAwayArm, arming in stay mode.
     */
    override fun allStayArm(){
        operateType=-1
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        val armPermission = currentUser?.armPermission
        if (armPermission==null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        if (armPermission.subSystemMode != "all" && armPermission.subSystemMode != "allEnabled") {
            if (armPermission.subSystemMode == "assigned") {
                val armList = mutableListOf<SubsysInfo>()
                if (armPermission.subSystemList.isNullOrEmpty()) {
                    armList.addAll(subList)
                } else {
                    armPermission.subSystemList?.forEach { id ->
                        subList.find { it.id == id }?.let { armList += it }
                    }
                }
                if (armList.isEmpty())
                    view.showToast(R.string.ax_alarm_no_permission)
                else
                    arm(armList,ArmWay.STAY.value)
            }
        } else
            arm(subList,ArmWay.STAY.value)
    }

    /**
     * Same selection as allDisarm, but it clears alarms and leaves operateType as it was.
     */
    override fun allClear() {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        val disarmPermission = currentUser?.disarmPermission
        if (disarmPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        if (disarmPermission.subSystemMode != "all" && disarmPermission.subSystemMode != "allEnabled") {
            if (disarmPermission.subSystemMode == "assigned") {
                val disableList = mutableListOf<SubsysInfo>()
                if (disarmPermission.subSystemList.isNullOrEmpty()) {
                    disableList.addAll(subList)
                } else {
                    disarmPermission.subSystemList?.forEach { id ->
                        subList.find { it.id == id }?.let { disableList.add(it) }
                    }
                }
                if (disableList.isEmpty()) {
                    view.showToast(R.string.ax_alarm_no_permission)
                } else clearAlarm(disableList)
            } else clearAlarm(subList)
        } else  clearAlarm(subList)
    }

    /**
     * Answers a fault prompt for every id in armUnFailedList, so it depends on a prior arm
     * response having filled that list. Each request carries armWithFault as preventFaultArm; on
     * success, the arm-process view opens only when armWithFault is true.
     */
    override fun confirmFault(armWithFault: Boolean, armType: String) {
        val armList = arrayListOf<ArmFaultConfirmReq>()
        for (subSystemId in armUnFailedList) {
            val req = ArmFaultConfirmReq()
            req.subSystemID = subSystemId
            req.preventFaultArm = armWithFault
            armList.add(req)
        }
        view.showWaitingDialog()
        val single = OtapHelper.armFaultConfirm(deviceId.deviceSerial, armList)

        subscribeAsync(
            single,
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    if (armWithFault) {
                        view.gotoArmProcess(armUnFailedList, armType)
                    }
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    /**
     * Arms the given subsystems with armType: checks permission, logs the tap, sends the request,
     * then handles the three response modes. Only an immediate success ("process" and "delay"
     * aside) updates statuses locally, in the store and in other listeners.
     */
    override fun arm(list: List<SubsysInfo>, armType: String) {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        // Blocks only a known user whose two flags are both exactly false; a null user or a null
        // flag lets the request through.
        if (currentUser != null && currentUser.subSystemArmDisarmManage == false && currentUser.subSystemArmMgr == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // single-subsystem arm vs multi-subsystem arm distinction
        val subsysNo=
        if (operateType == -1) "-1"
        else { if (list.size > 1) "-2" else list.firstOrNull()?.id.toString() }
        // subsysNo and subPageID example: allArm gives "-1" and "30"; a one-item single action on
        // id 3 gives "3" and "31"; two or more items outside a batch give "-2" and "32". An empty
        // list gives the string "null".
        EventLogUtil.logArmDisarmEventAsync(
            "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM",
            "220032",
            hashMapOf(
                "deviceType" to dataManager.getEventStatisticsDeviceType(),
                "pageID" to "2",
                "subsysNo" to subsysNo,
                "operateType" to armType,
                "subPageID" to if (operateType == -1) "30" else if (list.size > 1) "32" else "31"
            ),
            dataManager.userName,
            deviceId.deviceSerial
        )
        // Timing starts for every arm but is stopped only in the immediate-success branch below.
        EventLogUtil.startRecord("AXECO_TIMECONSUME_ARM")
        armSubSystemList.clear()
        // Ids are copied now so the response handler knows which subsystems this request covered.
        armSubSystemList.addAll(list.map { it.id }.toMutableList())
        val armReq = OperateSubSystemReq()
        val build = armReq.build(list.map { it.id }, armType)
        view.showWaitingDialog()
        val single = OtapHelper.arm(deviceId.deviceSerial, build)
        subscribeAsync(
            single,
            object : AXEcoSubscriber<ArmResp>(view, deviceSerial = deviceId.deviceSerial) {
                // armUnFailedList takes every requested id, whatever the response mode.
                override fun onNext(t: ArmResp) {
                    armUnFailedList.clear()
                    armUnFailedList.addAll(armSubSystemList)
                    // Logged number for the outcome event: the first id for a single action, -1
                    // for a batch, otherwise null, which is logged as the string "null".
                    val subsysNo= if (operateType == 1) {
                        list.firstOrNull()?.id
                    } else if (operateType == -1) {
                        -1
                    } else {
                        null
                    }
                    // "process" means the device wants a follow-up step: with no fault items the
                    // arm-process view opens directly, otherwise a fault dialog is shown and
                    // confirmFault continues from it.
                    if (t.armMode == "process") {
                        val msg = t.getFaultText(context)
                        val faultItems = t.getFaultItemList(deviceId.deviceSerial, context)
                        if (faultItems.isEmpty()) {
                            view.gotoArmProcess(
                                armUnFailedList,
                                armType
                            )
                        } else {
                            // The flag is true when subSystemfaults is null, empty, or every entry
                            // has armWithFault == true. Example: entries with true and false give
                            // false.
                            view.showFaultsDialog(
                                msg,
                                !(t.subSystemfaults?.any { it.armWithFault != true }
                                    ?: false),
                                armType,
                                faultItems
                            )
                        }
                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM",
                            "220015",
                            mutableMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to dataManager.version,
                                "subsysNo" to subsysNo.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "2"
                            )
                        )
                    } else if (t.armMode == "delay") {
                        // "delay" hands the same ids to the delayed-arm view; no local status
                        // change is made here.
                        view.gotoDelayArm(
                            armUnFailedList,
                            armType
                        )
                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM",
                            "220015",
                            mutableMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to dataManager.version,
                                "subsysNo" to subsysNo.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "3"
                            )
                        )
                    } else {
                        // Any other armMode counts as armed at once; result "1" is logged
                        // alongside "2" for process and "3" for delay.
                        EventLogUtil.stopRecord("AXECO_TIMECONSUME_ARM", SystemClock.elapsedRealtime())
                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM",
                            "220015",
                            mutableMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to dataManager.version,
                                "subsysNo" to subsysNo.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "1"
                            )
                        )
                        // single-subsystem arm and batch arm are logged under different events
                        val service: AlarmModuleInterface = ARouter.getInstance().navigation(AlarmModuleService::class.java)
                        // The payload here is a bare JSON array of subsystem id and name pairs,
                        // unlike disarm, which wraps the list in CustomInfo.
                        service.eventLog(
                            deviceId.deviceSerial,
                            if (operateType == 1) "AX_REQUEST_EVENT_POINT_ARM" else "AX_REQUEST_EVENT_POINT_BATCH_ARM",
                            1,
                            JsonUtils.toJson(list.map {
                                EventLogObj.SubSystemObj().apply {
                                    subSystemId = it.id
                                    subSystemName = it.name
                                }
                            })
                        )
                        // Every requested id gets away when armType equals the away value and stay
                        // for any other armType.
                        val armUidList = armUnFailedList.map {
                            SubsysInfo(it, if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay, null)
                        }
                        // Writes the new statuses to the shared store before the local list and
                        // listeners are updated.
                        SubsystemArmStatusUpdater.update(deviceId.kmpDeviceId, armUidList)
                        for (armed in armUidList) {
                            subList.find { it.id == armed.id }?.status = armed.status
                        }
                        // ignore is true when this page was opened with page_router_sub_sys;
                        // updateSubSystem returns early on such updates, so this presenter does
                        // not reapply its own change.
                        DataListenerManager.notifySubSystemStatusUpdate(
                            armUidList,
                            deviceId.deviceSerial,
                            ignore = pageRouter == page_router_sub_sys
                        )
                        view.showToast(R.string.ax_alarm_arm_success)
                        // The second argument differs from the plain showSubSystem calls used
                        // after disarm and clear.
                        view.showSubSystem(subList, true)
                    }
                }

                // Dismisses the waiting dialog first, then turns the error into msg, which is
                // logged as errorCode with result "0".
                override fun onError(e: Throwable) {
                    finally_()
                    val msg = handleError(e)
                    //单子系统设防会传具体id, 全部设防默认-1
                    val subsysNo= if (operateType == 1) {
                        list.firstOrNull()?.id
                    } else if (operateType == -1) {
                        -1
                    } else {
                        null
                    }
                    EventLogUtil.actionEvent(
                        "AXECO_BUTTON_EVENT_ARM",
                        "220015",
                        mutableMapOf(
                            "serialNo" to deviceId.deviceSerial,
                            "deviceVersion" to dataManager.version,
                            "subsysNo" to subsysNo.toString(),
                            "result" to "0",
                            "subsysCount" to list.size.toString(),
                            "errorCode" to msg
                        )
                    )
                    ARouter.getInstance().navigation(AlarmModuleService::class.java).eventLog(
                        deviceId.deviceSerial,
                        if (operateType == 1) "AX_REQUEST_EVENT_POINT_ARM" else "AX_REQUEST_EVENT_POINT_BATCH_ARM",
                        0,
                        JsonUtils.toJson(list.map {
                            EventLogObj.SubSystemObj().apply {
                                subSystemId = it.id
                                subSystemName = it.name
                            }
                        }), msg
                    )
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            })
    }

    /**
     * Disarms the given subsystems: permission check against subSystemDisarmMgr, tap logging,
     * request, then on success every listed subsystem is set to disarm with no alarm, locally, in
     * the store and for other listeners.
     */
    override fun disarm(list: List<SubsysInfo>) {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (currentUser != null && currentUser.subSystemArmDisarmManage == false && currentUser.subSystemDisarmMgr == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val subsysNo =when {
            operateType == -1 -> "-1"
            list.size > 1 -> "-2"
            else -> list.firstOrNull()?.id.toString()
        }
        EventLogUtil.logArmDisarmEventAsync(
            "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM",
            "220032",
            hashMapOf(
                "deviceType" to dataManager.getEventStatisticsDeviceType(),
                "pageID" to "2",
                "subsysNo" to subsysNo,
                "operateType" to "disarm",
                "subPageID" to if (operateType == -1) "30" else if (list.size > 1) "32" else "31"
            ),
            dataManager.userName,
            deviceId.deviceSerial
        )
        EventLogUtil.startRecord("AXECO_TIMECONSUME_DISARM")
        view.showWaitingDialog()
        val disarmReq = OperateSubSystemReq()
        // The disarm request is built from ids alone, with no arm type.
        val build = disarmReq.build(list.map { it.id })
        val single = OtapHelper.disarm(deviceId.deviceSerial, build)
        subscribeAsync(single, object : AXEcoSubscriber<Unit>(
            view, deviceSerial = deviceId.deviceSerial
        ) {
            override fun onNext(t: Unit) {
                val subsysNo= if (operateType == 1) {
                    list.firstOrNull()?.id
                } else if (operateType == -1) {
                    -1
                } else {
                    null
                }
                // Stops the timer started before the request; it is not stopped on error.
                EventLogUtil.stopRecord("AXECO_TIMECONSUME_DISARM", SystemClock.elapsedRealtime())
                EventLogUtil.actionEvent(
                    "AXECO_BUTTON_EVENT_DISARM",
                    "220016",
                    mutableMapOf(
                        "serialNo" to deviceId.deviceSerial,
                        "deviceVersion" to dataManager.version,
                        "subsysNo" to subsysNo.toString(),
                        "subsysCount" to list.size.toString(),
                        "result" to "1"
                    )
                )
                // single-subsystem disarm and batch disarm are logged under different events
                val service: AlarmModuleInterface = ARouter.getInstance().navigation(AlarmModuleService::class.java)
                // The payload wraps the subsystem list in CustomInfo.
                service.eventLog(
                    deviceId.deviceSerial,
                    if (operateType == 1) "AX_REQUEST_EVENT_POINT_DISARM" else "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                    1,
                    JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                        subSystemList = list.map {
                            EventLogObj.SubSystemObj().apply {
                                subSystemId = it.id
                                subSystemName = it.name
                            }
                        }.toMutableList()
                    })
                )
                // One disarm entry per requested id, passed both to the store and to the
                // listeners.
                val disarmList = list.map {
                    SubsysInfo(it.id, SubStatusEnum.disarm, null, false)
                }
                SubsystemArmStatusUpdater.update(deviceId.kmpDeviceId, disarmList)
                disarmList.forEach { s ->
                    subList.find { it.id == s.id }?.let {
                        it.status = s.status
                        // The local entry also loses its alarm flag, since disarming ends the
                        // alarm display.
                        it.alarm = false
                    }
                }
                DataListenerManager.notifySubSystemStatusUpdate(
                    disarmList,
                    deviceId.deviceSerial,
                    ignore = pageRouter == page_router_sub_sys
                )
                // Shows the toast and redraws the whole subList.
                view.showToast(R.string.ax_alarm_defend_disarming)
                view.showSubSystem(subList)
            }

            // Mirrors the arm error path with the disarm event names and result "0".
            override fun onError(e: Throwable) {
                finally_()
                val msg = handleError(e)
                val subsysNo= if (operateType == 1) {
                    list.firstOrNull()?.id
                } else if (operateType == -1) {
                    -1
                } else {
                    null
                }
                EventLogUtil.actionEvent(
                    "AXECO_BUTTON_EVENT_DISARM",
                    "220016",
                    mutableMapOf(
                        "serialNo" to deviceId.deviceSerial,
                        "deviceVersion" to dataManager.version,
                        "subsysNo" to subsysNo.toString(),
                        "subsysCount" to list.size.toString(),
                        "result" to "0",
                        "errorCode" to msg
                    )
                )
                ARouter.getInstance().navigation(AlarmModuleService::class.java).eventLog(
                    deviceId.deviceSerial,
                    if (operateType == 1) "AX_REQUEST_EVENT_POINT_DISARM" else "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                    0,
                    JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                        subSystemList = list.map {
                            EventLogObj.SubSystemObj().apply {
                                subSystemId = it.id
                                subSystemName = it.name
                            }
                        }.toMutableList()
                    }), msg
                )
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

    /**
     * Reads the CtrlSubSystemArmList capability and tells the view whether the arm types it lists
     * include the stay value; a null chain gives false.
     */
    override fun getCtrlSubSystemArmListCap() {
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap(
                "AlarmSubSystemMgr",
                "CtrlSubSystemArmList",
                clazz = CtrlSubSystemArmCap::class.java,
                context = context,
                deviceId = deviceId.deviceSerial,
                kmpDeviceId = deviceId.kmpDeviceId,
                version = dataManager.version
            ),
            object :
                AXEcoSubscriber<OtapCapResp.PropActionCap>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    // Data of any other type leaves the view without a callback.
                    if (t.data is CtrlSubSystemArmCap) {
                        val cap = t.data as CtrlSubSystemArmCap
                        view.onGetCtrlSubSystemArmCap(cap.properties?.armType?.enum?.contains(
                            ArmWay.STAY.value
                        )==true)
                    }
                }
            }
        )
    }

    /**
     * Reloads subsystems into the store, then rebuilds subList with the same permission filter as
     * dataCallback and updates the add button and count. refreshResource is not read here.
     */
    override fun refreshSubSystem(refreshResource: Boolean) {
        startTime = System.currentTimeMillis()
        presenterScope.launch {
            try {
                // The use case fills the store; the list is then read back from the store instead
                // of from the call's result.
                kmpDependencies.getSubsystems(GetAlarmSubsystemsUseCase.Param(deviceId.kmpDeviceId))
                val kmpSubsystems = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
                val finaleResult = LegacySubsystemMapper.toSubsysInfoList(kmpSubsystems).toMutableList()
                if (finaleResult.size > 1) {
                    finaleResult.sortBy { it.id }
                }
                val currentUser = (UserManager.getCurrentUser(deviceId.deviceSerial)
                    ?: CloudUserManager.userInfoMap[deviceId.deviceSerial]
                    ?: AlarmCacheHelper.getUserInfo(deviceId.deviceSerial))
                if (currentUser != null) {
                    subList.clear()
                    val armPermission = currentUser.armPermission
                    val disarmPermission = currentUser.disarmPermission
                    for (subsysInfo in finaleResult) {
                        if (currentUser.talviToMgr==true) {
                            subList.add(subsysInfo)
                        } else if ((((((((armPermission?.subSystemMode == "all") || (armPermission?.subSystemMode == "allEnabled")) || (disarmPermission?.subSystemMode == "allEnabled")) || (disarmPermission?.subSystemMode == "all")))))) {
                            subList.add(subsysInfo)
                        } else {
                            if (armPermission?.subSystemMode == "assigned" && armPermission.subSystemList?.contains(subsysInfo.id)==true) {
                                subList.add(subsysInfo)
                            } else if (disarmPermission?.subSystemMode == "assigned") {
                                if (disarmPermission.subSystemList?.contains(subsysInfo.id)==true) {
                                    subList.add(subsysInfo)
                                }
                            }
                        }
                    }
                    view.showSubSystem(subList)
                } else {
                    view.loadUserError()
                }
                view.refreshComplete()
                // The limit is compared with the filtered subList size, unlike finishCallback,
                // which counts every subsystem in the store.
                if (UserManager.getCurrentUser(deviceId.deviceSerial)?.talviToMgr == true) {
                    view.showAddSubSystem(subList.size < getSubSystemMaxCount())
                } else {
                    view.showAddSubSystem(false)
                }
                view.showSubSystemCount(subList.size)
            } catch (e: Exception) {
                // Rethrown so that cancelling presenterScope in onDestroy ends the coroutine
                // instead of being logged as a failed refresh.
                if (e is CancellationException) throw e
                UserSubmitLog.d("SubSystemPresenter", "refreshSubSystem failed: ${e.message}")
                // On failure subList and the shown list keep their previous contents.
                view.refreshComplete()
            }
        }
        // launch on Dispatchers.Main queues the body, so this line hides the add button first; the
        // coroutine shows it again once the load ends.
        view.showAddSubSystem(false)
    }

    /**
     * Creates an enabled subsystem with the given name at the first free index, then opens its
     * settings through handler message 1.
     */
    override fun addSubsys(name: String) {
        val dto = SingleSubsystemBasicDTO().apply {
            enabled = true
            this.name = name
        }
        // Range bounds default to 1 and 32 when no "SubSystem" capability entry matches rid.
        val resourceIndex = dataManager.resourceCapList.find { it.rid == "SubSystem" }
        val largest = resourceIndex?.range?.max ?: 32
        val smallest= resourceIndex?.range?.min ?: 1
        val indexList=dataManager.resourceList.find { it.rid == "SubSystem" }?.index
        val listSize=indexList?.size?:0
        // Counts used indexes against the range maximum. Example: max 8 with eight indexes in use
        // shows the limit toast and sends nothing.
        if (listSize >= largest) {
            view.showToast(R.string.ax_alarm_subsystems_reached_maximum)
            return
        }
        view.showWaitingDialog()
        // first index in [range.min, range.max] that is not used yet; stays 1 when all are used
        var index = 1
        // Indexes are stored as strings, hence the toString comparison. Example: range 1..8 with
        // used ["1", "2", "4"] picks 3.
        for (i in smallest..largest) {
            if (indexList?.contains(i.toString()) != true) {
                index = i
                break
            }
        }
        val single = OtapHelper.setSingleSubsystemBasic(deviceId.deviceSerial, index.toString(), dto)
        subscribeAsync(
            single,
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    // The request only reports success, so the index and name chosen here are what
                    // the settings page receives.
                    handler.sendMessage(Message.obtain().apply {
                        what = 1
                        obj = name
                        arg1 = index
                    })
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    /**
     * Removing all handler messages stops delayed refreshes from reaching a destroyed view; the
     * scope cancel stops a running refreshSubSystem, and unregistering stops further
     * updateSubSystem calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        presenterScope.cancel()
        DataListenerManager.unRegisterSubSystemStatusListener(this)
    }

    /**
     * The deviceId parameter is a serial string that shadows the property, hence this.deviceId
     * below.
     */
    override fun updateSubSystem(
        list: List<SubsysInfo>,
        deviceId: String,
        refreshResource: Boolean,
        ignore: Boolean
    ) {
        // Updates for other devices are logged and dropped.
        if (deviceId !=this.deviceId.deviceSerial) {
            UserSubmitLog.d(
                "SubSystemPresenter",
                "updateSubSystem return:$deviceId--page deviceId:${this.deviceId.deviceSerial}"
            )
            return
        }
        // Set when the update came from this page's own arm or disarm broadcast.
        if (ignore) {return}
        var existInList = true
        for (info in list) {
            // The store list is mapped again for every incoming item; a missing id or a disabled
            // item marks existInList false, which later schedules a refresh.
            val dbInfo = LegacySubsystemMapper.toSubsysInfoList(kmpDependencies.alarmStore.getDevice(this.deviceId.kmpDeviceId)?.subsystems.orEmpty()).find { v ->
                v.id==info.id
            }
            if (dbInfo == null || info.enabled == false) {
                existInList = false
            } else {
                dbInfo.update(info)
            }
            val find = subList.find { v ->
                v.id==info.id
            }
            // A disabled subsystem is dropped from subList and from the store, whose entries are
            // matched by index against the subsystem id; continue skips the update of the removed
            // entry.
            if ((find!=null)&&(info.enabled==false)) {
                subList.remove(find)
                kmpDependencies.alarmStore.update(this.deviceId.kmpDeviceId) { current ->
                    current.copy(subsystems = current.subsystems.filter { it.index != find.id })
                }
                continue
            }
            // Ids not in subList, hidden by permission, are skipped here.
            find?.update(info)
        }
        view.showSubSystem(subList)
        LogUtil.d("子系统缓存", "updateSubSystem11111: subList " + subList.size)
        UserSubmitLog.d(
            "SubSystemPresenter",
            "updateSubSystem--exist:$existInList--refreshResource:$refreshResource"
        )
        // Runs only when some item was missing from the store or disabled. Example:
        // refreshResource false queues what 2 and refresh(false) after 2000 ms; true queues what 0
        // and refresh(true).
        if (!existInList) {
            if (!refreshResource) {
                handler.sendMessageDelayed(
                    Message.obtain().apply {
                        what = 2
                    },
                    2000
                )
                return
            }
            handler.sendEmptyMessageDelayed(0, 2000)
        }
    }

    /**
     * Clears the alarm flag of the given subsystems with the same permission rule as disarm;
     * statuses stay as they were and nothing is broadcast or written to the store.
     */
    override fun clearAlarm(list: List<SubsysInfo>) {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (currentUser != null && currentUser.subSystemArmDisarmManage == false && currentUser.subSystemDisarmMgr == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val clearReq = OperateSubSystemReq()
        clearReq.build(list.map { it.id })
        view.showWaitingDialog()
        val single = OtapHelper.clearAlarm(deviceId.deviceSerial, clearReq)

        subscribeAsync(
            single,
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    // Only subsystems present in subList are changed; the list is then redrawn.
                    list.forEach { cleared ->
                        subList.find { it.id == cleared.id }?.alarm = false
                    }
                    view.showSubSystem(subList)
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }


    /**
     * page_router_sub_sys is the pageRouter value that makes this page's own broadcasts ignored;
     * the operate_type constants match the 1 and -1 literals stored in operateType.
     */
    companion object {
        const val page_router_sub_sys = 1
        const val operate_type_single = 1
        const val operate_type_all = -1
        const val page_router_smart_scene = 2
    }
}
