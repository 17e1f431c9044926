package hik.business.os.convergence.feature.account.onehikid

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.wrappers.EmailSuggestionPopup
import ezpm.dialogtask.DialogTask
import ezpm.dispatch12.CallbackDispatcher

/**
 * The dialog task that UpgradeOneHikIdActivity's upgrade buttons queue under the id
 * "OneHikIdUpgradeTask" (the id that the page's dismissTask matches). Written from its callers:
 * the page, its width, the login page's class, whether it was opened from settings, and the
 * page's login popup. The One Hik ID upgrade login that it would run is in no file, so it fails
 * closed: it shows nothing, passes no login and ends at once, leaving the page open.
 */
internal class OneHikIdUpgradeTaskImp(
    val activity: FragmentActivity,
    val width: Int,
    val loginPage: Class<out Activity>,
    val fromSetting: Boolean,
    val loginGuard: EmailSuggestionPopup
) : DialogTask("OneHikIdUpgradeTask", 1.2f) {

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        // The upgrade login flow is in no file: the task ends without a login (fails closed).
        finish(true)
    }
}
