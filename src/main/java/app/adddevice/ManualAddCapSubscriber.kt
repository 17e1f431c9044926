/*
 * Receives one capability response from a manual-add request and, depending on capType, stores it
 * on the presenter and tells the activity whether a device model can be chosen. capType picks both
 * the response class and the presenter field to write: 0 is card reader, 1 keypad, 2 output
 * module, 3 remote control, 4 repeater, 5 siren, 6 transmitter, and any other value is detector.
 * onNext handles the data, and finally_ closes the activity's waiting dialog.
 */
package app.adddevice

import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDevicePresenter
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp
import ezpm.subscriber.BaseISAPISubscriber

/**
 * capType must match the kind of request this subscriber is attached to, because onNext casts the
 * response to the class that capType selects and a mismatch throws ClassCastException.
 */
class ManualAddCapSubscriber(
    val presenter: ManualAddDevicePresenter,
    activity: ManualAddDeviceActivity,
    val capType: Int
) : BaseISAPISubscriber<Any?>(activity) {

    /**
     * Every branch follows the same steps: unwrap the capability, keep it on the presenter for
     * later use, then pass true to showDeviceModel only if the capability's device-type opt list
     * has at least one entry. A missing capability, a missing device type, a missing opt list or
     * an empty list all give false. For example, opt = ["X"] gives true and opt = [] gives false.
     */
    override fun onNext(obj: Any) {
        when (capType) {
            0 -> {
                val cardReaderModeCapResp = obj as CardReaderModeCapResp
                val cardReaderMode = cardReaderModeCapResp.getCardReaderMode()
                presenter.cardReaderCap = cardReaderMode
                presenter.activity.showDeviceModel(null,
                    cardReaderMode?.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }

            1 -> {
                val keypadModCapResp = obj as KeypadModCapResp
                val keypadCap = keypadModCapResp.getKeypadCap()
                presenter.keypadCap = keypadCap
                presenter.activity.showDeviceModel(null,
                    keypadCap?.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }

            2 -> {
                val outputModuleModCapResp = obj as OutputModuleModCapResp
                val outputModulesModeCap = outputModuleModCapResp.getOutputModulesModeCap()
                presenter.outputModuleCap = outputModulesModeCap
                presenter.activity.showDeviceModel(null,
                    outputModulesModeCap?.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }

            3 -> {
                val remoteCtrlModCapResp = obj as RemoteCtrlModCapResp
                val remoteCtrlModeCap = remoteCtrlModCapResp.getRemoteCtrlModeCap()
                presenter.remoteControlCap = remoteCtrlModeCap
                presenter.activity.showDeviceModel(null,
                    remoteCtrlModeCap?.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }

            4 -> {
                val repeaterModCapResp = obj as RepeaterModCapResp
                val repeatersModeCap = repeaterModCapResp.getRepeatersModeCap()
                presenter.repeaterCap = repeatersModeCap
                presenter.activity.showDeviceModel(null,
                    repeatersModeCap?.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }

            5 -> {
                val sirenModeCapResp = obj as SirenModeCapResp
                val sirenModeCap = sirenModeCapResp.getSirenModeCap()
                presenter.sirenCap = sirenModeCap
                presenter.activity.showDeviceModel(null,
                    sirenModeCap?.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }

            6 -> {
                // Here the response is the capability itself, with no wrapper to unwrap, so
                // getDeviceType is called directly on the non-null cast result.
                val asyncAddModeCap = obj as AsyncAddModeCap
                presenter.transmitterCap = asyncAddModeCap
                presenter.activity.showDeviceModel(null,
                    asyncAddModeCap.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }

            else -> {
                // Any capType outside 0 to 6 reaches this branch and is read as a zone response.
                val zoneModCapResp = obj as ZoneModCapResp
                val zoneModeCap = zoneModCapResp.getZoneModeCap()
                presenter.detectorCap = zoneModeCap
                presenter.activity.showDeviceModel(null,
                    zoneModeCap?.getDeviceType()?.opt?.isNotEmpty() ?: false)
            }
        }
    }

    /**
     * Every capType branch makes the same call, so the waiting dialog is dismissed for every kind
     * of capability.
     */
    override fun finally_() {
        when (capType) {
            0 -> presenter.activity.dismissWaitingDialog()
            1 -> presenter.activity.dismissWaitingDialog()
            2 -> presenter.activity.dismissWaitingDialog()
            3 -> presenter.activity.dismissWaitingDialog()
            4 -> presenter.activity.dismissWaitingDialog()
            5 -> presenter.activity.dismissWaitingDialog()
            6 -> presenter.activity.dismissWaitingDialog()
            else -> presenter.activity.dismissWaitingDialog()
        }
    }
}
