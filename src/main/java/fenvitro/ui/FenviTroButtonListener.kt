/*
 * Routes a click on the mobile-network parameter screen to one action, picked by the actionType
 * fixed at construction: 0 shows a network alert, 1 saves the dial config, 2 goes back, and any
 * other value flips auto APN.
 */
package fenvitro.ui

import android.app.AlertDialog
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroParameterActivity

class FenviTroButtonListener(
    private val activity: FenviTroParameterActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> { // Network alert
                AlertDialog.Builder(activity)
                    .setPositiveButton(R.string.i_know, AlertDismissListener(activity, 2))
                    .setMessage(activity.getString(R.string.axiom_network_alert))
                    .create().show()
            }
            1 -> {
                activity.saveDialConfig()
            }
            2 -> {
                activity.onBackPressed()
            }
            else -> { // Toggle auto APN while editing
                // Outside edit mode the click does nothing. If dialParams is null, the safe calls
                // skip the flip, but the icon is still refreshed.
                if (activity.isEditing) {
                    val params = activity.dialParams
                    // A null flag counts as false, so the first toggle turns it on.
                    params?.autoAPNEnabled = !(params?.autoAPNEnabled ?: false)
                    activity.updateAutoApnIcon()
                }
            }
        }
    }
}
