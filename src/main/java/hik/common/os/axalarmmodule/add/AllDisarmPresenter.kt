/*
 * Disarms an alarm device's subsystems for the current user and reports the outcome. allDisarm
 * reads the user's disarm permission, picks subsystems from the device held in the KMP alarm store
 * and hands them to disarm. disarm checks the user's arm/disarm flags, logs a start event and
 * shows a waiting dialog. It then runs the disarm use case in a coroutine on the main thread. On
 * success it logs a result, pushes a disarmed status for each subsystem to listeners and closes
 * the view; on failure it logs the error code; either way the dialog is dismissed.
 */
package hik.common.os.axalarmmodule.add

import android.content.Context
import android.os.SystemClock

import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.alarm.usecase.interactor.subsystem.DisarmSubsystemUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.EventLogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

/**
 * Presenter for one device, named by deviceId, whose serial keys the user, data-manager and
 * listener lookups.
 */
class AllDisarmPresenter(
    val view: AllDisarmContract.View,
    val context: Context,
    private val deviceId: DeviceId
) : BasePresenter(view), AllDisarmContract.Presenter {

    /**
     * Looked up by serial on first use, so the registry is not touched until the first analytics
     * map is built in disarm.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; Dispatchers.Main lets view
     * calls after the suspending use case run on the UI thread.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun allDisarm() {
        val ecoSubSystemInfos: MutableList<SubsysInfo> = mutableListOf()
        val securityCPDTO =
            UserManager.getCurrentUser(deviceId.deviceSerial)?.getDisarmPermission()
        // A user with no disarm permission object, or no current user at all, gets only a toast
        // and nothing is sent.
        if (securityCPDTO == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        //获取防区信息（子系统列表）
        ecoSubSystemInfos.addAll(
            LegacySubsystemMapper.toSubsysInfoList(
                kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
            )
        )

        //看撤防权限
        when (securityCPDTO.subSystemMode) {
            "all", "allEnabled" -> {
                // Both modes disarm every subsystem the store reports for the device; an unknown
                // device gives an empty list.
                disarm(ecoSubSystemInfos)
            }

            "assigned" -> {
                val assignTargetObjList: MutableList<SubsysInfo> = mutableListOf()
                // An assigned mode with no listed subsystems falls back to every subsystem on the
                // device.
                if (securityCPDTO.subSystemList.isNullOrEmpty()) {
                    assignTargetObjList.addAll(ecoSubSystemInfos)
                } else {
                    // Each listed number is parsed with toInt and matched by id; numbers with no
                    // matching subsystem are dropped. With a list of "1" and "3" and device
                    // subsystems 1 and 2, only subsystem 1 is kept. A non-numeric entry throws
                    // NumberFormatException here.
                    securityCPDTO.subSystemList?.forEach { subSystemNo ->
                        ecoSubSystemInfos.find { subSystemInfo -> subSystemInfo.id == subSystemNo.toInt() }
                            ?.run {
                                assignTargetObjList.add(this)
                            }
                    }
                }
                // Every listed number missed, so nothing is left that the user may disarm.
                if (assignTargetObjList.isNullOrEmpty()) {
                    view.showToast(R.string.ax_alarm_no_permission)
                    return
                }
                disarm(assignTargetObjList)
            }

            else -> {
                // Any other mode string is treated like "all".
                disarm(ecoSubSystemInfos)
            }
        }
    }

    override fun disarm(list: List<SubsysInfo>) {
        val user = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (user != null) {
            // Rejects only when both flags are explicitly false; a missing user or a null flag
            // lets the request go ahead.
            if (user.subSystemArmDisarmManage == false && user.subSystemDisarmMgr == false) {
                view.showToast(R.string.ax_alarm_no_permission)
                return
            }
        }

        //开始撤防埋点
        val map = HashMap<String, String>()
        map["deviceType"] = dataManager.getEventStatisticsDeviceType()
        map["pageID"] = "2"
        //全部撤防全部传-1
        map["subsysNo"] = "-1"
        //撤防类型
        map["operateType"] = "disarm"
        map["subPageID"] = "30"
        EventLogUtil.logArmDisarmEventAsync(
            "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM",
            "220032", map,
            dataManager.userName, deviceId.deviceSerial
        )

        //开始记录撤防耗时
        EventLogUtil.startRecord("AXECO_TIMECONSUME_DISARM")
        // Shown before the launch and closed only in the finally block, so it cannot outlive the
        // request.
        view.showWaitingDialog()
        presenterScope.launch {
            try {
                // Suspends until the device answers; an empty list is sent with mode "all", any
                // other list with mode "assigned" and its ids.
                kmpDependencies.disarmSubsystem(
                    DisarmSubsystemUseCase.Param(
                            deviceId.kmpDeviceId,
                            list.map { it.id },
                            if (list.isEmpty()) "all" else "assigned"
                        )
                    )

                // A batch disarm always reports subsystem number -1, matching the "-1" sent in the
                // start event.
                val subNo = -1
                //结束撤防耗时埋点
                EventLogUtil.stopRecord(
                    "AXECO_TIMECONSUME_DISARM",
                    SystemClock.elapsedRealtime()
                )

                //结束埋点
                val result = mutableMapOf<String, String>().apply {
                    put("serialNo", deviceId.deviceSerial)
                    put("deviceVersion", dataManager.version)
                    put("subsysNo", subNo.toString())
                    //1成功 0失败
                    put("result", "1")
                }
                EventLogUtil.actionEvent(
                    "AXECO_BUTTON_EVENT_DISARM",
                    "220016",
                    result
                )

                //自定义日志
                (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface)
                    .eventLog(
                        deviceId.deviceSerial,
                        "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                        1,
                        JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                            // Records the id and name of every requested subsystem, whether or not
                            // the device was in the store.
                            subSystemList = list.map { sub ->
                                EventLogObj.SubSystemObj().apply {
                                    subSystemId = sub.id
                                    subSystemName = sub.name
                                }
                            }.toMutableList()
                        })
                    )

                //撤防状态刷新
                val s: MutableList<SubsysInfo> = mutableListOf()
                // Each entry carries only the id and the disarm status; the other two fields are
                // left null and false.
                list.forEach {
                    val subObj = SubsysInfo(
                        it.id,
                        SubStatusEnum.disarm,
                        null,
                        false
                    )

                    s.add(subObj)
                }

                // Pushes the new statuses to listeners of this serial without asking for a
                // resource refresh.
                DataListenerManager.notifySubSystemStatusUpdate(
                    s,
                    deviceId.deviceSerial,
                    refreshResource = false
                )

                //View刷新
                view.showToast(R.string.ax_alarm_defend_disarming)
                // Runs only after the use case returned without throwing, so it marks a confirmed
                // disarm.
                view.dismissSuccess()
            } catch (throwable: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // logged as a failed disarm; the finally block still runs.
                throw throwable
            } catch (throwable: Throwable) {
                // Lets the shared handler report the error to the view; the string it returns is
                // the errorCode in both failure logs.
                val errorMsg = AlarmErrorHandler.handleError(
                    e = throwable,
                    view = view,
                    deviceSerial = deviceId.deviceSerial
                )
                //结束埋点
                val subNo = -1
                val result = mutableMapOf<String, String>().apply {
                    put("serialNo", deviceId.deviceSerial)
                    put("deviceVersion", dataManager.version)
                    put("subsysNo", subNo.toString())
                    //1成功 0失败
                    put("result", "0")
                    put("errorCode", errorMsg)
                }
                EventLogUtil.actionEvent(
                    "AXECO_BUTTON_EVENT_DISARM",
                    "220016",
                    result
                )

                //自定义日志
                (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface)
                    .eventLog(
                        deviceId.deviceSerial,
                        "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                        0,
                        JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                            subSystemList = list.map { sub ->
                                EventLogObj.SubSystemObj().apply {
                                    subSystemId = sub.id
                                    subSystemName = sub.name
                                }
                            }.toMutableList()
                        }),
                        errorMsg
                    )
            } finally {
                // Runs after success, failure and cancellation alike.
                view.dismissWaitingDialog()
            }
        }
    }
}
