/*
 * Turns the indexes chosen in a picker into seconds and checks them against a minimum from the
 * capabilities. A pick that passes is stored on the owning ArcTimeConfigView with its formatted
 * text; a pick that fails shows a toast naming the minimum. Minute/second modes convert indexes
 * through the matching options object, so that object must be set on the owner before the picker
 * reports. Modes 1 and 5 use the indexes directly as units, while mode 3 converts them. A rejected
 * pick leaves the previous value and text unchanged.
 */
package ezpm.arcconfig

import android.view.View
import app.util4.CommonUtils3
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R

/**
 * Handles a picked time. Modes 0/1 set the periodic test time, 2/3 the timeout and 4/5 the ISUP
 * periodic test time; even modes come from a minute/second picker, odd ones from an hour/minute/second picker.
 */
class TimeSelectListener(
    val owner: ArcTimeConfigView,
    val mode: Int
) : OnOptionsSelectListener {
    override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, v: View?) {
        when (mode) {
            0 -> {
                // option1 is parsed to minutes and option2 to seconds: parsed 2 and 30 give 150
                // seconds.
                var totalSeconds = owner.periodicTimeOptions!!.parseOption1(option1) * 60 +
                    owner.periodicTimeOptions!!.parseOption2(option1, option2)
                // The minimum defaults to 10 seconds when arcCap or its periodicTestTimeCfg range
                // is missing; only the lower bound is checked.
                val min = owner.arcCap?.periodicTestTimeCfg?.min ?: 10
                if (totalSeconds < min) {
                    owner.showMessage(owner.activity.getString(R.string.min_time_range_format, CommonUtils3.formatDuration(owner.arcCap?.periodicTestTimeCfg?.min ?: 10)))
                } else {
                    owner.periodicTimeValue = totalSeconds
                    owner.periodicTimeText.text = CommonUtils3.formatDuration(totalSeconds)
                }
            }
            1 -> {
                // Indexes count as hours, minutes and seconds as they are, so indexes 1, 2, 5 give
                // 3725 seconds.
                var totalSeconds = option1 * 3600 + option2 * 60 + option3
                val min = owner.arcCap?.periodicTestTimeCfg?.min ?: 10
                if (totalSeconds < min) {
                    owner.showMessage(owner.activity.getString(R.string.min_time_range_format, CommonUtils3.formatDuration(owner.arcCap?.periodicTestTimeCfg?.min ?: 10)))
                } else {
                    owner.periodicTimeValue = totalSeconds
                    owner.periodicTimeText.text = CommonUtils3.formatDuration(totalSeconds)
                }
            }
            2 -> {
                val secs = owner.timeoutOptions!!.parseOption1(option1) * 60 +
                    owner.timeoutOptions!!.parseOption2(option1, option2)
                // arcCap is dereferenced with !!, so it must be non-null in modes 2 and 3. With no
                // timeout range the minimum is 0, and any pick is accepted.
                val min = owner.arcCap!!.timeout?.min ?: 0
                if (secs < min) {
                    owner.showMessage(owner.activity.getString(R.string.min_time_range_format, CommonUtils3.formatDuration(owner.arcCap?.timeout?.min ?: 0)))
                } else {
                    owner.timeoutValue = secs
                    owner.timeoutText.text = CommonUtils3.formatDuration(secs)
                }
            }
            3 -> {
                // Unlike modes 1 and 5, all three indexes pass through timeoutOptions before
                // scaling: parsed 0, 1, 30 give 90 seconds.
                var val3 = owner.timeoutOptions!!.parseOption1(option1) * 3600 +
                    owner.timeoutOptions!!.parseOption2(option1, option2) * 60 +
                    owner.timeoutOptions!!.parseOption3(option1, option2, option3)
                val min = owner.arcCap!!.timeout?.min ?: 0
                if (val3 < min) {
                    owner.showMessage(owner.activity.getString(R.string.min_time_range_format, CommonUtils3.formatDuration(owner.arcCap?.timeout?.min ?: 0)))
                } else {
                    owner.timeoutValue = val3
                    owner.timeoutText.text = CommonUtils3.formatDuration(val3)
                }
            }
            4 -> {
                val val2 = owner.isupPeriodicTimeOptions!!.parseOption1(option1) * 60 +
                    owner.isupPeriodicTimeOptions!!.parseOption2(option1, option2)
                // Bounds here come from ehomeCap, not arcCap; the default minimum is 10 seconds.
                val min = owner.ehomeCap?.periodicTestTime?.min ?: 10
                if (val2 < min) {
                    owner.showMessage(owner.activity.getString(R.string.min_time_range_format, CommonUtils3.formatDuration(owner.ehomeCap?.periodicTestTime?.min ?: 10)))
                } else {
                    owner.isupPeriodicTimeValue = val2
                    owner.isupPeriodicTimeText.text = CommonUtils3.formatDuration(val2)
                }
            }
            else -> {
                // Mode 5, and any mode not matched above, lands here and is treated as an ISUP
                // hour/minute/second pick.
                val val2 = option1 * 3600 + option2 * 60 + option3
                val min = owner.ehomeCap?.periodicTestTime?.min ?: 10
                if (val2 < min) {
                    owner.showMessage(owner.activity.getString(R.string.min_time_range_format, CommonUtils3.formatDuration(owner.ehomeCap?.periodicTestTime?.min ?: 10)))
                } else {
                    owner.isupPeriodicTimeValue = val2
                    owner.isupPeriodicTimeText.text = CommonUtils3.formatDuration(val2)
                }
            }
        }
    }
}
