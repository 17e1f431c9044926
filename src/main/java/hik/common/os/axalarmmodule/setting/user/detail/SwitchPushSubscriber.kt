/*
 * Reacts to a request that switches one push notification item: success needs no action, while an
 * error inverts the item's enable flag and redraws the list from the presenter's cached data.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.setting.user.model.NotificationPushItemInfo

class SwitchPushSubscriber(private val item: NotificationPushItemInfo,
                           private val presenter: NotificationSettingPresenter,
                           view: NotificationSettingContract.View,
                           deviceSerial: String) : AXEcoSubscriber<Unit>(view, deviceSerial = deviceSerial) {
    override fun onNext(t: Unit) {}

    override fun onError(e: Throwable) {
        super.onError(e)
        // Inverting the flag makes the redrawn list show the opposite of the value the item held
        // when the error arrived, e.g. true becomes false.
        item.enable = !item.enable
        presenter.view.showNotifications(
                presenter.userPushList,
                presenter.userCtrl,
                presenter.userPushCap,
                presenter.userCtrlCap
        )
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
