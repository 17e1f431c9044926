package app.deviceupgrade

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.upgrade.DeviceUpgradeInfo2

/**
 * 取消升级 subscriber: the result of cancelling the upgrade of one device (the list's cancel
 * button, app.webview2.CallbackDispatcher). Written from its call site as the twin of
 * [UpgradeResultCallback], the start of one device's upgrade.
 */
class CancelUpgradeObserver(
        val upgradeItem: DeviceUpgradeInfo2,
        val presenter: DeviceUpgradePresenter,
        deviceView: UpgradeView?
) : BaseISAPISubscriber<BaseResponseStatusResp>(deviceView) {

    /**
     * The waiting dialog that the cancel tap opened closes with the request, whatever its outcome.
     */
    override fun finally_() {
        (presenter.deviceView as BaseActivity).dismissWaitingDialog()
    }

    override fun onNext(response: BaseResponseStatusResp) {
        // The list is read again in the background (mode 3), so the device shows its state after
        // the cancel.
        presenter.restartRefresh(3)
    }
}
