/*
 * Finishes its task with no result; handed to the guide dialog as one action.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

internal class UserRoleSelectDialogTaskModifyCompanyTypeResult2(
        private val task: UserRoleSelectDialogTask
) : (() -> Unit) {
    override fun invoke() {
        task.finish(null)
    }
}
