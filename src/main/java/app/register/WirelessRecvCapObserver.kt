/*
 * Takes a card-mode capability response, passes its keypad and wireless-receiver options to the
 * presenter's refreshRecvInfoSelection, then closes the activity's waiting dialog in finally_.
 */
package app.register

import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectPresenter

class WirelessRecvCapObserver(
    @JvmField val presenter: WirelessReceiverSelectPresenter,
    callback: RegisterCallback
) : ezpm.subscriber.BaseISAPISubscriber<CardModeCapResp>(callback) {

    override fun onNext(t: CardModeCapResp) {
        // A null cardMode or wirelessRecvAddress sends null receiver options; a null cardMode also
        // makes the keypad options null.
        if (t.cardMode?.wirelessRecvAddress != null) {
            presenter.refreshRecvInfoSelection(
                t.cardMode?.keypadAddress?.opt,
                t.cardMode?.wirelessRecvAddress?.opt
            )
        } else {
            presenter.refreshRecvInfoSelection(
                t.cardMode?.keypadAddress?.opt,
                null
            )
        }
    }

    override fun finally_() {
        presenter.activity.dismissWaitingDialog()
    }
}
