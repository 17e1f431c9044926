/*
 * Reacts to a shutter relay switch request by closing the waiting dialog in finally_ and, on each
 * onNext result, showing or closing the shutter dialog.
 */
package hik.common.os.axalarmmodule.wizard.stepone

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.main.device.DeviceContract

class SwitchShutterRelaySubscriber(private val isUp: Boolean?, private val presenter: DevicePresenter,
                                   private val durationTime: Int?,view: DeviceContract.View, tag: String)
    : AXEcoSubscriber<Unit>(view, deviceSerial = tag) {

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: Unit) {
        // A null isUp closes the shutter dialog; otherwise the dialog opens for that direction
        // with durationTime, or 0 when durationTime is null.
        isUp?.let {
            presenter.view.showShutterDialog(durationTime ?: 0, it)
        } ?: presenter.view.dismissShutterDialog()
    }

}
