package hik.common.os.axalarmmodule.add.registermode

import android.content.Context
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.ScanBusErrorCode
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Presenter of RegisterModeActivity, written from that screen and its contract: it switches the
 * host's sub-device scan on and off (the sub-device scan request, protocol "Sub1G" for the
 * register mode and "Bus" for the bus mode, limited to the chosen receiver and bus ports) and
 * lists the sub-devices registered while the screen is open.
 */
class RegisterModePresenter(
    private val view: RegisterModeContract.IRegisterModeView,
    private val context: Context,
    private val deviceId: DeviceId,
    private val scope: CoroutineScope
) : BasePresenter(view), RegisterModeContract.IRegisterModePresenter {

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    private val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjectorImpl()
    }

    private var receiverId: String? = null

    // The mode and bus ports of the last scan request; stop and resume send them again.
    private var currentMode: String = RegisterModeActivity.Sub1GScanningMode
    private var busList: List<String>? = null

    private var quitting = false

    private var hasAddedDevice = false

    // Serials of the hub's sub-devices when the screen opened; any other sub-device was
    // registered in this mode.
    private val initialSerials: Set<String?> = loadSubDevices().map { it.serialNumber }.toSet()

    override fun setReceiverId(receiverId: String?) {
        this.receiverId = receiverId
    }

    override fun setAlarmChildScanControl(scanCtrlType: String, currentMode: String) {
        startScanWithBusList(busList, scanCtrlType, currentMode)
    }

    override fun startScanWithBusList(list: List<String>?, scanCtrlType: String, currentMode: String) {
        this.currentMode = currentMode
        busList = list
        val req = ScanSubDeviceReq()
        req.deviceSerial = deviceId.deviceSerial
        req.scanCtrlType = scanCtrlType
        req.childProtocolType =
            if (currentMode == RegisterModeActivity.BusScanningMode) "Bus" else "Sub1G"
        // The scan is narrowed only when a receiver or bus ports were chosen.
        if (receiverId != null || list != null) {
            val subParam = ScanSubDeviceReq.SubParam()
            subParam.parentDevID = receiverId
            subParam.serialPortIDList = list?.map { it.toInt() }
            req.subParam = mutableListOf(subParam)
        }
        // The stop that onStop sends runs without a waiting dialog.
        if (scanCtrlType != "stop" || quitting) {
            view.showWaitingDialog()
        }
        subscribeAsync(
            OtapHelper.scanSubDevice(req),
            object : AXEcoSubscriber<SubDeviceCommonResp>(view, false, deviceSerial = deviceId.deviceSerial) {
                override fun finally_() {
                    this@RegisterModePresenter.view.dismissWaitingDialog()
                }

                override fun onNext(t: SubDeviceCommonResp) {
                    val modeView = this@RegisterModePresenter.view
                    if (scanCtrlType == "stop") {
                        if (quitting) {
                            quitting = false
                            modeView.exit(true)
                        } else {
                            modeView.onSetAlarmChildScanControlStop()
                        }
                    } else {
                        modeView.onSetAlarmChildScanControlStart()
                    }
                }

                override fun onError(e: Throwable) {
                    finally_()
                    val code = handleError(e)
                    // A stop sent while the screen is in the background shows nothing; the next
                    // start enters the mode again.
                    if (scanCtrlType == "stop" && !quitting) {
                        return
                    }
                    val tipId = ScanBusErrorCode.getErrorCode(code)?.resId
                        ?: ErrorCode.getErrorCode(code).resId
                    val resultOk = hasAddedDevice || quitting
                    quitting = false
                    this@RegisterModePresenter.view.showErrorTipDialog(tipId, resultOk)
                }
            })
    }

    /**
     * Reloads the hub's sub-devices and shows those registered since the screen opened.
     */
    override fun refreshDevice() {
        scope.launch {
            try {
                kmpDependencies.getAlarmSubDevices(
                    GetAlarmSubDevicesUseCase.Param(deviceId = deviceId.kmpDeviceId)
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // the list already in the store is shown
            }
            val addedList = loadSubDevices().filter { it.serialNumber !in initialSerials }
            view.showDeviceList(addedList)
            if (addedList.isNotEmpty()) {
                hasAddedDevice = true
                view.markRegisterModeAddSuccess()
            }
        }
    }

    private fun loadSubDevices(): List<ExtDeviceInfo> {
        val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId) ?: return emptyList()
        return legacyProjector.projectSubDevices(
            deviceId.deviceSerial,
            device.subDevices,
            device.subDevicesSorted
        )
    }

    override fun stop() {
        startScanWithBusList(busList, "stop", currentMode)
    }

    /**
     * Leaving the mode: the stop that follows closes the screen once the host has answered.
     */
    override fun quit() {
        quitting = true
    }

    override fun resume() {
        startScanWithBusList(busList, "start", currentMode)
    }
}
