/*
 * Handles the time dialog's buttons. Type 0 only dismisses; any other type dismisses and, if a
 * callback is set, copies the picked time into the DevTimeSettingActivity's device calendar and
 * refreshes it.
 */
package ezpm.dialog9

import android.view.View
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity

class TimeSettingDialogClickListener(@JvmField val dialog: WheelDateTimeDialog, @JvmField val buttonType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (buttonType == 0) {
            dialog.dismiss()
        } else {
            dialog.dismiss()
            val callback = dialog.callback
            if (callback != null) {
                val calendar = dialog.calendar
                // The callback target must be a DevTimeSettingActivity; refreshTime runs even when
                // deviceCalendar is null.
                val activity = callback.target as DevTimeSettingActivity
                val deviceCalendar = activity.deviceCalendar
                if (deviceCalendar != null) {
                    deviceCalendar.time = calendar!!.time
                }
                activity.refreshTime()
            }
        }
    }
}
