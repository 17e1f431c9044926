/*
 * Sends relay control commands for one child relay of a dual relay device and updates the view
 * once the device accepts them. The three public actions show a waiting dialog and then call
 * ctrlRelay. ctrlRelay builds a CtrlRelayListReq for that one child serial and subscribes to
 * OtapHelper.setCtrlRelayList. The flags passed in decide which view update runs in onNext, and
 * finally_ dismisses the waiting dialog.
 */
package hik.common.os.axalarmmodule.quickactions

import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.RelayEventReporter

/**
 * 双路继电器操作
 */
class QuickOperateDualRelayPresenter(val view: QuickOperateDualRelayContract.View, val dualRelay: ExtDeviceInfo, private val deviceId: String) : BasePresenter(view), QuickOperateDualRelayContract.Presenter {

    override fun shutter(childRelay: ExtDeviceInfo, isUp: Boolean) {
        view.showWaitingDialog()
        // The run time comes from the parent's first shutter entry, or 0 when there is none. Both
        // directions send "open"; isUp is not put in the request and only picks the dialog shown
        // on success.
        ctrlRelay(childRelay.serialNumber ?: "", "open", dualRelay.shutterList?.firstOrNull()?.maxLinkageTime
                ?: 0, isUp)

    }

    override fun stopShutter(childRelay: ExtDeviceInfo) {
        view.showWaitingDialog()
        ctrlRelay(childRelay.serialNumber ?: "", "close", isStopShutter = true)
    }

    override fun switchRelay(childRelay: ExtDeviceInfo) {
        RelayEventReporter.logOperation(
            deviceId, AlarmDeviceRuntimeRegistry.dataManager(deviceId).version,
            2
        )
        view.showWaitingDialog()
        // Toggles the relay: a child whose openStatus is "on" gets "close", and any other value,
        // null included, gets "open".
        ctrlRelay(childRelay.serialNumber ?: "", if (childRelay.openStatus == "on") "close" else "open")
    }

    private fun ctrlRelay(seq: String, mode: String, durationTime: Int? = null, isUp: Boolean? = null, isStopShutter: Boolean = false) {
        val request = CtrlRelayListReq()
        request.setSwitch(mode)
        request.setDurationTime(durationTime)
        request.setChildDevIDs(mutableListOf(seq))

        view.showWaitingDialog()
        subscribeAsync(OtapHelper.setCtrlRelayList(deviceId, seq, request), object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId) {
            override fun onNext(t: Unit) {
                // Success branches in priority order: a stop first, then a shutter move (isUp
                // set), else a plain switch. For a plain switch the shown state mirrors the mode
                // sent, so "open" shows "on".
                if (isStopShutter) {
                    view.dismissShutterDialog()
                } else if (isUp != null) {
                    view.showShutterDialog(durationTime ?: 0, isUp)
                } else {
                    view.showRelayStatus(if (mode == "open") "on" else "off", seq)
                }
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }

        })
    }

}
