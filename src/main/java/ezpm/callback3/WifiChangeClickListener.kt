/*
 * Dispatches clicks on the Wi-Fi list screen by the action code given at construction: going back,
 * asking the activity's presenter to reload the list, or opening the add-network screen. Code 2
 * and every other unlisted code behave identically, both launching WifiAddActivity with no extras.
 */
package ezpm.callback3

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity

/**
 * Click listener for WifiChangeActivity.
 * Actions:
 *   0 = back (onBackPressed)
 *   1 = reload the Wi-Fi list via the presenter
 *   2 and else = start WifiAddActivity
 */
class WifiChangeClickListener(
    private val activity: WifiChangeActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.mPresenter.loadWifiList()
            }
            2 -> {
                activity.startActivity(Intent(activity, WifiAddActivity::class.java))
            }
            else -> {
                activity.startActivity(Intent(activity, WifiAddActivity::class.java))
            }
        }
    }
}
