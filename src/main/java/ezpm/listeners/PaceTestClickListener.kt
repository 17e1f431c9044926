package ezpm.listeners

import android.view.View
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.PaceTestResultActivity

/**
 * The two stop buttons of the walk test result page: kind 0 on the waiting layout
 * (stop_pace_test), kind 1 under the result list (stop_pace_test_list). Written from that page:
 * both ask the host to switch the walk test off (requestPaceTest(false)), whose answer
 * applyPaceTestState(false) stops the list's pull to refresh.
 */
class PaceTestClickListener(@JvmField val activity: PaceTestResultActivity, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.requestPaceTest(false)
    }
}
