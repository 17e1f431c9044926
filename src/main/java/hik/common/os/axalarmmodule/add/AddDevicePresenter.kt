/*
 * Drives adding a sub-device to an alarm panel: it sends the add request over OTAP, logs and
 * reports any rejection, and on acceptance has the view start a countdown, after which
 * getSubDeviceBindStatus confirms the binding, imports the new sub-device into the shared KMP
 * store and logs success. addChildDevice records seq and model, which the bind-status query,
 * success logging and setRemoteCtrlUser read later, so it has to run first. The presenter also
 * deletes the sub-device when add mode is left, loads the new sub-device's details for the rename
 * dialog, and sets its remote-control user. Coroutine work runs in presenterScope on the main
 * thread and is cancelled in onDestroy.
 */
package hik.common.os.axalarmmodule.add

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.errorcode.management.ErrorManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AddDevicePresenter(
    val view: AddDeviceContract.View,
    val context: Context,
    private val deviceIdObj: DeviceId,
) : BasePresenter(view), AddDeviceContract.Presenter {
    /**
     * Looked up by panel serial on first use; in this class it is only read for its version, which
     * goes into every add-sub-device event log.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceIdObj.deviceSerial)
    }
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the other jobs, and Dispatchers.Main
     * lets the coroutines call the view directly.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * addSubSerial and addDeviceInfo belong to getSubDeviceName: the serial being looked up and
     * the details found for it, if any.
     */
    private var addSubSerial: String? = null
    private var addDeviceInfo: ExtDeviceInfo? = null

    /**
     * model and seq hold empty strings until addChildDevice sets them; with an empty seq the
     * bind-status query would ask for "serial-".
     */
    private var model: String = ""
    private var seq: String = ""
    private var fromCode: Int = 1


    /**
     * Builds a request that carries exactly one SubParam for the given serial and model, sent as a
     * Sub1G child of this panel.
     */
    private fun addChildDeviceByOblatix(seq: String, model: String, parentDeviceId: String?) {
        val req = AddSubDeviceReq().apply {
            childProtocolType = "Sub1G"
            deviceSerial = deviceIdObj.deviceSerial
            subParam = ArrayList()
        }

        val param = AddSubDeviceReq.SubParam().apply {
            this.model = model
            this.serialNumber = seq
            this.parentDevID = parentDeviceId
        }

        // subParam was assigned a fresh list just above, so this add always takes effect.
        req.subParam?.add(param)

        subscribeAsync(OtapHelper.addSubDevice(req),
            object :
                AXEcoSubscriber<AddSubDeviceResp>( view, deviceSerial = deviceIdObj.deviceSerial){
                override fun onNext(t: AddSubDeviceResp) {
                    // A non-empty moreInfo code that is not the success code counts as a failure
                    // even if meta.code is 200. The early return skips the meta.code check, so the
                    // failure is logged and reported only once. For example, moreInfo code
                    // "0x1234" is logged and shown as "OTAP0x1234".
                    if (!t.meta?.moreInfo?.code.isNullOrEmpty()&&t.meta?.moreInfo?.code!=ErrorCode.SUCCESS.code){
                        val code = parseErrorCode(t.meta?.moreInfo?.code)
                        val subModel = model
                        val eventParams = mutableMapOf<String, String>()
                        eventParams["serialNo"] = this@AddDevicePresenter.deviceIdObj.deviceSerial
                        eventParams["deviceVersion"] = this@AddDevicePresenter.dataManager.version
                        eventParams["subDeviceType"] = subModel ?: ""
                        eventParams["result"] = "0"
                        eventParams["errorCode"] = code
                        EventLogUtil.actionEvent(
                            key = "AXECO_BUTTON_EVENT_ADD_SUBDEVICE",
                            oblatixKey = "220017",
                            params = eventParams,
                        )
                        // The custom info carries the sub-device serial, and the result value 0
                        // marks a failed add, matching result "0" in the action event above.
                        ARouter.getInstance().navigation(AlarmModuleService::class.java).eventLog(this@AddDevicePresenter.deviceIdObj.deviceSerial, "AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE",0, JsonUtils.toJson(EventLogObj.CustomInfo().apply { subDeviceSerial = seq }), code)
                        view.showToast(ErrorManager.getInstance().getErrorString(code))
                        view.addFailure()
                        return
                    }
                    // A 200 here only means the panel accepted the request. The binding is
                    // confirmed later through getSubDeviceBindStatus.
                    if (t.meta?.code == 200) {
                        view.startCountDown()
                    } else {
                        // A missing meta gives parseErrorCode(null), so "-1" is logged; meta.code
                        // 500 becomes "HTTP500".
                        val code = parseErrorCode(if ( t.meta!=null)t.meta!!.code.toString() else null)
                        val subModel = model
                        val eventParams = mutableMapOf<String, String>()
                        eventParams["serialNo"] = this@AddDevicePresenter.deviceIdObj.deviceSerial
                        eventParams["deviceVersion"] = this@AddDevicePresenter.dataManager.version
                        eventParams["subDeviceType"] = subModel ?: ""
                        eventParams["result"] = "0"
                        eventParams["errorCode"] = code
                        EventLogUtil.actionEvent(
                            key = "AXECO_BUTTON_EVENT_ADD_SUBDEVICE",
                            oblatixKey = "220017",
                            params = eventParams,
                        )
                        ARouter.getInstance().navigation(AlarmModuleService::class.java).eventLog(this@AddDevicePresenter.deviceIdObj.deviceSerial, "AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE",0, JsonUtils.toJson(EventLogObj.CustomInfo().apply { subDeviceSerial = seq }), code)
                        view.showToast(ErrorManager.getInstance().getErrorString(code))
                        view.addFailure()
                    }
                }

                // The code comes from handleError, which is not defined here. Unlike the onNext
                // failure paths, this path shows no toast of its own before addFailure.
                override fun onError(e: Throwable) {
                    val code = handleError(e)
                    val subModel = model
                    val eventParams = mutableMapOf<String, String>()
                    eventParams["serialNo"] = this@AddDevicePresenter.deviceIdObj.deviceSerial
                    eventParams["deviceVersion"] = this@AddDevicePresenter.dataManager.version
                    eventParams["subDeviceType"] = subModel ?: ""
                    eventParams["result"] = "0"
                    eventParams["errorCode"] = code
                    EventLogUtil.actionEvent(
                        key = "AXECO_BUTTON_EVENT_ADD_SUBDEVICE",
                        oblatixKey = "220017",
                        params = eventParams,
                    )
                    ARouter.getInstance().navigation(AlarmModuleService::class.java).eventLog(this@AddDevicePresenter.deviceIdObj.deviceSerial, "AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE",0, JsonUtils.toJson(EventLogObj.CustomInfo().apply { subDeviceSerial = seq }), code)
                    view.addFailure()
                }
            })
    }


    /**
     * Maps a raw code to a prefixed key for logs and ErrorManager: null or "" gives "-1", "0x1F"
     * gives "OTAP0x1F", "404" gives "HTTP404", "700" gives "EVZ700", and any other text such as
     * "abc" gives "-1". A "0x" value that already contains "OTAP" is not prefixed again and falls
     * through to "-1".
     */
    private fun parseErrorCode(errorCode: String?): String {
        if (errorCode.isNullOrEmpty()) {
            return "-1"
        }
        if (errorCode.startsWith("0x") && !errorCode.contains("OTAP")) {
            return "OTAP$errorCode"
        }
        if (TextUtils.isDigitsOnly(errorCode)) {
            val code = errorCode.toInt()
            return if (code <= 699) {
                "HTTP$code"
            } else {
                "EVZ$code"
            }
        }
        return "-1"
    }


    /**
     * Runs in the background and does not block the success flow. CancellationException is
     * rethrown so that cancelling presenterScope still stops the job, and other failures are
     * ignored.
     */
    private fun importAddedSubDevice() {
        presenterScope.launch {
            try {
                kmpDependencies.addAlarmSubDeviceImport(deviceIdObj.kmpDeviceId)
            } catch (exception: CancellationException) {
                throw exception
            } catch (e: Exception) {
                // A failed import is ignored; the sub-device was already added.
            }
        }
    }

    /**
     * The arguments are stored before the request is sent because the later bind-status query,
     * success logging and setRemoteCtrlUser read these fields instead of taking parameters.
     */
    override fun addChildDevice(seq: String, model: String, fromCode: Int, parentDeviceId: String?) {
        this.seq = seq
        this.model = model
        this.fromCode = fromCode
        addChildDeviceByOblatix(seq, model, parentDeviceId)
    }

    /**
     * Deletes the sub-device given by the seq argument, not the stored field. On success it either
     * exits or goes to gotoRefactory with showTip. Every failure dismisses the dialog and exits.
     * An AlarmException shows its own message, and any other Exception shows a generic failure
     * string. CancellationException must be caught before Exception, since it is itself an
     * Exception and would otherwise be swallowed there instead of rethrown.
     */
    override fun exitAddMode(seq: String, isRefactory: Boolean, showTip: Boolean) {
        view.showWaitingDialog()
        presenterScope.launch {
            try {
                val param = DeleteAlarmSubDeviceUseCase.Param(
                    id = deviceIdObj.kmpDeviceId,
                    childDeviceIds = listOf(seq),
                )
                kmpDependencies.deleteAlarmSubDevice(param)
                view.dismissWaitingDialog()
                if (!isRefactory) {
                    view.exit()
                } else {
                    view.gotoRefactory(showTip)
                }
            } catch (exception: CancellationException) {
                view.dismissWaitingDialog()
                view.exit()
                throw exception
            } catch (alarmException: AlarmException) {
                view.showToast(alarmException.message)
                view.dismissWaitingDialog()
                view.exit()
            } catch (exception: Exception) {
                view.showToast(R.string.ax_alarm_public_operational_fail)
                view.dismissWaitingDialog()
                view.exit()
            } catch (throwable: Throwable) {
                view.dismissWaitingDialog()
                view.exit()
                throw throwable
            }
        }
    }

    /**
     * Cancelling the scope stops pending coroutines, so they cannot call the view after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenterScope.cancel()
    }


    /**
     * The sub-device is queried by the composite id "<panel serial>-<seq>". For example, panel
     * "Q123" and seq "AB9" give "Q123-AB9".
     */
    override fun getSubDeviceBindStatus() {
        subscribeAsync(OtapHelper.getSubDeviceBindStatus("${deviceIdObj.deviceSerial}-$seq", deviceIdObj.deviceSerial),
            object : AXEcoSubscriber<SubDeviceBindStatusResp>(null, false, deviceSerial = deviceIdObj.deviceSerial) {

                override fun onNext(t: SubDeviceBindStatusResp) {
                    // Only the string "200" counts as bound. Any other code, like a transport
                    // error in onError, goes to queryDeviceError, with no failure event logged.
                    if (t.code != "200") {
                        view.queryDeviceError()
                    } else {
                        // The import starts before success is logged and reported. Its failure is
                        // ignored and does not change the success outcome.
                        importAddedSubDevice()
                        val eventParams = mutableMapOf<String, String>()
                        eventParams["serialNo"] = this@AddDevicePresenter.deviceIdObj.deviceSerial
                        eventParams["deviceVersion"] = this@AddDevicePresenter.dataManager.version
                        eventParams["subDeviceType"] = this@AddDevicePresenter.model
                        eventParams["result"] = "1"
                        EventLogUtil.actionEvent(
                            key = "AXECO_BUTTON_EVENT_ADD_SUBDEVICE",
                            oblatixKey = "220017",
                            params = eventParams,
                        )
                        // Result 1 marks success. Unlike the failure logs, no error code is
                        // passed.
                        ARouter.getInstance().navigation(AlarmModuleService::class.java).eventLog(this@AddDevicePresenter.deviceIdObj.deviceSerial, "AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE",1, JsonUtils.toJson(EventLogObj.CustomInfo().apply { subDeviceSerial = seq }))
                        view.addSuccess()
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.queryDeviceError()
                }
            }
        )

    }


    /**
     * Loads the sub-device list, finds the entry whose serial equals seq and maps it to the legacy
     * ExtDeviceInfo for the rename dialog. Both fields are reset first, so a failed lookup cannot
     * show details from an earlier call.
     */
    override fun getSubDeviceName(seq: String) {
        addSubSerial = seq
        addDeviceInfo = null
        presenterScope.launch {
            try {
                val param = GetAlarmSubDevicesUseCase.Param(deviceId = deviceIdObj.kmpDeviceId)
                kmpDependencies.getAlarmSubDevices(param)
                var detail = kmpDependencies.alarmStore
                    .getDevice(deviceIdObj.kmpDeviceId)
                    ?.subDevices
                    ?.firstOrNull { it.serialNumber == addSubSerial }
                // The new sub-device may not be in the store yet, so refresh once more.
                if (detail == null) {
                    kmpDependencies.getAlarmSubDevices(param)
                    detail = kmpDependencies.alarmStore
                        .getDevice(deviceIdObj.kmpDeviceId)
                        ?.subDevices
                        ?.firstOrNull { it.serialNumber == addSubSerial }
                }
                // When the mapped info has no subsystem name, it is resolved from its linked
                // subsystems and joined with " | ".
                detail?.let { subDevice ->
                    addDeviceInfo = LegacySubDeviceMapper.toExtDeviceInfo(
                        deviceId = deviceIdObj.deviceSerial,
                        subDevice = subDevice,
                    ).also { info ->
                        if (info.subSystemName == null) {
                            info.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                                deviceId = deviceIdObj.kmpDeviceId,
                                linkageAllSubSystems = info.linkageAllSubSystem,
                                subsystemIds = info.linkageSubSystems,
                                context = context,
                                separator = " | ",
                            )
                        }
                    }
                }
                // Called even when no matching sub-device was found; in that case addDeviceInfo
                // is null.
                view.showEditNameDlg(addDeviceInfo)
            } catch (exception: CancellationException) {
                throw exception
            } catch (alarmException: AlarmException) {
                // Errors still open the rename dialog, with null details, after the toast, so the
                // flow can go on without the sub-device's details.
                view.showToast(alarmException.message)
                view.showEditNameDlg(null)
            } catch (exception: Exception) {
                view.showToast(R.string.ax_alarm_public_operational_fail)
                view.showEditNameDlg(null)
            }

        }
    }

    /**
     * A userId of -1 sends an empty userIDList, while any other value sends a one-element list.
     * The target sub-device is the stored seq, so addChildDevice must have run first.
     */
    override fun setRemoteCtrlUser(userId: Int) {
        val params = BaseExtDevBasicResp().apply {
            userIDList = ArrayList()
            if (userId != -1) {
                userIDList?.add(userId)
            }
        }
        subscribeAsync(OtapHelper.setSingleRemoteBasicInfo(deviceIdObj.deviceSerial, seq, params),
            object : AXEcoSubscriber<Unit>(view, false, deviceSerial = deviceIdObj.deviceSerial) {
                override fun onNext(t: Unit) {
                    // Completion is reported in finally_.
                }

                // The view is told of success from finally_, not from onNext.
                override fun finally_() {
                    view.onSetRemoteCtrlUserSuccess()
                }
            })

    }
}
