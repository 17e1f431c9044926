/*
 * Routes find-me test clicks: action 0 asks the user to confirm stopping, and any other action
 * toggles the test through the presenter.
 */
package app.axiom2.zonetest

import android.view.View
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity

class FindMeTestClickListener(
    private val activity: FindMeTestActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0->{activity.confirmStopTest()}
            else->{
                // A positive remaining time means a countdown is running, so the click sends
                // "stop"; zero or less sends "start".
                if (activity.remainingSeconds > 0) {
                    // Testing -> Stop
                    activity.presenter!!.sendFindMeOperation("stop")
                } else {
                    // Stopped -> Start
                    activity.presenter!!.sendFindMeOperation("start")
                }
            }
        }
    }
}
