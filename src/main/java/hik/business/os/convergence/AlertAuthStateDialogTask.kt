package hik.business.os.convergence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ezpm.dialogtask.DialogTask
import ezpm.dispatch12.CallbackDispatcher
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Shows the dialog or page that the account's company authentication state calls for
 * (alertAuthState in AlertAuthState.kt) as one task of DialogTaskManager's queue. HPCEntryImpl
 * queues it for the current account, on the foreground activity, with the main Flutter activity.
 * The task finishes once that flow has run. With isUserStatusFromLocal the flow branches on the
 * status that accountInfo already holds (the one caller passes true).
 * Nothing in the tree gives its weight: it takes 4.0, the weight of the company-auth guide task
 * (GuideCompanyAuthDialogTask) that prompts for the same certification.
 */
class AlertAuthStateDialogTask(
    tag: String,
    val activity: FragmentActivity,
    val isUserStatusFromLocal: Boolean,
    val accountInfo: InstallerEntity,
    val flutterActivity: FragmentActivity,
) : DialogTask(tag, 4.0f) {

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        // A destroyed activity's scope never runs the flow, so the task ends at once.
        if (isUnavailable(activity)) {
            finish(true)
            return
        }
        val target = Ref.ObjectRef<FragmentActivity>()
        target.element = activity
        activity.lifecycleScope.launch {
            try {
                alertAuthState(activity, accountInfo, flutterActivity, target)
            } finally {
                finish(true)
            }
        }
    }

    companion object {
        const val DIALOG_TAG = "AlertAuthStateDialogTask"
    }
}
