/*
 * Handles a pick from the after-record time list: it marks the screen as edited, stores the chosen
 * option as the event record's after-record time and shows it with an "s" suffix. Picking index 0
 * or 1 also sets the front-record time to the other of those two options.
 */
package ezpm.eventvideo

import ezpm.dialog9.OnActionItemClickListener
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity

internal class AfterRecordTimeListener(
        private val activity: EventVideoSettingActivity,
        private val recordTimeOptions: ArrayList<Int?>
) : OnActionItemClickListener {

    override fun onActionItemClick(i: Int) {
        activity.inEditMode = true
        activity.eventRecord?.afterRecordTime = recordTimeOptions.get(i)
        activity.binding.tvAfterRecordTime.text = "${activity.eventRecord?.afterRecordTime}s"
        // Example: index 0 gives after = options[0] and front = options[1]; index 2 or above
        // leaves the front time untouched.
        if (i == 0) {
            activity.eventRecord?.frontRecordTime = recordTimeOptions.get(1)
            activity.binding.tvFrontRecordTime.text = "${activity.eventRecord?.frontRecordTime}s"
            return
        }
        if (i != 1) {
            return
        }
        activity.eventRecord?.frontRecordTime = recordTimeOptions.get(0)
        activity.binding.tvFrontRecordTime.text = "${activity.eventRecord?.frontRecordTime}s"
    }
}
