package app.ralmeno

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ezpm.alarm.CaptureDispatcher
import ezpm.dialog10.PositiveClickListener
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.OneHikIdUpgradeSuccessDialogTask
import ezpm.dialogtask.OneHikIdUpgradeTask
import ezpm.dialogtask.ReleaseNoteDialogTask
import ezpm.dispatch15.ClosureDispatcher
import app.navigation.EntryProvider
import app.functional.Consumer1
import hik.business.os.convergence.entry.IConstEntry

/**
 * Implements several single-method interfaces at once. Only accept uses mode, and target must be
 * the type its branch casts to. The other overrides cast target to a fixed type.
 */
class CallbackAdapter(val target: Any, val mode: Int) :
    Consumer1<Any?>, ActivityResultCallback<ActivityResult>, PositiveClickListener {
    // Only modes 10 (OneHikIdUpgradeTask) and 11 (ReleaseNoteDialogTask) are built. The Rx roles of modes 0-7, 14-25, 27, 28
    // and the mapper (5, 16, default) stand inline in RalmeNoProviderImpl, SubSettingPresenter, LowPowerExcuteTaskUtil,
    // ModifyChildUtil, UserPermissionListUtilPro and Downloader; the tab titles inline in SubSettingActivity's
    // TabLayoutMediator; perform is Material's BottomSheetDragHandleView accessibility command, merged here by R8. Nothing
    // in the program builds them.

    override fun accept(p1: Any?) {
        // Modes without a branch here fall to the default and invoke target as a ClosureDispatcher,
        // exactly like mode 9.
        when (mode) {
            8 -> (target as CaptureDispatcher).invoke(p1)
            9 -> (target as ClosureDispatcher).invoke(p1)
            else -> (target as ClosureDispatcher).invoke(p1)
        }
    }

    override fun onConfirm(p0: DialogInterface) {
        val dialogTask = target as ReleaseNoteDialogTask
        // The dialog is dismissed before the task is finished with true.
        p0.dismiss()
        dialogTask.finish(true)
    }

    override fun onActivityResult(p1: ActivityResult) {
        val dialogTask = target as OneHikIdUpgradeTask
        // Any result code other than RESULT_OK queues no dialog.
        if (p1.resultCode == Activity.RESULT_OK) {
            // Missing result data or a missing email extra both become an empty string, so the
            // extra is always present.
            val email = if (p1.data != null) p1.data!!.getStringExtra("result_email") ?: "" else ""
            val constEntry = EntryProvider.constEntry
            val newIntent = Intent().apply {
                // the lazy entry is resolved before each of its keys is used
                constEntry.value as IConstEntry
                putExtra("show_upgrade_success_dialog", true)
                constEntry.value as IConstEntry
                putExtra("onehikid_email", email)
            }
            // The success dialog reuses the upgrade task's activity and is queued rather than
            // shown directly.
            DialogTaskManager.addTask(OneHikIdUpgradeSuccessDialogTask(dialogTask.activity, newIntent))
        }
    }
}
