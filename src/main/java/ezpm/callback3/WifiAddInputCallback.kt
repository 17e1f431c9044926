package ezpm.callback3

import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import ezpm.dialog9.ConfirmCallback
import kotlin.jvm.internal.Ref

/**
 * Input callback for WifiAddActivity.
 *
 * Valid input is written to the item; optionally the password input follows.
 * Invalid input shows a toast and reopens the input dialog.
 */
class WifiAddInputCallback(
    private val minLength: Ref.IntRef,
    private val activity: WifiAddActivity,
    private val toastMsg: String,
    private val inputItem: ArrowItemLayout,
    private val navigateToPassword: Boolean
) : ConfirmCallback {

    override fun confirm(text: String?) {
        // minLength is read on every confirm, so changes to the shared IntRef apply. Blank text
        // fails even when minLength is 0.
        if (text.isNullOrBlank() || text.length < minLength.element) {
            activity.showToast(toastMsg)
            // The rejected text is passed back so the reopened dialog shows it.
            activity.showInputDialog(inputItem, text)
            return
        }

        inputItem.setContent(text)
        // The content is set before the refresh so the button state sees the new value.
        WifiAddActivity.refreshNextButtonState(activity)

        if (navigateToPassword) {
            val passwordItem = activity.binding.pwdAIL
            activity.showInputDialog(passwordItem, null)
        }
    }
}
