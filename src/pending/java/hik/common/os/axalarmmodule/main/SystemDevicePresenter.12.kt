package hik.common.os.axalarmmodule.main

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.coroutine.h0
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.resp.RelayDeviceInfo
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

class SystemDevicePresenter(
    private val view: SystemDeviceContract.View,
    mActivity: FragmentActivity,
    private val deviceId: DeviceId,
    private val pageRouter: Int = 1,
    mainScope: h0,
    private val kmpDependencies: AlarmMainKmpDependencies = AlarmMainKmpDependenciesProvider.provide(),
    private val detailLoadTracker: DetailLoadTracker? = null,
) : BasePresenter(), SystemDeviceContract.Presenter, DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.ExtParamStatusListener, ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ControllerListener, DataListenerManager.SubSystemUpdateListener {
    private var isSptRelay: Boolean? = null
    private var operateType = 0
    private val deviceList = mutableListOf<ExtDeviceInfo>()
    private val deviceItemList = mutableListOf<MultiExtDeviceItemInfo>()
    private val subList = mutableListOf<SubsysInfo>()
    /**
     * The map is keyed by the device upgrade match key, and a LinkedHashMap keeps the keys in
     * insertion order.
     */
    private val upgradePromptLevelMap = LinkedHashMap<String, Int>()

    override fun disarm(list: List<SubsysInfo>) {
        val user = UserManager.getCurrentUser(deviceId.deviceSerial)
        // Permission is refused only when a user is found and both flags are false. A null user
        // skips this check and goes ahead with the disarm.
        if (user?.subSystemArmDisarmManage == false && user.subSystemDisarmMgr == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // The subsystem number for the log is "-1" when operateType is -1 and "-2" when more than
        // one subsystem is passed. Otherwise it is the single id, and an empty list gives the text
        // "null".
        val subsysNo = when {
            operateType == -1 -> "-1"
            list.size > 1 -> "-2"
            else -> list.firstOrNull()?.id.toString()
        }
        val extra = hashMapOf(
            "deviceType" to dataManager.eventStatisticsDeviceType,
            "pageID" to "2",
            "subsysNo" to subsysNo,
            "operateType" to "disarm"
        )
        // This follows the same branches as subsysNo, so the page ids 30, 32 and 31 line up with
        // "-1", "-2" and a single id.
        val subPageId = when {
            operateType == -1 -> "30"
            list.size > 1 -> "32"
            else -> "31"
        }
        extra["subPageID"] = subPageId
        EventLogUtil.logArmDisarmEventAsync(
            "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM",
            "220032",
            extra,
            dataManager.userName,
            deviceId.deviceSerial
        )
        // This timer is only stopped in onNext, so the duration is reported for successful disarms
        // only.
        EventLogUtil.startRecord("AXECO_TIMECONSUME_DISARM")
        view.showWaitingDialog()
        // The request carries the subsystem ids in the same order as the list.
        val operateSubSystemReq =
            OperateSubSystemReq().build(list.map { it.id })
        subscribeAsync(
            OtapHelper.disarm(deviceId.deviceSerial, operateSubSystemReq),
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun finally_() {
                    this@SystemDevicePresenter.view.dismissWaitingDialog()
                }

                // The waiting dialog is dismissed before the error is handled, so it closes even
                // if the logging below fails.
                override fun onError(e: Throwable) {
                    finally_()
                    val errorCode = handleError(e)
                    // Only operateType 1 and -1 give a subsystem number. Any other value logs the
                    // text "null".
                    val subsysNo = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    EventLogUtil.actionEvent(
                        "AXECO_BUTTON_EVENT_DISARM",
                        "220016", mapOf(
                            "serialNo" to deviceId.deviceSerial,
                            "deviceVersion" to dataManager.version,
                            "subsysNo" to subsysNo.toString(),
                            "subsysCount" to list.size.toString(),
                            "result" to "0",
                            "errorCode" to errorCode
                        )
                    )
                    ezpm.ob.a.b()
                    // Result 0 marks failure, and the error code is passed through. Each
                    // subsystem's id and name go in the JSON payload.
                    ezpm.ob.a.e<AlarmModuleService>(AlarmModuleService::class.java).eventLog(
                        deviceId.deviceSerial,
                        if (operateType == 1) "AX_REQUEST_EVENT_POINT_DISARM" else "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                        0,
                        JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                            setSubSystemList(
                                list.map {
                                    EventLogObj.SubSystemObj().apply {
                                        setSubSystemId(it.id);setSubSystemName(it.name)
                                    }
                                }.toMutableList()
                            )
                        }),
                        errorCode
                    )
                }

                override fun onNext(t: Unit) {
                    val subsysNo = when (operateType) {
                        1 -> list.firstOrNull()?.id
                        -1 -> -1
                        else -> null
                    }
                    EventLogUtil.stopRecord("AXECO_TIMECONSUME_DISARM", SystemClock.elapsedRealtime())
                    val map = mutableMapOf<String, String>()
                    map["serialNo"] = deviceId.deviceSerial
                    map["deviceVersion"] = dataManager.version
                    map["subsysNo"] = subsysNo.toString()
                    map["subsysCount"] = list.size.toString()
                    map["result"] = "1"
                    EventLogUtil.actionEvent(
                        "AXECO_BUTTON_EVENT_DISARM",
                        "220016",
                        map
                    )
                    ezpm.ob.a.b()
                    val moduleService: AlarmModuleInterface = ezpm.ob.a.e(AlarmModuleService::class.java)
                    moduleService.eventLog(
                        deviceId.deviceSerial,
                        if (operateType == 1) "AX_REQUEST_EVENT_POINT_DISARM" else "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                        1,
                        JsonUtils.toJson(EventLogObj.CustomInfo().apply {
                            setSubSystemList(
                                list.map {
                                    EventLogObj.SubSystemObj().apply {
                                        setSubSystemId(it.id);setSubSystemName(it.name)
                                    }
                                }.toMutableList()
                            )
                        })
                    )

                    // 局部刷新子系统状态
                    list.forEach { sourceSub ->
                        subList.find { it.id == sourceSub.id }?.let { target ->
                            target.status = SubStatusEnum.disarm
                            target.alarm = false
                        }
                    }
                    // Listeners get fresh SubsysInfo objects rather than the cached ones.
                    // isAllDisarm is true only for the default pageRouter of 1.
                    DataListenerManager.notifySubSystemStatusUpdate(list.map {
                        SubsysInfo(
                            it.id,
                            SubStatusEnum.disarm,
                            null,
                            false
                        )
                    }, deviceId.deviceSerial, isAllDisarm = pageRouter == 1)
                    this@SystemDevicePresenter.view.showToast(R.string.ax_alarm_defend_disarming)
                    // The view is redrawn from the cache just updated above, not from the list
                    // that was passed in.
                    this@SystemDevicePresenter.view.showSubSystem(subList)
                }
            })
    }

    /**
     * This changes the given object and returns that same object. A device with no match key, or
     * with a key not in the map, keeps its current upgradePromptLevel.
     */
    private fun applyUpgradePromptLevel(extDevice: ExtDeviceInfo): ExtDeviceInfo {
        extDevice.getUpgradeMatchKey()?.let { key ->
            if (upgradePromptLevelMap.containsKey(key)) {
                extDevice.upgradePromptLevel = upgradePromptLevelMap[key]
            }
        }
        return extDevice
    }

    companion object {
        fun getDetectorDomainList(): List<String> = detectorDomainList
    }

    /**
     * Snapshot of the extension device list and relay data to render.
     */
    data class ExtDeviceRenderState(
        val deviceList: List<ExtDeviceInfo>,
        val deviceItemList: List<MultiExtDeviceItemInfo>,
        val isSptRelay: Boolean?,
        val showAddSubDevice: Boolean,
        val relayList: List<RelayDeviceInfo>,
    )
}
