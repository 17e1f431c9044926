package app.guide

import android.view.View
import hik.business.os.convergence.feature.me.guide.AddVirtualDeviceActivity

/**
 * Click listener that triggers back navigation on the demo device activity
 */
class BackPressClickListener(val activity: AddVirtualDeviceActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Goes through the activity's own back handling, so any override applies.
        activity.onBackPressed()
    }
}
