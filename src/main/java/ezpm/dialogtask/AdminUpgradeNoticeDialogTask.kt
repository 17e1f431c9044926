package ezpm.dialogtask

import androidx.fragment.app.FragmentActivity

import app.device.CommonUtils2
import app.filelist.DialogClickListener
import ezpm.dispatch12.CallbackDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

/**
 * Tells a One Hik-ID user that the administrator has upgraded the company account (the forced
 * corporate upgrade). Its one button (DialogClickListener kind 6) logs out on both sides, opens the
 * login guide, drops the queued tasks and finishes this one. The dialog can't be cancelled.
 */
class AdminUpgradeNoticeDialogTask(val activity: FragmentActivity) :
    DialogTask("AdminUpgradeNoticeDialogTask", 1.2f) {

    init {
        condition = DialogTaskCondition.HOME
        dismissable = false
    }

    var promptDialog: PromptDialog? = null

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        if (promptDialog == null) {
            promptDialog = PromptDialog.Builder(activity)
                .showDialogWithType(
                    DialogType.TIP,
                    null,
                    activity.getString(R.string.kOSCVGAdminUpgradeNoticeContent),
                    listOf(activity.getString(R.string.kOSCVGGoToLogin)),
                    listOf(DialogClickListener(this, 6))
                ).setCloseButtonVisible(false)
                .setCancelable(false, false)
                .build()
        }
        promptDialog?.let { CommonUtils2.showPromptDialog(activity, it) }
    }

    // The dialog is dropped so that a later start builds a new one.
    override fun finish(force: Boolean) {
        promptDialog?.dismissAllowingStateLoss()
        promptDialog = null
        super.finish(true)
    }

    override fun suspend() {
        promptDialog?.dismissAllowingStateLoss()
        promptDialog = null
        super.suspend()
    }
}
