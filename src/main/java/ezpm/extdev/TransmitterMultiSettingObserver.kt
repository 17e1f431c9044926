/*
 * Handles replies for the transmitter settings screen, with the kind of request chosen by type.
 * For GET_SETTING, onNext stores each reply in the presenter, whether transmitter data or
 * capabilities. onComplete then reads that shared state to fill the header and show the optional
 * test buttons. For SET_SETTING, onNext shows a success toast and finally_ dismisses the waiting
 * dialog.
 */
package ezpm.extdev

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Any type other than GET_SETTING takes the else branches in onNext, onComplete and onError, but
 * only SET_SETTING dismisses the dialog in finally_.
 */
class TransmitterMultiSettingObserver(val presenter: TransmitterMultiSettingPresenter, callback: SelectionCallback, val type: Int) : BaseISAPISubscriber<Any>(callback) {
    override fun onNext(objects: Any) {

            when (type) {
                GET_SETTING -> {
                    // One GET_SETTING stream may emit both reply kinds; replies of any other type
                    // are ignored.
                    if (objects is TransmitterResp) {
                        presenter.transmitter = objects
                        // The stored transmitter's id is overwritten with
                        // presenter.transmitterIndex.
                        presenter.transmitter?.transmitterId = presenter.transmitterIndex
                    } else if (objects is TransmitterCapResp) {
                        presenter.transmitterCap = objects
                    }
                }
                else -> {
                    objects as BaseResponseStatusResp
                    presenter.view.showToast(R.string.saas_detail_permission_successed)
                }
            }
    }

    override fun onComplete() {

            when (type) {
                GET_SETTING -> {
                    presenter.view.dismissWaitingDialog()
                    val transmitter = presenter.transmitter
                    val transmitterCap = presenter.transmitterCap
                    // The subsystem, heartbeat and packet-loss sections and the signal test need
                    // canConfigure, while find-me and detector reset depend only on capability
                    // flags.
                    val canConfigure = presenter.view.canConfigure
                    presenter.view.binding.commonHeadLayout.tvName.text = transmitter?.name
                    presenter.view.binding.commonHeadLayout.tvSeq.text = presenter.view.getString(R.string.scan_device_serial_no) + transmitter?.seq
                    if (canConfigure) {
                        presenter.view.refreshSubsystems()
                        presenter.view.refreshHeartBeat()
                        presenter.view.refreshPacketLoss()
                    }
                    // If transmitterCap is null, each == true check fails and no button is made
                    // visible.
                    if (transmitterCap?.isSupportSignalTest == true && canConfigure) presenter.view.binding.signalTest.visibility = View.VISIBLE
                    if (transmitterCap?.isSupportFindMe == true) presenter.view.binding.findmeTest.visibility = View.VISIBLE
                    if (transmitterCap?.isSupportDetectorReboot == true) presenter.view.binding.smokeDetectorReset.visibility = View.VISIBLE
                }
                else -> super.onComplete()
            }
    }

    override fun onError(e: Throwable) {

            when (type) {
                GET_SETTING -> {
                    // GET_SETTING dismisses the dialog here because finally_ handles only
                    // SET_SETTING.
                    super.onError(e)
                    presenter.view.dismissWaitingDialog()
                }
                else -> super.onError(e)
            }
    }

    override fun finally_() {
        when (type) {
            SET_SETTING -> presenter.view.dismissWaitingDialog()
        }
    }

    companion object {
        const val GET_SETTING = 0
        const val SET_SETTING = 1
    }
}
