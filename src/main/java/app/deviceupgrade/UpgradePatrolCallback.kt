package app.deviceupgrade

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Subscriber of the upgrade page's device-wide requests, written from its three call sites.
 * Kind 0 takes the patrol-inspection status (polled after setUpgradePatrol and on the handler's
 * MSG_STOP); kind 1 takes the reply of starting the upgrade of all devices (updateAllDevices,
 * which opened the waiting dialog).
 */
class UpgradePatrolCallback(
        val presenter: DeviceUpgradePresenter,
        deviceView: UpgradeView?,
        val kind: Int
) : BaseISAPISubscriber<BaseResponseStatusResp>(deviceView) {

    /**
     * Only the start-all request opened a waiting dialog; it closes with the request.
     */
    override fun finally_() {
        if (kind == 1) {
            (presenter.deviceView as BaseActivity).dismissWaitingDialog()
        }
    }

    override fun onNext(response: BaseResponseStatusResp) {
        // Both replies end like the single-device start (UpgradeResultCallback): the list is read
        // again in the background (mode 3), so the devices' new states and reasons show and
        // onDeviceListLoaded schedules the status polling. The patrol status reply carries only
        // the base status, so no file shows an unfinished patrol to poll again for.
        presenter.restartRefresh(3)
    }
}
