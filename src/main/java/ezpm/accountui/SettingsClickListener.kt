/*
 * Routes a settings-screen click by kind. Kind 0 asks the presenter for subscription status, 1
 * opens the log manager and 2 opens the stream manager. Any other value asks for logout
 * confirmation through an action sheet answered by LogoutSheetListener.
 */
package ezpm.accountui

import android.content.Intent
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.account.SettingsActivity
import hik.common.os.commonwidget.actionssheet.ActionSheetAgain
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.usersubmitlog.ui.LogManagerActivity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class SettingsClickListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            kind == 0 -> {
                // presenter is nullable, and when it is null the click does nothing.
                activity.presenter?.getSubscribeStatus()
            }
            kind == 1 -> {
                // Submit Logs
                val installerEntity =
                    LoginServer.getInstance().installerEntity
                // The callback is registered before the log screen is started, so it is already
                // set when that screen opens. installerEntity is passed even when it is null.
                UserSubmitLog.setUserCallback(InstallerLogCallback(activity, installerEntity, 0))
                activity.startActivity(Intent(activity, LogManagerActivity::class.java))
            }
            kind == 2 -> {
                // Stream Manager
                UserSubmitLog.startStreamManagerActivity(activity)
            }
            else -> {
                // Show Confirm
                val dialog: AbsBottomDialog = ActionSheetAgain.Builder()
                    .setTitle(activity.getString(R.string.kOSCVGConfirmQuit))
                    .setPositiveText(activity.getString(R.string.hpp_log_out_button))
                    .setModuleDatas(emptyList())
                    .setActionSheetAgainClickListener(LogoutSheetListener(activity))
                    .build()
                // The sheet carries no extra module entries. Its positive choice reaches
                // LogoutSheetListener, which performs the logout.
                dialog.show(activity.supportFragmentManager)
            }
        }
    }
}
