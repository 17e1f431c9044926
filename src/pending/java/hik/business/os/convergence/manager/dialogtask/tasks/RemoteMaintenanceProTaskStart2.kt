/*
 * Callback that marks the remote maintenance pro prompt as shown in account preferences, then
 * finishes its task with no result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import app.callback6.AccountPrefs as AppPreferences

internal class RemoteMaintenanceProTaskStart2(
        private val task: RemoteMaintenanceProTask
) : Function0<Unit> {

    override fun invoke() {
        AppPreferences.getInstance().setRemoteMaintenanceProShown()
        task.finish(null)
    }

}
