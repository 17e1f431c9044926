package hik.common.os.axalarmmodule.main

import android.os.SystemClock

import androidx.fragment.app.FragmentActivity

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

/**
 * @description: 报警子系统设备Presenter
 */
class SystemDevicePresenter(
    val view: SystemDeviceContract.View,
    val activity: FragmentActivity,
    val deviceId: DeviceId,
    private val pageRouter: Int,
    val subList: List<SubsysInfo>
) : BasePresenter(), SystemDeviceContract.Presenter,
    DataListenerManager.ExtDevUpdateListener, DataListenerManager.ExtParamStatusListener,
    ExtDeviceInfoView.ExtDeviceInfoClickListener, DataListenerManager.ControllerListener,
    DataListenerManager.SubSystemUpdateListener {
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null

    private var mPosition: Int = 0

    private var operateType = 1

    private val armSubSystemList = ArrayList<Int>() // 选中的将要布防的子系统
    private val armUnFailedList = ArrayList<Int>() // 真正布防的子系统

    override fun stayArm(position: Int) {
        mPosition = position
        operateType = 1
        // Wraps the single subsystem in a list so stayArm shares the batch arm path. mPosition
        // records which row was acted on.
        arm(mutableListOf(subList[position]), ArmWay.STAY.value)
    }

    override fun awayArm(position: Int) {
        mPosition = position
        operateType = 1
        arm(mutableListOf(subList[position]), ArmWay.AWAY.value)
    }

    override fun allStayArm() {
        // -1 marks a batch arm from allStayArm, and 1 marks a single-subsystem arm. arm() and its
        // callbacks pick log keys and event names from this value.
        operateType = -1
        // 检查权限
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        val armPermission = currentUser?.armPermission
        val mode = armPermission?.subSystemMode
        if (armPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // Any other mode, including null, returns without arming or showing a toast.
        when (mode) {
            "all",
            "allEnabled" ->
                arm(subList, ArmWay.STAY.value)

            "assigned" -> {
                val armList = mutableListOf<SubsysInfo>()
                val armSysList = armPermission.subSystemList
                // An empty or missing assigned list grants every subsystem.
                if (armSysList.isNullOrEmpty()) {
                    armList.addAll(subList)
                } else {
                    armSysList.forEach { sysNo ->
                        subList.find { it.id == sysNo.toInt() }?.let {
                            armList.add(it)
                        }
                    }
                }
                // None of the assigned numbers matched a subsystem in subList.
                if (armList.isEmpty()) {
                    view.showToast(R.string.ax_alarm_no_permission)
                    return
                }
                arm(armList, ArmWay.STAY.value)
            }
        }
    }

    override fun arm(list: List<SubsysInfo>, armType: String) {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        // Only a known user with both arm flags false is refused. A null user proceeds to the
        // request.
        if (null != currentUser && currentUser.subSystemArmDisarmManage == false && currentUser.subSystemArmMgr == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // 日志埋点：布撤防
        val subsysNumber = if (operateType == -1) "-1" else if (list.size > 1) "-2" else list.firstOrNull()?.id.toString()
        val subPageID = if (operateType == -1) "30" else if (list.size > 1) "32" else "31"
        val map = HashMap<String, String>()
        map["deviceType"] = getDataManager().eventStatisticsDeviceType
        map["pageID"] = "2"
        map["subsysNo"] = subsysNumber
        map["operateType"] = armType
        map["subPageID"] = subPageID
        EventLogUtil.logArmDisarmEventAsync(
            "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM",
            "220032",
            map,
            getDataManager().userName,
            deviceId.deviceSerial
        )
        EventLogUtil.startRecord("AXECO_TIMECONSUME_ARM")

        // Keeps the requested IDs so onNext can fall back to them when the response has no
        // subSystemfaults.
        armSubSystemList.clear()
        armSubSystemList.addAll(list.map { it.id }.toMutableList())
        // 请求布撤防接口
        val armReq = OperateSubSystemReq().build(list.map { it.id }, armType)
        view.showWaitingDialog()
        val armSingle = OtapHelper.arm(deviceId.deviceSerial, armReq)
        subscribeAsync(
            armSingle,
            object : AXEcoSubscriber<ArmResp>(view, serial = deviceId.deviceSerial) {
                override fun finally_() {
                    view.dismissWaitingDialog()
                }

                override fun onError(e: Throwable) {
                    // Dismisses the waiting dialog before error handling and logging.
                    finally_()
                    val errCode = handleError(e)
                    // operateType is read when the response arrives, so it reflects the latest
                    // stayArm, awayArm or allStayArm call, not necessarily the one that sent this
                    // request.
                    val logSubsys = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    EventLogUtil.actionEvent(
                        "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                            "serialNo" to deviceId.deviceSerial,
                            "deviceVersion" to getDataManager().version,
                            "subsysNo" to logSubsys.toString(),
                            "result" to "0",
                            "subsysCount" to list.size.toString(),
                            "errorCode" to errCode
                        )
                    )
                    // 事件上报，请求点  (布防、分区布撤防)
                    ezpm.ob.a.b()
                    val ams: AlarmModuleInterface = ezpm.ob.a.e(AlarmModuleService::class.java) as AlarmModuleService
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

                override fun onNext(t: ArmResp) {
                    armUnFailedList.clear()
                    // Subsystem IDs come from the response's subSystemfaults entries that carry an
                    // ID. The requested IDs are used only when that list is null, so an empty
                    // non-null list leaves nothing armed here.
                    armUnFailedList.addAll(t.subSystemfaults?.filter { it.subSystemID != null }
                        ?.map { it.subSystemID ?: 1 }
                        ?: armSubSystemList)
                    val subSystemId = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    // Process arm shows the fault dialog when fault items exist. Otherwise it
                    // opens the pending-arm page with the armed IDs.
                    if (t.armMode == "process") { // 流程布防，跳转布防待处理页面
                        val errorText = t.getFaultText(activity = activity)
                        val systemFaults =
                            t.getFaultItemList(serial = deviceId.deviceSerial, activity = activity)
                        if (systemFaults.isEmpty()) { // 没有设备故障，直接去布防页面
                            view.gotoArmProcess(armUnFailedList, armType)
                        } else { // 故障弹窗提示
                            view.showFaultsDialog(
                                faultText = errorText,
                                noFastArm = t.subSystemfaults?.firstOrNull { it.armWithFault != true } == null,
                                armType = armType,
                                systemFaults = systemFaults
                            )
                        }
                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to getDataManager().version,
                                "subsysNo" to subSystemId.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "2"
                            )
                        )
                    } else if (t.armMode == "delay") { // 延时布防，跳转延时面面
                        view.gotoDelayArm(armUnFailedList, armType)

                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to getDataManager().version,
                                "subsysNo" to subSystemId.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "3"
                            )
                        )
                    } else { // 快速布防，刷新子系统列表
                        // The arm timer is stopped only on the quick-arm path. Process and delay
                        // arming leave it running.
                        EventLogUtil.stopRecord("AXECO_TIMECONSUME_ARM", SystemClock.elapsedRealtime())

                        EventLogUtil.actionEvent(
                            "AXECO_BUTTON_EVENT_ARM", "220015", linkedMapOf(
                                "serialNo" to deviceId.deviceSerial,
                                "deviceVersion" to getDataManager().version,
                                "subsysNo" to subSystemId.toString(),
                                "subsysCount" to list.size.toString(),
                                "result" to "1"
                            )
                        )
                        ezpm.ob.a.b()
                        val ams: AlarmModuleInterface = ezpm.ob.a.e(AlarmModuleService::class.java)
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
                        // Other listeners get status-only SubsysInfo entries with no name. The
                        // update is flagged as from a trigger only when pageRouter is 1.
                        DataListenerManager.notifySubSystemStatusUpdate(
                            armUnFailedList.map {
                                SubsysInfo(
                                    it.toInt(),
                                    if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay,
                                    null
                                )
                            },
                            serial = deviceId.deviceSerial,
                            isFromTrigger = pageRouter == 1
                        )

                        view.showToast(R.string.ax_alarm_arm_success)
                        view.showSubSystem(subList)
                    }

                }
            })
    }

    /**
     * Stores the session used to track detail-page load time. Null clears it.
     */
    fun bindDetailLoadSession(session: DetailLoadTracker.TimeConsumeSession?) {
        detailLoadSession = session
    }

    override fun clearAlarm(position: Int) {
        mPosition = position
        // Delegates to the list overload with the single subsystem at this position.
        clearAlarm(mutableListOf(subList[position]))
    }
}
