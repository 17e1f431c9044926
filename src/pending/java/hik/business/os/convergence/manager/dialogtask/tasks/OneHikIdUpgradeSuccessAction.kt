/*
 * Success callback that just finishes its owner task with a null result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

internal class OneHikIdUpgradeSuccessAction(val owner: OneHikIdUpgradeSuccessDialogTask) : () -> Unit {
    override fun invoke() {
        owner.finish(null)
    }
}
