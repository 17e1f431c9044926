/*
 * Click handling for OneKeyAlarmActivity, chosen by the type fixed at construction: types 0 and 1
 * only close the activity, while 2 and every other value set a mode, hide the mode selection
 * layout and request fine and coarse location permission, with a QrPermissionCallback built with 2
 * getting the outcome.
 */
package app.alarm

import android.view.View
import app.qrcode.QrPermissionCallback
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity

internal class OneKeyAlarmClickListener(
        private val activity: OneKeyAlarmActivity,
        private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.currentMode = activity.normalMode
                activity.binding.modeSelectLayout.setVisibility(View.GONE)
                activity.requestPermissionsWithCallback(
                        QrPermissionCallback(activity, 2),
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION")
            }
            else -> {
                // Any type other than 0, 1 or 2 ends here and picks the abnormal mode; the
                // permission request matches type 2.
                activity.currentMode = activity.abnormalMode
                activity.binding.modeSelectLayout.setVisibility(View.GONE)
                activity.requestPermissionsWithCallback(
                        QrPermissionCallback(activity, 2),
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION")
            }
        }
    }
}
