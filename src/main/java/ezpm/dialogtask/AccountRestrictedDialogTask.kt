/*
 * Shows a one-button tip dialog telling the user that the account is restricted, run as a dialog
 * task with weight 14. The constructor decides whether the task is limited to the home start or
 * runs everywhere. `start` checks whether the dialog should appear, then builds the `PromptDialog`
 * and shows it through `CommonUtils2`. The dialog's button, `finish` and `suspend` all dismiss the
 * dialog and clear `promptDialog`.
 */
package ezpm.dialogtask

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

import app.callback6.AccountPrefs
import ezpm.dispatch12.CallbackDispatcher
import app.device.CommonUtils2

/**
 *启动账号受限弹框任务
 * [isHomeStartTask] 是否是主页启动任务
 * [type] 弹窗类型 BUNDLE_COMPANY：服务商所属账号 INDIVIDUAL_ACCOUNT：个人账号 GENERAL：通用状态（根据状态返回判断，该账号是啥类型就显示对应的）
 */
class AccountRestrictedDialogTask
constructor(val activity: FragmentActivity, isHomeStartTask: Boolean, val type: ContentType = ContentType.GENERAL) :
    DialogTask("AccountRestrictedDialogTask", weightLevel = 14.0f) {

    init {
        // The condition set here also drives `start`: only the HOME case checks the viewed flag
        // and the installer status, while ALL shows the dialog unconditionally.
        condition = if (isHomeStartTask) DialogTaskCondition.HOME else DialogTaskCondition.ALL
        dismissable = false
    }

    var promptDialog: PromptDialog? = null

    // Whatever `force` the caller passes, the base class receives `true`. Dismissing with state
    // loss allowed keeps this from failing when the activity has already saved its state.
    override fun finish(force: Boolean) {
        promptDialog?.dismissAllowingStateLoss()
        promptDialog = null
        super.finish(true)
    }


    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val isCurStatusShow =
            if (condition == DialogTaskCondition.HOME) {
                val installer = LoginServer.getInstance().installerEntity
                // The flag is stored per installer under installerId +
                // "_KEY_ACCOUNT_LIMIT_VIEWED", so each account has its own flag. With no installer
                // the flag counts as unread, but the check below still yields false, because a
                // null status is not equal to false.
                val isLimitViewed = if (installer == null) {
                    false
                } else {
                    AccountPrefs.getInstance().preferences.getBoolean(
                        installer.installerId.plus("_KEY_ACCOUNT_LIMIT_VIEWED"), false
                    )
                }
                // For example, an unread flag with an installer status of false shows the dialog.
                // A status of true or null, or a set flag, finishes the task instead.
                !isLimitViewed && LoginServer.getInstance().getInstallerEntity()?.isInstallerStatus == false
            } else {
                true
            }

        if (isCurStatusShow) {
            // GENERAL, and any other value, falls back to the generic non-admin text.
            val content =when (type) {
                ContentType.BUNDLE_COMPANY -> activity.getString(R.string.hpp_lap008105_msg)
                ContentType.INDIVIDUAL_ACCOUNT -> activity.getString(R.string.hpp_lap006086_msg)
                else -> activity.getString(R.string.hpp_account_restrict_non_admin_tip2_msg)
            }


            // The dialog is built only when no instance is held, so a repeated `start` reuses it.
            // `finish` and `suspend` set the field to null, which forces a rebuild.
            if (promptDialog == null){
                // The single "got it" button is the path that ends the task: its listener calls
                // `finish(true)`, which dismisses the dialog.
                promptDialog = PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.TIP,
                        activity.getString(R.string.hpp_account_restrict_name),
                        content,
                        listOf(activity.getString(R.string.kOSCVGGotIt)),
                        listOf(DialogInterface.OnClickListener { dialog, which ->
                            finish(true)
                        })
                    ).setDialogDismissType(DialogDismissType.NONE)
                    .setCancelable(false,false)
                    .build()
            }


            promptDialog?.apply {
                CommonUtils2.showPromptDialog(this@AccountRestrictedDialogTask.activity, this)
            }
        } else {
            // When there is nothing to show, the task ends at once without any UI.
            finish(true)
        }
    }

    // The dialog is dropped rather than hidden, so a resumed task builds a new one in `start`.
    override fun suspend() {
        promptDialog?.dismissAllowingStateLoss()
        promptDialog = null
        super.suspend()
    }


    /**
     * Which restriction the dialog tells of: BUNDLE_COMPANY an account that belongs to a service
     * provider (error LAP008105), INDIVIDUAL_ACCOUNT a personal account (LAP006086), GENERAL the
     * account's own state.
     */
    enum class ContentType {
        BUNDLE_COMPANY, INDIVIDUAL_ACCOUNT, GENERAL
    }
}
