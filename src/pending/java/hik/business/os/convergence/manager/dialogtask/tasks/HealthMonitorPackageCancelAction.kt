/*
 * Cancel callback that only finishes the owning health-monitor package task.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

internal class HealthMonitorPackageCancelAction(val owner: HealthMonitorPackageDialogTask) : () -> Unit {
    override fun invoke() {
        owner.finish(null)
    }
}
