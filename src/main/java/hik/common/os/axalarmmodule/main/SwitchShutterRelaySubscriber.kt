/*
 * Handles the result of a shutter or relay switch request. On success it shows the shutter dialog
 * for up or down, or dismisses it when no direction is given. The waiting dialog is always closed.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber

class SwitchShutterRelaySubscriber(
    private val isUp: Boolean?,
    private val presenter: SystemDevicePresenter,
    private val durationTime: Int?,
    view: SystemDeviceContract.View,
    s: String
) :
    AXEcoSubscriber<Unit>(view, false, null, s) {

    override fun onNext(t: Unit) {
        val isUp = isUp
        if (isUp != null) {
            // A null duration is passed as 0.
            presenter.view.showShutterDialog(durationTime ?: 0, isUp)
        } else {
            presenter.view.dismissShutterDialog()
        }
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
