/*
 * Converts the picker's wheel positions into one duration, rejects values outside the activity's
 * min and max pulse range with a toast, and otherwise shows and stores it.
 */
package app.scenario.callback

import android.view.View
import app.util4.CommonUtils2
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity

internal class ScenarioTimeSelectListener(private val activity: ScenarioAddActivity) :
    OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // Below 3600 two columns are combined as minutes and seconds, e.g. parsed values 2 and 30
        // give 150; otherwise three columns are combined as hours, minutes and seconds, e.g. 1, 5,
        // 0 give 3900.
        val selectedDuration = if (activity.maxPulseDuration < 3600) {
            activity.durationPickerDialog!!.parseOption1(options1) * 60 + activity.durationPickerDialog!!.parseOption2(options1, options2)
        } else {
            activity.durationPickerDialog!!.parseOption1(options1) * 3600 + activity.durationPickerDialog!!.parseOption2(options1, options2) * 60 + activity.durationPickerDialog!!.parseOption3(options1, options2, options3)
        }

        // 检查最大值
        val maxDuration = activity.maxPulseDuration
        // Both range checks return before the label or scenarioConfig are touched, so a rejected
        // pick leaves the previous duration in place.
        if (selectedDuration > maxDuration) {
            val maxFormattedText = activity.getString(R.string.max_time_range_format, CommonUtils2.formatDuration(maxDuration))
            activity.showToast(maxFormattedText)
            return
        }

        // 检查最小值
        val minDuration = activity.minPulseDuration
        if (selectedDuration < minDuration) {
            val minFormattedText = activity.getString(R.string.min_time_range_format, CommonUtils2.formatDuration(minDuration))
            activity.showToast(minFormattedText)
            return
        }

        // 通过验证，设置新值
        val newDurationText = CommonUtils2.formatDuration(selectedDuration)
        activity.binding.textView4.text = newDurationText
        activity.scenarioConfig?.pulseDuration = selectedDuration
        activity.updateSaveButtonState()
    }
}
