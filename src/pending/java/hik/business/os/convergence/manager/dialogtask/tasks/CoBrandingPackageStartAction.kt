/*
 * Confirm callback for CoBrandingPackageDialogTask. It runs the owner's optional onConfirmed hook,
 * persists a per-installer viewed flag, then finishes the owner with a null result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import hik.business.os.convergence.feature.account.login.server.LoginServer
import app.callback6.AccountPrefs as AppPreferences
import util.KeyHelper
import util.PreferenceUtils

/**
 * 说明：记录联名套餐弹窗已查看并结束任务
 */
internal class CoBrandingPackageStartAction(val owner: CoBrandingPackageDialogTask) : () -> Unit {
    override fun invoke() {
        owner.onConfirmed?.invoke()
        // Stored as true under the installer id plus a suffix; an installer entity must exist, or
        // the !! throws.
        PreferenceUtils.putBoolean(
            AppPreferences.getInstance().sharedPreferences,
            KeyHelper.buildKey(
                LoginServer.getInstance().getInstallerEntity()!!.installerId,
                "_co_branding_packing_viewed"
            ),
            true
        )
        owner.finish(null)
    }
}
