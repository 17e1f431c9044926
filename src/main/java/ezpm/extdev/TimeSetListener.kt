/*
 * Receives the time picked in a dialog opened by KeypadTimeClickListener. It stores the time as
 * "HH:mm" in the start or end slot chosen by mode, shows it, and asks the activity to refresh its
 * save button.
 */
package ezpm.extdev

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.hikvision.hikconnect.axiom2.extdev.KeypadTimeSettingActivity

class TimeSetListener(
    private val activity: KeypadTimeSettingActivity,
    val mode: Int
) : TimePickerDialog.OnTimeSetListener {

    // mode 0 sets the start time, otherwise the end time
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        when (mode) {
            0 -> {
                // Zero-padded 24-hour form: hour 9 and minute 5 give "09:05", which matches the
                // text the confirm check parses.
                activity.savedStartTime = "%02d:%02d".format(hourOfDay, minute)
                activity.binding.tvStartTime.setText(activity.savedStartTime)
                activity.updateSaveButtonState()
            }
            else -> {
                activity.savedEndTime = "%02d:%02d".format(hourOfDay, minute)
                activity.binding.tvEndTime.setText(activity.savedEndTime)
                activity.updateSaveButtonState()
            }
        }
    }
}
