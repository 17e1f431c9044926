/*
 * Handles the card-mode capability response on the user detail screen by choosing which add-device
 * flow to open, based on which address option lists the device reports. If both the keypad and
 * card reader lists have entries, a single-select popup offers both device types and passes the
 * pick, together with the presenter, to DispatchFunction. If only the card reader list has
 * entries, the card reader add flow opens. In every other case the wireless receiver selection
 * opens. finally_ closes the presenter's waiting dialog.
 */
package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import ezpm.dispatch9.DispatchFunction
import ezpm.devicesetting.ActionDispatcher
import ezpm.hub.ActionHelper
import ezpm.subscriber.BaseISAPISubscriber

class UserDetailCardModeCallback(val presenter: UserDetailPresenter, activity: UserDetailActivity) : BaseISAPISubscriber<Any>(activity) {
    override fun onNext(o: Any) {
        // Any value that is not a CardModeCapResp fails here with a ClassCastException.
        val resp = o as CardModeCapResp
        // Both keypad and card reader are available: let the user choose the device type
        if (resp.cardMode?.keypadAddress?.opt?.isNotEmpty() == true &&
            resp?.cardMode?.cardReaderAddress?.opt?.isNotEmpty() == true) {
            // The card reader option comes first and the keypad option second, and each
            // PopViewModel uses the same label for both of its text fields.
            Popup.showSingleSelectPopup(
                presenter.context,
                presenter.context.getString(R.string.kDeviceType),
                arrayOf(
                    PopViewModel(presenter.context.getString(R.string.axiom_CardReader), presenter.context.getString(R.string.axiom_CardReader), false),
                    PopViewModel(presenter.context.getString(R.string.wired_key_pad), presenter.context.getString(R.string.wired_key_pad), false),
                ).toList(),
                true,
                null,
                1800,
                false,
                false,
                null,
                { DispatchFunction(presenter, 17).invoke(it) }
            )
        } else if (resp.cardMode?.keypadAddress?.opt?.isNotEmpty() == true) {
            // Only the keypad has address options here, and it opens the same selection as the
            // final fallback, for the presenter's current userId.
            ActionDispatcher.startWirelessReceiverSelect(
                1,
                presenter.context, userId = presenter.userId
            )
        } else if (resp.cardMode?.cardReaderAddress?.opt?.isNotEmpty() == true) {
            // The presenter's device key is empty when none is set.
            ActionHelper.startAddDeviceForCardReader(presenter.view, presenter.mDeviceId, presenter.userId)
        } else {
            // This branch runs when neither list has entries, whether it is null or empty.
            ActionDispatcher.startWirelessReceiverSelect(
                1,
                presenter.context, userId = presenter.userId
            )
        }
    }

    /**
     * This closes the waiting dialog opened for the capability request.
     */
    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
