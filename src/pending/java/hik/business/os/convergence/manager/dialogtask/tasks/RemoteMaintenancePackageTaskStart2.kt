/*
 * Callback that marks the remote maintenance package prompt as shown in account preferences, then
 * finishes its task with no result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import app.callback6.AccountPrefs as AppPreferences

internal class RemoteMaintenancePackageTaskStart2(
        private val task: RemoteMaintenancePackageTask
) : Function0<Unit> {

    override fun invoke() {
        AppPreferences.getInstance().setRemoteMaintenancePackageShown()

        task.finish(null)
    }

}
