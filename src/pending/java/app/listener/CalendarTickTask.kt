/*
 * Advances the start or end calendar of the time-setting screen by one second and redraws it. Type
 * 0 chooses the start calendar and any other value the end one.
 */
package app.listener

import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity

import java.util.Calendar

class CalendarTickTask(val activity: DevTimeSettingActivity, val type: Int): Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Calendar.add carries into larger fields, so 23:59:59 becomes 00:00:00 of the
                // next day.
                activity.startCalendar!!.add(Calendar.SECOND, 1)
                activity.updateStartTime()
            }
            else -> {
                activity.endCalendar!!.add(Calendar.SECOND, 1)
                activity.updateEndTime()
            }
        }
    }
}
