package app.deviceupgrade

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.upgrade.DeviceUpgradeInfo2

/**
 * 开始升级 subscriber: the result of starting the upgrade of one device.
 */
class UpgradeResultCallback(
        val presenter: DeviceUpgradePresenter,
        val upgradeItem: DeviceUpgradeInfo2,
        deviceView: UpgradeView?
) : BaseISAPISubscriber<ResponseStatus>(deviceView) {

    /**
     * The waiting dialog that upgradeDevice opened closes with the request, whatever its outcome.
     */
    override fun finally_() {
        (presenter.deviceView as BaseActivity).dismissWaitingDialog()
    }

    override fun onNext(response: ResponseStatus) {
        // The list is read again in the background (mode 3): the device now reports upgrading,
        // and onDeviceListLoaded starts the status polling.
        presenter.restartRefresh(3)
    }
}
