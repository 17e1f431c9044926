/*
 * Routes a click on the Wi-Fi add screen to one behaviour, chosen by the action code fixed at
 * construction, so each View needs its own listener instance. The SSID and password items reopen
 * the activity's input dialog with no preset text. The security item builds label/type pairs from
 * the device's capability options and hands them to a list dialog. The fallback checks the SSID
 * before asking for confirmation.
 */
package ezpm.callback3

import android.app.AlertDialog
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.listeners.ActionDialogClickListener
import app.timepicker.DispatchHolder

/**
 * Click listener for WifiAddActivity.
 *
 * Actions:
 *   0 = back button
 *   1 = SSID item
 *   2 = password item
 *   3 = security mode item
 *   else = connect
 */
class WifiAddClickListener(
    private val activity: WifiAddActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val ssidItem = activity.binding.ssidAIL
                activity.showInputDialog(ssidItem, null)
            }
            2 -> {
                val passwordItem = activity.binding.pwdAIL
                activity.showInputDialog(passwordItem, null)
            }
            3 -> {
                val dataList = ArrayList<NamedValue>()
                // Any null link in the capability chain leaves opt null, so the forEach is skipped
                // and the sheet opens with an empty list.
                val opt = activity.wirelessNetCap
                    ?.wirelessSecurity?.securityMode?.opt
                // opt is split on commas with no trimming, so "a,b" gives two entries while "a, b"
                // gives "a" and " b". Each raw type is kept as the value, and its label falls back
                // to the raw type when WifiSecurityEnum has no match.
                opt?.split(',')?.forEach { type ->
                    val label = WifiSecurityUtils.getSecurityLabel(activity, type)
                    dataList.add(NamedValue(label, type))
                }
                ActionSheetListDialog2(
                    activity,
                    dataList,
                    DispatchHolder(10, activity, false, dataList)
                ).show()
            }
            else -> {
                val nameItem = activity.binding.ssidAIL
                val content: String? = nameItem.content
                // isNullOrBlank rejects null, empty and whitespace-only names, and the return
                // means no confirmation dialog is built.
                if (content.isNullOrBlank()) {
                    activity.showToast(R.string.hik_router_visitornetwork_name_error)
                    return
                }
                // Cancel has a null listener, so it only dismisses the dialog; only OK passes
                // control on, to ActionDialogClickListener with code 11.
                AlertDialog.Builder(activity)
                    .setMessage(R.string.ax2_wifi_connect_tip)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(
                        R.string.hc_public_ok,
                        ActionDialogClickListener(activity, 11)
                    )
                    .create()
                    .show()
            }
        }
    }
}
