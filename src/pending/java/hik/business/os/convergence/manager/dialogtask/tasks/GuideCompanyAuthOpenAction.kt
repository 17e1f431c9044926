/*
 * Opens the default company certification screen from the given activity and logs the task name;
 * it does not finish any dialog task.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import android.app.Activity
import dialogtask.Logger
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

internal class GuideCompanyAuthOpenAction(val currentActivity: Activity) : () -> Unit {
    override fun invoke() {
        BusinessViewManager.openCompanyCertificationDefault(currentActivity)
        Logger.log("GuideCompanyAuthDialogTask")
    }
}
