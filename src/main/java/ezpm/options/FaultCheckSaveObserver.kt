package ezpm.options

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.hikvision.hikconnect.axiom2.setting.system.fragment.FaultDetectFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.FaultDetectPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Result of saving one fault-check change. [faultCheck] holds only the changed field (the body
 * sent as [info]); once the panel accepts it, its set fields are copied into the presenter's
 * current fault check and the page is redrawn. On failure the page is redrawn from the unchanged
 * state, so a delay text set before sending goes back to the panel's value.
 */
class FaultCheckSaveObserver(
    val presenter: FaultDetectPresenter,
    val info: SystemFaultCheckInfo,
    val faultCheck: SystemFaultCheckInfo.FaultCheck,
    val fragment: FaultDetectFragment
) : BaseISAPISubscriber<BaseResponseStatusResp>(fragment) {

    override fun onNext(t: BaseResponseStatusResp) {
        fragment.dismissWaitingDialog()
        val current = presenter.faultCheck
        if (current == null) {
            presenter.faultCheck = faultCheck
        } else {
            faultCheck.systemfaultDetectEnabled?.let { current.systemfaultDetectEnabled = it }
            faultCheck.ipcDetectEnabled?.let { current.ipcDetectEnabled = it }
            faultCheck.ipcDetectDelayTime?.let { current.ipcDetectDelayTime = it }
            faultCheck.batteryDetectionEnabled?.let { current.batteryDetectionEnabled = it }
            faultCheck.batteryLostDetectionEnabled?.let { current.batteryLostDetectionEnabled = it }
            faultCheck.batteryLostDelayTime?.let { current.batteryLostDelayTime = it }
            faultCheck.batteryLowDetectionEnabled?.let { current.batteryLowDetectionEnabled = it }
            faultCheck.batteryLowDelayTime?.let { current.batteryLowDelayTime = it }
            faultCheck.LANDetectionEnabled?.let { current.LANDetectionEnabled = it }
            faultCheck.LANDetectionDelayTime?.let { current.LANDetectionDelayTime = it }
            faultCheck.WIFIDetectionEnabled?.let { current.WIFIDetectionEnabled = it }
            faultCheck.WIFIDetectionDelayTime?.let { current.WIFIDetectionDelayTime = it }
            faultCheck.cellularDetectionEnabled?.let { current.cellularDetectionEnabled = it }
            faultCheck.cellularDetectionDelayTime?.let { current.cellularDetectionDelayTime = it }
            faultCheck.SIMDetectionEnabled?.let { current.SIMDetectionEnabled = it }
            faultCheck.telLineBrokenEnabled?.let { current.telLineBrokenEnabled = it }
            faultCheck.RS485AbnormalEnabled?.let { current.RS485AbnormalEnabled = it }
            faultCheck.mainPowerDetectionEnabled?.let { current.mainPowerDetectionEnabled = it }
            faultCheck.ACcheckTime?.let { current.ACcheckTime = it }
        }
        fragment.bindFaultCheck(presenter.faultCheck!!)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.faultCheck?.let { fragment.bindFaultCheck(it) }
    }

    override fun finally_() {
        fragment.dismissWaitingDialog()
    }
}
