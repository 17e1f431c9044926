package hik.business.os.convergence.manager.dialogtask.tasks

import android.app.Activity
import dialogtask.Logger
import hik.business.os.convergence.component.utils.AuthUtils

internal class GuideCompanyAuthOpenAction(val currentActivity: Activity) : () -> Unit {
    /**
     * Opens authentication first, then logs under the dialog task's name.
     */
    override fun invoke() {
        AuthUtils.openAuthentication(currentActivity)
        Logger.log("GuideCompanyAuthDialogTask")
    }
}
