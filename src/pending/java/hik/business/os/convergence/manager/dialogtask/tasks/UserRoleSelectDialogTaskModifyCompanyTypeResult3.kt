/*
 * Callback for the guide dialog's other action: logs an analytics click event, opens the connect
 * app from the given activity, then finishes its task with no result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import android.app.Activity
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import ezpm.util6.SiteDetailNavigator

internal class UserRoleSelectDialogTaskModifyCompanyTypeResult3(
        private val currentActivity: Activity,
        private val task: UserRoleSelectDialogTask
        ): Function0<Unit> {

    override fun invoke() {
        // The click is logged before navigating, so it is recorded even if opening the app throws.
        FlurryReporter.logEvent(FlurryAnalysisEnum.GOTO_HC_ONCLICK_FUNCTION)
        SiteDetailNavigator.openConnectApp(currentActivity)
        task.finish(null)
    }

}
