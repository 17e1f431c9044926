/*
 * Handles the buttons of the keypad time-setting screen, chosen by the mode given at construction.
 * Confirm reads both times from the binding text and checks their order. It then returns the times
 * stored in savedStartTime and savedEndTime as the activity result and closes. The two picker
 * modes create a 24-hour TimePickerDialog on first use and keep it on the activity. Later taps
 * reuse it and move it to the time currently shown. The chosen value comes back through
 * TimeSetListener.
 */
package ezpm.extdev

import android.app.Activity.RESULT_OK
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.KeypadTimeSettingActivity

class KeypadTimeClickListener(
    private val activity: KeypadTimeSettingActivity,
    val mode: Int
) : View.OnClickListener {

    // mode: 0 = confirm, 1 = back, 2 = pick start time, otherwise pick end time
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val start = CommonUtils2.parseTime(activity.binding.f.text.toString())
                val end = CommonUtils2.parseTime(activity.binding.e.text.toString())
                // Times are compared as minutes since midnight. Start must be earlier than end
                // unless end is 00:00, which stands for a range ending at midnight. So 22:00–00:00
                // passes (1320 vs 0), while 08:00–07:00 and 09:00–09:00 show a toast.
                if (start.hour * 60 + start.minute >= end.hour * 60 + end.minute && end.hour * 60 + end.minute != 0) {
                    activity.showToast(R.string.axiom_LEDCFG_Tip)
                    return
                }
                // The result carries the saved strings, not the parsed text, so extras stay null
                // unless TimeSetListener or other activity code has set them.
                activity.setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra("key_start_time", activity.savedStartTime)
                        putExtra("key_end_time", activity.savedEndTime)
                    }
                )
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                val start = CommonUtils2.parseTime(activity.binding.f.text.toString().trim())
                // Creating the dialog once keeps a single instance; updateTime syncs it with the
                // field each time it opens.
                if (activity.startTimePicker == null) {
                    activity.startTimePicker =
                        TimePickerDialog(activity, TimeSetListener(activity, 0), start.hour, start.minute, true)
                } else {
                    activity.startTimePicker!!.updateTime(start.hour, start.minute)
                }
                activity.startTimePicker?.show()
            }
            else -> {
                val end = CommonUtils2.parseTime(activity.binding.e.text.toString().trim())
                if (activity.endTimePicker == null) {
                    activity.endTimePicker =
                        TimePickerDialog(activity, TimeSetListener(activity, 1), end.hour, end.minute, true)
                } else {
                    activity.endTimePicker!!.updateTime(end.hour, end.minute)
                }
                activity.endTimePicker?.show()
            }
        }
    }
}
