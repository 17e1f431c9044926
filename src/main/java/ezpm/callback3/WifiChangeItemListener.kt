/*
 * Handles taps on rows of the Wi-Fi network list. Only rows holding WifiNetInfo are acted on. A
 * tap on the row's info icon opens a details screen carrying the network as an intent extra. A tap
 * elsewhere does nothing for the connected network, asks for confirmation before joining a network
 * without security, and otherwise opens the activity's password dialog with no preset text.
 */
package ezpm.callback3

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiSecurityEnum
import ezpm.onehikid.DialogClickListener
import ezpm.recycler.OnItemChildClickListener
import ezpm.recycler.OnItemClickListener

/**
 * Combined child click + item click listener for the WifiChangeActivity list.
 *
 * onItemChildClick: info icon -> starts WifiInfoActivity with the WifiNetInfo extra
 * onItemClick: show password dialog or security-warning confirmation
 */
class WifiChangeItemListener(
    private val activity: WifiChangeActivity
) : OnItemChildClickListener,
    OnItemClickListener {

    /**
     * Only the info icon's id is handled; WifiNetAdapter registers a child click listener on
     * exactly this view for every row.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.wifi_info_iv) {
            // The safe cast plus elvis return ignores null items and items of any other type.
            val netInfo = adapter.getItem(position) as? WifiNetInfo ?: return
            val intent = Intent(activity, WifiInfoActivity::class.java)
            intent.putExtra("com.hikvision.hikconnectEXTRA_INFO", netInfo)
            activity.startActivity(intent)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val netInfo = adapter.getItem(position) as? WifiNetInfo ?: return
        // connected is a nullable Boolean, so null and false both count as not connected and fall
        // through.
        if (netInfo.connected == true) return // already connected, no action

        // A network is treated as open only when securityMode equals the type of
        // WifiSecurityEnum.Disable. It skips the password step, and OK is handled by
        // DialogClickListener with code 12.
        val noSecurity = netInfo.securityMode == WifiSecurityEnum.Disable.type
        if (noSecurity) {
            // Show "no security" warning dialog
            AlertDialog.Builder(activity)
                .setMessage(R.string.ax2_wifi_connect_tip)
                .setNegativeButton(R.string.hc_public_cancel, null)
                .setPositiveButton(
                    R.string.hc_public_ok,
                    DialogClickListener(12, activity, netInfo)
                )
                .create()
                .show()
        } else {
            // Show password input dialog
            activity.showPasswordDialog(netInfo, null)
        }
    }
}
