/*
 * Handles the three buttons of the validity-period screen. clickType 0 opens the picker for the
 * start time and 1 for the end time. Any other value confirms: it saves both texts, checks that
 * both parse and that the span fits maxValidTime, then returns them to the caller and closes the
 * screen.
 */
package ezpm.usermanage

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.ValidityPeriodActivity
import ezpm.packages.parseEndTimeMillis

class ValidityPeriodClickListener(
    @JvmField val activity: ValidityPeriodActivity,
    @JvmField val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.clickType) {
            0 -> {
                this.activity.showPicker(this.activity.binding.tvStartTime)
                return
            }
            1 -> {
                this.activity.showPicker(this.activity.binding.tvEndTime)
                return
            }
            else -> {
                // The temporary fields are updated even when the checks below stop the confirm.
                this.activity.temporaryStartTime = this.activity.binding.tvStartTime.text.toString()
                this.activity.temporaryEndTime = this.activity.binding.tvEndTime.text.toString()
                val updateDate1 =
                    parseEndTimeMillis(this.activity.binding.tvStartTime.text.toString())
                val updateDate2 =
                    parseEndTimeMillis(this.activity.binding.tvEndTime.text.toString())
                // Both times must parse to positive millis; otherwise the click does nothing more.
                if (updateDate1 > 0 && updateDate2 > 0) {
                    val maxValidTime = this.activity.maxValidTime
                    // A null maxValidTime means no span limit is checked.
                    if (maxValidTime != null) {
                        // the allowed span is given in hours, the toast shows it in days
                        val value = maxValidTime.toInt()
                        // For example, maxValidTime 72 allows up to 259200 seconds, and the toast
                        // shows 72 / 24 = 3 days. The integer division shows 30 hours as 1 day.
                        if ((updateDate2 - updateDate1) / 1000 > (value * 60) * 60) {
                            this.activity.showToast(
                                String.format(
                                    this.activity.resources.getString(R.string.ax2_out_of_time_tip),
                                    Integer.valueOf(value / 24)
                                )
                            )
                            return
                        }
                    }
                    val intent = Intent()
                    intent.putExtra("temporary_start_time", this.activity.temporaryStartTime)
                    intent.putExtra("temporary_end_time", this.activity.temporaryEndTime)
                    // -1 is Activity.RESULT_OK, and the caller reads the two extras by these keys.
                    this.activity.setResult(-1, intent)
                    this.activity.finish()
                }
                return
            }
        }
    }
}
