/*
 * Callback that opens the service market through the router, marks the pro prompt as shown, then
 * finishes its task with no result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import android.app.Activity
import hik.common.os.universalrouter.UniversalRouter
import app.callback6.AccountPrefs as AppPreferences

internal class RemoteMaintenanceProTaskStart1(
        private val activity: Activity,
        private val task: RemoteMaintenanceProTask
) : Function0<Unit> {

    override fun invoke() {
        UniversalRouter.push(activity, "universalRouter://service/servicemarket?flag=0")

        // The flag is set only after the push returns, so if the push throws the prompt stays
        // unmarked.
        AppPreferences.getInstance().setRemoteMaintenanceProShown()

        task.finish(null)
    }

}
