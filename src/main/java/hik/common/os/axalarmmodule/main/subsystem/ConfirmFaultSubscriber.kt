/*
 * Handles the reply to the arm-with-fault confirmation. finally_ always closes the waiting dialog.
 * A success goes on to the arm process with armUnFailedList only when armWithFault is false.
 */
package hik.common.os.axalarmmodule.main.subsystem

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber

/**
 * 布防故障状态确认请求订阅
 */
internal class ConfirmFaultSubscriber(
    private val armWithFault: Boolean,
    private val presenter: SubSystemPresenter,
    private val armType: String,
    view: SubSystemContract.View,
    tag: String
) : AXEcoSubscriber<Unit>(view, deviceSerial = tag) {

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: Unit) {
        if (!armWithFault) {
            presenter.view.gotoArmProcess(presenter.armUnFailedList, armType)
        }
    }

}
