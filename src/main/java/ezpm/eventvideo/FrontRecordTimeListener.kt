/*
 * Handles a pick from the front-record time list: it marks the screen as edited, stores the chosen
 * option as the event record's front-record time and shows it with an "s" suffix. Picking index 0
 * or 1 also sets the after-record time to the other of those two options.
 */
package ezpm.eventvideo

import ezpm.dialog9.OnActionItemClickListener
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity

internal class FrontRecordTimeListener(
        private val activity: EventVideoSettingActivity,
        private val recordTimeOptions: ArrayList<Int?>
) : OnActionItemClickListener {

    override fun onActionItemClick(i: Int) {
        activity.inEditMode = true
        activity.eventRecord?.frontRecordTime = recordTimeOptions.get(i)
        activity.binding.tvFrontRecordTime.text = "${activity.eventRecord?.frontRecordTime}s"
        // Example: index 0 gives front = options[0] and after = options[1]; index 2 or above
        // leaves the after time untouched.
        if (i == 0) {
            activity.eventRecord?.afterRecordTime = recordTimeOptions.get(1)
            activity.binding.tvAfterRecordTime.text = "${activity.eventRecord?.afterRecordTime}s"
            return
        }
        if (i != 1) {
            return
        }
        activity.eventRecord?.afterRecordTime = recordTimeOptions.get(0)
        activity.binding.tvAfterRecordTime.text = "${activity.eventRecord?.afterRecordTime}s"
    }
}
