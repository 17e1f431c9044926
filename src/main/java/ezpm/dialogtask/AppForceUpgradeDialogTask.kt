package ezpm.dialogtask

import android.os.Handler
import android.os.Looper
import ezpm.dispatch12.CallbackDispatcher
import ezpm.dispatch16.TaskRunnable
import hik.business.os.convergence.model.bean.RequestCompanySupportBean

/**
 * The forced app upgrade that the login's version control asks for (LoginNavigationHelper
 * queues it). TaskRunnable kind 14 shows AppUpgradeManager's upgrade dialog on the current
 * activity, or completes the task when there is none; the dialog's callback (ForceUpgradeCallback)
 * dismisses the task by name. Its weight, 0.0, is the one DialogTaskManager.getTask is asked with.
 */
class AppForceUpgradeDialogTask(
    @JvmField val versionControl: RequestCompanySupportBean.VersionControlBean,
) : DialogTask("AppForceUpgradeDialogTask", 0.0f) {

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, 14))
    }
}
