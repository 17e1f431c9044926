/*
 * Shows a non-cancelable account-restriction tip as a dialog task. The PromptDialog is built
 * lazily and reused until finish or release clears it. The constructor sets the condition to HOME
 * when homeOnly is true and to ALL otherwise. show runs the base show first. Only under HOME does
 * it then end the task early if the per-installer viewed flag is set or the account is not
 * restricted. ContentType then picks the message text. finish and release both dismiss the dialog
 * before handing off to the base class.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import androidx.fragment.app.FragmentActivity
import dialogtask.DialogCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeListener
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import app.callback6.AccountPrefs as AppPreferences
import util.KeyHelper

class AccountRestrictedDialogTask(
    val activity: FragmentActivity,
    homeOnly: Boolean,
    val contentType: ContentType = ContentType.GENERAL
) : BaseDialogTask(
    "AccountRestrictedDialogTask",
    14.0f
) {

    var isShown = false

    init {
        if (homeOnly) {
            condition = DialogTaskCondition.HOME
        } else {
            condition = DialogTaskCondition.ALL
        }
        isCancelable = false
        persistent = true
    }

    var dialog: PromptDialog? = null

    override fun show(callback: DialogCallback) {
        super.show(callback)
        // Under ALL, neither the viewed flag nor the restriction state is checked, so the dialog
        // is shown on every show call.
        if (condition == DialogTaskCondition.HOME) {
            val preferences = AppPreferences.getInstance()
            // The key joins the current installer id with a fixed suffix, so each installer has
            // its own viewed flag. getInstallerEntity() must return non-null here, or the !!
            // throws.
            val key = KeyHelper.buildKey(
                LoginServer.getInstance().getInstallerEntity()!!.installerId,
                "_KEY_ACCOUNT_LIMIT_VIEWED"
            )
            // 首页场景下，已查看过或无需提示时直接结束
            if (preferences.sharedPreferences.getBoolean(key, false)
                || !LoginServer.getInstance().isAccountRestricted()
            ) {
                this@AccountRestrictedDialogTask.finish(null)
                return
            }
        }

        val message = when (contentType) {
            ContentType.SITE -> activity.getString(R.string.hpp_lap008105_msg)
            ContentType.DEVICE -> activity.getString(R.string.hpp_lap006086_msg)
            else -> activity.getString(R.string.hpp_account_restrict_non_admin_tip1_msg)
        }

        // Built once per task instance; later show calls reuse it until finish or release sets it
        // back to null.
        if (dialog == null) {
            dialog = PromptDialog.Builder(activity)
                .showDialogWithType(
                    DialogType.TIP,
                    activity.getString(R.string.hpp_account_restrict_name),
                    message,
                    listOf(activity.getString(R.string.kOSCVGGotIt)),
                    listOf(OneHikIdUpgradeListener(this, 1))
                )
                .setDialogDismissType(DialogDismissType.NONE)
                .setCancelable(false, false)
                .build()
        }
        dialog?.let {
            androidx.appcompat.view.menu.a_2.k(activity, "activity.supportFragmentManager", it)
        }
    }

    override fun release() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
        super.release()
    }

    override fun finish(result: Boolean?) {
        dialog?.dismissAllowingStateLoss()
        dialog = null
        super.finish(result)
    }

    enum class ContentType {
        SITE, DEVICE, GENERAL
    }

}
