/*
 * Handles the device's reply to a save of external-device options. On success it copies the value
 * carried in the request body (resp) into the presenter's cached exDevice. It then redraws the
 * external-device views from that cache. The waiting dialog is closed in finally_.
 */
package app.axiom2.setting.options

import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementPresenter

class ExDeviceObserver: BaseISAPISubscriber<BaseResponseStatusResp> {

    val presenter: OptionManagementPresenter

    val resp: ExDeviceCommonResp

    constructor(resp: ExDeviceCommonResp, presenter: OptionManagementPresenter, fragment: OptionManagementFragment) : super(fragment) {
        this.presenter = presenter
        this.resp =resp
    }
    override fun onNext(t: BaseResponseStatusResp) {
        // Only the first non-null field is copied. A request carrying both heartBeatInterval and
        // exCommPacketLoss updates only the heartbeat in the cache. If presenter.exDevice is null,
        // nothing is copied but the views are still redrawn.
        when {
            resp.exDevice?.heartBeatInterval != null -> {
                presenter.exDevice?.heartBeatInterval = resp.exDevice?.heartBeatInterval
            }
            resp.exDevice?.exCommPacketLoss != null -> {
                presenter.exDevice?.exCommPacketLoss = resp.exDevice?.exCommPacketLoss
            }
        }
        presenter.view.updateExDeviceViews(presenter.exDeviceCommonCap?.exDeviceCap, presenter.exDevice)
    }
    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
