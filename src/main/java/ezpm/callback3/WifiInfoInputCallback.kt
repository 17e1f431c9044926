/*
 * Checks a password entered on the network details screen against a minimum read from a shared
 * Ref.IntRef when confirm runs. When the check fails, it shows a toast and reopens the details
 * screen's password dialog for the same network. Accepted text goes into a confirmation dialog
 * whose OK passes network and password on with code 3.
 */
package ezpm.callback3

import android.app.AlertDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import app.callback8.ConnectConfirmListener
import ezpm.dialog9.ConfirmCallback
import kotlin.jvm.internal.Ref

/**
 * Input callback for WifiInfoActivity.showPasswordDialog.
 *
 * Same pattern as WifiChangeInputCallback but passes 3 to ConnectConfirmListener.
 */
class WifiInfoInputCallback(
    private val minLength: Ref.IntRef,
    private val activity: WifiInfoActivity,
    private val toastMsg: String,
    private val netInfo: WifiNetInfo
) : ConfirmCallback {

    override fun confirm(text: String?) {
        // Example: with minLength 8, "abcdefg" (7 characters) fails and "abcdefgh" passes;
        // whitespace-only text fails whatever the minimum is.
        if (text.isNullOrBlank() || text.length < minLength.element) {
            activity.showToast(toastMsg)
            activity.showPasswordDialog(netInfo, text)
            return
        }

        AlertDialog.Builder(activity)
            .setMessage(R.string.ax2_wifi_connect_tip)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(
                R.string.hc_public_ok,
                ConnectConfirmListener(activity, 3, netInfo, text)
            )
            .create()
            .show()
    }
}
