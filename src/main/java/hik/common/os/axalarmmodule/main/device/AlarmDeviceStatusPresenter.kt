/*
 * Presents one alarm host's status screen, identified by a DeviceId whose serial keys the HTTP
 * calls and the shared runtime data. Host status reaches the view by two routes: a coroutine
 * collects the host flow of the store and maps each snapshot to HostStatusInfo, and the global
 * DataListenerManager listener pushes HostStatusResp updates. The other actions each send one
 * request through subscribeAsync with an AXEcoSubscriber and report the result to the view,
 * toggling loading indicators. A successful low-power switch posts a delayed handler message that
 * re-reads energy mode, HDD status and appointment configuration. onDestroy undoes the listener
 * registration, the pending message and the coroutine work started at construction.
 */
package hik.common.os.axalarmmodule.main.device

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import hik.common.os.alarm.entiies.store.observeHost
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.TransmitterSmokeResetCap
import hik.common.os.axalarmmodule.http.cap.install.SetInstallationCommandCap
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.req.AuxPowerInitReq
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.ResetTransmitterSmokeReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeSwitchResp
import hik.common.os.axalarmmodule.http.resp.HDDStatusResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.InstallationModeCfgResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacyHostMapper
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.commonwidget.toast.ToastEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class AlarmDeviceStatusPresenter(
    val view: AlarmDeviceStatusContract.View,
    val context: Context,
    private val deviceId: DeviceId
) : BasePresenter(view), AlarmDeviceStatusContract.Presenter, DataListenerManager.HostStatusUpdateListener {

    /** 保存获取到的主机状态信息，通过[updateHostStatus]更新 */
    var deviceHostStatusInfo: HostStatusInfo? = null

    /**
     * Replaced only when a shadow response carries a DeviceAppointmentCfgDTO; otherwise the
     * previous value, or null, is shown again.
     */
    var deviceAppointmentCfg: DeviceAppointmentCfgDTO? = null

    /**
     * Per-serial runtime data shared through AlarmDeviceRuntimeRegistry; deviceType, version,
     * energyMode and supportInstallation are read and written here.
     */
    private val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    /**
     * Lazy, so it is first resolved when the collector coroutine in bindHostFlow starts running.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Dispatchers.Main lets the
     * coroutines touch the view directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var hostCollectJob: Job? = null

    /**
     * Registers for host updates and starts collecting as soon as the presenter is built, so
     * onDestroy must be called to stop both.
     */
    init {
        DataListenerManager.registerHostStatusListener(this)
        bindHostFlow()
    }

    /**
     * Message code 1 is the only one handled, and it is posted only by
     * delayUpdateEnergyModeStatus.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                getEnergyModeAndHDDStatus()
            }
        }
    }

    /**
     * Each registration made in init or at runtime is undone here: the listener, any pending
     * delayed refresh, the collector and every coroutine still running in scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        DataListenerManager.unRegisterHostStatusListener(this)
        handler.removeCallbacksAndMessages(null)
        hostCollectJob?.cancel()
        scope.cancel()
    }

    /**
     * Every emitted snapshot is mapped, cached in deviceHostStatusInfo and shown; the job lives
     * until onDestroy cancels it.
     */
    private fun bindHostFlow() {
        hostCollectJob = scope.launch {
            kmpDependencies.alarmStore.observe(deviceId.kmpDeviceId).observeHost().collect { snapshot ->
                val hostStatus = LegacyHostMapper.toHostStatusInfo(snapshot.device)
                deviceHostStatusInfo = hostStatus
                view.showHostStatus(hostStatus)
            }
        }
    }

    /**
     * A null delay schedules nothing; otherwise the refresh runs on the main looper after the
     * given milliseconds.
     */
    private fun delayUpdateEnergyModeStatus(time: Long?) {
        time ?: return

        handler.sendMessageDelayed(Message.obtain().apply { what = 1 }, time)
    }

    /**
     * Second step of the install-mode read: it merges installationTime from the earlier command
     * response with the two flags from this config response.
     */
    private fun getInstallationModeCfg(installCommandResp: InstallCommandResp) {
        subscribeAsync(OtapHelper.getInstallationModeCfg(deviceId.deviceSerial),
            object : AXEcoSubscriber<InstallationModeCfgResp>(view, false, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Passing all nulls is the same signal used to hide the install-mode banner.
                    view.onGetInstallModeInfo(null, null, null)
                }

                /**有返回数据*/
                override fun onNext(installationModeCfgResp: InstallationModeCfgResp) {
                    view.onGetInstallModeInfo(
                        installCommandResp.installationTime,
                        installationModeCfgResp.eventEnabled,
                        installationModeCfgResp.armOrDisarmEnabled
                    )
                }
            })
    }

    /**
     * First step of the install-mode read: it sends controlMode "keep", and only a successful
     * response goes on to getInstallationModeCfg.
     */
    private fun setInstallationCommand() {
        subscribeAsync(OtapHelper.setInstallCommand(
            deviceId.deviceSerial,
            InstallCommandReq().apply { controlMode = "keep" }),
            object : AXEcoSubscriber<InstallCommandResp>(
                view,
                false,
                deviceSerial = deviceId.deviceSerial
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // An error here ends the chain with the all-null signal, so
                    // getInstallationModeCfg is not reached.
                    view.onGetInstallModeInfo(null, null, null)
                }
                /**有返回数据*/
                override fun onNext(t: InstallCommandResp) {
                    getInstallationModeCfg(t)
                }
            })
    }

    /**
     * Shows or hides the install-mode banner. Written from its one call site, the banner's close
     * icon (AlarmDeviceStatusActivity, false): false hides it through the view's own hide path
     * (onGetInstallModeInfo with no installation time, as the main screen's banner close only hides
     * it); true reads the install mode again, as getSupportInstallation does.
     */
    fun setInstallModeInfo(isShow: Boolean) {
        if (isShow) {
            setInstallationCommand()
        } else {
            view.onGetInstallModeInfo(null, null, null)
        }
    }

    /**
     * The value returned by getHostStatus is not used here; refreshComplete runs in finally
     * whether the call succeeds or throws.
     */
    override fun getAlarmDeviceStatus() {
        scope.launch {
            try {
                kmpDependencies.getHostStatus(GetAlarmHostStatusUseCase.Param(deviceId.kmpDeviceId))
            } catch (e: CancellationException) {
                // Rethrown so that cancelling scope still stops the coroutine instead of being
                // swallowed by the generic catch below.
                throw e
            } catch (e: Exception) {
                // 请求异常时忽略，仍结束刷新
            } finally {
                view.refreshComplete()
            }
        }
    }

    /**
     * 获取当前设备的运行模式 & HDD的状态
     */
    override fun getEnergyModeAndHDDStatus() {
        // The delayed refresh after a low-power switch also lands here, so it does nothing unless
        // these conditions hold at that time.
        if (dataManager.deviceType != 1 || dataManager.isLowPowerMode() == null) {
            // 仅在设备类型为1且isLowPowerMode非空时查询
            return
        }
        // One shadow request asks for three properties of this device; if multiDevicePropReqList
        // is null the adds below are skipped.
        val multiPropShadowReq = MultiPropShadowReq()
        val deviceIdList = mutableListOf(deviceId.deviceSerial)
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId.deviceSerial,
                "HDD",
                propId = "HDDStatusList"
            )
        )
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId.deviceSerial,
                "AlarmSystemMgr",
                propId = "DeviceEnergyModeStatus"
            )
        )
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId.deviceSerial,
                "AlarmSystemMgr",
                propId = "DeviceAppointmentCfg"
            )
        )
        subscribeAsync(OtapHelper.getMultiPropFromShadow(
            deviceId.deviceSerial,
            deviceIdList,
            multiPropShadowReq),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view,
                deviceSerial = deviceId.deviceSerial
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // Items are sorted by the runtime type of their data: list entries of
                // HDDStatusResp are gathered, an energy mode status updates dataManager and is
                // broadcast, an appointment config is cached.
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    val result = ArrayList<Any>()
                    t.forEach {
                        when (it.data) {
                            is List<*> -> (it.data as List<*>).forEach { hddData ->
                                if (hddData is HDDStatusResp) {
                                    result.add(hddData)
                                }
                            }

                            is DeviceEnergyModeStatusResp -> {
                                val data = it.data as DeviceEnergyModeStatusResp
                                // A status with a null energyMode is neither stored nor broadcast.
                                data.energyMode?.let { energyMode ->
                                    dataManager.energyMode = energyMode
                                    DataListenerManager.notifyDeviceEnergyModeStatus(
                                        data, deviceId.deviceSerial)
                                }
                            }

                            is DeviceAppointmentCfgDTO -> {
                                deviceAppointmentCfg = it.data as DeviceAppointmentCfgDTO
                            }
                        }
                    }
                    // Only the first HDD entry is passed to the view; with none, onGetHDDStatus is
                    // not called.
                    if (result.isNotEmpty()) {
                        view.onGetHDDStatus(result[0] as HDDStatusResp)
                    }
                    // Called on every successful response, even when deviceAppointmentCfg is still
                    // null.
                    view.showDeviceAppointOnlineInfo(deviceAppointmentCfg)
                }
            })
    }

    /**
     * Only a cached true skips the capability lookup; a cached false or null queries the
     * capability again on each call.
     */
    override fun getSupportInstallation() {
        if (dataManager.supportInstallation == true) {
            setInstallationCommand()
            return
        }

        subscribeAsync(AlarmModuleDbHelper.getDeviceCap(
            "InstallationModeMgr",
            "SetInstallationCommand",
            clazz = SetInstallationCommandCap::class.java,
            context = context,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = deviceId.kmpDeviceId,
            version = dataManager.version
        ),
            object : AXEcoSubscriber<OtapCapResp.PropActionCap>(null, false, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    if (t.data is SetInstallationCommandCap) {
                        val data = t.data as SetInstallationCommandCap
                        // Support means the controlMode enum contains "extend": ["keep","extend"]
                        // gives true and sends the command, ["keep"] gives false, and a missing
                        // enum gives null.
                        val supportInstallation = data.properties?.controlMode?.enum?.contains("extend")
                        dataManager.supportInstallation = supportInstallation
                        if (supportInstallation == true) {
                            setInstallationCommand()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed lookup is stored as false, which still leads to a fresh lookup on
                    // the next call.
                    dataManager.supportInstallation = false
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * 检查当前设备是否支持烟感清零
     */
    override fun getTransmitterSmokeResetCap() {
        // Same capability lookup as getSupportInstallation, for the transmitter smoke-reset action
        // instead.
        subscribeAsync(AlarmModuleDbHelper.getDeviceCap(
            "TransmitterMgr",
            "TransmitterSmokeReset",
            clazz = TransmitterSmokeResetCap::class.java,
            context = context,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = deviceId.kmpDeviceId,
            version = dataManager.version
        ),
            object : AXEcoSubscriber<OtapCapResp.PropActionCap>(view, false, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    if (t.data is TransmitterSmokeResetCap) {
                        val data = t.data as TransmitterSmokeResetCap
                        // The reset item is shown only when "local" is listed, matching the
                        // transmitterType that resetTransmitterSmoke sends.
                        if (data.properties?.transmitterType?.enum?.contains("local") == true) { // 烟感清零
                            view.showResetSmokeDetectorItem()
                        }
                    }
                }
            })
    }

    /**
     * 烟感清零
     */
    override fun resetTransmitterSmoke() {
        // Loading is shown before the request and cleared in finally_; the success toast is shown
        // only from onNext.
        view.showResetSmokeLoading(true)
        val req = ResetTransmitterSmokeReq()
        req.transmitterType = "local"
        subscribeAsync(OtapHelper.resetTransmitterSmoke(deviceId.deviceSerial, req),
            object : AXEcoSubscriber<Unit>(deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Unit) {
                    ToastEx.showSuccess(context, context.getString(R.string.ax_alarm_state_restarted))
                }

                override fun finally_() {
                    super.finally_()
                    view.showResetSmokeLoading(false)
                }
            })
    }

    /**
     * The view gets the mode back on both paths, with true from onNext and false from onError, and
     * finally_ clears the loading indicator.
     */
    override fun setAuxPowerControl(mode: String) {
        view.showAuxPowerSwitchLoading(true)
        subscribeAsync(OtapHelper.reInitAuxPowerSupplyStatus(deviceId.deviceSerial,
            AuxPowerInitReq(mode = mode)),
            object : AXEcoSubscriber<Unit>(deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.setAuxPowerControlResult(false, mode)
                }

                override fun onNext(t: Unit) {
                    view.showToast(R.string.kOSCVGOperationSuccess)
                    view.setAuxPowerControlResult(true, mode)
                }

                override fun finally_() {
                    super.finally_()
                    view.showAuxPowerSwitchLoading(false)
                }
            })
    }

    /**
     * dataManager.energyMode is set to low power only on a "success" status; any status other than
     * "success" or "failed" only clears the loading indicator.
     */
    override fun switchToLowPowerMode() {
        val req = DeviceEnergyModeSwitchReq()
        req.energyMode = EnergyMode.lowPower.mode
        view.showEnterLowPowerLoading(true)
        subscribeAsync(OtapHelper.switchDeviceEnergyMode(deviceId.deviceSerial, req),
            object : AXEcoSubscriber<DeviceEnergyModeSwitchResp>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(resp: DeviceEnergyModeSwitchResp) {
                    when (resp.status) {
                        "success" -> {
                            dataManager.energyMode = EnergyMode.lowPower.mode
                            // Re-reads the energy mode and HDD status 2000 ms later through the
                            // handler.
                            delayUpdateEnergyModeStatus(2000)
                        }

                        "failed" -> {
                            view.showFailedSwitchLowPower(resp.failedReason)
                        }
                    }
                }

                override fun finally_() {
                    super.finally_()
                    view.showEnterLowPowerLoading(false)
                }
            })
    }

    override fun updateHostStatus(status: HostStatusResp, deviceId: String) {
        // The listener is shared by every presenter, so updates whose serial differs from this
        // device are ignored.
        if (deviceId == this.deviceId.deviceSerial) {
            deviceHostStatusInfo = status.convertToHostStatusInfo()
            deviceHostStatusInfo?.let {
                view.showHostStatus(it)
            }
        }
    }
}
