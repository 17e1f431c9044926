/*
 * Handles clicks on the DST configuration screen: window 0 acts as back, 1 puts the formatted
 * start rule into the start field, and any other value puts the end rule into the end field.
 */
package app.dst

import android.view.View
import hik.business.os.convergence.feature.alarmhost.timezone.DSTConfigActivity

class DstClickListener(val activity: DSTConfigActivity, val whichWindow: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (whichWindow) {
            0 -> { activity.onBackPressed() }
            1 -> { activity.binding.DSTStartTime.setText(with(activity) { startRule!!.formatRule() }) }
            else -> { activity.binding.DSTEndTime.setText(with(activity) { endRule!!.formatRule() }) }
        }
    }
}
