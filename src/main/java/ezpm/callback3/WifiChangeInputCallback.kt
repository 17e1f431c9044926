/*
 * Checks a password typed for one chosen network before a connection is confirmed. minLength is a
 * shared Ref.IntRef whose element is read only when confirm runs, so the holder can change the
 * threshold after this callback is built. A rejection sends the same network back into
 * showPasswordDialog, so the loop continues until the input passes or the dialog is abandoned.
 */
package ezpm.callback3

import android.app.AlertDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import app.callback8.ConnectConfirmListener
import ezpm.dialog9.ConfirmCallback
import kotlin.jvm.internal.Ref

/**
 * Input callback for WifiChangeActivity.showPasswordDialog.
 *
 * On valid input (>= minLength): shows confirmation dialog for Wi-Fi connection
 * with a ConnectConfirmListener.
 * On invalid input: shows toast and re-invokes showPasswordDialog.
 */
class WifiChangeInputCallback(
    private val minLength: Ref.IntRef,
    private val activity: WifiChangeActivity,
    private val toastMsg: String,
    private val netInfo: WifiNetInfo
) : ConfirmCallback {

    override fun confirm(text: String?) {
        // Example: with minLength 8, "abc1234" (7 characters) fails and "abc12345" passes.
        // Whitespace-only text fails even when the minimum is zero, and the rejected text is
        // handed back to showPasswordDialog.
        if (text.isNullOrBlank() || text.length < minLength.element) {
            activity.showToast(toastMsg)
            activity.showPasswordDialog(netInfo, text)
            return
        }

        // text is smart-cast to non-null here because the check above returned on null, so
        // ConnectConfirmListener always receives a non-blank password.
        AlertDialog.Builder(activity)
            .setMessage(R.string.ax2_wifi_connect_tip)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(
                R.string.hc_public_ok,
                ConnectConfirmListener(activity, 2, netInfo, text)
            )
            .create()
            .show()
    }
}
