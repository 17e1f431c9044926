package ezpm.actions

import android.app.Activity

import ezpm.app.navigation.HcLoginLauncher

/**
 * A no-argument action bound to an activity and a transfer entry type. kind picks the action;
 * kind 2 (the only one the program builds, as the transfer tip's "go migrate" callback) starts the
 * device transfer for that entry type, the same way the add-fail page's own transfer button does.
 */
class ActivityAction(
    private val activity: Activity,
    private val type: Int,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Kind 2: launchHcLoginIfNeeded stops for a user who is not an installer, else starts the
        // transfer flow for type.
        HcLoginLauncher.launchHcLoginIfNeeded(activity, type)
    }
}
