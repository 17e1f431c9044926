/*
 * Registers a log-submission callback on UserSubmitLog, built from the activity, the installer
 * entity current at call time (which may be null) and the fixed argument 3.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import androidx.fragment.app.FragmentActivity
import ezpm.accountui.InstallerLogCallback as UserSubmitLogCallback
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

internal suspend fun initUserSubmitLogBody(context: FragmentActivity) {
    val installerEntity = LoginServer.getInstance().getInstallerEntity()
    UserSubmitLog.setUserCallback(
        UserSubmitLogCallback(
            context,
            installerEntity,
            3
        )
    )
}
